/*
 * Picks the string-array resource listing the sale filters by city and by whether the sub-type is
 * first-hand. It is reached through one shared instance.
 */
package com.alsavia.sell.module.filter.adapter

import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.sell.R
import com.zenmetor.ui.net.NetUtil

class SellFilterCategories private constructor() {


    fun getFilterArrayId(locationCode: Int, subType:Int): Int {
        var isCommonHand=false
        // Every sub-type other than FIRST_HAND counts as common-hand. That flag goes to choose,
        // with the common-hand resource passed first.
        if (subType!=BusinessSellSubType.FIRST_HAND.category){
                isCommonHand=true
        }
        if (locationCode == BusLocationType.SHANG_HAI.category) {
            return NetUtil.instance.choose(
                isCommonHand,
                R.array.sell_filter,
                R.array.sell_filter_1_hand
            )
        } else {
            return NetUtil.instance.choose(
                isCommonHand,
                R.array.sell_filter_others,
                R.array.sell_filter_others_1_hand
            )
        }
    }

    companion object {
        /**
         * Also exposes instance as a static getter for Java callers.
         */
        @JvmStatic
        val instance = SellFilterCategories()
    }
}
