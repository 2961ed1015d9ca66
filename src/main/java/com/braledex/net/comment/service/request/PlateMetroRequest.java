/*
 * Request whose URL is the string form of URL.FILTER_DATA; the rest is inherited from BaseRequest.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * 获取行政板块 地铁区域
 */
public class PlateMetroRequest extends BaseRequest {

	@Override
	public String getUrl() {
		return URL.FILTER_DATA.toString();
	}
}
