/*
 * Four page lifecycle hooks, for start, stop, resume and pause, each given a Context and the
 * page's Class.
 */
package com.zenmetor.mgr;

import android.content.Context;

public interface StatisticsCallback {
    void onPageStart(Context context, Class<?> cls);

    void onPageStop(Context context, Class<?> cls);

    void onPageResume(Context context, Class<?> cls);

    void onPagePause(Context context, Class<?> cls);
}
