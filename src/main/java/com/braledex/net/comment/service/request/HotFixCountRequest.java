/*
 * A patch-check request that carries the device ID, device code and app version, and targets the
 * CHECK_PATCH URL.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class HotFixCountRequest extends BaseRequest {

    String deviceId;
    String deviceCode;
    String deviceAppVersion;

    public HotFixCountRequest(String deviceId, String deviceCode, String deviceAppVersion) {
        this.deviceId = deviceId;
        this.deviceCode = deviceCode;
        this.deviceAppVersion = deviceAppVersion;
    }
    @Override
    public String getUrl() {
        // The endpoint is taken from the URL enum's string form.
        return URL.CHECK_PATCH.toString();
    }
}
