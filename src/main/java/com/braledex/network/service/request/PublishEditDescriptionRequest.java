/*
 * Login-requiring request that sends a listing id and new description text to
 * PUBLISH_EDIT_DESCRIPTION. initParams is the only writer of both fields.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class PublishEditDescriptionRequest extends BaseRequest {

    String id;
    String description;

    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT_DESCRIPTION.toString();
    }

    public void initParams(String id, String description) {
        this.id = id;
        this.description = description;
    }

    @Override
    public boolean isRequireLogin() {
        return true;
    }
}
