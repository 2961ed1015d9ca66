/*
 * Declares the single callback that clears the shown house summary.
 */
package com.alsavia.app.rent.map

interface OnHouseSummaryChangeListener
{
    fun clearSummary()
}
