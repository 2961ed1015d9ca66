/*
 * Request that carries only a neighborhood id to the POST_USER_OCCUPIED_TIMELIST endpoint. getUrl
 * rebuilds the URL string on every call.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class PostInspectOccupiedTimeRequest extends BaseRequest{

    String neighborhoodId;//小区id

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    @Override
    public String getUrl() {
        return URL.POST_USER_OCCUPIED_TIMELIST.toString();
    }

    public void setNeighborhoodId(String neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }
}
