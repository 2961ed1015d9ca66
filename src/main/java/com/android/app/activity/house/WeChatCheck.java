/*
 * Asks the server whether the logged-in user has WeChat bound and reports the answer to a callback
 * as a code plus a flag.
 */
package com.android.app.activity.house;

import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class WeChatCheck {
    public interface CheckCallback{
        void result(int code, boolean checkIsOk);
    }

    public static void checkWeChatBinding(CheckCallback callback) {
        // A logged-out user gets (-1, false) at once and no request is sent.
        if (!UserStore.isLogin()) {
            if (callback != null) {
                callback.result(-1, false);
            }
            return;
        }
        // With a null callback, no request is made at all.
        if (callback != null) {
            ServiceUtils.sendRequest(URL.USER_WECHAT_CHECK.toString(), JsonObject.class, new ResponseListener<JsonObject>(){

                @Override
                public void onSuccessResponse(JsonObject response) {
                    JsonElement s = response.get("success");
                    JsonElement b = response.get("bind");
                    boolean success1 = s.getAsBoolean();
                    boolean bind = b.getAsBoolean();
                    // The flag is true only when both "success" and "bind" are true, and the code
                    // is 200 either way.
                    if (success1 && bind) {
                        callback.result(200, true);
                    }else {
                        callback.result(200, false);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The code is the HTTP status when the error carries a response, and -1
                    // otherwise.
                    if (error != null && error.networkResponse != null) {
                        int statusCode = error.networkResponse.statusCode;
                        callback.result(statusCode,false);
                    }else {
                        callback.result(-1,false);
                    }
                }
            });
        }
    }
}
