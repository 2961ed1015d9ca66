/*
 * Callback contract for selecting a business type, resetting one, and receiving a Bundle of
 * arguments.
 */
package com.alsavia.app.rent.module.search

import android.os.Bundle

interface OnBusinessTypeChange {
    fun onTypeSelected(type: Int)
    fun onArgsReceived(args: Bundle)
    fun onTypeReset(type: Int)
}
