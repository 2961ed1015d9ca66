/*
 * Carries a string id and a photographTime string, each set by its own setter; getUrl returns
 * URL.PUBLISH_HOUSE_PHOTO_STEP. Neither value is checked, so null stays null.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PublishHousePhotoStep extends BaseRequest {

    private String id;
    private String photographTime;

    public void setPhotographTime(String photographTime) {
        this.photographTime = photographTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_HOUSE_PHOTO_STEP.toString();
    }
}
