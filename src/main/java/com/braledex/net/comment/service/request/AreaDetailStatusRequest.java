/*
 * Status request for one id; type is fixed at "neighbourd", and getUrl supplies the URL.STATUS
 * endpoint string.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class AreaDetailStatusRequest extends BaseRequest {


    int id;
    String type = "neighbourd";
    public void setId(int id) {
        this.id = id;
    }
    @Override
    public String getUrl() {
        return URL.STATUS.toString();
    }

}
