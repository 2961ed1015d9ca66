/*
 * Carries one phone number and an isphone flag fixed at true; getUrl returns
 * URL.MODIFY_PHONE_SEND_VCODE.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class MdfPhoneSendCodeRequest extends BaseRequest {


    String phone;

    boolean isphone = true;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getUrl() {
        return URL.MODIFY_PHONE_SEND_VCODE.toString();
    }


}
