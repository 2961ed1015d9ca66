/*
 * Request to change the phone number: intParams stores phone and vcode, isphone stays true, and
 * getUrl returns URL.MODIFY_PHONE.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class MdfPhoneRequest extends BaseRequest {

    String phone;
    String vcode;

    boolean isphone = true;

    public void intParams(String phone, String vcode) {

        this.phone = phone;
        this.vcode = vcode;
    }


    @Override
    public String getUrl() {
        return URL.MODIFY_PHONE.toString();
    }

}
