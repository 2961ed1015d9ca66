/*
 * OkHttp interceptor that adds auth and accept headers to each outgoing request, stores tokens the
 * server returns in headers, and inspects the JSON body to react to auth failures. intercept runs
 * addAuthHeaders, proceeds, saves headers, then calls handleResponse, which may replay the request
 * once with another token or clear tokens and log the user out. Timeouts trigger a maintenance
 * status check unless the failing call is the status check itself. TokenManager holds the token
 * state read and written at each step.
 */
package com.android.app.provider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.android.app.DfyApplication;
import com.android.app.provider.model.BaseModel;
import com.alsavia.main.component.model.ExceptionModel;
import com.android.app.service.MaintainReceiver;
import com.android.lib.CenterPlug;
import com.android.lib.utils.TextTool;
import com.braledex.net.comment.net.QueueHelpter;
import com.braledex.network.token.TokenManager;
import com.braledex.network.store.UserStore;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

public class TokenRefreshInterceptor implements Interceptor {

    /**
     * Fallback when the response has no content type, or its content type names no charset.
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oRequest = chain.request();
        Request.Builder requestBuilder = oRequest.newBuilder();
        // Headers go onto a builder copy; the original request is kept for the URL check on
        // timeout.
        addAuthHeaders(oRequest, requestBuilder);

        Response res;
        Request newRequest;
        try {
            newRequest = requestBuilder.build();
            res = chain.proceed(newRequest);
        } catch (Exception e) {
            if (e instanceof SocketTimeoutException) {
                // Skipping the status path stops a timing-out status check from starting another
                // one.
                if (!oRequest.url().encodedPath().contains("/maintenance/status/")) {
                    MaintainReceiver.checkServiceStatus(DfyApplication.getInstance());
                }
            }
            // Rethrown, so the caller still sees the failure.
            throw e;
        }
        // Tokens are saved before the body is read, so they are stored even if body handling
        // fails.
        saveAuthHeaders(res);

        return handleResponse(chain, oRequest, res, newRequest);
    }


    /**
     * 添加token头.
     */
    private void addAuthHeaders(Request oRequest, Request.Builder requestBuilder) {
        requestBuilder.header("yys", "3");

        String accepts = oRequest.header("Non-Accept");
        // Accept is added unless the request carries a Non-Accept header containing "Null", which
        // lets a caller opt out.
        if (TextTool.isEmptyOrNull(accepts) || !accepts.contains("Null")) {
            requestBuilder.addHeader("Accept", "application/json;charset=utf-8;version=2.0");
        }
        // The token from getToken(false, false) is the default Authorization value; it is replaced
        // below when the request asks for the new one.
        String oToken = TokenManager.getToken(false, false);
        if (!TextTool.isEmptyOrNull(oToken)) {
            requestBuilder.addHeader("Authorization", oToken);
        }
        String isupdateToken = oRequest.header("refreshToken");
        // A refreshToken header containing "new" swaps in getToken(true, false), but only when
        // that value is non-empty; otherwise the first header stays.
        if (isupdateToken != null && isupdateToken.contains("new")) {
            String nToken = TokenManager.getToken(true, false);
            if (!TextTool.isEmptyOrNull(nToken)) {
                // Removing first keeps a single Authorization header, since addHeader appends
                // rather than replaces.
                requestBuilder.removeHeader("Authorization");
                requestBuilder.addHeader("Authorization", nToken);
            }
        }
    }


    /**
     * 保存返回的token..
     */
    private void saveAuthHeaders(Response res) {
        String oToken = res.header("Www-Authenticate");
        String nToken = res.header("X-Www-Authenticate");
        // Both headers must be non-empty, so one alone never overwrites the stored pair; setTokens
        // takes the X- value first and the plain value second.
        if (!TextTool.isEmptyOrNull(oToken) && !TextTool.isEmptyOrNull(nToken)) {
            TokenManager.setTokens(nToken, oToken);
        }
    }


