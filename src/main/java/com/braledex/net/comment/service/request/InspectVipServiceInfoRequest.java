/*
 * Deprecated request with two preset fields, cityCode and yys, that callers may override before
 * use; it names the inspect-count endpoint.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

@Deprecated
public class InspectVipServiceInfoRequest extends BaseRequest {

    //cityCode	字符串	必填	下单的城市代码
    private String cityCode = "SHS";
    //yys	整型	必填	业务系统，1：搬家，2：保洁，3：维修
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

    /**
     * The default yys of 3 matches the value getBaseHeader already puts in the "yys" header.
     */
    public void setYys(int yys) {
        this.yys = yys;
    }
}
