/*
 * Carries a nickname and gender for an account update and names its endpoint.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class ModifyAccountRequest extends BaseRequest {

    ////username 	X		string		昵称
    int gender;
    String username;

    @Override
    public String getUrl() {
        return URL.MODIFY_MYACCOUNT.toString();
    }

    /**
     * The setter is named setGenders but writes gender, which stays 0 if never called.
     */
    public void setGenders(int gender) {
        this.gender = gender;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
