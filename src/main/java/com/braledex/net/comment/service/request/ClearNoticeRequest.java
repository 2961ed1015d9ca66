/*
 * Request with no parameters of its own that only supplies the notice-clearing URL.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class ClearNoticeRequest extends BaseRequest {
    @Override
    public String getUrl() {
        return URL.NOTICE_CLEAR.toString();
    }
}
