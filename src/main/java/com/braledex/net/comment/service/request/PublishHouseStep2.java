/*
 * Carries only a string id, set through setId; getUrl returns the URL.PUBLISH_HOUSE_STEP2
 * endpoint.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PublishHouseStep2 extends BaseRequest {

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_HOUSE_STEP2.toString();
    }
}
