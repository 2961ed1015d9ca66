/*
 * Formats count strings for card badges as HTML-parsed text, showing values over a limit as a
 * small 99+ or max+ label.
 */
package com.alsavia.ui.tools

import android.text.Html
import android.text.Spanned
import com.alsavia.nonui.model.doTry
import com.zenmetor.ui.net.NetUtil.choose

object CommonCardUtil {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this



    // 收藏
    fun getFavHtmlText(numb: String?): Spanned {
        var count = 0
        // A null input keeps count at 0; "150" becomes 150 and is shown as 99+.
        doTry { count = numb?.toInt() ?: count }
        return formatCountText(count)
    }

    fun formatCountText(count: Int): Spanned {
        val countStr = choose(count > 99, "<small>99+</small>", count.toString())
        val spanned = Html.fromHtml(countStr)
        return spanned
    }

    fun getMaxLimitNumbText(numb: String?, max: Int): Spanned {
        var count = 0
        doTry { count = numb?.toInt() ?: count }
        // A count equal to max shows plainly; only counts above it, e.g. 11 with max 10, become
        // 10+.
        val countStr =
            choose(count > max, "<small>" + max + "+</small>", count.toString())
        val spanned = Html.fromHtml(countStr)
        return spanned
    }
}
