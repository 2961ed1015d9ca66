/*
 * A request that carries the device ID and code and targets the INCREASE_PATCH URL.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class HotFixIncreaseRequest extends BaseRequest {

    String deviceId;
    String deviceCode;

    public HotFixIncreaseRequest(String deviceId, String deviceCode) {
        this.deviceId = deviceId;
        this.deviceCode = deviceCode;
    }
    @Override
    public String getUrl() {
        return URL.INCREASE_PATCH.toString();
    }
}
