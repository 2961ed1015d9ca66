/*
 * Decides whether the user counts as logged in from UserStore's login state and a static block
 * flag, runs a callback only in that state, blanks the stored password and phone and clears all
 * tokens on logout, and inspects error JSON. The block flag is shared by the whole process, so
 * once set it makes isLoggedIn and runIfLoggedIn report logged out until it is cleared.
 */
package com.braledex.network;

import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class LoginManager {
    private static boolean loginBlocked = false;

    public static void setLoginBlocked(boolean blocked) {
        loginBlocked = blocked;
    }

    public static boolean isLoggedIn() {
        return UserStore.isLogin() && !loginBlocked;
    }

    public static void runIfLoggedIn(LoginStateCallback callback) {
        if (isLoggedIn() && callback != null) {
            // The callback receives a null payload; when logged out, or when the callback is null,
            // nothing runs.
            callback.onResult(null);
        }
    }

    @Deprecated
    public static void handleErrorResponse(JsonObject err) {
        String msg = "";
        String code = "";
        // Only the exact text Unauthorized during a logged-in session clears the temporary token.
        if (hasNonNullField(err, "error")) {
            msg = err.get("error").getAsString();
            if (UserStore.isLogin() && "Unauthorized".equals(msg)) {
                TokenManager.cleanTemporary();
            }
        }

        if (hasNonNullField(err, "errors")) {
            JsonArray array = err.get("errors").getAsJsonArray();

            // An empty errors array, or an entry without code or defaultMessage, throws here and
            // the catch below swallows it.
            try {
                JsonObject obj = array.get(0).getAsJsonObject();
                code = obj.get("code").getAsString();
                msg = obj.get("defaultMessage").getAsString();

                if (UserStore.isLogin() && !msg.equals("用户未登录")) {
                    code.equals("EC_2100");
                }
            } catch (Exception e) {
                // code 没有，且可能响应为纯文本
            }
        }
    }

    public static void logout() {
        UserStore.setPwd("");
        UserStore.setPhone("");
        TokenManager.cleanAll();
    }

    private static boolean hasNonNullField(JsonObject err, String fieldName) {
        // True only for a non-empty field name on a non-null, non-JSON-null object whose key maps
        // to a value that is not JSON null.
        return !isEmpty(fieldName) && err != null && !err.isJsonNull() && err.has(fieldName) && !err.get(fieldName).isJsonNull();
    }

    private static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
