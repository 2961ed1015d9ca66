package com.alsavia.nonui.util

import timber.log.Timber
import java.io.Closeable

/**
 * Runs work on value and logs any exception only through runIfDebug. Afterwards, a Closeable value
 * is always closed, and close errors are logged the same way.
 */
inline fun <T : Any?> runSafely(value: T, work: (T) -> Unit) {
    try {
        work(value)
    } catch (e: Exception) {
        runIfDebug { Timber.e(e) }
    } finally {
        try {
            (value as? Closeable)?.close()
        } catch (e: java.lang.Exception) {
            runIfDebug { Timber.e(e) }
        }
    }
}
