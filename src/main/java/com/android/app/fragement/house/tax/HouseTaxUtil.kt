/*
 * House tax helpers: one computes a deed tax from a total price, and the other picks a per-city
 * rate from the cached business location.
 */
package com.android.app.fragement.house.tax

import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.nonui.BusLocationType
import com.zenmetor.ui.net.NetUtil
import java.math.BigDecimal

object HouseTaxUtil {

    /**
     * 按总价的0.5%计算，保留两位小数
     */
    fun calculateDeedTax(amountPrice: Float): Float {

        // Both values are built from their strings, so the decimal digits that Float prints are
        // used. For example, 123.45 times 0.005 gives 0.61725, which rounds half up to 0.62.
        val bigDecimal = BigDecimal(amountPrice.toString())
        val multiply = bigDecimal.multiply(BigDecimal(0.005f.toString()))
        val setScale = multiply.setScale(2, BigDecimal.ROUND_HALF_UP)
        return Numb.toFloat(setScale.toString())
    }

    fun getDeedTaxRate(amountPrice: Float): Float {
        val busLocationType = MGlobalCache.loadBusLocation()
        // Only the JIANG_MEN branch looks at amountPrice, choosing between two rates by whether it
        // is at most 50. An unmatched location gives 0.
        return when {
            busLocationType == BusLocationType.SHANG_HAI.category -> {
                3.98f
            }
            busLocationType == BusLocationType.ZHANG_JIA_GANG.category -> {
                1.2f
            }
            busLocationType == BusLocationType.JIANG_MEN.category -> {
                NetUtil.choose(amountPrice <= 50,
                    0.6666f,
                    0.9998f)
            }
            busLocationType == BusLocationType.XIN_YU.category -> {
                0.299f
            }
            else -> {
                0f
            }
        }



    }

}
