/*
 * Base for request objects: each subclass supplies getUrl and may override isRequireLogin, while
 * this class builds the header map. getBaseHeader makes a fresh map of fixed client headers, and
 * tokenHeader and the deprecated getHeaders start from it, adding Authorization only when
 * isRequireLogin is true.
 */
package com.braledex.net.comment.service.request;

import android.util.Base64;

import com.android.lib.utils.DeviceUtil;
import com.braledex.network.LoginManager;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.braledex.network.tools.BlackPrinter;
import com.zenmetor.ui.helper.CheckUtil;

import java.util.HashMap;

public abstract class BaseRequest {

    public HashMap<String, String> getBaseHeader(boolean hasAccept) {
        HashMap<String, String> header = new HashMap<>();
        // "yys" is put before putAll, so a "yys" key from buildClientHeaders would replace it,
        // while "ymodel" and "Accept", written after, replace any same keys.
        header.put("yys", String.valueOf(3));
        header.putAll(BlackPrinter.buildClientHeaders());
        header.put("ymodel", DeviceUtil.getBrand());
        if (hasAccept) {
            header.put("Accept", "application/json; charset=utf-8; version=2.0");
        }
        return header;
    }

    @Deprecated
    public HashMap<String, String> getHeaders(boolean hasAccept) {

        HashMap<String, String> header = getBaseHeader(hasAccept);

        if (isRequireLogin()) {
            // If the login type matches neither string, the map is returned with no Authorization
            // entry.
            if ("login_type_password".equals(UserStore.getLoginType())) {

                String phoneStr = UserStore.getPhone();
                String pwdStr = UserStore.getPwd();

                // NO_WRAP keeps line breaks out of the encoded header value.
                header.put("Authorization", "Basic " + Base64.encodeToString(String.format("%s:%s", phoneStr, pwdStr).getBytes(), Base64.NO_WRAP));

            } else if ("login_type_token".equals(UserStore.getLoginType())) {

                header.put("Authorization", TokenManager.getToken(false));
            }
        }

        return header;
    }

    public boolean isRequireLogin() {
        if (UserStore.isLogin()) {
            return true;
        }
        return false;
    }

    public void tokenHeader(boolean hasAccept, HeaderCallback callback) {
        HashMap<String, String> header = getBaseHeader(hasAccept);
        if (isRequireLogin()) {
            String token = TokenManager.getToken(false, false);
            // When the first token is empty, no Authorization is added; the second lookup only
            // decides whether to log out, and the callback still receives the header.
            if (CheckUtil.isNotEmpty(token)) {
                header.put("Authorization", token);
            } else {
                if (CheckUtil.isEmpty(TokenManager.getToken(true, false))) {
                    LoginManager.logout();
                }
            }
            callback.headerResult(header);
        } else {
            callback.headerResult(header);
        }

    }

    public abstract String getUrl();

    public interface HeaderCallback {
        void headerResult(HashMap<String, String> header);
    }

}
