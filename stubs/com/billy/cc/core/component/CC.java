// Stand-in for the billy CC component router, written for this project from its callers (not the library's code).
package com.billy.cc.core.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One call to a component, addressed by component name and action name with named params.
 * call() waits for the result; callAsync answers through a callback. The component answers with
 * CC.sendCCResult(callId, result), at once inside onCall or later (onCall then returns true, or
 * the call is asynchronous).
 */
public class CC {
    private static final String TAG = "CC";
    /** The wait of a synchronous call made on the main thread when no timeout is set. */
    private static final long MAIN_THREAD_SYNC_TIMEOUT = 1000;

    private static Application application;
    private static boolean debugMode;
    private static boolean verboseLog;
    private static boolean remoteCC;
    private static final AtomicInteger CALL_INDEX = new AtomicInteger();
    private static final Map<String, CC> RUNNING = new ConcurrentHashMap<>();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "cc-call");
        thread.setDaemon(true);
        return thread;
    });
    private static Handler mainHandler;

    private final String componentName;
    private final String actionName;
    private final Map<String, Object> params;
    private final List<ICCInterceptor> interceptors;
    private final long timeout;
    private final String callId;
    private final CountDownLatch resultLatch = new CountDownLatch(1);
    private Context context;
    private boolean async;
    private IComponentCallback callback;
    private boolean callbackOnMainThread;
    private volatile CCResult result;
    private volatile boolean finished;

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        params = builder.params;
        interceptors = builder.interceptors;
        timeout = builder.timeout;
        context = builder.context != null ? builder.context : application;
        callId = componentName + ":" + actionName + ":" + CALL_INDEX.incrementAndGet();
    }

    public static void init(Application app) {
        application = app;
        ComponentManager.registerAll();
    }

    public static Application getApplication() {
        return application;
    }

    public static void enableDebug(boolean enable) {
        debugMode = enable;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void enableVerboseLog(boolean enable) {
        verboseLog = enable;
    }

    /** There is only this process: the flag is kept, calls stay local. */
    public static void enableRemoteCC(boolean enable) {
        remoteCC = enable;
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** Answers the call with this id; a call that already has its result keeps it. */
    public static void sendCCResult(String callId, CCResult result) {
        CC cc = callId == null ? null : RUNNING.get(callId);
        if (cc == null) {
            if (verboseLog) {
                Log.w(TAG, "no running call for result: " + callId);
            }
            return;
        }
        cc.setResult(result);
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getCallId() {
        return callId;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key, T defaultValue) {
        Object value = params.get(key);
        return value == null ? defaultValue : (T) value;
    }

    public boolean isAsync() {
        return async;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Runs the call on this thread and returns its result. */
    public CCResult call() {
        RUNNING.put(callId, this);
        return new Chain(this, interceptors).proceed();
    }

    public String callAsync() {
        return callAsync(null);
    }

    /** Runs the call in the background; the callback gets the result on the answering thread. */
    public String callAsync(IComponentCallback callback) {
        async = true;
        this.callback = callback;
        RUNNING.put(callId, this);
        POOL.execute(() -> deliver(new Chain(this, interceptors).proceed()));
        return callId;
    }

    /** As callAsync, with the callback run on the main thread. */
    public String callAsyncCallbackOnMainThread(IComponentCallback callback) {
        callbackOnMainThread = true;
        return callAsync(callback);
    }

    /** The last link of the chain: the component's onCall, then the wait for its answer. */
    CCResult runComponent() {
        if (async) {
            // components build views and start activities: async calls reach them on the main thread
            mainHandler().post(this::invokeComponent);
        } else {
            invokeComponent();
        }
        long wait = timeout;
        if (wait <= 0 && !async && Looper.myLooper() == Looper.getMainLooper()) {
            wait = MAIN_THREAD_SYNC_TIMEOUT;
        }
        try {
            if (wait > 0) {
                if (!resultLatch.await(wait, TimeUnit.MILLISECONDS)) {
                    setResult(CCResult.error(CCResult.CODE_ERROR_TIMEOUT, "timeout"));
                }
            } else {
                resultLatch.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            setResult(CCResult.error(CCResult.CODE_ERROR_TIMEOUT, "interrupted"));
        }
        return result;
    }

    private void invokeComponent() {
        IComponent component = ComponentManager.getComponent(componentName);
        if (component == null) {
            setResult(CCResult.error(CCResult.CODE_ERROR_NO_COMPONENT_FOUND, "no component named " + componentName));
            return;
        }
        try {
            boolean answersLater = component.onCall(this);
            // a synchronous call must be answered by the time onCall returns false
            if (!answersLater && !async && !finished) {
                setResult(CCResult.error(CCResult.CODE_ERROR_CALLBACK_NOT_INVOKED,
                        componentName + " did not answer " + actionName));
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "component " + componentName + " failed on " + actionName, e);
            setResult(CCResult.error(CCResult.CODE_ERROR_EXCEPTION_RESULT, String.valueOf(e)));
        }
    }

    private void setResult(CCResult ccResult) {
        synchronized (this) {
            if (finished) {
                return;
            }
            result = ccResult != null ? ccResult : CCResult.error(CCResult.CODE_ERROR_NULL_RESULT, "null result");
            finished = true;
        }
        RUNNING.remove(callId);
        if (verboseLog) {
            Log.i(TAG, callId + " -> " + result);
        }
        resultLatch.countDown();
    }

    private void deliver(CCResult ccResult) {
        IComponentCallback cb = callback;
        if (cb == null) {
            return;
        }
        if (callbackOnMainThread) {
            mainHandler().post(() -> cb.onResult(this, ccResult));
        } else {
            cb.onResult(this, ccResult);
        }
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private final Map<String, Object> params = new HashMap<>();
        private final List<ICCInterceptor> interceptors = new ArrayList<>();
        private long timeout;
        private Context context;

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, ?> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        /** Milliseconds to wait for the answer; 0 waits without limit (1 s for a sync call on the main thread). */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder addInterceptor(ICCInterceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
