/*
 * Parameters for the URL.ADD_INSPECT endpoint, set through write-only setters. When the object is
 * passed to ServiceUtils.requestWithParams, each non-null field is sent under its field name, so
 * unset fields are simply omitted.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;
import com.braledex.network.tools.DateUtil;

import java.util.Date;

public class AddInspectRequest extends BaseRequest {
    String wifiId;
    String deviceId;
    String wishAdviserId;
    String houseOrder;
    String shareId;
    String firstTime;
    String spareTime;
    String type;

    @Override
    public String getUrl() {
        return URL.ADD_INSPECT.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Stores the date as text in the pattern yyyy/MM/dd HH:mm:ss: a four-digit year, a
     * slash-separated date and 24-hour time. spareTime uses the same pattern.
     */
    public void setFirstTime(Date firstTime) {
        this.firstTime = DateUtil.formatDate(firstTime, "yyyy/MM/dd HH:mm:ss");
    }

    public void setHouseOrder(String houseOrder) {
        this.houseOrder = houseOrder;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setSpareTime(Date spareTime) {
        this.spareTime = DateUtil.formatDate(spareTime, "yyyy/MM/dd HH:mm:ss");
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWifiId(String wifiId) {
        this.wifiId = wifiId;
    }

    public void setWishAdviserId(String wishAdviserId) {
        this.wishAdviserId = wishAdviserId;
    }
}
