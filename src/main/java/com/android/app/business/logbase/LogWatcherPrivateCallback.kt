/*
 * Lets another component report whether logging is currently switched on.
 */
package com.android.app.business.logbase

interface LogWatcherPrivateCallback {
    fun isLogEnabled(): Boolean
}
