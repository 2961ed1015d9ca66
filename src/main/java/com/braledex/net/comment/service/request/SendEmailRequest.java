/*
 * Carries an email address and an isemail value for the EMAIL_VERIFY endpoint. Both are fixed at
 * construction, since the class has no setters.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class SendEmailRequest extends BaseRequest {
    
    String email;
    String isemail;
    
    public SendEmailRequest(String email, String isemail) {
        super();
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
