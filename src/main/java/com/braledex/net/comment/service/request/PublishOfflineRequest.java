/*
 * Holds a listing id and an offline reason and points at the sell-house offline-apply endpoint.
 * Both setters store their values as given, null included.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * 发布房源
 */
public class PublishOfflineRequest extends BaseRequest {
    String id;
    String offlineReason;

    public void setId(String id) {
        this.id = id;
    }

    public void setOfflineReason(String offlineReason) {
        this.offlineReason = offlineReason;
    }

    @Override
    public String getUrl() {
        return URL.SELL_HOUSE_OFFLINE_APPLY.toString();
    }
}
