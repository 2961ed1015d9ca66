/*
 * Holds app-wide state: the selected business type and location, filter data cached per location
 * and type pair, and a plate and metro cache. On a cache miss, filter data is built by the
 * observer registered on subject for that business type, then stored. The location is persisted
 * under KEY_BUS_LOCATION and pushed to URLSManager. The business type is persisted through
 * UserStore.
 */
package com.alsavia.littlebusiness.helper.cache

import com.android.baidu.mapsynchronized.SynchronizedMapInfoManagerImpl
import com.android.lib2.helper.PrefHelper
import com.alsavia.littlebusiness.model.common.PlateMetroResponse
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.util.useSafely
import com.braledex.network.store.UserStore
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.net.domain.URLSManager

object MGlobalCache {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this


    var mapInfoManager: SynchronizedMapInfoManagerImpl? = null

    var cityName: String? = null

    /**
     * Builds filter data on cache misses and is also the lock that getBusinessFilterCache holds.
     */
    val subject = MGlobalCacheSubject()

    /**
     * Every assignment is also written to UserStore.
     */
    var busType: Int = BusinessType.SELL.category
        set(value) {
            field = value
            UserStore.setBusType(value)
        }

    /**
     * Overwritten by each loadBusLocation call, so the stored preference takes over from this
     * default.
     */
    private var busLocation: Int = BusLocationType.SHANG_HAI.category

    /**
     * Keyed "location|type"; for example, location 2 with type 1 gives "2|1".
     */
    private val businessFilterCache: HashMap<String, IFilterData> = HashMap()

    // 板块地铁信息缓存
    var plateMetroCache: MutableMap<Int, PlateMetroResponse> = mutableMapOf()
        private set

    /**
     * Reads the cache only, never builds it; returns -1 when no entry exists for the current
     * location and type.
     */
    fun getCachedBusSubTypePos(): Int {
        val filterKey = "${loadBusLocation()}|$busType"
        return businessFilterCache[filterKey]?.busSubTypePos ?: -1
    }

    /**
     * URLSManager gets the new category before loadConfig runs, and the value is saved under the
     * key that loadBusLocation reads back.
     */
    fun setBusLocation(value: Int) {
        busLocation = value
        URLSManager.setCategory(value)
        URLSManager.loadConfig()
        PrefHelper.put("KEY_BUS_LOCATION", value)
    }

    fun loadBusLocation(): Int {
        val savedLocation = PrefHelper.getInt("KEY_BUS_LOCATION")
        // NetUtil.choose receives the check savedLocation >= 0, the stored value and the SHANG_HAI
        // category; its result becomes busLocation.
        busLocation = NetUtil.choose(savedLocation >= 0, savedLocation, BusLocationType.SHANG_HAI.category)
        return busLocation
    }

    fun putBusinessFilterCache(busLocation: Int, busType: Int, data:IFilterData){
        businessFilterCache["$busLocation|$busType"] = data
    }

    /**
     * A null location or type falls back to loadBusLocation() or the current busType. With
     * skipLoad true, only an existing entry is returned.
     */
    fun getBusinessFilterCache(busLocation: Int? =null , busType: Int?= null ,skipLoad:Boolean =false): IFilterData? {
        return synchronized(subject) {
            val filterKey = "${busLocation ?: loadBusLocation()}|${busType ?: MGlobalCache.busType}"
            var cache = businessFilterCache[filterKey]
            if (cache == null && !skipLoad) {
                useSafely("MGlobalCache") {
                    cache = subject.getFilterData(busLocation ?: loadBusLocation(), busType ?: MGlobalCache.busType)
                }
                // Only a non-null result is stored, so a miss that built nothing is tried again on
                // the next call.
                cache?.let { businessFilterCache[filterKey] = it }
            }
            cache
        }
    }

}
