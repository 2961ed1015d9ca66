/*
 * Email-verification request whose two values are fixed at construction. It has no setters, and
 * isemail has no getter either.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class SendEmailRequest extends BaseRequest {

    String email;//用户邮箱
    String isemail;

    public SendEmailRequest(String email, String isemail) {
        this.email = email;
        this.isemail = isemail;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String getUrl() {
        return URL.EMAIL_VERIFY.toString();
    }
}
