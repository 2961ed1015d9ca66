/*
 * Provides fixed indicator state codes: hidden is 0 and shown is 1.
 */
package com.alsavia.app.rent.module.m_home

object MHomeIndicatorState {
    private const val STATE_HIDDEN = 0
    private const val STATE_SHOWN = 1

    val shownState: Int
        get() = STATE_SHOWN

    val hiddenState: Int
        get() = STATE_HIDDEN

}
