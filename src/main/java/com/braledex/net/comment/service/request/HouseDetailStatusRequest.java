/*
 * Asks for the status of one item by id, with type always "house", since no setter changes it.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class HouseDetailStatusRequest extends BaseRequest {

    String id;
    String type = "house";

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return URL.STATUS.toString();
    }
}
