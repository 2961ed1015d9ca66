/*
 * Measures a TextView's font height from its paint metrics, returning 0 for null, and maps null
 * strings to empty.
 */
package com.alsavia.ui.tools

import android.widget.TextView

object TextViewExtension {
    fun getTextHeight(tv: TextView?): Int {
        tv ?: return 0
        val fm = tv.paint.fontMetrics
        return (fm.bottom - fm.top).toInt()
    }

    fun String?.nullToEmpty(): String {
        return if (this == null) "" else this
    }
}
