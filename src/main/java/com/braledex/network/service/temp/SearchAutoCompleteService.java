/*
 * Sends a GET request for search suggestions and reports the outcome to a SingleServiceState
 * callback. requestAutoComplete stores the callback, URL-encodes the keyword, builds the query
 * with fixed types and a page size of 100, adds a header and queues the request. The queue later
 * calls onSuccessResponse or onErrorResponse on this same object. These forward state 1 with the
 * raw JSON, or state 6 with a failure message.
 */
package com.braledex.network.service.temp;

import com.android.volley.VolleyError;
import com.alsavia.nonui.model.BaseModel;
import com.alsavia.nonui.util.URLParam;
import com.braledex.network.net.QueueHelpter;
import com.braledex.network.net.SingleServiceState;
import com.braledex.network.net.URL;
import com.braledex.network.tools.AutoRequest;
import com.braledex.network.tools.NetHelper;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchAutoCompleteService implements ResponseListener<JsonObject> {

	/**
	 * Shared by all requests from this instance. A newer call replaces it, so replies to older
	 * requests go to the newest callback.
	 */
	SingleServiceState callback;

	public void requestAutoComplete(String keyword, SingleServiceState callback,int page) {
		try {

			// Keywords under two characters are dropped silently: nothing is queued, and the
			// callback is neither stored nor called. A null keyword throws NullPointerException
			// here, and it is not caught.
			if (keyword.length() < 2) {
				return;
			}

			this.callback = callback;

			String encoderKeyword = URLEncoder.encode(keyword, "utf-8");

			URLParam param = URLParam.Companion.fromUrl(URL.AUTO_COMPLETE.toString());
			param.addParam("searchKey", encoderKeyword);
			param.addParam("types", "3,4,5,6");
			param.addParam("page", page);
			param.addParam("size", 100);

			AutoRequest request = NetHelper.newGetRequest(param.build(),JsonObject.class, this);
			request.addHeader("yys", "3");
			QueueHelpter.addRequest(request);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.dispatchState(6, "自动提示失败");
	}

	@Override
	public void onSuccessResponse(JsonObject response) {
		// The JSON is turned back into text so BaseModel can read its success flag; only that flag
		// decides between state 1 and state 6.
		BaseModel baseModel = BaseModel.Companion.getNextModel(response.toString());
		if (baseModel.isSuccess()) {
			callback.dispatchState(1, response);
		} else {
			callback.dispatchState(6, "自动提示失败");
		}
	}
}
