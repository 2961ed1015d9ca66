/*
 * Account-check response that adds a userExist flag, a vcode, a clientKey and a phone to
 * BaseModel's status and error fields.
 */
package com.android.app.provider.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CheckAccountModel extends BaseModel {

    /**
     * serialize = false keeps clientKey and phone out of JSON written by fastjson; only writing is
     * turned off, so reading them from JSON still works.
     */
    @JSONField(serialize = false)
    String clientKey;
    @JSONField(serialize = false)
    String phone;
    boolean userExist;
    String vcode;

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserExist(boolean userExist) {
        this.userExist = userExist;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getClientKey() {
        return this.clientKey;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getVcode() {
        return this.vcode;
    }

    public boolean isUserExist() {
        return this.userExist;
    }


}
