/*
 * Reads server responses in either Gson JsonObject or fastjson JSONObject form, with one overload
 * per library. A "result" of 1 means success, and a "result" of -1 with errorCode "EC_2105" means
 * a membership is required. Any exception while reading is logged and the answer becomes false.
 * showVipDialog opens a permission dialog on the top activity when that activity is a
 * FragmentActivity.
 */
package com.alsavia.littlebusiness.helper;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.zenmetor.mgr.KKActivityStack;

import timber.log.Timber;

public class FavoritePermissionHelper {

    public static boolean isSuccess(JsonObject obj) {
        try {
            // A null obj, or a missing "result" (get returns null), throws here and is caught as
            // false; a JSON null result also gives false.
            if (!obj.get("result").isJsonNull()) {
                return 1 == obj.get("result").getAsInt();
            }
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
        return false;
    }

    /**
     * @return 只有当检测明确返回需要会员时才返回true,
     * 如果返回数据有问题,则结论返回 false
     */
    public static boolean isVipRequired(JsonObject obj) {
        try {
            if (obj != null && obj.has("result") && obj.has("errorCode")) {
                int result = obj.get("result").getAsInt();
                String errorCode = obj.get("errorCode").getAsString();
                return isVipRequiredError(result, errorCode);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    public static boolean isSuccess(com.alibaba.fastjson.JSONObject obj) {
        try {
            // A missing "result" makes getInteger return null, and unboxing it for the comparison
            // throws, so the answer is false.
            return 1 == obj.getInteger("result");
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    private static boolean isVipRequiredError(int result, String errCode) {
        return -1 == result && "EC_2105".equals(errCode);
    }

    public static void showVipDialog(String text) {
        Activity activity = null;
        // With no activity on the stack, activity stays null, the instanceof check fails and no
        // dialog is shown.
        if (KKActivityStack.Companion.getInstance().getActivityCount() > 0) {
            activity = KKActivityStack.Companion.getInstance().getTopActivity();
        }
        if (activity instanceof FragmentActivity) {
            // The callback body is empty, so the dialog's outcome has no effect here.
            VipInterceptor.elevationPermissionDialog(text, activity.getResources(), ((FragmentActivity) activity)
                    .getSupportFragmentManager(), (isSuccess, isGranted) -> {
            });
        }
    }

    /**
     * @return 只有当检测明确返回需要会员时才返回true,
     * 如果返回数据有问题,则结论返回 false
     */
    public static boolean isVipRequired(JSONObject obj) {
        try {
            // If "result" is absent, unboxing the null Integer throws and the catch returns false.
            int result = obj.getInteger("result");
            String errCode = obj.getString("errorCode");
            return isVipRequiredError(result, errCode);
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

}
