/*
 * A request with no fields, whose only behaviour is naming the VIP_INFO endpoint.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * vip信息<br/>
 */
public class VipInfoV3Request extends BaseRequest {
    
    @Override
    public String getUrl() {
        return URL.VIP_INFO.toString();
    }
}
