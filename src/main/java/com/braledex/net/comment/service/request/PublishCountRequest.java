/*
 * statusType starts at 4 and can be changed through setStatusType; getUrl returns the
 * URL.PUBLISH_ING endpoint.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PublishCountRequest extends BaseRequest {

    //发布的列表
    int statusType = 4;

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_ING.toString();
    }

}
