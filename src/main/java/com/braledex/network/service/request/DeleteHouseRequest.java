package com.braledex.network.service.request;

import com.braledex.network.net.URL;

/**
 * Deletes one of the user's own unpublished sale houses, by id.
 */
public class DeleteHouseRequest extends BaseRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return URL.DELETE_HOUSE.toString();
    }
}
