package com.alsavia.nonui.presenter

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

interface IProvider {
    /**
     * Each call takes one stream with its success and error handlers and returns a Disposable.
     */
    fun <T> add(observable: Observable<T>, onNext: Consumer<T>, onError: Consumer<Throwable>): Disposable
}
