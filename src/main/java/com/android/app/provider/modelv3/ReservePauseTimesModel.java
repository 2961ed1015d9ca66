/*
 * Holds a list of service pause entries nested as model, Data and PSRList. Each entry has a notice
 * window, a pause window given as long values, and a message. Lombok's @ToString sits on all three
 * classes, so printing the model also prints every list entry. By default that output leaves out
 * the fields inherited from BaseModelV3.
 */
package com.android.app.provider.modelv3;

import java.util.List;

import lombok.ToString;

@ToString
public class ReservePauseTimesModel extends BaseModelV3 {

	Data data;

	public void setData(Data data) {
		this.data = data;
	}

	public Data getData() {
		return data;
	}

	@ToString
	public static class Data {
		List<PSRList> psr_list;

		public void setPsr_list(List<PSRList> psr_list) {
			this.psr_list = psr_list;
		}

		public List<PSRList> getPsr_list() {
			return psr_list;
		}
	}

	@ToString
	public static class PSRList {

		/**
		 * Times are stored exactly as given. Nothing checks that a start comes before its end, or
		 * that the notice window comes before the pause.
		 */
		long notice_end_time;
		long notice_start_time;
		String pause_service_msg;
		long pause_service_end_time;
		long pause_service_start_time;

		public void setNotice_end_time(long notice_end_time) {
			this.notice_end_time = notice_end_time;
		}

		public void setNotice_start_time(long notice_start_time) {
			this.notice_start_time = notice_start_time;
		}

		public void setPause_service_end_time(long pause_service_end_time) {
			this.pause_service_end_time = pause_service_end_time;
		}

		public void setPause_service_msg(String pause_service_msg) {
			this.pause_service_msg = pause_service_msg;
		}

		public void setPause_service_start_time(long pause_service_start_time) {
			this.pause_service_start_time = pause_service_start_time;
		}

		public long getNotice_end_time() {
			return notice_end_time;
		}

		public long getNotice_start_time() {
			return notice_start_time;
		}

		public String getPause_service_msg() {
			return pause_service_msg;
		}

		public long getPause_service_end_time() {
			return pause_service_end_time;
		}

		public long getPause_service_start_time() {
			return pause_service_start_time;
		}
	}
}
