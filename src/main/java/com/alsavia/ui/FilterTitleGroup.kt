/*
 * Option groups whose selection mode can be set.
 */
package com.alsavia.ui

interface FilterTitleGroup {
    fun setMultiType(mode: Boolean, rejectAllMode: Boolean = false,firstIsAll:Boolean=true)

}
