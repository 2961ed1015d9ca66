/*
 * An OkHttp interceptor. It decorates each outgoing request with fixed, accept and client headers
 * plus the current token, then reads token and login headers from the reply. Token handling goes
 * through TokenManager. A TOKEN_REFRESH_CLEAR header wipes the stored tokens first. A refreshToken
 * header fetches a token with the first flag set and replaces Authorization. Response headers
 * store new tokens. Missing a token, or getting a 401, while logged in runs switchToLogout. A
 * failed proceed() can trigger a service-status check, counted in the shared static mRetryCount,
 * before the exception is rethrown.
 */
package com.android.app.provider.interceptor;

import com.android.app.service.MaintainReceiver;
import com.android.lib.CenterPlug;
import com.android.lib.application.IApplication;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.TextTool;
import com.alsavia.nonui.util.LoginAccountManager;
import com.braledex.network.net.QueueHelpter;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.braledex.network.tools.BlackPrinter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

public class TokenEngineInterceptor implements Interceptor {

    private static final String KEY_AUTHORIZATION = "Authorization";
    private static final String CLEAR_TOKEN_FLAG = "true";
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    /**
     * Shared across instances and guarded by the class lock in intercept. It counts failed calls
     * that triggered a status check, and it is reset once the limit is reached or a maintenance
     * request fails.
     */
    static int mRetryCount = 0;
    private final LogLoginTools logTool = new LogLoginTools();

    /**
     * 初始化默认头文件，添加token等
     */
    private void addHeadersAuthorization(Request request, Request.Builder builder) {
        // add peculiar kv
        builder.addHeader("yys", "3");
        // header() replaces any value the caller set, while addHeader() for "yys" just above
        // appends, so a request that already carries "yys" ends up with two of them.
        builder.header("Connection", "close");
        String acceptType = request.header("acceptType");
        // acceptType chooses the Accept value: "version1" gets one value, and an empty, absent or
        // "version2" acceptType gets the version=2.0 value. Any other acceptType leaves the
        // request's own Accept untouched. The acceptType header itself is not removed.
        if ("version1".equals(acceptType)) {
            builder.header("Accept", "application/json;text/plain;text/json");
        } else if (CheckUtil.isEmpty(acceptType) || "version2".equals(acceptType)) {
            builder.header("Accept", "application/json;charset=utf-8;version=2.0");
        }

        boolean clearFlag = CLEAR_TOKEN_FLAG.equals(request.header("TOKEN_REFRESH_CLEAR"));
        if (clearFlag) {
            // Runs before getToken, so the read below sees the cleared store.
            TokenManager.cleanAll();
        }
        String token = TokenManager.getToken(false, false);
        if (!TextTool.isEmptyOrNull(token)) {
            builder.header(KEY_AUTHORIZATION, token);
        } else {
            // With the clear flag an empty token is expected, so logout only runs when no clear
            // was requested.
            if (UserStore.isLogin() && !clearFlag) {
                switchToLogout();
            }
        }

        String refreshFlag = request.header("refreshToken");
        // Uses contains rather than equals, so any value holding "true" triggers the refresh. If
        // the refreshed token is empty, the earlier Authorization stays. The marker header is
        // always removed before the request is built.
        if (refreshFlag != null && refreshFlag.contains(CLEAR_TOKEN_FLAG)) {
            token = TokenManager.getToken(true, false);
            if (!TextTool.isEmptyOrNull(token)) {
                builder.removeHeader(KEY_AUTHORIZATION);
                builder.header(KEY_AUTHORIZATION, token);
            }
            builder.removeHeader("refreshToken");
            Timber.i("andHeadersAuthorization refreshToken");
        }

        //继续添加 header 参数
        Map<String, String> params = BlackPrinter.buildClientHeaders();
        // addHeader appends, so a key already on the request is sent twice rather than replaced.
        // Values are string-concatenated, so a null value becomes "null".
        for (String key : params.keySet()) {
            builder.addHeader(key, "" + params.get(key));
        }
    }

    /**
     * 登陆成功后返回需要修改密码的标记
     */
    private void cacheNewUserInfo(Response response) {
        String pwdFlag = response.header("randomPwdFlag");
        String userName = response.header("X-Www-UName");
        // The account is marked as pending login only when randomPwdFlag is exactly "true" and a
        // user name came back.
        if (CLEAR_TOKEN_FLAG.equals(pwdFlag) && CheckUtil.isNotEmpty(userName)) {
            LoginAccountManager.instance.setPendingLogin(true, userName);
        }
    }

    /**
     * 缓存sessionToken等
     */
    private void cacheSessions(Response resp) {
        String secToken = resp.header(UserStore.authenticateHeader);
        String oldToken = resp.header(UserStore.xWwwAuthenticateHeader);
        // Tokens are stored only as a pair, when both headers are non-empty.
        if (!TextTool.isEmptyOrNull(secToken) && !TextTool.isEmptyOrNull(oldToken)) {
            TokenManager.setTokens(oldToken, secToken);
        }

        // A 401 while logged in logs out and wipes the tokens, even ones this same response just
        // stored above.
        if (UserStore.isLogin() && 401 == resp.code()) {
            switchToLogout();
            TokenManager.cleanAll();
        }
    }

    /**
     * Reads the whole body into OkHttp's buffer and decodes a clone, so the body can still be read
     * later. An absent body gives "" and a zero Content-Length gives null. An unknown length (-1)
     * is still read. The charset comes from Content-Type, falling back to UTF-8.
     */
    private String getResponseBody(Response response) {
        ResponseBody responseBody = response.body();
        if (null == responseBody) {
            return "";
        }

        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try {
            // A read failure is only logged, and whatever was buffered is still used.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            Timber.e(e);
        }
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        if (contentLength == 0) {
            return null;
        }

        return buffer.clone().readString(charset);
    }

    private static void switchToLogout() {
        UserStore.setLoginState(false);
        // Cancels every queued request (the filter accepts all of them) before broadcasting the
        // logged-out state and clearing the roles.
        QueueHelpter.getRequestQueue().cancelAll(request -> true);
        CenterPlug.sendLoginChange(false);
        UserStore.setRoles("");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        addHeadersAuthorization(request, builder);

        Response response;
        try {
            Request newReq = builder.build();
            logTool.logLoginInfo(newReq);
            response = chain.proceed(newReq);
        } catch (Exception ex) {
            boolean checkStatus;
            // Example: the first four failures of non-maintenance requests raise the count from 0
            // to 4, and each one runs a status check. The fifth finds 4, resets the count to 0 and
            // skips the check, so the cycle restarts.
            synchronized (TokenEngineInterceptor.class) {
                checkStatus = !isMaintenanceRequest(request) && mRetryCount < 4;
                if (checkStatus) {
                    mRetryCount++;
                } else {
                    mRetryCount = 0;
                }
            }
            if (checkStatus) {
                MaintainReceiver.checkServiceStatus(IApplication.getContext());
            }
            // The original exception is rethrown, so the caller still sees the failure; the status
            // check is only a side effect.
            throw ex;
        }

        //cache token
        cacheSessions(response);
        //cache new user
        cacheNewUserInfo(response);

        return response;
    }

    public boolean isMaintenanceRequest(Request request) {
        // Matches on the encoded path, so a failing status-check request never adds to the count
        // or starts another check.
        return request.url().encodedPath().contains("/maintenance/status/");
    }
}
