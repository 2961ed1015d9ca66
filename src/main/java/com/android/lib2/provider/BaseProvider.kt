/*
 * Base class for code that subscribes to Observables. It keeps every resulting Disposable in one
 * CompositeDisposable, so processActivitiesFinish cancels them all at once. Any subscription added
 * after that is disposed immediately, because a disposed CompositeDisposable rejects new entries.
 */
package com.android.lib2.provider

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

abstract class BaseProvider {

    private val mPresenterDisposables = CompositeDisposable()

    /**
     * With no error consumer, a failing observable sends its error to RxJava's global error
     * handler.
     */
    open fun <T> makeRestCall(observable: Observable<T>, onNext: Consumer<T>) {
        mPresenterDisposables.add(observable.subscribe(onNext))
    }

    open fun <T> makeRestExceptCall(observable: Observable<T>, onNext: Consumer<T>) {
        mPresenterDisposables.add(observable.subscribe(onNext, Consumer<Throwable> { throwable -> onError(throwable) }))
    }

    open fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        getErrorCode(throwable)
    }

    open fun processActivitiesFinish() {
        mPresenterDisposables.dispose()
    }

    open fun <T> makeRestExceptCall(observable: Observable<T>, onNext: Consumer<T>, onError: Consumer<in Throwable>) {
        mPresenterDisposables.add(observable.subscribe(onNext, onError))
    }

    open fun getErrorCode(throwable: Throwable): Int {
        return -1
    }
}
