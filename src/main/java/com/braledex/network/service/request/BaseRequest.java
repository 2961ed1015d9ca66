/*
 * Base for the request objects. A subclass supplies only getUrl, while this class builds the
 * shared headers and decides whether an Authorization header is attached. ServiceUtils calls
 * tokenHeader and sends whatever map the callback receives.
 */
package com.braledex.network.service.request;

import android.util.Base64;

import com.android.lib.utils.DeviceUtil;
import com.braledex.network.LoginManager;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.braledex.network.tools.BlackPrinter;
import com.zenmetor.ui.helper.CheckUtil;

import java.util.HashMap;

public abstract class BaseRequest {

    public interface HeaderCallback {
        /**
         * Receives the finished header map; tokenHeader calls it exactly once, on the calling
         * thread.
         */
        void headerResult(HashMap<String, String> header);
    }

    /**
     * 得到base头部
     */
    public HashMap<String, String> getBaseHeader(boolean hasAccess) {
        HashMap<String, String> header = new HashMap<>();
        header.put("yys", String.valueOf(3));
        // These headers are added after yys, so a yys key among them would replace the fixed value
        // 3.
        header.putAll(BlackPrinter.buildClientHeaders());
        header.put("ymodel", DeviceUtil.getBrand());
        if (hasAccess) {
            header.put("Accept", "application/json; charset=utf-8; version=2.0");
        }
        return header;
    }

    /**
     * 获取头部
     */
    @Deprecated
    public HashMap<String, String> getHeaders(boolean hasAccess) {
        HashMap<String, String> header = getBaseHeader(hasAccess);
        if (isRequireLogin()) {
            // Password logins send Basic credentials: phone and password joined by a colon and
            // Base64-encoded without line wraps. Token logins send the stored token as is. Any
            // other login type gets no Authorization header.
            if ("login_type_password".equals(UserStore.getLoginType())) {
                header.put("Authorization", "Basic " + Base64.encodeToString(String.format("%s:%s", UserStore.getPhone(), UserStore.getPwd()).getBytes(), Base64.NO_WRAP));
            } else if ("login_type_token".equals(UserStore.getLoginType())) {
                header.put("Authorization", TokenManager.getToken(false));
            }
        }
        return header;
    }

    /**
     * 是否需要登录
     */
    public boolean isRequireLogin() {
        if (UserStore.isLogin()) {
            return true;
        }
        return false;
    }

    /**
     * 生成带token的头部，结果通过回调返回
     */
    public void tokenHeader(boolean hasAccess, HeaderCallback listener) {
        HashMap<String, String> header = getBaseHeader(hasAccess);
        if (isRequireLogin()) {
            // With an access token the header is added. Without one, the stored refresh token is
            // checked, and if that is empty too the user is logged out. The callback runs in both
            // cases, so the request still goes out, just without Authorization.
            String authData = TokenManager.getToken(false, false);
            if (CheckUtil.isNotEmpty(authData)) {
                header.put("Authorization", authData);
            } else {
                String refreshToken = TokenManager.getToken(true, false);
                if (CheckUtil.isEmpty(refreshToken)) {
                    LoginManager.logout();
                }
            }
            listener.headerResult(header);
        } else {
            listener.headerResult(header);
        }
    }

    /**
     * 获得URL
     */
    public abstract String getUrl();
}
