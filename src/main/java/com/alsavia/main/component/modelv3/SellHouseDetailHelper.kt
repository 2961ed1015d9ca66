/*
 * Reads fields from nullable SellHouseDetailModel or SellHouseDetail objects, so callers need no
 * null checks. Flag methods compare an integer to 1, so a null object or null link gives false.
 * String methods pass values through getNonNull, so missing data gives "".
 */
package com.alsavia.main.component.modelv3

import com.zenmetor.ui.helper.CheckUtil

object SellHouseDetailHelper {

    /**
     * Non-string values come back as their toString text.
     */
    private fun getNonNull(obj: Any?): String {
        return obj?.toString() ?: ""
    }

    /**
     * True only when currentUser.siOwner equals 1; any other value or a missing user gives false.
     */
    fun callEdit(data: SellHouseDetailModel?): Boolean {
        return data?.currentUser?.siOwner == 1
    }

    fun siDfyOwner(data: SellHouseDetailModel?): Boolean {
        return data?.currentUser?.siDfyOwner == 1
    }

    fun siOnline(data: SellHouseDetailModel?): Boolean {
        return data?.status == 1
    }

    fun useHouseId(data: SellHouseDetailModel?): String {
        return getNonNull(data?.house?.id)
    }

    fun useId(data: SellHouseDetailModel?): String {
        return getNonNull(data?.id)
    }

    fun useMetroNumb(data: SellHouseDetailModel?): String {
        return getNonNull(data?.neighborhood?.metroNumbers)
    }

    fun useMetroNumb(data: SellHouseDetail?): String {
        return getNonNull(data?.neighborhood?.metroNumbers)
    }

    fun useNeighborName(data: SellHouseDetail?): String {
        return getNonNull(data?.neighborhood?.name)
    }

    fun useNeighborId(data: SellHouseDetailModel?): String {
        return getNonNull(data?.neighborhood?.id)
    }

    /**
     * One-argument calls resolve here rather than to the overload below, because Kotlin prefers
     * the candidate that needs no default argument.
     */
    fun useNeighborName(data: SellHouseDetailModel?): String {
        return getNonNull(data?.neighborhood?.name)
    }

    /**
     * @param data 二手房数据
     * @param replace 小区名为空时的替换文字
     */
    fun useNeighborName(data: SellHouseDetailModel?, replace: String? = null): String {
        val name = getNonNull(data?.neighborhood?.name)
        // Returns replace only when the name is empty and replace is non-null.
        // Otherwise the name is returned, possibly "".
        return if (CheckUtil.isEmpty(name) && replace != null) {
            replace
        } else {
            name
        }
    }
}
