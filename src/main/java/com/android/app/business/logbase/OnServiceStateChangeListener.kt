/*
 * Receives notice when a bound background service connects or disconnects.
 */
package com.android.app.business.logbase

import android.os.IBinder

interface OnServiceStateChangeListener {
    fun onServiceConnected(iBinder: IBinder?)
    fun onServiceDisconnected()
}
