/*
 * Error callback for RxJava chains that only prints the throwable's stack trace.
 */
package com.android.lib2.helper

import io.reactivex.functions.Consumer

object SafeObservableErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(o: Throwable) {
        o.printStackTrace()
    }
}
