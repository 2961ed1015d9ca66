/*
 * Turns a failed Volley response into a message for the user. parseErrorResponse decodes the
 * response body and maps it with Gson onto ErrorMsg.ErrorListJson. getErrorMessage, and its alias
 * extractErrorMessage, take defaultMessage from the first entry of that list. showErrorToast shows
 * that text, or the generic net_request_failure string, as a long toast. Each parse or lookup
 * failure ends as null rather than an exception, so callers fall back to the generic text.
 */
package com.braledex.network.service;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.alsavia.nonui.base.AppConfig;
import com.braledex.network.R;
import com.braledex.network.modle.ErrorMsg;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zenmetor.mgr.KKActivityStack;

import java.util.List;

public class ErrorAnalysis {
    /**
     * 显示错误信息
     */
    public static void showErrorToast(VolleyError error) {
        Activity currentActivity = KKActivityStack.Companion.getInstance().getTopActivity();
        // With no activity on top of the stack there are no resources to load the fallback string
        // from, so nothing is shown.
        if (currentActivity == null) { return; }
        String errorMessage = currentActivity.getResources().getString(R.string.net_request_failure);
        // The toast is raised only inside this branch, so a null error shows nothing.
        if (error != null) {
            String message = extractErrorMessage(error.networkResponse);
            if (!TextUtils.isEmpty(message)) {
                // Strips literal <br/> tags, so "Line1<br/>Line2" becomes "Line1Line2".
                errorMessage = message.replace("<br/>", "");
            }
            Toast.makeText(AppConfig.INSTANT.getApp(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 提取错误消息
     */
    public static String extractErrorMessage(NetworkResponse response) {
        return getErrorMessage(response);
    }

    /**
     * 获取错误信息
     */
    public static String getErrorMessage(NetworkResponse response) {
        ErrorMsg.ErrorListJson errorListJson = parseErrorResponse(response);
        if (errorListJson != null) {
            List<JsonObject> arrs = errorListJson.getErrors();
            // Each check guards the next, so an empty list, a missing defaultMessage key or an
            // explicit JSON null falls through to null instead of reaching getAsString.
            if (arrs != null && arrs.size() > 0 && arrs.get(0).get("defaultMessage") != null
                    && !(arrs.get(0).get("defaultMessage") instanceof JsonNull)) {
                return arrs.get(0).get("defaultMessage").getAsString();
            }
        }
        return null;
    }

    /**
     * Json解析errorListJson
     */
    public static ErrorMsg.ErrorListJson parseErrorResponse(NetworkResponse response) {
        if (response != null) {
            try {
                // Decodes with the charset named in the response headers, falling back to
                // UTF-8 when none is given.
                String errorContent = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                return new Gson().fromJson(errorContent, ErrorMsg.ErrorListJson.class);
            } catch (Exception ee) {
                // Bad charset names and malformed JSON both end here, so callers see the same null
                // as for a missing response.
                return null;
            }
        }
        return null;
    }
}
