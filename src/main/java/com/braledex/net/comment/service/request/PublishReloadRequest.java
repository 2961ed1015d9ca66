/*
 * Holds only a listing id and targets the sell-house re-online endpoint, storing the id unchecked.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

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
        return URL.SELL_HOUSE_RE_ONLINE.toString();
    }
}
