package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class NotifyRequest extends BaseRequest {
    /**
     * Defaults are page 0, 16 entries per page, and readStatus unset.
     */
    int page = 0;

    int size = 16;
    String readStatus = null;

    @Override
    public String getUrl() {
        return URL.UNREAD_MESSAGE_LIST.toString();
    }
}
