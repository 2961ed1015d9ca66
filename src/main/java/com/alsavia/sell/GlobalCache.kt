/*
 * Process-wide holder for the sell screens' shared state: the map position, the chosen circle and
 * its history, the filter data and sort for the active business type, the unread count, and the
 * districts and metro lines of the current location. Being a Kotlin object, every caller reads and
 * writes one shared copy. Setting businessType clears filterData, so the next read rebuilds the
 * default that matches the new type. Setting choose carries the previous circle's saved position
 * over to hisChoose. Sell filter data is read from MGlobalCache and written back to it, keyed by
 * bus location and category.
 */
package com.alsavia.sell

import com.android.baidu.mapsynchronized.SynchronizedMapInfoManagerImpl
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.common.DistrictListBean
import com.alsavia.littlebusiness.model.common.MetroLineListBean
import com.alsavia.littlebusiness.model.common.PlateMetroResponse
import com.alsavia.littlebusiness.module.buslocation.BusProcessBarHelper
import com.alsavia.littlebusiness.module.filter.FilterData
import com.alsavia.littlebusiness.module.filter.LocationFilterManager
import com.alsavia.littlebusiness.module.filter.SeekBarData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.model.BusinessType
import com.alsavia.app.rent.model.ChoseCircle
import com.braledex.network.modle.LatLngData
import com.braledex.network.store.UserStore

object GlobalCache {
    private var initSaleFilterDataV2: SellFilterData? = null
    /**
     * A getter rather than a stored value, so each read builds a new FilterData and changes made
     * by one caller never leak into a later default.
     */
    private val initSaleFilterData: FilterData
        get() = FilterData(
            SeekBarData(0, 3200, 3200),
            SeekBarData(0, 520, 520),
            FilterData.RoomData(-1, -1, -1),
            0, 0, "", "", 0, 0, 0, "")

    private var mapStatusValue: MapStatus? = null

    @JvmStatic
    fun getMapStatus(): MapStatus {
        // Created on first call and then stored, so every later call returns the same instance.
        return mapStatusValue ?: MapStatus().apply {
            mapStatusValue = this
        }
    }

    // Not cached: a fresh default is returned until a value is set
    @JvmStatic
    var mapInitialCache: MapStatus? = null
        get() = field ?: MapStatus().apply {
            zoomLevel = 12.7427f
            latitude = 31.255255
            longitude = 121.474413
        }

    @JvmStatic
    var choose: ChoseCircle? = null
        set(value) {
            field = value
            if (value != null) {
                // The old history is read before it is replaced, because hisChoose then becomes
                // the very object passed in (it aliases choose) and only the old temp position, if
                // any, is copied onto it; setting null leaves hisChoose untouched.
                val hisChooseTemp = hisChoose
                hisChoose = value
                if (hisChooseTemp != null) {
                    hisChoose?.tempLat = hisChooseTemp.tempLat
                    hisChoose?.tempLon = hisChooseTemp.tempLon
                    hisChoose?.tempLevel = hisChooseTemp.tempLevel
                }
            }
        }
    // 历史地图层级
    @JvmStatic
    var hisChoose: ChoseCircle? = null
        private set

    @JvmStatic
    fun clearHistoryChoose() {
        // Falls back to a blank circle when nothing is chosen; hisChoose then aliases choose, so
        // the reset below also clears choose's temp values to level 0 and the mapInitialCache
        // coordinates, whose getter never returns null.
        val choose = choose ?: ChoseCircle("", 0, "")
        hisChoose = choose
        hisChoose?.tempLevel = 0f
        hisChoose?.tempLat = mapInitialCache!!.latitude
        hisChoose?.tempLon = mapInitialCache!!.longitude
    }

    @JvmStatic
    fun setHistoryChoose(hisMapLev: Float, min: LatLngData?) {
        if (hisChoose == null) {
            hisChoose = ChoseCircle("", 0, "")
        }
        // A null min stores 0.0 for both coordinates while the level is still taken from
        // hisMapLev.
        hisChoose?.tempLat = min?.lat ?: 0.0
        hisChoose?.tempLon = min?.lng ?: 0.0
        hisChoose?.tempLevel = hisMapLev
    }

