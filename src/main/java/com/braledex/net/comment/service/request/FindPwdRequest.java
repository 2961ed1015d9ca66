/*
 * Request to reset a password by phone: initParams stores account, password and phoneCode, and
 * getUrl returns URL.PHONE_FIND_PWD.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class FindPwdRequest extends BaseRequest {

    String account;
    String phoneCode;

    String password;



    /**
     * Argument order is account, password, phoneCode, unlike RegisterRequest.
     */
    public void initParams(String account, String password, String phoneCode) {

        this.account = account;
        this.password = password;
        this.phoneCode = phoneCode;
    }


    @Override
    public String getUrl() {
        return URL.PHONE_FIND_PWD.toString();
    }

}
