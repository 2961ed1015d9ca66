/*
 * Turns a Volley error response into user-facing text. The raw body is decoded and parsed with
 * Gson into an ErrorMsg.ErrorListJson, the first entry's defaultMessage is taken as the message,
 * and showErrorToast shows that text, or a generic failure string, as a long toast. Each step
 * returns null instead of throwing when its input is missing or cannot be parsed, so callers only
 * ever test for null or empty text.
 */
package com.braledex.net.comment.service;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.alsavia.nonui.base.AppConfig;
import com.braledex.net.comment.R;
import com.braledex.network.modle.ErrorMsg;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zenmetor.mgr.KKActivityStack;

import java.util.List;

public class ErrorAnalysis {

    /**
     * Only the first error is read; null comes back for a null response, an unparseable body, a
     * null or empty errors list, or a first entry whose defaultMessage is absent or JSON null.
     */
    public static String extractErrorMessage(NetworkResponse networkResponse) {
        ErrorMsg.ErrorListJson bean = parseErrorBody(networkResponse);
        if (bean != null) {
            List<JsonObject> errors = bean.getErrors();
            if (errors != null && errors.size() > 0) {
                JsonElement defaultMessage = errors.get(0).get("defaultMessage");
                if (defaultMessage != null && !(defaultMessage instanceof JsonNull)) {
                    return defaultMessage.getAsString();
                }
            }
        }
        return null;
    }

    /**
     * A null response yields null without parsing; any decoding or Gson exception also yields
     * null, and an empty body makes Gson return null.
     */
    public static ErrorMsg.ErrorListJson parseErrorBody(NetworkResponse networkResponse) {
        ErrorMsg.ErrorListJson wrapper = null;
        if (networkResponse != null) {
            try {
                // Decoded with the charset named in the response headers, falling back to UTF-8
                // when none is given.
                String body = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8"));
                Gson gson = new Gson();
                wrapper = gson.fromJson(body, ErrorMsg.ErrorListJson.class);
            } catch (Exception ex) {
                return null;
            }
        }
        return wrapper;
    }

    /**
     * 获取错误信息
     */
    public static String getErrorMessage(NetworkResponse networkResponse) {
        return extractErrorMessage(networkResponse);
    }

    /**
     * The top activity is needed only for its resources to load the generic message; with no
     * activity, or with a null error, no toast is shown.
     */
    public static void showErrorToast(VolleyError error) {
        Activity currentActivity = KKActivityStack.Companion.getInstance().getTopActivity();
        if (currentActivity == null) {
            return;
        }
        String message = currentActivity.getResources().getString(R.string.net_request_failure);
        if (error != null) {
            String errorMsg = extractErrorMessage(error.networkResponse);
            if (!TextUtils.isEmpty(errorMsg)) {
                // Removes every literal "<br/>" so server-formatted line breaks do not appear as
                // text in the toast.
                message = errorMsg.replace("<br/>", "");
            }
            Toast.makeText(AppConfig.INSTANT.getApp(), message, Toast.LENGTH_LONG).show();
        }
    }
}
