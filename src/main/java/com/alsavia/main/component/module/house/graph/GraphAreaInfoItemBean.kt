/*
 * List bean for one point of an area price graph: year, month, four names, four prices and a
 * forecast flag. Prices are stored as given and reformatted on every read through formatPrice.
 */
package com.alsavia.main.component.module.house.graph

import com.android.lib.utils.Numb
import com.zenmetor.ui.base.list.KKBean
import java.math.BigDecimal

class GraphAreaInfoItemBean : KKBean() {

    var year: String = ""
    var month: String = ""
    // 名称一
    var name_1 = ""
    // 名称二
    var name_2 = ""
    // 名称三
    var name_3 = ""
    // 名称四
    var name_4 = ""

    /**
     * The setter stores the raw text, and each read returns the formatted form.
     */
    var price1 = ""
        get() = formatPrice(field)
        set(value) {
            field = value
        }
    var price2 = ""
        get() = formatPrice(field)
        set(value) {
            field = value
        }
    var price3 = ""
        get() = formatPrice(field)
        set(value) {
            field = value
        }
    var price4 = ""
        get() = formatPrice(field)
        set(value) {
            field = value
        }

    var isForeCast: Boolean = false   // 是否是预期状态

    private fun formatPrice(value: String): String {
        val kk = Numb.roundToIntegerString(value)
        // Only a value above zero is returned as is, and zero or a negative value reads as "--".
        // If kk is not numeric, the BigDecimal constructor throws NumberFormatException.
        return when (BigDecimal(kk).toFloat() > 0) {
            true -> kk
            else -> "--"
        }
    }
}
