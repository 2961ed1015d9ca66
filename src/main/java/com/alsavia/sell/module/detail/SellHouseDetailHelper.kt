package com.alsavia.sell.module.detail

import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.zenmetor.ui.helper.CheckUtil

/**
 * Reads of the sale house detail that the detail pages share; a missing part gives "" or false.
 */
object SellHouseDetailHelper {

    val instance: SellHouseDetailHelper get() = this

    fun getHouseId(data: SellHouseDetailModel?): String = data?.house?.id?.toString() ?: ""

    fun getNeighborhoodName(data: SellHouseDetailModel?): String = data?.neighborhood?.name?.toString() ?: ""

    /** The neighborhood name, or [replace] when it is empty. */
    fun getNeighborhoodNameOrDefault(data: SellHouseDetailModel?, replace: String): String {
        val name = getNeighborhoodName(data)
        return if (CheckUtil.isEmpty(name)) replace else name
    }

    /** Status 1 is a house on sale; every other status is offline, sold or checking. */
    fun isStatusNormal(data: SellHouseDetailModel?): Boolean = data?.status == 1

    fun isDfyOwner(data: SellHouseDetailModel?): Boolean = data?.currentUser?.siDfyOwner == 1
}
