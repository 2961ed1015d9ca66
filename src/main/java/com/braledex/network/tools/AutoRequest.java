/*
 * A Volley Request used for every request NetHelper builds. It stores params, headers and a
 * content type, and serialises params as a JSON or form body. It parses the response as a String
 * or through Gson. Before parsing each response it scans the headers for a new access/refresh
 * token pair and hands it to TokenManager. Its ErrorListener wrapper passes error bodies to
 * LoginManager, and on a 401 it logs out and clears the tokens. On timeouts or lost connections it
 * sends a broadcast, counted in a static retryCount shared by all requests.
 */
package com.braledex.network.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.lib.CenterPlug;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.alsavia.nonui.base.AppConfig;
import com.braledex.network.LoginManager;
import com.braledex.network.net.QueueHelpter;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Request
 */
public class AutoRequest<T> extends Request<T> {

    /**
     * getBody() compares contentType with equals, so it must be exactly one of these two strings to get
     * a body.
     */
    public static final String CONTENT_TYPE_JSON = String.format("application/json; charset=%s",
            "utf-8");
    public static final String CONTENT_TYPE_FORM = String.format("application/x-www-form-urlencoded; charset=%s",
            "utf-8");
    /**
     * Static, so it counts consecutive network errors across every request instance, not per
     * request.
     */
    static int retryCount = 0;
    private final Map<String, String> headers = new HashMap<>();
    private String contentType;//contentType
    private Map<String, Object> params;//参数集合
    private String url;
    private Class<T> responseClass;//反序列化的Java类
    private ResponseListener<T> listener;//回调
    /**
     * Offset used for the cache entry's softTtl in parseNetworkResponse.
     */
    private long cacheTtl = TimeUnit.SECONDS.toMillis(10);

