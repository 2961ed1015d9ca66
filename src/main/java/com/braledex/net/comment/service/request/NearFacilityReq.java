/*
 * Holds an id, a type string and a page size for the area-facility list endpoint, all set through
 * setters.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class NearFacilityReq extends BaseRequest {

    String id;
    //配置表中的配套对应的id
    String pfTypes;
    //配套类型
    int size = 1000;
    //每页记录条数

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

    /**
     * size starts at 1000 unless a caller lowers it.
     */
    public void setSize(int size) {
        this.size = size;
    }
}
