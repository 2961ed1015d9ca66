/*
 * Makes Observables subscribe on the io scheduler and deliver results on the Android main thread.
 * safeObservable also prints errors, but the error still reaches the subscriber, because doOnError
 * does not consume it.
 */
package com.android.lib2.helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxHelper {
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> safeObservable(observable: Observable<T>): Observable<T> {
        return applySchedulers(observable)
                .doOnError(SafeObservableErrorConsumer)
    }
}
