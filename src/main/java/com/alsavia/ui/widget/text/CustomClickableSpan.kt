/*
 * Makes part of a text clickable: a tap calls the given lambda, and drawing starts from the
 * default link style, then applies the optional color, size and underline settings on a
 * transparent background.
 */
package com.alsavia.ui.widget.text

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.helper.DensityUtils

class CustomClickableSpan(
    private val textColor: Int,
    private val textSizeSp: Float?,
    private val isUnderline: Boolean,
    private val onClickListener: (View) -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickListener(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // A color of 0 keeps the link color that super.updateDrawState set.
        if (textColor != 0) {
            ds.color = textColor
        }
        textSizeSp?.let {
            ds.textSize = DensityUtils.sp2px(AppConfig.INSTANT.app!!, it).toFloat()
        }
        ds.isUnderlineText = isUnderline
        ds.bgColor = Color.TRANSPARENT
    }
}
