/*
 * Sends OkHttp logging-interceptor lines to Timber at debug level, and only inside runIfDebug.
 */
package com.android.app.provider.interceptor

import com.alsavia.nonui.util.runIfDebug
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class TimberImpl : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        runIfDebug {
            Timber.d(message)
        }
    }
}
