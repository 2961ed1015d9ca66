/*
 * Items that accept a selection mode.
 */
package com.alsavia.ui

interface IRentMoreItem {

    fun setMultiType(mode: Boolean, rejectAllMode: Boolean = false)

}
