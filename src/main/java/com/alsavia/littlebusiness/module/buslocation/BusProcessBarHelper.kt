/*
 * Chooses the price and area slider for a city and uses it to rewrite the upper end of a filter's
 * range. The three bars are created once and shared by every caller. applyPriceRange is the entry
 * point: it picks a bar through getPriceBar or getAreaBar, asks it for calculateOffset and copies
 * the range maximum into the filter data.
 */
package com.alsavia.littlebusiness.module.buslocation

import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.ui.widgets.IBusAreaBar
import com.zenmetor.ui.widgets.IBusPriceBar

/**
 *  @Description 根据城市选择价格、面积滑动条
 */

object BusProcessBarHelper {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this


    private val commonAreaBar = CommonBusAreaBar()
    private val xinYuPriceBar = XinYuBusPriceBar()
    private val commonPriceBar = CommonBusPriceBar()

    // 面积滑动条暂未启用
    fun getAreaBar(busLocationType: Int): IBusAreaBar? {
        return when (busLocationType) {
            BusLocationType.JIANG_MEN.category -> null
            BusLocationType.ZHANG_JIA_GANG.category -> null
            else -> null
        }
    }

    /**
     * Jiang Men and Zhang Jia Gang share one instance; Shanghai and any other value have no price
     * bar.
     */
    fun getPriceBar(busLocationType: Int): IBusPriceBar? {
        return when (busLocationType) {
            BusLocationType.XIN_YU.category -> xinYuPriceBar
            BusLocationType.JIANG_MEN.category -> commonPriceBar
            BusLocationType.ZHANG_JIA_GANG.category -> commonPriceBar
            else -> null
        }
    }

    /**
     * 根据城市 和 楼盘类型 对价位区间进行校准
     */
    fun applyPriceRange(filterData: IFilterData?, busLocationType: Int, busType: Int) {
        if (filterData == null) return
        val areaData = filterData.getPriceData()
        val priceData = filterData.getPriceData()
        // For rent, only Xin Yu and Jiang Men adjust the price; for any other busType only Xin Yu
        // does, and Shanghai is never adjusted.
        if (busType == BusinessType.RENT.category) {
            if (busLocationType == BusLocationType.XIN_YU.category || busLocationType == BusLocationType.JIANG_MEN.category) {
                getPriceBar(busLocationType)?.let {
                    val pair = it.calculateOffset(busLocationType, busType)
                    pair?.let {
                        // end and total both take the maximum, so the selection's upper bound is
                        // reset to the full range; a null pair from calculateOffset leaves the
                        // data untouched.
                        priceData.end = pair.second
                        priceData.total = pair.second
                    }
                }
            }
        } else {
            if (busLocationType == BusLocationType.XIN_YU.category) {
                getPriceBar(busLocationType)?.let {
                    val pair = it.calculateOffset(busLocationType, busType)
                    pair?.let {
                        priceData.end = pair.second
                        priceData.total = pair.second
                    }
                }
            } else if (busLocationType == BusLocationType.JIANG_MEN.category || busLocationType == BusLocationType.ZHANG_JIA_GANG.category) {
                getAreaBar(busLocationType)?.let {
                    val pair = it.calculateOffset(busLocationType, busType)
                    pair?.let {
                        areaData.end = pair.second
                        areaData.total = pair.second
                    }
                }
            }
        }
    }
}
