/*
 * A lazily created singleton that holds a base URL and an app token for network code, both set
 * together by setConfig. The getters return null until setConfig has been called. The context is
 * not stored here and comes from AppConfig.
 */
package com.braledex.net.comment;

import android.content.Context;

import com.alsavia.nonui.base.AppConfig;

/**
 * description:通用数据封装
 */public class NetComment {

    private static NetComment instance;

    private String baseUrl;
    private String appToken;

    private NetComment() {

    }

    public static NetComment getInstance() {
        if (instance == null) {
            instance = new NetComment();
        }
        return instance;
    }

    public void setConfig(String url, String token) {
        this.baseUrl = url;
        this.appToken = token;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Context getContext() {
        // Each call reads the application object from AppConfig.INSTANT.
        return AppConfig.INSTANT.getApp();
    }

}
