/*
 * Runs REST observables on the shared background pool from NonUIThreadExecutor and lets callers
 * post work to the UI thread. Each request overload submits a task that passes the Observable and
 * consumers to the inherited makeRestCall or makeRestExceptCall, then logs the pool's state;
 * dispose delegates to the inherited processActivitiesFinish.
 */
package com.android.app.presenter;

import android.support.annotation.NonNull;

import com.android.lib2.provider.BaseProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.ExecutorService;

import net.grandcentrix.thirtyinch.internal.UiThreadExecutor;

import timber.log.Timber;

@Deprecated
public class NoHostPresenter extends BaseProvider {
    UiThreadExecutor executor = new UiThreadExecutor();

    public void runOnUiThread(Runnable r) {
        executor.execute(r);
    }

    private void logThreadPool() {
        ExecutorService executorService = NonUIThreadExecutor.getExecutor();
        if (executorService != null) {
           Timber.i(executorService.toString());
        }
    }

    public <T> void request(@NonNull Observable<T> apiCall, @NonNull Consumer<T> successConsumer) {
        NonUIThreadExecutor.getExecutor().submit(() -> {
            makeRestCall(apiCall, successConsumer);
        });
        // Logging happens after submit returns, so the pool summary may already count this task as
        // queued or active.
        logThreadPool();
    }

    public <T> void request(@NonNull Observable<T> apiCall
            , @NonNull Consumer<T> successConsumer
            , @NonNull Consumer<? super Throwable> errorConsumer) {

        NonUIThreadExecutor.getExecutor().submit(() -> {
            makeRestExceptCall(apiCall, successConsumer, errorConsumer);
        });
        logThreadPool();
    }

    public void dispose() {
        processActivitiesFinish();
    }
}
