/*
 * Factory for AutoRequest. GET uses the JSON content type with no params, and POST uses the form
 * content type with the params as an urlencoded body. Callers then add headers and queue the
 * request, as TokenManager does.
 */
package com.braledex.network.tools;

import com.android.volley.Request;

import java.util.Map;

/**
 * Volley助手类
 */
public class NetHelper {

    /**
     * 构建Get Request
     *
     * @param clazz    Response的反序列化类
     */
    public static <T> AutoRequest<T> newGetRequest(final String url,
                                                   final Class<T> clazz,
                                                   final ResponseListener<T> listener) {
        // With null params no query string is added and the body is null, so any query must
        // already be in url.
        return new AutoRequest<T>(Request.Method.GET, url, AutoRequest.CONTENT_TYPE_JSON, null, clazz, listener);
    }

    /**
     * 构建POST Request
     *
     * @param params   Request有效负载参数
     * @param clazz    Response反序列化的类
     */
    public static <T> AutoRequest<T> newPostRequest(final String url,
                                                    final Map<String, Object> params,
                                                    final Class<T> clazz,
                                                    final ResponseListener<T> listener) {
        // params should be non-null, because getFormBody iterates them directly when the body is
        // built.
        return new AutoRequest<T>(Request.Method.POST, url, AutoRequest.CONTENT_TYPE_FORM, params, clazz, listener);
    }

}
