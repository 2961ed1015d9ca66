/*
 * Request for one area detail by int id, with businessType fixed at 0; getUrl returns
 * URL.PUBLISH_GET_AREA_DETAIL.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PublishGetAreaDetailRequest extends BaseRequest {

    int id;
    int businessType = 0;


    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_GET_AREA_DETAIL.toString();
    }
}
