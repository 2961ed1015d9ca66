/*
 * Reads colors from the current theme of a context.
 */
package com.android.lib2.helper

import android.content.Context
import android.graphics.Color
import android.support.annotation.ColorInt
import com.android.lib2.R

object ViewHelper {
    @ColorInt
    fun getPrimaryDarkColor(context: Context): Int {
        return getThemeColor(context, R.attr.colorPrimaryDark)
    }

    @ColorInt
    private fun getThemeColor(context: Context, attr: Int): Int {
        // The TypedArray holds the single requested attribute at index 0, with light gray as the
        // fallback when the theme does not define it. The array is recycled after the color is
        // copied out.
        val arr = context.theme.obtainStyledAttributes(intArrayOf(attr))
        val primaryColor = arr.getColor(0, Color.LTGRAY)
        arr.recycle()
        return primaryColor
    }
}
