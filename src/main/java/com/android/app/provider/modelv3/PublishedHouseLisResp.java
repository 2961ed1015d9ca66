/*
 * A paging response bean: the outer class stores one page's position and counts plus a list of
 * HouseOrder entries, and each HouseOrder carries int flags, a CardInfo and five attached data
 * objects. No member computes or checks anything, so every value is stored exactly as set and read
 * back through its getter. The two toString methods chain: printing the outer object prints
 * dataList, which prints each HouseOrder, which prints its CardInfo.
 */
package com.android.app.provider.modelv3;

import com.braledex.network.modle.HistoryRecordData;
import com.braledex.network.service.response.HouseChartData;
import com.braledex.network.service.response.MsgResponse;

import java.util.List;

/**
 * Describe：我发布的列表
 */
public class PublishedHouseLisResp extends BaseModelV3{

	/**
	 * Paging state is stored as delivered. Nothing here keeps pageIndex, nextPageIndex,
	 * prevPageIndex and the two has-page flags consistent with each other, so callers must read
	 * them as given. Unset ints stay 0 and unset booleans stay false.
	 */
	int pageIndex;
	int pageSIze;
	int pageTotal;
	int dataTotal;
	int dataStartIndex;
	int dataEndIndex;
	boolean hasNextPage;
	boolean hasPrevPage;
	int nextPageIndex;
	int prevPageIndex;
	String additionalData;
	/**
	 * Stays null until setDataList is called. getDataList returns this same list reference, so
	 * changes made through it show in this object.
	 */
	List<HouseOrder> dataList;


	public void setAdditionalData(String additionalData) {
		this.additionalData = additionalData;
	}

	public void setDataEndIndex(int dataEndIndex) {
		this.dataEndIndex = dataEndIndex;
	}

