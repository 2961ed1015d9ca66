/*
 * Adds one jsUrl string to BaseModel, which is stored and returned as-is.
 */
package com.android.app.provider.model;

public class DispatchJsUrlModel extends BaseModel{
    String jsUrl;

    public String getJsUrl() {
        return jsUrl;
    }

    public void setJsUrl(String jsUrl) {
        this.jsUrl = jsUrl;
    }
}