    /**
     * 处理token失效请求.
     */
    private Response handleResponse(Chain chain, Request oRequest, Response res, Request newRequest) throws IOException {
        // The body is read from a cloned buffer, so the response returned below can still be
        // consumed by the caller.
        String bodyJson = readBody(res);

        try {
            final Object parse = JSON.parse(bodyJson);
            // Array bodies are passed through without any auth check.
            if (parse instanceof JSONArray) {
                return res;
            }
            ExceptionModel model = JSON.parseObject(bodyJson, ExceptionModel.class);

            if (model != null && !model.isSuccess()) {
                final String nToken = TokenManager.getToken(true, false);
                // A retry needs the error "Unauthorized", or a first error entry meaning not
                // logged in, plus a non-empty token from getToken(true, false).
                boolean isToken = "Unauthorized".equals(model.getError()) && !TextTool.isEmptyOrNull(nToken);
                if (model.getErrors() != null
                        && !model.getErrors().isEmpty()) {
                    // 使用 model 的 错误信息 来判断登录状态
                    final BaseModel.ErrorBean errorInfo = model.getErrors().get(0);
                    // 非登录拦截状态
                    final boolean isNotLoginError = "用户未登录".equals(errorInfo.getDefaultMessage()) || "EC_2100".equals(errorInfo.getCode());
                    // "用户未登录" means the user is not logged in; either it or code EC_2100 makes the
                    // failure retryable when a token is at hand.
                    if (isNotLoginError && !TextTool.isEmptyOrNull(nToken)) {
                        isToken = true;
                    }
                }

                if (isToken) {
                    // 刷新token
                    TokenManager.cleanAll();
                    Request.Builder middleRequestBuilder = newRequest.newBuilder();
                    middleRequestBuilder.removeHeader("Authorization");
                    middleRequestBuilder.addHeader("Authorization", nToken);

                    Request middleRequest = middleRequestBuilder.build();
                    // Only one retry: this result is returned without its body being checked
                    // again.
                    res = chain.proceed(middleRequest);
                    // Headers of the retried response are stored so later requests use any tokens
                    // it hands out.
                    saveAuthHeaders(res);

                } else {
                    // token无效，退出登录
                    TokenManager.cleanAll();
                    // Any unsuccessful body that does not qualify for a retry clears tokens and
                    // logs the user out.
                    logoutUser();
                }
            }
            return res;
        } catch (Exception e) {
            // A body that is not JSON (text, a web page, a file) is handed back as it came.
            if (e instanceof JSONException) {
                return res;
            }
            // A timeout raised inside this try, such as from the retry's proceed call, is handled
            // as in intercept.
            if (e instanceof SocketTimeoutException) {
                if (!oRequest.url().encodedPath().contains("/maintenance/status/")) {
                    MaintainReceiver.checkServiceStatus(DfyApplication.getInstance());
                }
            }
            throw e;
        }
    }


    /**
     * 读取返回 json.
     */
    private String readBody(Response response) {
        ResponseBody body = response.body();
        // Read before buffering; a length of 0 makes the method return null.
        long contentLength = body.contentLength();
        BufferedSource source = body.source();
        try {
            // Asking for Long.MAX_VALUE bytes pulls the whole body into the buffer; a read error
            // is only logged and whatever was buffered is used.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            Timber.e(e);
        }
        Buffer buffer = source.buffer();
        Charset charset = UTF8_CHARSET;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8_CHARSET);
        }
        // clone leaves the source's buffer intact. Example: length 0 gives null, while an unknown
        // length of -1 still returns the buffered text.
        return (contentLength != 0) ? buffer.clone().readString(charset) : null;
    }

    /**
     * LOGOUT.
     */
    private static void logoutUser() {
        // Besides marking the user logged out, this stops the shared request queue, broadcasts the
        // login change and clears the stored roles.
        UserStore.setLoginState(false);
        QueueHelpter.getRequestQueue().stop();
        CenterPlug.sendLoginChange(false);
        UserStore.setRoles("");
    }
}
