/*
 * Holds the outcome of binding an account: the bound account and nickname, a success flag, and two
 * token strings, each with a plain getter and setter.
 */
package com.android.app.provider.model;

import com.alibaba.fastjson.annotation.JSONField;


public class WeChatBindModel extends BaseModel {
    String bindAccount;
    String bindNickName;
    boolean bindOk;
    /**
     * fastjson maps these two fields to the JSON keys Www-Authenticate and X-Www-Authenticate
     * instead of their field names, for both reading and writing.
     */
    @JSONField(name = "Www-Authenticate")
    String token;
    @JSONField(name = "X-Www-Authenticate")
    String refreshToken;

    public void setBindAccount(String bindAccount) {
        this.bindAccount = bindAccount;
    }

    public void setBindNickName(String bindNickName) {
        this.bindNickName = bindNickName;
    }

    public void setBindOk(boolean bindOk) {
        this.bindOk = bindOk;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token){
        this.token = token;
    }

    public boolean isBindOk() {
        return bindOk;
    }

    public String getBindNickName() {
        return bindNickName;
    }

    public String getBindAccount() {
        return bindAccount;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
    public String getToken(){
        return  token;
    }
}
