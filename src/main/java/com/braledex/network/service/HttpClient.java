package com.braledex.network.service;

import com.braledex.network.service.request.BaseRequest;
import com.braledex.network.tools.ResponseListener;

/**
 * The older screens' Volley client, over {@link ServiceUtils}: a request object is sent as a form
 * POST of its fields, a url as a GET (with the token when logged in, or as the flag says). Every
 * call returns the tag that {@link #cancel(String)} takes.
 */
public class HttpClient {

    private HttpClient() {
    }

    public static <T> String send(BaseRequest request, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestWithParams(request, clazz, listener);
    }

    public static <T> String send(String url, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestAuto(url, clazz, listener);
    }

    public static <T> String request(BaseRequest request, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestWithParams(request, clazz, listener);
    }

    public static <T> String request(String url, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestAuto(url, clazz, listener);
    }

    public static <T> String post(BaseRequest request, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestWithParams(request, clazz, listener);
    }

    /**
     * POST with no fields to the url, with the token when isLogin is true.
     */
    public static <T> String post(final boolean isLogin, final String url, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestWithParams(new BaseRequest() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public boolean isRequireLogin() {
                return isLogin;
            }
        }, clazz, listener);
    }

    public static <T> String enqueue(BaseRequest request, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestWithParams(request, clazz, listener);
    }

    public static <T> String enqueue(String url, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestAuto(url, clazz, listener);
    }

    public static <T> String sendRequest(BaseRequest request, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestWithParams(request, clazz, listener);
    }

    public static <T> String sendUrlRequest(String url, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestAuto(url, clazz, listener);
    }

    public static <T> String get(String url, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestAuto(url, clazz, listener);
    }

    public static <T> String fetch(String url, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestAuto(url, clazz, listener);
    }

    public static <T> String requestUrl(String url, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestAuto(url, clazz, listener);
    }

    /**
     * GET with the token, also right after a login, before the login state is stored.
     */
    public static <T> String getAuthorized(String url, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestWithLogin(true, url, clazz, listener);
    }

    public static <T> String getWithAuth(String url, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestWithLogin(true, url, clazz, listener);
    }

    public static <T> String getWithHeaders(boolean isLogin, String url, Class<T> clazz, ResponseListener<T> listener) {
        return ServiceUtils.requestWithLogin(isLogin, url, clazz, listener);
    }

    public static void cancel(String tag) {
        ServiceUtils.cancelRequest(tag);
    }

    /**
     * Requests of the older layer go out through its own ServiceUtils, the same way.
     */
    public static <T> String send(com.braledex.net.comment.service.request.BaseRequest request, Class<T> clazz, ResponseListener<T> listener) {
        return com.braledex.net.comment.service.ServiceUtils.requestWithFields(request, clazz, listener);
    }

    public static <T> String request(com.braledex.net.comment.service.request.BaseRequest request, Class<T> clazz, ResponseListener<T> listener) {
        return com.braledex.net.comment.service.ServiceUtils.requestWithFields(request, clazz, listener);
    }

    public static <T> String post(com.braledex.net.comment.service.request.BaseRequest request, Class<T> clazz, ResponseListener<T> listener) {
        return com.braledex.net.comment.service.ServiceUtils.requestWithFields(request, clazz, listener);
    }

    public static <T> String enqueue(com.braledex.net.comment.service.request.BaseRequest request, Class<T> clazz, ResponseListener<T> listener) {
        return com.braledex.net.comment.service.ServiceUtils.requestWithFields(request, clazz, listener);
    }
}
