/*
 * Holds two AbsToken stores as static state: a temporary access token and a refresh token. check()
 * creates them from TokenImpl unless init ran first. getToken prefers the temporary token. When
 * that is gone, it falls back to the refresh token and can send a GET with that token as
 * Authorization; the response fields then supply a new pair through setTokens. An AtomicBoolean
 * lets only one refresh request be in flight, and a refresh asked for meanwhile is dropped without
 * calling its callback.
 */
package com.braledex.network.token;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.braledex.network.net.QueueHelpter;
import com.braledex.network.service.request.TokenInitialRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.AutoRequest;
import com.braledex.network.tools.NetHelper;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.zenmetor.ui.base.Callback;
import com.zenmetor.ui.helper.CheckUtil;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Token管理器,用于存放持有最新的token
 */
public class TokenManager {
    private final static String KEY_AUTHORIZATION = "Authorization";
    private static AbsToken mRefreshToken = null;
    private static AbsToken mTemporaryToken = null;

    private static final AtomicBoolean isTokenRefreshing = new AtomicBoolean(false);

    /**
     * Passes refreshToken=true and hasCache=false, so getToken starts no refresh of its own. The
     * callback gets true after any successful response, even one without tokens. It gets false on
     * a network error or when no refresh token is stored. With a null callback nothing happens.
     */
    public static void asyGetToken(final Callback<Boolean> callback) {
        String _refToken = getToken(true, false);
        if (!CheckUtil.isEmpty(_refToken) && callback != null) {
            refreshToken(_refToken, callback);
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Both stores share one implementation. The refresh store is a clone with its own suffix, so
     * the two persist under different keys. If clone returns null, mRefreshToken stays null and
     * check() later re-initialises both from TokenImpl.
     */
    public static <T extends AbsToken> void init(T t) {
        mTemporaryToken = t;
        mTemporaryToken.setKeySuffix("token_temporary");
        mTemporaryToken.setCacheDuration(496800000);
        mRefreshToken = (AbsToken) mTemporaryToken.clone();
        if (mRefreshToken != null) {
            mRefreshToken.setKeySuffix("token_refresh");
            mRefreshToken.setCacheDuration(496800000);
        }
    }

    public static void check() {
        if (mRefreshToken == null || mTemporaryToken == null) {
            init(new TokenImpl());
        }
    }

    public static void setTokens(final String rfToken, final String token) {
        // Tokens are replaced only as a pair: if either is empty, both stored values stay
        // unchanged.
        if (CheckUtil.isEmpty(rfToken) || CheckUtil.isEmpty(token)) {
            return;
        }
        check();
        mRefreshToken.setToken(rfToken);
        mTemporaryToken.setToken(token);
    }

    public static String getToken(boolean hasCache) {
        return getToken(false, hasCache);
    }

    /**
     * 获取最新的Token,会根据缓存状况来异步刷新token.
     * tokenCacheDuration时间内,不会刷新Token
     *
     * @return 当前最新的Token
     */
    public static String getToken(boolean refreshToken, boolean hasCache) {
        check();
        // Trace: temporary token expired, refresh token valid. With hasCache true, a refresh
        // request is started and the refresh token itself is returned. With hasCache false, the
        // refresh token is returned with no network call. With no refresh token, the result is
        // null.
        if (!refreshToken) {
            String localToken = mTemporaryToken.getToken();
            if (CheckUtil.isNotEmpty(localToken)) {
                return localToken;
            }
        }
        String _refToken = mRefreshToken.getToken();
        if (CheckUtil.isNotEmpty(_refToken) && hasCache) {
            refreshToken(_refToken);
            return _refToken;
        } else if (CheckUtil.isNotEmpty(_refToken) && !hasCache) {
            return _refToken;
        } else {
            return null;
        }
    }

    private static void refreshToken(String tempToken) {
        refreshToken(tempToken, null);
    }

    private static void refreshToken(String tempToken, final Callback<Boolean> resultCallback) {
        ResponseListener<JsonObject> listener = new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                if (response != null) {
                    // The Gson object is turned into fastjson by string round-trip. The access
                    // token is read from the field named by authenticateHeader and the refresh
                    // token from the one named by xWwwAuthenticateHeader.
                    JSONObject jsonObject = JSON.parseObject(response.toString());
                    String token = jsonObject.getString(UserStore.authenticateHeader);
                    String refreshToken = jsonObject.getString(UserStore.xWwwAuthenticateHeader);
                    setTokens(refreshToken, token);
                }
                if (resultCallback != null) {
                    resultCallback.onResult(true);
                }
                // The flag is cleared in both the success and the error branch, so a later refresh
                // can start.
                isTokenRefreshing.set(false);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
                isTokenRefreshing.set(false);
            }
        };
        // The check and set happen under one lock, so two threads cannot both pass and send
        // duplicate refresh requests.
        synchronized (isTokenRefreshing) {
            if (isTokenRefreshing.get()) {
                return;
            }
            isTokenRefreshing.set(true);
        }
        TokenInitialRequest request = new TokenInitialRequest(false);
        HashMap<String, String> headers = request.getBaseHeader(false);
        // Overrides any Authorization value from the base headers with the token passed in.
        headers.put(KEY_AUTHORIZATION, tempToken);
        AutoRequest<JsonObject> autoRequest
                = NetHelper.newGetRequest(request.getUrl(), JsonObject.class, listener);
        autoRequest.addHeaders(headers);
        QueueHelpter.addRequest(autoRequest);
    }

    public static void cleanTemporary() {
        check();
        mTemporaryToken.clearToken();
    }

    /**
     * Called from AutoRequest's error handling on a 401, after logout.
     */
    public static void cleanAll() {
        check();
        mRefreshToken.clearToken();
        mTemporaryToken.clearToken();
    }
}
