/*
 * Declares a single no-argument callback, onHideSummary, for implementers.
 */
package com.alsavia.littlebusiness.module.map

interface OnHouseSummaryChangeListener {
    fun onHideSummary()
}