	public void setDataList(List<HouseOrder> dataList) {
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

	public void setPageSIze(int pageSIze) {
		this.pageSIze = pageSIze;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public void setPrevPageIndex(int prevPageIndex) {
		this.prevPageIndex = prevPageIndex;
	}

	/**
	 * Reads every value through the getters rather than the fields, so a subclass that overrides a
	 * getter changes the output. A null additionalData or dataList prints as "null", and a
	 * non-null list prints each HouseOrder through its own toString.
	 */
	@Override
	public String toString() {
		return "PublishedHouseLisResp(pageIndex=" + this.getPageIndex() + ", pageSIze=" + this.getPageSIze() + ", pageTotal=" + this.getPageTotal() + ", dataTotal=" + this.getDataTotal() + ", dataStartIndex=" + this.getDataStartIndex() + ", dataEndIndex=" + this.getDataEndIndex() + ", hasNextPage=" + this.isHasNextPage() + ", hasPrevPage=" + this.isHasPrevPage() + ", nextPageIndex=" + this.getNextPageIndex() + ", prevPageIndex=" + this.getPrevPageIndex() + ", additionalData=" + this.getAdditionalData() + ", dataList=" + this.getDataList() + ")";
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSIze() {
		return pageSIze;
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

	public String getAdditionalData() {
		return additionalData;
	}

	public List<HouseOrder> getDataList() {
		return dataList;
	}

	/**
	 * One entry of dataList. Its first eleven fields are package-private with snake_case names.
	 * The last five are declared at the end of the class: msgBoardBean is public, and the other
	 * four are private and reachable only through the accessors.
	 */
	public static class HouseOrder {

		String id;
		/**
		 * The int flags are stored without any range check and default to 0 when never set.
		 */
		int supplement_pic_btn;
		int supplement_info_btn;
		int update_info_btn;
		int online_btn;
		int offline_btn;
		String owner_name;
		int supplement_layout_diagram_tips;
		String shoot_time;
		CardInfo house_card_info;
		int price_curve_discount;


		/**
		 * These setters assign fields that are declared further down. Java allows this because a
		 * field belongs to the whole class body, whatever its position.
		 */
		public void setChartResp(HouseChartData chartResp) {
			this.chartResp = chartResp;
		}

		public void setGraphPrice(HousePrice graphPrice) {
			this.graphPrice = graphPrice;
		}

		public void setHouseHistory(HistoryRecordData houseHistory) {
			this.houseHistory = houseHistory;
		}

		public void setHouse_card_info(CardInfo house_card_info) {
			this.house_card_info = house_card_info;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMsgBoardBean(MsgResponse msgBoardBean) {
			this.msgBoardBean = msgBoardBean;
		}

		public void setOffline_btn(int offline_btn) {
			this.offline_btn = offline_btn;
		}

		public void setOnline_btn(int online_btn) {
			this.online_btn = online_btn;
		}

		public void setOwner_name(String owner_name) {
			this.owner_name = owner_name;
		}

		public void setPrice_curve_discount(int price_curve_discount) {
			this.price_curve_discount = price_curve_discount;
		}

		public void setShoot_time(String shoot_time) {
			this.shoot_time = shoot_time;
		}

		public void setSupplement_info_btn(int supplement_info_btn) {
			this.supplement_info_btn = supplement_info_btn;
		}

		public void setSupplement_layout_diagram_tips(int supplement_layout_diagram_tips) {
			this.supplement_layout_diagram_tips = supplement_layout_diagram_tips;
		}

		public void setSupplement_pic_btn(int supplement_pic_btn) {
			this.supplement_pic_btn = supplement_pic_btn;
		}

		public void setUpdate_info_btn(int update_info_btn) {
			this.update_info_btn = update_info_btn;
		}

		public void setVisitHistory(PublishHouseVisitResp visitHistory) {
			this.visitHistory = visitHistory;
		}

		/**
		 * Lists all sixteen fields through their getters, with price_curve_discount placed before
		 * shoot_time rather than in declaration order. The card shows up as the fixed text that
		 * CardInfo.toString returns, and null attachments print as "null".
		 */
		@Override
		public String toString() {
			return "PublishedHouseLisResp.HouseOrder(id=" + this.getId() + ", supplement_pic_btn=" + this.getSupplement_pic_btn() + ", supplement_info_btn=" + this.getSupplement_info_btn() + ", update_info_btn=" + this.getUpdate_info_btn() + ", online_btn=" + this.getOnline_btn() + ", offline_btn=" + this.getOffline_btn() + ", owner_name=" + this.getOwner_name() + ", supplement_layout_diagram_tips=" + this.getSupplement_layout_diagram_tips() + ", price_curve_discount=" + this.getPrice_curve_discount() + ", shoot_time=" + this.getShoot_time()  +", house_card_info=" + this.getHouse_card_info() + ", msgBoardBean=" + this.getMsgBoardBean() + ", houseHistory=" + this.getHouseHistory() + ", visitHistory=" + this.getVisitHistory() + ", chartResp=" + this.getChartResp() + ", graphPrice=" + this.getGraphPrice() + ")";
		}

		public String getId() {
			return id;
		}

		public int getSupplement_pic_btn() {
			return supplement_pic_btn;
		}

		public int getSupplement_info_btn() {
			return supplement_info_btn;
		}

		public int getUpdate_info_btn() {
			return update_info_btn;
		}

		public int getOnline_btn() {
			return online_btn;
		}

		public int getOffline_btn() {
			return offline_btn;
		}

		public String getOwner_name() {
			return owner_name;
		}

		public int getSupplement_layout_diagram_tips() {
			return supplement_layout_diagram_tips;
		}

		public int getPrice_curve_discount() {
			return price_curve_discount;
		}
		public String getShoot_time() {
			return shoot_time;
		}

		public CardInfo getHouse_card_info() {
			return house_card_info;
		}

		/**
		 * msgBoardBean is public, so code can also read or assign it directly without this getter
		 * or setMsgBoardBean.
		 */
		public MsgResponse getMsgBoardBean() {
			return msgBoardBean;
		}

		public HistoryRecordData getHouseHistory() {
			return houseHistory;
		}

		public PublishHouseVisitResp getVisitHistory() {
			return visitHistory;
		}

		public HouseChartData getChartResp() {
			return chartResp;
		}

		public HousePrice getGraphPrice() {
			return graphPrice;
		}

		/**
		 * 钥匙板数据
		 */
		public MsgResponse msgBoardBean;
		/**
		 * 历史记录
		 */
		private HistoryRecordData houseHistory;
		/**
		 * 带看
		 */
		private PublishHouseVisitResp visitHistory;

		/**
		 * 图表价格
		 */
		private HouseChartData chartResp;

		/**
		 * 专业挂牌价
		 */
		private HousePrice graphPrice;

	}

	/**
	 * Adds nothing to BaseCardInfo except a toString that returns a constant, so the printed form
	 * never shows the card's inherited values.
	 */
	public static class CardInfo extends BaseCardInfo {

		@Override
		public String toString() {
			return "PublishedHouseLisResp.CardInfo()";
		}
	}
}
