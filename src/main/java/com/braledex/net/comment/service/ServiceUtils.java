/*
 * Static helpers that send GET or form POST requests through the shared Volley queue. Each method
 * wraps the URL in an anonymous BaseRequest whose login flag is fixed at call time, lets
 * tokenHeader supply the headers through a callback, and only in that callback builds the
 * NetHelper request, adds the headers, tags it and queues it via QueueHelpter. Every method
 * returns its tag for cancelRequest; the tag is the URL plus the current milliseconds, so two
 * calls for the same URL in the same millisecond share a tag and are cancelled together.
 */
package com.braledex.net.comment.service;

import com.braledex.net.comment.net.QueueHelpter;
import com.braledex.net.comment.service.request.BaseRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.AutoRequest;
import com.braledex.network.tools.NetHelper;
import com.braledex.network.tools.ResponseListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ServiceUtils {
    /**
     * The login state is read once at call time and then fixed for this request.
     */
    public static <T> String requestIfLoggedIn(String url, Class<T> clazz,
                                               ResponseListener<T> listener) {
        boolean requireLogin = UserStore.isLogin();
        return requestWithLoginFlag(requireLogin, url, clazz, listener);
    }

    /**
     * Identical to requestWithLoginFlag except that true is passed as tokenHeader's first
     * argument.
     */
    public static <T> String requestWithToken(String url, Class<T> clazz,
                                              ResponseListener<T> listener) {
        boolean requireLogin = UserStore.isLogin();
        String tag = url + System.currentTimeMillis();
        final BaseRequest request = new BaseRequest() {
            @Override
            public boolean isRequireLogin() {
                return requireLogin;
            }

            @Override
            public String getUrl() {
                return url;
            }
        };
        // If tokenHeader calls back later, the tag is returned before the request is in the queue,
        // and cancelling it in between finds nothing.
        request.tokenHeader(true, headers -> {
            AutoRequest autoRequest = NetHelper.newGetRequest(request.getUrl(), clazz, listener);
            autoRequest.addHeaders(headers);
            autoRequest.setTag(tag);
            QueueHelpter.addRequest(autoRequest);
        });
        return tag;
    }

    public static <T> String requestWithLoginFlag(boolean requireLogin, String url, Class<T> clazz,
                                                  ResponseListener<T> listener) {
        String tag = url + System.currentTimeMillis();
        final BaseRequest request = new BaseRequest() {
            @Override
            public boolean isRequireLogin() {
                return requireLogin;
            }

            @Override
            public String getUrl() {
                return url;
            }
        };
        request.tokenHeader(false, headers -> {
            AutoRequest autoRequest = NetHelper.newGetRequest(request.getUrl(), clazz, listener);
            autoRequest.addHeaders(headers);
            autoRequest.setTag(tag);
            QueueHelpter.addRequest(autoRequest);
        });
        return tag;
    }

    public synchronized static <T> String requestWithFields(final BaseRequest request,
                                                            Class<T> clazz,
                                                            ResponseListener<T> listener) {
        String tag = request.getUrl() + System.currentTimeMillis();
        //以下代码是利用反射来实现的，收集请求的非空字段作为参数
        Map<String, Object> params = new HashMap<>();
        Class cls = request.getClass();
        try {
            Field[] fields = cls.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].isAnnotationPresent(ParamsIgnore.class)) {
                    continue;
                }
                fields[i].setAccessible(true);
                if(fields[i].get(request)!=null){
                    params.put(fields[i].getName(), fields[i].get(request));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        request.tokenHeader(false, headers -> {
            AutoRequest autoRequest = NetHelper.newPostRequest(request.getUrl(), params, clazz, listener);
            autoRequest.addHeaders(headers);
            autoRequest.setTag(tag);
            QueueHelpter.addRequest(autoRequest);
        });
        return tag;
    }

    /**
     * Form POST of a parameter map to url (the older publish steps build their own maps), with the
     * token when logged in.
     */
    public static <T> String requestWithParams(final String url, Map<String, String> params,
                                               Class<T> clazz, ResponseListener<T> listener) {
        String tag = url + System.currentTimeMillis();
        final boolean requireLogin = UserStore.isLogin();
        // Copied into an Object-valued map because newPostRequest takes that type; the copy also
        // keeps later changes to the caller's map out of the body.
        final Map<String, Object> body = new HashMap<>(params);
        final BaseRequest request = new BaseRequest() {
            @Override
            public boolean isRequireLogin() {
                return requireLogin;
            }

            @Override
            public String getUrl() {
                return url;
            }
        };
        request.tokenHeader(false, headers -> {
            AutoRequest autoRequest = NetHelper.newPostRequest(url, body, clazz, listener);
            autoRequest.addHeaders(headers);
            autoRequest.setTag(tag);
            QueueHelpter.addRequest(autoRequest);
        });
        return tag;
    }

    /**
     * The null check matters because Volley's cancelAll rejects a null tag with
     * IllegalArgumentException.
     */
    public static void cancelRequest(String tag) {
        if (tag != null) {
            QueueHelpter.cancelAll(tag);
        }
    }

    /**
     * Holds only static helpers, so it cannot be instantiated.
     */
    private ServiceUtils() {
    }
}
