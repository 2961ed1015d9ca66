/*
 * Static helpers that send a request in three steps. A BaseRequest, either an anonymous one built
 * from a URL or the caller's own, builds headers through tokenHeader. The callback then creates an
 * AutoRequest through NetHelper, tags it and queues it with QueueHelpter. Each method returns that
 * tag, the URL plus the current time in milliseconds, which cancelRequest accepts later. Because
 * the shown tokenHeader calls back before it returns, the request is already queued when the tag
 * comes back.
 */
package com.braledex.network.service;

import com.braledex.network.net.QueueHelpter;
import com.braledex.network.service.request.BaseRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.AutoRequest;
import com.braledex.network.tools.NetHelper;
import com.braledex.network.tools.ResponseListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 工具类
 */
@Deprecated
public class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * 网络请求
     */
    public static <T> String requestAuto(final String url, final Class<T> clazz, final ResponseListener<T> listener) {
        // Whether a token is added follows the login state at the moment of the call.
        return requestWithLogin(UserStore.isLogin(), url, clazz, listener);
    }

    /**
     * token请求
     */
    public static <T> String requestWithToken(final String url, final Class<T> clazz, final ResponseListener<T> listener) {
        // Captured once, so the anonymous request keeps answering isRequireLogin with the state at
        // call time.
        final boolean flag = UserStore.isLogin();
        final String tag = url + System.currentTimeMillis();
        final BaseRequest request = new BaseRequest() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public boolean isRequireLogin() { return flag; }
        };
        // Passing true adds the versioned Accept header; requestWithLogin and requestWithParams
        // pass false and omit it.
        request.tokenHeader(true, headers -> {
            final AutoRequest autoRequest = NetHelper.newGetRequest(request.getUrl(), clazz, listener);
            autoRequest.addHeaders(headers);
            autoRequest.setTag(tag);
            QueueHelpter.addRequest(autoRequest);
        });
        return tag;
    }

    /**
     * 登录请求
     */
    public static <T> String requestWithLogin(final boolean isLogin, final String url, final Class<T> clazz, final ResponseListener<T> listener) {
        final String tag = url + System.currentTimeMillis();
        final BaseRequest request = new BaseRequest() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public boolean isRequireLogin() {
                return isLogin;
            }
        };
        request.tokenHeader(false, headers -> {
            final AutoRequest autoRequest = NetHelper.newGetRequest(request.getUrl(), clazz, listener);
            autoRequest.addHeaders(headers);
            autoRequest.setTag(tag);
            QueueHelpter.addRequest(autoRequest);
        });
        return tag;
    }

    /**
     * 参数请求，参数取自request的字段
     */
    public synchronized static <T> String requestWithParams(final BaseRequest request, final Class<T> clazz, final ResponseListener<T> listener) {

        final String tag = request.getUrl() + System.currentTimeMillis();
        final Map<String, Object> map = new HashMap<>();

        try {
            // getDeclaredFields covers only fields declared in the request's own class, so fields
            // inherited from a parent request class are not sent.
            final Field[] fields = request.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (!fields[i].isAnnotationPresent(ParamsIgnore.class)) {
                    // Needed for private fields, as in PerfectHouseInfo.
                    fields[i].setAccessible(true);
                    // Null fields are left out, but primitive fields are boxed and never null, so
                    // an unset int goes out as 0. For example, a fresh MessageRequest sends page 0
                    // and size 5 but no relationId.
                    if (fields[i].get(request) != null) {
                        map.put(fields[i].getName(), fields[i].get(request));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        request.tokenHeader(false, headers -> {
            final AutoRequest autoRequest = NetHelper.newPostRequest(request.getUrl(), map, clazz, listener);
            autoRequest.addHeaders(headers);
            autoRequest.setTag(tag);
            QueueHelpter.addRequest(autoRequest);
        });
        return tag;
    }

    /**
     * 取消请求
     */
    public static void cancelRequest(String tag) {
        // A null tag is ignored; other tags are the values returned by the methods above.
        if (tag != null) {
            QueueHelpter.addObject(tag);
        }
    }
}
