/*
 * Collects cgId and contact details for the URL.CHARGE_BUY_ORDER endpoint through plain getters
 * and setters.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class GetChargeIdRequest extends BaseRequest {
    String cgId;
    String contactName;
    String contactPhone;
    String contactAddress;
    /**
     * Unlike the String fields, this primitive is never null, so requestWithParams always sends
     * it, as 0 when setZp was never called. The contact strings are dropped while unset.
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