    @JvmStatic
    var businessType: Boolean = false
        set(value) {
            field = value
            // Nulling the cached filter makes the next filterData read rebuild it for the new
            // type, e.g. true gives the 0..12000 / 0..300 defaults and false the 0..3200 / 0..520
            // ones.
            UserStore.setBusinessType(value)
            filterData = null
        }

    // tabType筛选参数需缓存
    @JvmStatic
    var filterData: FilterData? = null
        get() {
            // Built lazily and then kept; setting null forces a rebuild, so this getter never
            // returns null.
            if (field == null) {
                field = if (businessType) {
                    createDefaultFilterData()
                } else {
                    initSaleFilterData
                }
            }
            return field
        }
    const val DEFAULT_SORT = 16
    @JvmStatic
    var sort: Int = DEFAULT_SORT

    fun getInitSaleFilterDataV2(): SellFilterData {
        // A value stored through setInitSaleFilterDataV2 wins; otherwise a fresh object is built
        // on every call and is not stored.
        initSaleFilterDataV2?.let { return it }
        val filterData = SellFilterData(
            SeekBarData(0, 3200, 3200),
            SeekBarData(0, 520, 520),
            "0|0",
            "", "", 0, 0, "",
            0, 0, 0, 0, 0, 0, 0)

        // Adjusts the default ranges to the current bus location and bus type before handing the
        // object back.
        BusProcessBarHelper.applyPriceRange(filterData, MGlobalCache.loadBusLocation(), MGlobalCache.busType)
        return filterData
    }

    fun setInitSaleFilterDataV2(initSaleFilterDataV2: SellFilterData?) {
        this.initSaleFilterDataV2 = initSaleFilterDataV2
    }

    // 未读消息数
    @JvmStatic
    var unread: Int = 0

    var isAutoSort = true
        set(value) {
            field = value
            // Turning auto sort on resets sort to 16, while turning it off keeps whatever sort
            // holds.
            if (value) {
                sort = DEFAULT_SORT
            }
        }

    // Only touches sellFilterData once
    val initial: Unit by lazy { sellFilterData(); Unit }

    /**
     * Each invocation reads the SELL cache entry for the current location, falls back to the V2
     * default, and writes the result back, so later calls see the same object; the final cast
     * throws if the cache holds another filter type.
     */
    val sellFilterData: () -> SellFilterData = {
        val businessType = BusinessType.SELL

        val location = MGlobalCache.loadBusLocation()
        val busType = businessType.category

        var filterData = MGlobalCache.getBusinessFilterCache(location, busType, true)
        if (filterData == null) {
            filterData = getInitSaleFilterDataV2()
        }
        MGlobalCache.putBusinessFilterCache(location, busType, filterData)
        filterData as SellFilterData
    }

    var mapInfoManager: SynchronizedMapInfoManagerImpl? = null

    /**
     * Districts (with their plates) of the filter data request for the current bus location; kept in
     * MGlobalCache.plateMetroCache, where LocationFilterManager keeps them too. Null until loaded.
     */
    @JvmStatic
    var districtList: List<DistrictListBean>?
        get() = LocationFilterManager.instance.getDistrictList()
        set(value) {
            plateMetroOfLocation().districtList = value?.toMutableList()
        }

    /** Metro lines (with their stations) of the same request, kept beside districtList. */
    @JvmStatic
    var metroLines: List<MetroLineListBean>?
        get() = LocationFilterManager.instance.getMetroLines()
        set(value) {
            plateMetroOfLocation().metrolineList = value?.toMutableList()
        }

    /**
     * getOrPut creates and stores an empty response for the location on first write, so the
     * setters above never fail for lack of an entry.
     */
    private fun plateMetroOfLocation(): PlateMetroResponse =
        MGlobalCache.plateMetroCache.getOrPut(MGlobalCache.loadBusLocation()) { PlateMetroResponse() }
}
