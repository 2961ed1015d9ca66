/*
 * Carries three password strings for changing the login password; initParams sets all three in one
 * call, and getUrl returns the modify URL.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class MdfPwdRequest extends BaseRequest {

    String pwd;
    String pwd1;
    String pwd2;

    public void initParams(String pwd, String pwd1, String pwd2) {
        this.pwd = pwd;
        this.pwd1 = pwd1;
        this.pwd2 = pwd2;

    }

    @Override
    public String getUrl() {
        return URL.MODIFY_LOGIN_PWD.toString();
    }
}
