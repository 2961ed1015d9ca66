/*
 * Sends one id to the sell-house edit-detail URL; id is null until setId runs.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PublishEditInfoRequest extends BaseRequest {
    @Override
    public String getUrl() {
        return URL.SELL_HOUSE_EDIT_DETAIL.toString();
    }

    String id;

    public void setId(String id) {
        this.id = id;
    }


}
