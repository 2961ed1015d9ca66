/*
 * Sends one neighborhoodId to the occupied-time-list endpoint; the id is null until
 * setNeighborhoodId is called, and nothing here checks it.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class PostInspectOccupiedTimeRequest extends BaseRequest {

    //neighborhoodId	string	公寓或小区id

    String neighborhoodId;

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
