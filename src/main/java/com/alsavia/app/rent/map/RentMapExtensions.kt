/*
 * Picks the layout resource for a map marker from the business type, marker type and state. Sell
 * businesses are resolved by reflection into the sell module's getPointLayoutId. If that lookup or
 * call throws, it falls back to the rent layouts.
 */
package com.alsavia.app.rent.map

import com.alsavia.app.rent.R
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.ui.net.NetUtil
import timber.log.Timber

fun getMarkerLayoutId(businessType: Int, markerType: Int, state : Int): Int {

    if(businessType == BusinessType.SELL.category) {
        try {
            val klass = Class.forName("com.alsavia.sell.map.SellMapExtensionsKt")
            val method = klass.getDeclaredMethod("getPointLayoutId", Int::class.java, Int::class.java)
            method.isAccessible = true
            // The static call with a null receiver passes only markerType and state; a non-Int
            // result throws and also falls back.
            val res = method.invoke(null, markerType, state) as Int
            return res
        }catch (e: Exception){
            Timber.e(e)
        }
    }

    // showOnly is the condition NetUtil.choose uses to pick between the two layouts; marker types
    // other than 3 and 4 give 0.
    val showOnly = state == 1
    return when (markerType) {
        3 -> {

            NetUtil.choose(showOnly, R.layout.rent_marker_district_selected_choose, R.layout.rent_marker_district_rent)
        }
        4 -> {

            NetUtil.choose(showOnly, R.layout.rent_marker_plate_selected_choose, R.layout.rent_marker_plate_rent)

        }
        else -> 0
    }
}
