// Stand-in for the Aliyun feedback SDK, written for this project from its callers; not the vendor's code.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import com.alibaba.sdk.android.feedback.callback.IActivityCallback;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Keeps the settings it is given. The vendor's feedback screen is a page of its own service;
 * there is none here, so openFeedbackActivity opens nothing and the callbacks are never called.
 */
public class FeedbackAPI {
    private static String contactInfo;
    private static JSONObject appExtInfo;
    private static IActivityCallback activityCallback;
    private static Callable<?> leaveCallback;
    private static int backIcon;

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void setDefaultUserContactInfo(String contact) {
        contactInfo = contact;
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void setActivityCallback(IActivityCallback callback) {
        activityCallback = callback;
    }

    public static void addLeaveCallback(Callable<?> callback) {
        leaveCallback = callback;
    }

    public static void setBackIcon(int resId) {
        backIcon = resId;
    }

    public static void openFeedbackActivity() {
    }
}
