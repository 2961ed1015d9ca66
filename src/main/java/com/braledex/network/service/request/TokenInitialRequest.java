/*
 * Token request whose constructor flag fixes both the endpoint and whether login is needed.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class TokenInitialRequest extends BaseRequest {
    
    private boolean mTokenByPs;

    public TokenInitialRequest(boolean tokenByPs) {
        mTokenByPs = tokenByPs;
    }
    
    @Override
    public String getUrl() {
        return (mTokenByPs ? URL.LOGIN_H5_MYACCOUNT : URL.LOGIN_TOKEN_REFRESH).toString();
    }

    @Override
    public boolean isRequireLogin() {
        // With tokenByPs set, login is always required and the URL is LOGIN_H5_MYACCOUNT.
        // Otherwise the base class rule applies and the URL is LOGIN_TOKEN_REFRESH.
        if (mTokenByPs) {
            return true;
        }
        return super.isRequireLogin();
    }

}
