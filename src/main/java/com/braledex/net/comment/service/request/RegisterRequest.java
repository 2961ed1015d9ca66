/*
 * Phone registration request: initParams stores account, phoneCode and password, and getUrl
 * returns URL.REGISTER_PHONE.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class RegisterRequest extends BaseRequest {

    String account;
    String phoneCode;

    String password;

    /**
     * phoneCode comes second and password third, the reverse of FindPwdRequest.initParams.
     */
    public void initParams(String account, String phoneCode, String password) {

        this.account = account;
        this.phoneCode = phoneCode;
        this.password = password;

    }


    @Override
    public String getUrl() {
        return URL.REGISTER_PHONE.toString();
    }

}
