/*
 * Contract for a bar that turns start and end coordinates into span and bounds pairs, and a scroll
 * position into an optional offset pair.
 */
package com.zenmetor.ui.widgets

import android.util.Pair

interface IBusAreaBar {
    fun calculateSpan(startY: Int, startX: Int, endY: Int, endX: Int): Pair<Int, Int>

    fun calculateBounds(beginY: Int, beginX: Int, endY: Int, endX: Int): Pair<Int, Int>

    fun calculateOffset(scrolledOffset: Int, all: Int): kotlin.Pair<Int, Int>?
}
