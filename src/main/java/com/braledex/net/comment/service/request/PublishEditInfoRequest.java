package com.braledex.net.comment.service.request;

import com.braledex.net.comment.net.URL;

public class PublishEditInfoRequest extends BaseRequest {
    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT_INFO.toString();
    }

    /**
     * Stays null until setId is called.
     */
    String id;

    public void setId(String id) {
        this.id = id;
    }


}
