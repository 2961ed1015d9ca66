/*
 * Holds four string values, moId, payType, openId and payMethod, for the URL.CHARGE_PAY_ORDER
 * endpoint. All are package-private with plain getters and setters. Because each is a String, any
 * value left unset stays null and is dropped by requestWithParams rather than sent empty.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

/**
 * 获取预约支付订单request
 */
public class GetAppointmentPayOrderRequest extends BaseRequest {

    String moId;
    String payType;
    String openId;
    String payMethod;

    public String getMoId() {
        return moId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayType() {
        return payType;
    }

    @Override
    public String getUrl() {
        return URL.CHARGE_PAY_ORDER.toString();
    }

    public void setMoId(String moId) {
        this.moId = moId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
