/*
 * Field-less request that only supplies the VIP_INFO endpoint URL.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class VipInfoV3Request extends BaseRequest {
    @Override
    public String getUrl() {
        return URL.VIP_INFO.toString();
    }
}
