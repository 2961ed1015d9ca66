package com.braledex.network.service.request;

import com.braledex.network.net.URL;

/**
 * Claim of the reservation gift: the receiver's name, phone and mailing address, sent as form fields.
 */
public class PostChargeGiftRequest extends BaseRequest {

    String contactName;//收件人
    String contactPhone;//电话号码
    String contactAddress;//邮寄地址

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    @Override
    public String getUrl() {
        return URL.CHARGE_GIFT.toString();
    }
}
