// Stand-in for the ThirtyInch MVP library, written for this project from its callers (not the library's code).
package net.grandcentrix.thirtyinch.internal;

import android.os.Handler;
import android.os.Looper;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.util.AbstractInvocationHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Proxy handler for a view: @CallOnMainThread methods called off the main thread are posted to it. */
public class CallOnMainThreadHandler extends AbstractInvocationHandler {
    private final Object view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CallOnMainThreadHandler(Object view) {
        this.view = view;
    }

    @Override
    protected Object handleInvocation(Object proxy, final Method method, final Object[] args) throws Throwable {
        if (method.getAnnotation(CallOnMainThread.class) != null && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        method.invoke(view, args);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            });
            return null;
        }
        try {
            return method.invoke(view, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @Override
    public String toString() {
        return "CallOnMainThread proxy of " + view;
    }
}
