package com.braledex.network.service.request;

import com.braledex.network.net.URL;

/**
 * Asks the viewing goods of a city (price, stock) and the user's remaining viewings.
 * bts stays unset (not sent) unless setBts is called.
 */
public class GoodsRequest extends BaseRequest {
    private String boa;
    private String cityCode;
    private String hbt;
    private Integer bts;

    public void setBoa(String boa) {
        this.boa = boa;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setHbt(String hbt) {
        this.hbt = hbt;
    }

    public void setBts(int bts) {
        this.bts = bts;
    }

    @Override
    public String getUrl() {
        return URL.INSPECT_COUNT.toString();
    }
}
