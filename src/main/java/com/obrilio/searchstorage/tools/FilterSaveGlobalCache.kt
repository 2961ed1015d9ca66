/*
 * Holds process-wide search state in singletons: the map viewport, the sale or rent filter data,
 * and flags that feed the active-filter count. The mapStatus and filterData getters create a value
 * when the field is null, so reads never return null. Setting businessType stores the flag through
 * UserStore and clears filterData, so the next read builds fresh defaults for that mode.
 */
package com.obrilio.searchstorage.tools

import com.alsavia.littlebusiness.module.filter.FilterData
import com.alsavia.littlebusiness.module.filter.SeekBarData
import com.alsavia.app.rent.model.ChoseCircle
import com.braledex.network.store.UserStore

object FilterSaveGlobalCache {
    var mapStatus: MapStatus? = null
        get() {
            if (field == null) {
                field = MapStatus()
            }
            return field
        }
        private set
    const val sort = 16

    var businessType = false
        set(value) {
            field = value
            UserStore.setBusinessType(businessType)
            // The next filterData read builds sale defaults when false and rent defaults when
            // true, so the previous mode's choices are dropped.
            filterData = null
        }

    var choose: ChoseCircle? = null
    var isAutoSort = true
    var isNotBuildingTop = false

    private val initSaleFilterData: FilterData
        get() = FilterData(SeekBarData(0, 3200, 3200),
                SeekBarData(0, 520, 520), FilterData.RoomData(-1, -1, -1),
                0, 0, "", "", 0, 0, 0, "")

    private val initRentFilterData: FilterData
        get() = FilterData(SeekBarData(0, 12000, 12000),
                SeekBarData(0, 300, 300), FilterData.RoomData(0, 0, 0),
                0, 0, "", "", 0, 0, 0, "")

    var filterData: FilterData? = null
        get() {
            if (field == null) {
                field = if (!businessType) initSaleFilterData else initRentFilterData
            }
            return field
        }
        set

    class MapStatus {
        var lngL: Double = 0.toDouble()
        var latL: Double = 0.toDouble()
        var lngR: Double = 0.toDouble()
        var latR: Double = 0.toDouble()
        var lngCenter: Double = 0.toDouble()
        var latCenter: Double = 0.toDouble()
        var level: Float = 0.toFloat()


        fun save(latCenter: Double, lngCenter: Double) {
            this.latCenter = latCenter
            this.lngCenter = lngCenter
        }

        /**
         * 缩放级别
         */
        fun save(level: Float, latL: Double, lngL: Double, latR: Double, lngR: Double) {
            this.level = level
            this.latL = latL
            this.lngL = lngL
            this.latR = latR
            this.lngR = lngR
        }
    }


    /**
     * Both parts use the lazily built filterData. The count gains one only when isNotBuildingTop
     * is set and priceRange is not meaningful. For example, 3 active filters with an empty
     * priceRange and the flag set give 4.
     */
    val filterNumb: Int
        get() = filterData!!.countActiveFilters() +
                (if (isNotBuildingTop) (if (filterData!!.hasMeaningfulValue(filterData!!.priceRange)) 0 else 1) else 0)


}
