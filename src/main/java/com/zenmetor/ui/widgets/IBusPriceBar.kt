/*
 * Contract for a price bar with span, bounds and offset calculations. The offset comes back as a
 * nullable Kotlin Pair, while the other two return Android Pairs.
 */
package com.zenmetor.ui.widgets

import android.util.Pair

interface IBusPriceBar {

    fun calculateSpan(startY: Int, startX: Int, endY: Int, endX: Int): Pair<Int, Int>

    fun calculateBounds(leftSpan: Int, leftPos: Int, rightSpan: Int, rightPos: Int): Pair<Int, Int>

    fun calculateOffset(scrolled: Int, rightSpan: Int): kotlin.Pair<Int, Int>?
}
