package com.alsavia.ui.tools

import android.view.ViewGroup

/**
 * Short aliases for ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
 */
object KKLytParams {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this

    val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

    val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** A filter group row: full width, its own height. */
    val defaultWidth: Int = matchParent

    val defaultHeight: Int = wrapContent

    fun width(): Int = defaultWidth

    fun height(): Int = defaultHeight
}