    protected AutoRequest(int method,
                          String url,
                          String contentType,
                          Map<String, Object> params,
                          Class<T> reponseClass,
                          ResponseListener<T> listener) {

        // The Volley error listener wraps the caller's listener, so global error handling runs
        // before the caller's onErrorResponse.
        super(method, url, new ErrorListener<>(listener));
        this.contentType = contentType;
        this.params = params;
        this.url = url;
        // Volley gets the constructor's url. This field, with the query appended, is only used for
        // logging in parseNetworkResponse.
        if (params != null && !params.keySet().isEmpty()) {
            this.url = url + "         |       " + buildQueryString();
        }
        this.responseClass = reponseClass;
        this.listener = listener;
        // Caching is off, so every request goes to the network even though parseNetworkResponse
        // still builds a cache entry.
        setShouldCache(false);//缓存
        // 15 s timeout and 0 retries, so the backoff multiplier never applies.
        setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, 20000.0f));//超时&重试机制
    }

    static void logInfo(String tag, String body) {
        logDebug(tag, body);
    }

    private static void handleNetworkError(VolleyError volleyError) {
        //网络错误后重连次数纠正
        boolean isNetError = volleyError instanceof TimeoutError;
        isNetError |= volleyError instanceof NoConnectionError;
        // Timeouts and no-connection errors send the broadcast while the count is below 10. Any
        // other error resets it to 0. Example: after 10 consecutive network errors the count is
        // 10, so the 11th sends nothing and resets to 0, and the 12th broadcasts again.
        if (isNetError && retryCount < 10) {
            Context context = AppConfig.INSTANT.getApp();
            if (context != null) {
                Intent i = new Intent();
                i.setAction("com.checkService.action");
                // The explicit component targets that receiver class inside the app's own package.
                i.setComponent(new ComponentName(context.getPackageName(), "com.android.app.service.MaintainReceiver"));
                context.sendBroadcast(i);
            }
            retryCount++;
        } else {
            retryCount = 0;
        }
    }

    /**
     * 序列化表单参数,用于有效负载
     *
     * @return 序列化后的byte[]
     */
    public byte[] getFormBody() {
        StringBuilder encodedParams = new StringBuilder();
        try {
            // params must not be null here, because the loop reads it directly. Keys and values
            // are percent-encoded in UTF-8, a value "x y" becomes x+y, and null values become
            // empty.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), "utf-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(
                        String.valueOf(entry.getValue() == null ? "" : entry.getValue())
                        , "utf-8"));
                encodedParams.append('&');
            }
            String paramsEncoding = encodedParams.toString();
            if (encodedParams.length() > 1) {
                encodedParams.deleteCharAt(encodedParams.length() - 1);
            }
            logDebug("FormParams>>", paramsEncoding);
            return paramsEncoding.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + "utf-8", uee);
        }
    }

    /**
     * 构建查询参数
     *
     * @return 查询字符串
     */
    public String buildQueryString() {
        StringBuilder queryStringBuilder = new StringBuilder();

        // Values are appended unencoded via string conversion. Example: {page=1, q=null} gives
        // "?page=1&q=" once the last '&' is removed. Null or empty params give "".
        if (params != null && !params.isEmpty()) {
            queryStringBuilder.append("?");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                queryStringBuilder.append(entry.getKey());
                queryStringBuilder.append('=');
                queryStringBuilder.append(entry.getValue() == null ? "" : entry.getValue());
                queryStringBuilder.append('&');
            }
        }

        if (queryStringBuilder.length() > 1) {
            queryStringBuilder.deleteCharAt(queryStringBuilder.length() - 1);
        }

        return queryStringBuilder.toString();
    }

    /**
     * 序列化为JSON,用于有效负载
     *
     * @return 序列化后的byte[]
     * @throws com.android.volley.AuthFailureError
     */
    public byte[] getJsonBody() throws AuthFailureError {
        // Null params give a null body. Otherwise the map is serialised by org.json.
        if (params != null) {
            try {
                String jsonParams = new JSONObject(params).toString();
                logDebug("JsonParams>>", jsonParams);
                return jsonParams == null ? null : jsonParams.getBytes("utf-8");
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + "utf-8", uee);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public AutoRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /**
     * 获取头集合
     *
     * @return 头集合
     * @throws com.android.volley.AuthFailureError
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Authorization is matched case-insensitively and logged as ***. The field map itself is
        // returned, so headers added later change what Volley sends.
        StringBuffer difText = new StringBuffer();
        synchronized (headers) {
            difText.append("requestHeaders========>\n");
            for (String key : headers.keySet()) {
                // 不在日志中输出授权令牌
                String value = "Authorization".equalsIgnoreCase(key) ? "***" : headers.get(key);
                difText.append(key).append("-->:").append(value).append("\n");
            }
        }
        logDebug("=============>>", difText.toString());
        return headers;
    }

    /**
     * 添加Header
     *
     * @param headers 要添加的头集合
     * @return 当前请求
     */
    @SuppressWarnings("unchecked")
    public AutoRequest addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    /**
     * 获取数据体
     *
     * @return 序列化后的数据体
     * @throws com.android.volley.AuthFailureError
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // NetHelper's GET uses the JSON type with null params, so its body is null. Its POST uses
        // the form type.
        if (getBodyContentType().equals(CONTENT_TYPE_JSON)) {
            return getJsonBody();
        } else if (getBodyContentType().equals(CONTENT_TYPE_FORM)) {
            return getFormBody();
        }
        return null;
    }

    /**
     * 获取请求的内容类型
     *
     * @return CONTENT_TYPE
     */
    @Override
    public String getBodyContentType() {
        return contentType;
    }

    /**
     * 输出调试日志
     */
    private static void logDebug(String tag, String body) {
        Timber.d("%s%s", tag, body);
    }

    /**
     * Returns the value only when the key equals fieldName exactly, case-sensitive, and the value
     * is non-empty. Otherwise it returns null.
     */
    protected String findEntryValue(String fieldName, Map.Entry<String, String> entry) {
        if (fieldName == null || entry == null || entry.getValue() == null) {
            return null;
        }
        if (fieldName.equals(entry.getKey()) && CheckUtil.isNotEmpty(entry.getValue().toString())) {
            return entry.getValue().toString();
        }
        return null;
    }

    /**
     * 将响应结果回调给调用者.
     *
     * @param response 响应体泛型
     */
    @Override
    protected void deliverResponse(T response) {
        // A null listener means successful responses are dropped silently.
        if (listener != null) {
            listener.onSuccessResponse(response);
        }
    }

    /**
     * 执行响应结果的反序列化,这里是简单的Gson反序列化
     *
     * @param response networkResponse
     * @return Response<T>
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Tokens are stored before the body is parsed, so a response that later fails to parse
        // still updates them. A pair is saved only when both headers are present.
        synchronized (this) {
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                {
                    String token = findEntryValue(UserStore.authenticateHeader, entry);
                    if (token != null) {
                        // The refresh token is a header of its own, so every entry is searched for it.
                        for (Map.Entry<String, String> other : response.headers.entrySet()) {
                            String refreshToken = findEntryValue(UserStore.xWwwAuthenticateHeader, other);
                            if (refreshToken != null) {
                                TokenManager.setTokens(refreshToken, token);
                            }
                        }
                    }
                }
            }
        }
        try {
            String parsedDataStrings = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            logDebug("RequestUrl>>", url + "\r\n");
            logDebug("NetworkResponse>>", parsedDataStrings);
            // String responses are built through the String(String) constructor by reflection.
            // Every other class goes through Gson. Reflection failures are caught below.
            if (responseClass.equals(String.class)) {
                Constructor<T> constructor = responseClass.getConstructor(String.class);
                return Response.success(constructor.newInstance(parsedDataStrings),
                        HttpEntryCacheParser.parseCacheEntry(response, cacheTtl));
            } else {
                return Response.success(new Gson().fromJson(parsedDataStrings, responseClass),
                        HttpEntryCacheParser.parseCacheEntry(response, cacheTtl));
            }
        } catch (JsonSyntaxException je) {
            return Response.error(new ParseError(je));
        } catch (UnsupportedEncodingException jue) {
            return Response.error(new ParseError(jue));
        } catch (InstantiationException jedect) {
            return Response.error(new ParseError(jedect));
        } catch (IllegalAccessException jeda) {
            return Response.error(new ParseError(jeda));
        } catch (IllegalArgumentException jeg) {
            return Response.error(new ParseError(jeg));
        } catch (InvocationTargetException itex) {
            return Response.error(new ParseError(itex));
        } catch (NoSuchMethodException ntsx) {
            return Response.error(new ParseError(ntsx));
        } catch (Exception ex) {
            // The catch-all turns any other failure into a ParseError as well, so every parsing
            // failure reaches the error listener.
            return Response.error(new ParseError(ex));
        }
    }

    /**
     * Runs the global error handling, then forwards the error to the caller's ResponseListener.
     */
    private static class ErrorListener<T> implements com.android.volley.Response.ErrorListener {
        ResponseListener<T> listener;

        public ErrorListener(ResponseListener<T> listener) {
            this.listener = listener;
        }

        /**
         * Clears the login state and the Volley cache, announces the logout through CenterPlug,
         * and empties the stored roles.
         */
        private static void logout() {
            UserStore.setLoginState(false);
            QueueHelpter.getRequestQueue().getCache().clear();
            CenterPlug.sendLoginChange(false);
            UserStore.setRoles("");
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // If the server answered, the body and status code are handled. With no response at
            // all, the network-error counter and broadcast apply. The caller's listener is invoked
            // last in both cases, after any logout.
            if (volleyError.networkResponse != null) {
                try {
                    // Parse failures are logged and swallowed, so status handling and the caller's
                    // callback still run.
                    parseErrorBody(volleyError.networkResponse);
                } catch (Exception e) {
                    Timber.e(e);
                }
                handleStatusCode(volleyError.networkResponse.statusCode);
                logInfo("ErrorState>>", "" + volleyError.networkResponse.statusCode);
            } else {
                logInfo("ErrorMsg>>", "" + volleyError.getMessage());
                handleNetworkError(volleyError);
            }
            if (listener != null) {
                listener.onErrorResponse(volleyError);
            }
        }

        private void parseErrorBody(NetworkResponse networkResponse) throws UnsupportedEncodingException {
            String string = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            logInfo("ErrorStr", string);
            try {
                JsonParser parser = new JsonParser();
                // A body that is not a JSON object throws here, and the error is caught and logged
                // below.
                JsonObject objErr = parser.parse(string).getAsJsonObject();
                LoginManager.handleErrorResponse(objErr);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        //响应码分类
        private void handleStatusCode(int statusCode) {
            // Only 401 is acted on: it logs out, then wipes both stored tokens. Every other code
            // is just logged.
            switch (statusCode) {
                case 401:
                    logout();
                    TokenManager.cleanAll();
                    break;
            }
        }
    }
}
