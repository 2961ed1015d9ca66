/*
 * Carries one page of notification messages from a paged response, plus an unread count, as plain
 * mutable fields with a setter and getter each. The page state lives in the outer class, each
 * message is a MessageBean in dataList, and AdditionalData wraps un_read_count. No method checks
 * or links these values. The paging numbers are stored exactly as set, and nothing keeps them
 * consistent with each other or with the size of the list.
 */
package com.android.app.provider.modelv3;

import java.util.List;

public class NotifyRsp extends BaseModelV3 {

	/**
	 * Fields without a modifier are package-private, so other classes in this package can read or
	 * write them directly, bypassing the setters. Until set, the booleans are false, the ints 0
	 * and the references null.
	 */
	boolean hasNextPage;
	boolean hasPrevPage;
	int dataEndIndex;
	int dataStartIndex;
	int dataTotal;
	int pageIndex;
	int pageSize;
	int pageTotal;
	int prevPageIndex;
	int nextPageIndex;
	List<MessageBean> dataList;
	private AdditionalData additionalData;

	public void setAdditionalData(AdditionalData additionalData) {
		this.additionalData = additionalData;
	}

	public void setDataEndIndex(int dataEndIndex) {
		this.dataEndIndex = dataEndIndex;
	}

	/**
	 * Stores the caller's list reference itself, and getDataList returns that same reference.
	 * Changes made through either side are therefore seen by both.
	 */
	public void setDataList(List<MessageBean> dataList) {
		this.dataList = dataList;
	}

	public void setDataStartIndex(int dataStartIndex) {
		this.dataStartIndex = dataStartIndex;
	}

	public void setDataTotal(int dataTotal) {
		this.dataTotal = dataTotal;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public void setHasPrevPage(boolean hasPrevPage) {
		this.hasPrevPage = hasPrevPage;
	}

	public void setNextPageIndex(int nextPageIndex) {
		this.nextPageIndex = nextPageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public void setPrevPageIndex(int prevPageIndex) {
		this.prevPageIndex = prevPageIndex;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public int getDataTotal() {
		return dataTotal;
	}

	public int getDataStartIndex() {
		return dataStartIndex;
	}

	public int getDataEndIndex() {
		return dataEndIndex;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public boolean isHasPrevPage() {
		return hasPrevPage;
	}

	public int getNextPageIndex() {
		return nextPageIndex;
	}

	public int getPrevPageIndex() {
		return prevPageIndex;
	}

	public AdditionalData getAdditionalData() {
		return additionalData;
	}

	/**
	 * Returns null when setDataList was never called, so callers that iterate the result should
	 * check for null first.
	 */
	public List<MessageBean> getDataList() {
		return dataList;
	}


	/**
	 * One message entry. crt_date is a long, and read_status and relation_type are ints; each is 0
	 * until set. Every String field stays null until its setter runs.
	 */
	public static class MessageBean {
		String blogId;
		String blogTitle;
		String content;
		long crt_date;
		String customerUsername;
		String event_id;
		String ho_short_link;
		String id;
		int read_status;
		String relation_id;
		int relation_type;
		String sn_type;

		public void setBlogId(String blogId) {
			this.blogId = blogId;
		}

		public void setBlogTitle(String blogTitle) {
			this.blogTitle = blogTitle;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCrt_date(long crt_date) {
			this.crt_date = crt_date;
		}

		public void setCustomerUsername(String customerUsername) {
			this.customerUsername = customerUsername;
		}

		public void setEvent_id(String event_id) {
			this.event_id = event_id;
		}

		public void setHo_short_link(String ho_short_link) {
			this.ho_short_link = ho_short_link;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setRead_status(int read_status) {
			this.read_status = read_status;
		}

		public void setRelation_id(String relation_id) {
			this.relation_id = relation_id;
		}

		public void setRelation_type(int relation_type) {
			this.relation_type = relation_type;
		}

		public void setSn_type(String sn_type) {
			this.sn_type = sn_type;
		}

		public String getId() {
			return id;
		}

		public String getEvent_id() {
			return event_id;
		}

		public long getCrt_date() {
			return crt_date;
		}

		public int getRead_status() {
			return read_status;
		}

		public String getContent() {
			return content;
		}

		public String getRelation_id() {
			return relation_id;
		}

		public int getRelation_type() {
			return relation_type;
		}

		public String getHo_short_link() {
			return ho_short_link;
		}

		public String getSn_type() {
			return sn_type;
		}

		public String getBlogId() {
			return blogId;
		}

		public String getBlogTitle() {
			return blogTitle;
		}

		public String getCustomerUsername() {
			return customerUsername;
		}
	}

	/**
	 * Holds only the unread count, which reads 0 when it was never set. getAdditionalData itself
	 * returns null in that case, so callers must check it before reading the count.
	 */
	public static class AdditionalData {
		int un_read_count;

		public void setUn_read_count(int un_read_count) {
			this.un_read_count = un_read_count;
		}

		public int getUn_read_count() {
			return un_read_count;
		}
	}
}
