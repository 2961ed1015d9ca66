/*
 * Holds the fields of a payment-status check, described in the table above, and points it at the
 * order-check endpoint.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * businessTypeCode	整型 必填	业务类型 81-VIP服务 82-充值服务	81
 * moId	整型 选填	订单id	201213021154163249
 * payType	整型 选填	支付类型 2-支付宝支付 3-微信支付	2
 */

public class CheckPayRequest extends BaseRequest {


    /**
     * All three values are Strings, so numeric codes from the table, such as 81 or 2, are carried
     * as text.
     */
    String businessTypeCode;
    String moId;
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
