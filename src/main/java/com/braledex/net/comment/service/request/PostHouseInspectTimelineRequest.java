/*
 * Sends one id to the house inspection timeline URL returned by getUrl; id is null until setId
 * runs.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PostHouseInspectTimelineRequest extends BaseRequest {

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return URL.POST_HOUSE_INSPEC_TIMELINE.toString();
    }
}
