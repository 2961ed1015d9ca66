/*
 * Formats numeric strings for display and styles a detail-module title block. formatDecimal and
 * formatCappedCount turn nullable strings into short labels, and toCappedCountText sends a
 * nullable Int through formatCappedCount as text. bindDetailTitle casts the given binding to
 * IncludeDetailModuleTitleBinding and sets fonts, arrow size, text, visibility and the click
 * listener in one pass.
 */
@file:JvmName("BussUtilExtensionsKt")

package com.alsavia.littlebusiness.common

import android.support.v4.app.Fragment
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.viewbinding.ViewBinding
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.nonui.base.AppConfig
import com.alsavia.ui.toVisibility
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.parseIntOrZero

/**
 * A null input yields "0"; otherwise the string is converted to a double, formatted to two
 * decimals and has trailing zeros trimmed by Numb.
 */
fun formatDecimal(decimalString: String?): String =
    if (decimalString == null) "0" else Numb.trimDecimalZeros(Numb.formatTwoDecimals(Numb.toDouble(decimalString)))

fun formatCappedCount(rawCount: String?): String {
    val count = rawCount?.parseIntOrZero() ?: 0
    // Counts below 5 print as they are, so "3" gives "3"; 5 or more give "5+", and negatives also
    // print unchanged.
    return if (count < 5) "$count" else "5+"
}


/**
 * The Int is written into a string and parsed again, so the same 5+ cap applies.
 */
fun Int?.toCappedCountText(): String = formatCappedCount("$this")


fun <T : ViewBinding> Fragment.bindDetailTitle(
    t: T,
    title: CharSequence,
    subtitle: String?,
    showArrow: Boolean,
    listener: View.OnClickListener?
) {
    // Any binding of another type makes this cast throw ClassCastException.
    with(t as IncludeDetailModuleTitleBinding) {
        tvH1title.paint.isFakeBoldText = true
        tvH1title.setTextColor(R.color.font_black_333.getAppColor())
        tvH1title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        icArrow.setImageResource(R.drawable.ic_right_title_arrow)
        val params = icArrow.layoutParams
        params.width = DensityUtils.dpToPx(AppConfig.INSTANT.app!!, 16f)
        params.height = DensityUtils.dpToPx(AppConfig.INSTANT.app!!, 16f)

        tvH1title.text = title
        this.subtitle.text = subtitle
        this.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        this.subtitle.gravity = Gravity.CENTER_VERTICAL
        icArrow.visibility = toVisibility(showArrow)
        // The right-side container shows only when the subtitle passes NetUtil's non-blank check,
        // and the listener goes on that container, not on the arrow.
        llModuleTitleRightCtr.visibility = toVisibility(NetUtil.instance.isNotBlankText(subtitle))
        llModuleTitleRightCtr.setOnClickListener(listener)
    }
}
