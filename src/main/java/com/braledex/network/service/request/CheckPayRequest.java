/*
 * Holds the moId, businessTypeCode and payType values for the URL.CHARGE_CHECK_ORDER endpoint. The
 * fields are package-private with plain accessors. When the object is sent through
 * ServiceUtils.requestWithParams, a field left null is omitted from the parameters.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

/**
 * 查看(订单状态)request
 */
public class CheckPayRequest extends BaseRequest {
    String moId;
    String businessTypeCode;
    String payType;

    public String getBusinessTypeCode() {
        return businessTypeCode;
    }

    public String getMoId() {
        return moId;
    }

    public String getPayType() {
        return payType;
    }

    @Override
    public String getUrl() {
        return URL.CHARGE_CHECK_ORDER.toString();
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public void setMoId(String moId) {
        this.moId = moId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
