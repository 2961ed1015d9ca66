/*
 * Sends a single id to the URL.PUBLISH_DELETES endpoint; a null id leaves requestWithParams with
 * no parameters.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class DelImgReq extends BaseRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_DELETES.toString();
    }
}
