package com.zenmetor.ui.helper;

import com.android.lib2.helper.RxHelper;

import io.reactivex.Observable;

/**
 * Puts a server call on the io thread and its results on the main thread. The callers name the
 * same step differently (prepare, wrap, toObservable, gistService).
 */
public class GistHelper {

    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return RxHelper.INSTANCE.applySchedulers(observable);
    }

    public static <T> Observable<T> prepare(Observable<T> observable) {
        return applySchedulers(observable);
    }

    public static <T> Observable<T> wrap(Observable<T> observable) {
        return applySchedulers(observable);
    }

    public static <T> Observable<T> toObservable(Observable<T> observable) {
        return applySchedulers(observable);
    }

    public static <T> Observable<T> gistService(Observable<T> observable) {
        return applySchedulers(observable);
    }
}
