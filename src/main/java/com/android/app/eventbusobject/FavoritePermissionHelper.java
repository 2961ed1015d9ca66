/*
 * Interprets server result JSON in two parallel forms, Gson JsonObject and fastjson JSONObject. A
 * "result" of 1 means success, and a result of -1 with errorCode "EC_2105" marks a bind conflict.
 * Any read failure is logged and counts as false. showVipTip opens a permission dialog on the
 * current top activity, but only if its window is attached.
 */
package com.android.app.eventbusobject;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.alsavia.littlebusiness.helper.VipInterceptor;
import com.google.gson.JsonObject;
import com.zenmetor.mgr.KKActivityStack;

import timber.log.Timber;

/**
 废弃
 */
@Deprecated
public class FavoritePermissionHelper {

    public static boolean isSuccess(JsonObject data) {
        boolean result = false;
        try {
            result = 1 == data.get("result")
                    .getAsInt();
        } catch (Exception e) {
            Timber.e(e);
        }
        return result;
    }

    /**
     * Both conditions must hold; -1 with any other error code is not a conflict.
     */
    private static boolean isErrorCode2105(int result, String errorCode) {
        return result == -1 && "EC_2105".equals(errorCode);
    }

    public static boolean isBindConflict(JsonObject data) {
        boolean result = false;
        try {
            int code = data.get("result")
                    .getAsInt();
            String errCode = data.get("errorCode")
                    .getAsString();
            result = isErrorCode2105(code, errCode);
        } catch (Exception e) {
            Timber.e(e);
            result = false;
        }
        return result;
    }

    public static boolean isSuccess(JSONObject data) {
        boolean result = false;
        try {
            // A missing result makes getInteger return null, and unboxing it throws; the catch
            // turns that into false.
            result = 1 == data.getInteger("result");
        } catch (Exception e) {
            Timber.e(e);
        }
        return result;
    }

    public static boolean isBindConflict(JSONObject data) {
        boolean result = false;
        try {
            int code = data.getInteger("result");
            String errCode = data.getString("errorCode");
            result = isErrorCode2105(code, errCode);

        } catch (Exception e) {
            Timber.e(e);
            result = false;
        }
        return result;
    }

    public static void showVipTip(String subTitle) {
        Activity topActivity = null;
        // With no activities on the stack, topActivity stays null and the instanceof check below
        // fails.
        if (KKActivityStack.Companion.getInstance()
                .getActivityCount() > 0) {
            topActivity = KKActivityStack.Companion.getInstance()
                    .getTopActivity();
        }
        if (topActivity instanceof FragmentActivity) {
            // A missing window or window token means the activity is not attached, so no dialog is
            // attempted.
            if (topActivity.getWindow() == null || topActivity.getWindow()
                    .getDecorView()
                    .getWindowToken() == null) {
                return;
            }
            // The dialog's result callback does nothing.
            VipInterceptor.elevationPermissionDialog(subTitle, topActivity.getResources(),
                    ((FragmentActivity) topActivity).getSupportFragmentManager(), (aBoolean, adviserId) -> {
                    });
        }
    }
}
