/*
 * Response model for a paged list: TabOrderResp adds a list of Cell to what ListModelV3 provides.
 * Each Cell holds one entry's ids, times, adviser details, int flags, a BaseCardInfo and a list of
 * TimelineEntity, and each TimelineEntity can carry a TimelineAdditionalData with an adviser's id,
 * name and phone. All four classes are plain setter and getter beans with no logic, and unset
 * fields keep Java defaults: null, 0 or 0L.
 */
package com.android.app.provider.modelv3;

import com.alsavia.main.component.model.ListModelV3;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TabOrderResp extends ListModelV3{

	/**
	 * Package-private and null until set. getDataList returns this same list reference, so edits
	 * through it change this object.
	 */
	List<Cell> dataList;

	public List<Cell> getDataList() {
		return dataList;
	}

	public void setDataList(List<Cell> dataList) {
		this.dataList = dataList;
	}

	/**
	 * One list entry. Its seventeen fields are private and reachable only through the setters and
	 * getters below, which are not in declaration order.
	 */
	public static class Cell {

		private String id;
		private String timeline_entity_id;
		private String timeline_type;
		/**
		 * first_time and spare_time are held as longs while final_time is a String, so callers
		 * handle the two kinds of value differently.
		 */
		private long first_time;
		private String final_time;
		private long spare_time;
		private int tab_supplement_status;
		private String adviser_id;
		private String adviser_phone;
		private String adviser_photo;
		private int delete_btn;
		private String adviser_name;
		/**
		 * Declared as the base BaseCardInfo type, so any BaseCardInfo instance, including a
		 * subclass, can be stored here.
		 */
		private BaseCardInfo house_card_info;
		private int evaluate_completed;
		private int evaluate_btn;
		private String tab_supplement_status_note;
		/**
		 * Null unless set. Entries keep the order of the list passed to setTimeline, since the
		 * same reference is stored.
		 */
		private List<TimelineEntity> timeline;

		public void setAdviser_id(String adviser_id) {
			this.adviser_id = adviser_id;
		}

		public void setAdviser_name(String adviser_name) {
			this.adviser_name = adviser_name;
		}

		public void setAdviser_phone(String adviser_phone) {
			this.adviser_phone = adviser_phone;
		}

		public void setAdviser_photo(String adviser_photo) {
			this.adviser_photo = adviser_photo;
		}

		public void setDelete_btn(int delete_btn) {
			this.delete_btn = delete_btn;
		}

		public void setEvaluate_btn(int evaluate_btn) {
			this.evaluate_btn = evaluate_btn;
		}

		public void setEvaluate_completed(int evaluate_completed) {
			this.evaluate_completed = evaluate_completed;
		}

		public void setFinal_time(String final_time) {
			this.final_time = final_time;
		}

		public void setFirst_time(long first_time) {
			this.first_time = first_time;
		}

		public void setHouse_card_info(BaseCardInfo house_card_info) {
			this.house_card_info = house_card_info;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setSpare_time(long spare_time) {
			this.spare_time = spare_time;
		}

		public void setTab_supplement_status(int tab_supplement_status) {
			this.tab_supplement_status = tab_supplement_status;
		}

		public void setTab_supplement_status_note(String tab_supplement_status_note) {
			this.tab_supplement_status_note = tab_supplement_status_note;
		}

		public void setTimeline(List<TimelineEntity> timeline) {
			this.timeline = timeline;
		}

		public void setTimeline_entity_id(String timeline_entity_id) {
			this.timeline_entity_id = timeline_entity_id;
		}

		public void setTimeline_type(String timeline_type) {
			this.timeline_type = timeline_type;
		}

		public String getAdviser_name() {
			return adviser_name;
		}

		public long getSpare_time() {
			return spare_time;
		}

		public BaseCardInfo getHouse_card_info() {
			return house_card_info;
		}

		public int getEvaluate_completed() {
			return evaluate_completed;
		}
		public int getTab_supplement_status() {
			return tab_supplement_status;
		}

		public String getTab_supplement_status_note() {
			return tab_supplement_status_note;
		}

		public int getEvaluate_btn() {
			return evaluate_btn;
		}

		public long getFirst_time() {
			return first_time;
		}

		public String getTimeline_entity_id() {
			return timeline_entity_id;
		}

		public String getFinal_time() {
			return final_time;
		}

		public List<TimelineEntity> getTimeline() {
			return timeline;
		}

		public String getAdviser_id() {
			return adviser_id;
		}

		public int getDelete_btn() {
			return delete_btn;
		}

		public String getId() {
			return id;
		}

		public String getAdviser_photo() {
			return adviser_photo;
		}

		public String getTimeline_type() {
			return timeline_type;
		}

		public String getAdviser_phone() {
			return adviser_phone;
		}
	}

	/**
	 * One timeline step: a long time, a content string and optional adviser data.
	 */
	public static class TimelineEntity {

		private long time;
		private String content;
		/**
		 * The JSONField annotation binds the JSON key additionalData to this field, whose Java
		 * name is adviserCheck. Renaming the field does not change the key.
		 */
		@JSONField(name = "additionalData")
		private TimelineAdditionalData adviserCheck;

		public void setAdviserCheck(TimelineAdditionalData adviserCheck) {
			this.adviserCheck = adviserCheck;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public long getTime() {
			return time;
		}

		public String getContent() {
			return content;
		}

		public TimelineAdditionalData getAdviserCheck() {
			return adviserCheck;
		}
	}

	/**
	 * Its three fields are package-private, so classes in this package can read them without the
	 * getters.
	 */
	public static class TimelineAdditionalData {

		String adviser_id;
		String adviser_name;
		String adviser_phone;

		public void setAdviser_id(String adviser_id) {
			this.adviser_id = adviser_id;
		}

		public void setAdviser_name(String adviser_name) {
			this.adviser_name = adviser_name;
		}

		public void setAdviser_phone(String adviser_phone) {
			this.adviser_phone = adviser_phone;
		}

		public String getAdviser_id() {
			return adviser_id;
		}

		public String getAdviser_name() {
			return adviser_name;
		}

		public String getAdviser_phone() {
			return adviser_phone;
		}
	}
}
