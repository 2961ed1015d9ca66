/*
 * Login-requiring request that pairs a listing id with a viewing-time note for
 * PUBLISH_EDIT_LOOK_TIME. initParams is the only writer of both fields.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class PublishEditNoteRequest extends BaseRequest {
    String id;
    String lookTimeNote;

    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT_LOOK_TIME.toString();
    }

    public void initParams(String id, String lookTimeNote) {
        this.id = id;
        this.lookTimeNote = lookTimeNote;
    }

    @Override
    public boolean isRequireLogin() {
        return true;
    }
}
