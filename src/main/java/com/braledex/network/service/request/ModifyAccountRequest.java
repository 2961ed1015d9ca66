/*
 * Carries username and gender for URL.MODIFY_MYACCOUNT.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

/**
 * 修改昵称性别request
 */
public class ModifyAccountRequest extends BaseRequest {

    String username;
    int gender;

    @Override
    public String getUrl() {
        return URL.MODIFY_MYACCOUNT.toString();
    }

    /**
     * The setter is named setGenders, but a reflective read uses the field name, so the value
     * travels as gender and defaults to 0.
     */
    public void setGenders(int gender) {
        this.gender = gender;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
