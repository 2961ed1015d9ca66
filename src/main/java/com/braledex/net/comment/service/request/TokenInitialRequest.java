/*
 * Picks one of two token endpoints from the constructor flag, which cannot change afterwards. True
 * uses LOGIN_H5_MYACCOUNT and always requires login; false uses LOGIN_TOKEN_REFRESH and keeps the
 * superclass login rule.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * 刷新token<br/>
 */
public class TokenInitialRequest extends BaseRequest {
    
    private boolean mTokenByPs;
    
    public TokenInitialRequest(boolean isTokenByPs) {
        super();
        mTokenByPs = isTokenByPs;
    }
    
    @Override
    public String getUrl() {
        return (mTokenByPs ? URL.LOGIN_H5_MYACCOUNT : URL.LOGIN_TOKEN_REFRESH).toString();
    }
    
    @Override
    public boolean isRequireLogin() {
        if (mTokenByPs)
            return true;
        return super.isRequireLogin();
    }
}
