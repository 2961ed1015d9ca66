/*
 * Checks, for a logged-in user, whether the account is bound to WeChat, and reports the answer as
 * a status code and a flag. A code of -1 means no request was made or the error had no HTTP
 * response. 200 means the server answered and was parsed, and any other code is the HTTP status of
 * a failed call.
 */
package com.android.app.activity.house;

import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

public class TokenCheck {

    public interface CheckCallback {
        void result(int statusCode, boolean bind);
    }

    public static void checkWeChatBinding(CheckCallback callback) {
        // A null callback makes the method return without doing anything. A logged-out user gets
        // (-1, false) at once with no request.
        if (!UserStore.isLogin() || callback == null) {
            if (callback != null) {
                callback.result(-1, false);
            }
            return;
        }

        ServiceUtils.requestAuto(URL.USER_WECHAT_CHECK.toString(), JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleBindResponse((JsonObject) response);
            }

            public void handleBindResponse(JsonObject object) {
                boolean success = object.get("success").getAsBoolean();
                boolean bind = object.get("bind").getAsBoolean();
                // bind is reported true only when success and bind are both true. For example,
                // success true with bind false gives (200, false).
                if (success && bind) {
                    callback.result(200, true);
                } else {
                    callback.result(200, false);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // An error with a response passes its status, e.g. 401 gives (401, false). An
                // error without a response, such as a timeout with no reply, gives (-1, false).
                if (error != null && error.networkResponse != null) {
                    int statusCode = error.networkResponse.statusCode;
                    callback.result(statusCode, false);
                } else {
                    callback.result(-1, false);
                }
            }
        });
    }
}
