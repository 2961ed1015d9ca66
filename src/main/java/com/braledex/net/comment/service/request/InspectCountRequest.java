/*
 * Count request with a caller-set type and boa, which stays "B" unless setBoa changes it; getUrl
 * returns URL.INSPECT_COUNT.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class InspectCountRequest extends BaseRequest {

    String type;
    String boa = "B";


    public void setType(String type) {
        this.type = type;
    }

    public void setBoa(String boa) {
        this.boa = boa;
    }

    @Override
    public String getUrl() {
        return URL.INSPECT_COUNT.toString();
    }

}
