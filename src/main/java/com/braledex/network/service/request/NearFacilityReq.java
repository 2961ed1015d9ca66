/*
 * Lists facilities for URL.AREA_FACILITY_LIST by id and pfTypes.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class NearFacilityReq extends BaseRequest {
    String id;
    String pfTypes;
    /**
     * Defaults to 1000, so a caller that never calls setSize still sends that count. id and
     * pfTypes are left out while null.
     */
    int size = 1000;
    @Override
    public String getUrl() {
        return URL.AREA_FACILITY_LIST.toString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPfTypes(String pfTypes) {
        this.pfTypes = pfTypes;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
