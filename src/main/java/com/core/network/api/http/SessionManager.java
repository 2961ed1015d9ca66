package com.core.network.api.http;

import android.os.Handler;
import android.os.Looper;

import com.alsavia.login.provider.LoginCC;
import com.android.volley.VolleyError;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Password log-in with the account and password kept in UserStore, through the login component's
 * "login_password" action.
 */
public class SessionManager {

    /** The listener hears, on the main thread, success or the component's error message. */
    public static void login(ResponseListener<JsonObject> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        LoginCC.Companion.login(UserStore.getPhone(), UserStore.getPwd(), (cc, result) -> main.post(() -> {
            if (result != null && result.isSuccess()) {
                listener.onSuccessResponse(new JsonObject());
            } else {
                listener.onErrorResponse(new VolleyError(result == null ? (String) null : result.getErrorMessage()));
            }
        }));
    }
}
