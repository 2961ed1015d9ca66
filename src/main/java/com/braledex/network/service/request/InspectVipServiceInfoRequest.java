/*
 * Request for URL.INSPECT_COUNT whose two values start with defaults.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

/** Deprecated */
@Deprecated
public class InspectVipServiceInfoRequest extends BaseRequest {
    /**
     * Both defaults are non-null, so they are sent even if never set. yys starts at 3, the same
     * value getBaseHeader puts in its yys header.
     */
    private String cityCode = "SHS";
    private int yys = 3;

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public String getUrl() {
        return URL.INSPECT_COUNT.toString();
    }

    public int getYys() {
        return yys;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setYys(int yys) {
        this.yys = yys;
    }
}
