/*
 * Appends an inline icon to a TextView's text by adding a trailing space and covering it with a
 * centred image span.
 */
package com.alsavia.ui.tools

import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView
import com.android.lib.view.touchspan.CenterAlignImageSpan
import com.zenmetor.ui.helper.ResUtil

object SpannedUtil {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this

    fun appendIconSpan(view: TextView?, resId: Int, size: Int, offset: Int) {
        if (view == null) {
            return
        }
        val text = view.text.toString() + " "
        val spannableText = SpannableString(text)
        val drawable = ResUtil.getDrawable2(resId)
        // The bounds shift the drawable right by offset and make it size square, e.g. offset 4 and
        // size 20 give 4, 0, 24, 20.
        drawable.setBounds(offset, 0, offset + size, size)
        // The span covers only the added space, from length minus one to length, so the original
        // characters stay as they were.
        spannableText.setSpan(
            CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
            spannableText.length - 1,
            spannableText.length,
            1
        )
        view.text = spannableText
    }
}
