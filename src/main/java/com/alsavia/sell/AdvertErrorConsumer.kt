/*
 * Logs errors from advertisement banner requests at debug level and otherwise ignores them.
 */
package com.alsavia.sell

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object AdvertErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.d(throwable)
    }
}
