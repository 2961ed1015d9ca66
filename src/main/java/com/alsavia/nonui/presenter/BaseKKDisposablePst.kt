package com.alsavia.nonui.presenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A presenter without a view: runs requests on the io thread, hands the results to the main thread
 * and keeps the subscriptions until clear().
 */
open class BaseKKDisposablePst {
    private val disposables = CompositeDisposable()

    fun <T> request(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
        val disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onNext(it) }, { onError(it) })
        disposables.add(disposable)
        return disposable
    }

    fun clear() {
        disposables.clear()
    }
}
