package com.alsavia.nonui.util

import android.content.Intent
import android.net.Uri
import com.alsavia.nonui.base.AppConfig
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number formatting for prices and areas on cards and details, and the phone dialer.
 */
object UI2Utils {

    /** At most two decimals, trailing zeros dropped: 350.0 gives "350", 12.345 gives "12.35"; null gives "0". */
    @JvmStatic
    fun formatAmount(value: Number?): String {
        if (value == null) return "0"
        val d = value.toDouble()
        if (d.isNaN() || d.isInfinite()) return "0"
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }

    /** Same as formatAmount: a price or area kept to two decimals. */
    @JvmStatic
    fun save2Format(value: Number?): String = formatAmount(value)

    /** "89.50" gives "89.5", "90.0" gives "90"; text that is not a number is returned as it is. */
    @JvmStatic
    fun stripTrailingZeros(value: String?): String {
        if (value.isNullOrBlank()) return ""
        return try {
            BigDecimal(value.trim()).stripTrailingZeros().toPlainString()
        } catch (e: NumberFormatException) {
            value
        }
    }

    /** Opens the dialer with the number filled in; nothing happens for a blank number. */
    @JvmStatic
    fun dialPhone(phone: String?) {
        if (phone.isNullOrBlank()) return
        val app = AppConfig.INSTANT.app ?: return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }
}
