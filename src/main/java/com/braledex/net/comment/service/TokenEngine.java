/*
 * Supplies a token to callers, either from TokenManager's cache or from one asynchronous fetch
 * that later callers wait on. Callbacks are held as weak references in a shared static list, and a
 * callback that has been collected is skipped. An AtomicBoolean gate lets only a caller arriving
 * while idle do the lookup. Callers that arrive during a fetch only enqueue, and notifyCallbacks
 * answers all of them when the fetch ends, then empties the list.
 */
package com.braledex.net.comment.service;

import com.zenmetor.ui.helper.CheckUtil;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.braledex.network.token.TokenManager;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class TokenEngine {
    /**
     * 表示是否正在刷新token
     */
    private static final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * 记录所有透传的callback（弱引用）
     */
    private static final List<WeakReference<OnTokenCallback>> callbacks = new ArrayList<>();

    /**
     * 通知透传callback
     *
     * @param code  状态码
     * @param token 200:token
     */
    private static void notifyCallbacks(int code, String token) {
        if (!callbacks.isEmpty()) {
            synchronized (callbacks) {//上锁后依次通知回调方
                for (int i = 0; i < callbacks.size(); i++) {
                    OnTokenCallback callback = callbacks.get(i).get();
                    if (callback != null) {//有引用则回调
                        callback.onTokenResult(code, token);
                    }
                }
            }
        }
        callbacks.clear();//置空，防止重复通知
    }

    /**
     * 请求token
     * @param callback 回调
     */
    public static void requestToken(OnTokenCallback callback) {
        // The callback is enqueued before the gate check, so a caller arriving during a refresh is
        // still answered when the refresh finishes.
        WeakReference<OnTokenCallback> ref = null;
        if (callback != null) {
            ref = new WeakReference<>(callback);
            callbacks.add(ref);//装载回调
        }
        //这个判断是原子操作
        if (!refreshing.compareAndSet(false, true)) {//当前正在刷新，则不刷新，直接返回
            refreshing.set(true);//标记正在刷新
            return;
        }
        String token = TokenManager.getToken(false);//取缓存中的token
        if (CheckUtil.isNotEmpty(token)) {//有缓存，则读取缓存
            if (callback != null) {//在从缓存读取时，回调先处理token
                // On a cache hit, only this caller is answered directly. It is removed first so a
                // later notifyCallbacks does not call it twice, while other queued callbacks keep
                // waiting.
                callbacks.remove(ref);
                callback.onTokenResult(200, token);//这里会走到自定义回调
            }
            refreshing.set(false);//刷新标记重置
        } else {//没有缓存token
            TokenManager.asyGetToken(result -> {//执行刷新
                String refreshed = TokenManager.getToken(false);
                // If no token is cached after the fetch, the result is reported as code -1 with
                // that empty or null value.
                notifyCallbacks(CheckUtil.isNotEmpty(refreshed) ? 200 : -1, refreshed);//通知回调
                refreshing.set(false);
            });
        }
    }

    /**
     * On success it reports code 200 with the cached token. On error it reports the HTTP status
     * when a response arrived, otherwise -1, always with a null token.
     */
    private static final ResponseListener<JsonObject> tokenListener = new ResponseListener<JsonObject>() {
        @Override
        public void onSuccessResponse(JsonObject response) {
            String token = TokenManager.getToken(false);
            notifyCallbacks(200, token);
            refreshing.set(false);//标记不再刷新
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            int code = -1;
            if (error != null && error.networkResponse != null) {
                code = error.networkResponse.statusCode;
            }
            notifyCallbacks(code, null);
            refreshing.set(false);//标记不再刷新
        }
    };
}
