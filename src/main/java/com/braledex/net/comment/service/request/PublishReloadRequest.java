package com.braledex.net.comment.service.request;

import com.braledex.net.comment.net.URL;

/**
 * 发布房源
 */
public class PublishReloadRequest extends BaseRequest {
    String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_RELOAD.toString();
    }
}
