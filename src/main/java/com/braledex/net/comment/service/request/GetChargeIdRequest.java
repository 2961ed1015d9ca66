/*
 * Holds a package purchase order as listed in the table above and names the buy-order endpoint,
 * with a getter and setter for each field.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * cgId	Long 必填	套餐Id	12345666
 * zp	int 必填	支付方式 2-支付宝 3-微信	2
 * contactName	string 必填	收件人姓名
 * contactPhone	string 必填	收件人电话
 * contactAddress	string 必填	收件人地址
 */

public class GetChargeIdRequest extends BaseRequest {


    /**
     * cgId is kept as a String although the table calls it a Long, so values such as 12345666 pass
     * through as text.
     */
    String cgId;
    String contactAddress;
    String contactName;
    String contactPhone;
    /**
     * zp is the only int field; left unset it stays 0, which is neither payment code in the table.
     */
    int zp;

    public String getCgId() {
        return cgId;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    @Override
    public String getUrl() {
        return URL.CHARGE_BUY_ORDER.toString();
    }

    public int getZp() {
        return zp;
    }

    public void setCgId(String cgId) {
        this.cgId = cgId;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setZp(int zp) {
        this.zp = zp;
    }
}
