/*
 * Holds two strings, an id and a share message, each behind a plain getter and setter with no
 * checks; both stay null until set.
 */
package com.braledex.network.service.response;

public class WeixinContentResponse {

	private String activityAcceptId;
	private String WECHAT_SHARE_MSG;

	public String getActivityAcceptId() {
		return activityAcceptId;
	}

	public String getWECHAT_SHARE_MSG() {
		return WECHAT_SHARE_MSG;
	}

	public void setActivityAcceptId(String activityAcceptId) {
		this.activityAcceptId = activityAcceptId;
	}

	public void setWECHAT_SHARE_MSG(String WECHAT_SHARE_MSG) {
		this.WECHAT_SHARE_MSG = WECHAT_SHARE_MSG;
	}
}
