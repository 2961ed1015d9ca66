/*
 * Keeps process-wide rent state: a map info manager, a reset flag, a page size and the cached
 * filter. filterDataProvider reads or seeds the filter cache, with createDefaultFilter as the
 * fallback. initialize returns the other fields to their starting values.
 */
package com.alsavia.app.rent.helper

import android.annotation.SuppressLint
import com.android.baidu.mapsynchronized.SynchronizedMapInfoManagerImpl
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.buslocation.BusProcessBarHelper
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SeekBarData
import com.alsavia.nonui.model.BusinessType

object RentCache {
    @SuppressLint("StaticFieldLeak")
    var mapInfoManager: SynchronizedMapInfoManagerImpl? = null
    var resetFlag = false
        set(value) {
            field = value
            // Setting the flag to true also resets pageSize to 16; setting it to false leaves
            // pageSize as it is.
            if (value) {
                pageSize = 16
            }
        }

    /**
     * 读取租房筛选缓存，没有时使用默认筛选，并写回缓存
     */
    val filterDataProvider: () -> FilterData = {
        val category = BusinessType.RENT.category
        val busLocation = MGlobalCache.loadBusLocation()
        val data: IFilterData = MGlobalCache.getBusinessFilterCache(busLocation, category, true)
            ?: createDefaultFilter()
        MGlobalCache.putBusinessFilterCache(busLocation, category, data)
        data as FilterData
    }
    /**
     * The first access runs the provider once so the cache holds a filter.
     */
    val initial: Unit by lazy<Unit> { filterDataProvider() }

    /**
     * Positions start at -1 and string codes at "0", and busSubTypePos stays 0. The filter is then
     * passed to applyPriceRange along with the current location and bus type.
     */
    fun createDefaultFilter(): FilterData {
        return FilterData(
            price = SeekBarData(0, 3200, 3200),
            areaSize = SeekBarData(0, 520, 520),
            rooms = "0",
            rentType = 0,
            floors = "0",
            rentElevatorPosition = 0,
            decorates = "0",
            features = "0",
            rentRoomPosition = -1,
            rentFloorPosition = -1,
            rentFixturePosition = -1,
            rentUseTypePosition = 0,
        ).also { busLocationData ->
            BusProcessBarHelper.applyPriceRange(filterData = busLocationData, busLocationType = MGlobalCache.loadBusLocation(), busType = MGlobalCache.busType)
        }
    }

    /**
     * 清空出租缓存：地图信息与排序状态回到初始值
     */
    fun initialize() {
        mapInfoManager = null
        resetFlag = false
        pageSize = 16
    }

    @JvmStatic
    var pageSize = 16
}
