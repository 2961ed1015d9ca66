/*
 * Collects the fields of an inspection booking and names its endpoint through getUrl, reusing the
 * header building inherited from BaseRequest. Fields are package-private with setters only, and
 * two setters take a Date but store its formatted text.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;
import com.braledex.network.tools.DateUtil;

import java.util.Date;

public class AddInspectRequest extends BaseRequest {

    String deviceId;
    String firstTime;
    String houseOrder;
    String shareId;
    String spareTime;
    String type;
    String wifiId;
    String wishAdviserId;

    @Override
    public String getUrl() {
        return URL.ADD_INSPECT.toString();

    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The Date becomes text with the pattern "yyyy/MM/dd HH:mm:ss" at set time, so later changes
     * to the passed Date object do not reach this field; setSpareTime uses the same pattern.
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
