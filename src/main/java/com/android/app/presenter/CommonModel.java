/*
 * Runs an RxJava Observable on the io scheduler and delivers its values and errors on the Android
 * main thread.
 */
package com.android.app.presenter;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CommonModel {


    public static <T> Disposable subscribeAsync(@NonNull Observable<T> gist,
                                                  @NonNull Consumer<T> onSuccess,
                                                  @NonNull Consumer<? super Throwable> onError) {
        // Subscribes at once; the caller keeps the returned Disposable and disposes it to stop
        // further callbacks.
        return gist.compose(applySchedulers()).subscribe(onSuccess, onError);
    }

    private static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn moves the upstream work onto io threads, and observeOn hands each value and
        // the error to the main thread.
        ObservableTransformer transformer = upstream ->
                upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return transformer;
    }
}
