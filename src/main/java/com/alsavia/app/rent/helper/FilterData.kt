/*
 * Holds one rent search filter: price and area ranges, positional choices, string codes, and a map
 * of item expand states. It implements IFilterData, so shared filter code can read the ranges and
 * a badge count and can create defaults or copies. Defaults come from
 * RentCache.createDefaultFilter. deepCopy produces independent snapshots, and copyFrom writes
 * another filter's values into this one.
 */
package com.alsavia.app.rent.helper

import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SeekBarData
import com.zenmetor.ui.helper.CheckUtil

class FilterData(
    var price: SeekBarData,
    var areaSize: SeekBarData,
    var rentUseTypePosition: Int,
    var rentType: Int,
    var rooms: String?,
    var floors: String?,
    var rentElevatorPosition: Int,
    var decorates: String?,
    var features: String?,
    var rentRoomPosition: Int,
    var rentFloorPosition: Int,
    var rentFixturePosition: Int,
) : Cloneable, IFilterData {

    /**
     * This is not a constructor argument, so every new instance starts at 0; deepCopy and
     * createDefault set it explicitly.
     */
    override var busSubTypePos: Int = 0
    /**
     * Starts from the default filter and copies busSubTypePos from the cached filter. Reading that
     * cache may itself store a fresh default when none exists.
     */
    override fun createDefault(): IFilterData {
        return RentCache.createDefaultFilter().also {
            it.busSubTypePos = RentCache.filterDataProvider.invoke().busSubTypePos
        }
    }

    override fun getPriceData(): SeekBarData {
        return price
    }

    override fun getAreaData(): SeekBarData {
        return areaSize
    }

    override fun getMoreTabCount(): Int {
        return countActiveFilters()
    }

    /**
     * 格式为<itemId, 展开状态>
     */
    var itemsExpandState: LinkedHashMap<String, Int> = linkedMapOf()
        private set

    /**
     * Stores the given map itself, not a copy, so later changes by the caller show up here.
     */
    fun updateItemsExpandState(itemsExpandState: LinkedHashMap<String, Int>) {
        this.itemsExpandState = itemsExpandState
    }

    /**
     * Compares only the ranges, rooms and the five position fields. Filters that differ only in
     * rentType, floors, decorates, features, busSubTypePos or expand state are equal, and hashCode
     * uses the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FilterData
        if (price != other.price) return false
        if (areaSize != other.areaSize) return false
        if (rooms != other.rooms) return false
        if (rentRoomPosition != other.rentRoomPosition) return false
        if (rentFloorPosition != other.rentFloorPosition) return false
        if (rentElevatorPosition != other.rentElevatorPosition) return false
        if (rentFixturePosition != other.rentFixturePosition) return false
        return rentUseTypePosition == other.rentUseTypePosition
    }

    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + areaSize.hashCode()
        result = 31 * result + (rooms?.hashCode() ?: 0)
        result = 31 * result + rentRoomPosition
        result = 31 * result + rentFloorPosition
        result = 31 * result + rentElevatorPosition
        result = 31 * result + rentFixturePosition
        result = 31 * result + rentUseTypePosition
        return result
    }

    /**
     * Builds new SeekBarData for both ranges and turns an empty rooms into "0"; the other strings
     * are shared.
     */
    override fun deepCopy(): FilterData {
        return FilterData(
            SeekBarData(price.start, price.end, price.total),
            SeekBarData(areaSize.start, areaSize.end, areaSize.total),
            rentUseTypePosition,
            rentType,
            if (CheckUtil.isEmpty(rooms)) "0" else rooms,
            floors,
            rentElevatorPosition,
            decorates,
            features,
            rentRoomPosition,
            rentFloorPosition,
            rentFixturePosition,
        ).also {
            // The cloned map is a separate LinkedHashMap, so putItemExpandState on the copy leaves
            // this filter's map untouched.
            it.busSubTypePos = this@FilterData.busSubTypePos
            @Suppress("UNCHECKED_CAST")
            it.updateItemsExpandState(itemsExpandState.clone() as LinkedHashMap<String, Int>)
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FilterData {
        return super<IFilterData>.clone() as FilterData
    }

    /**
     * Counts rentUseTypePosition, rentType and rentElevatorPosition when they are non-zero, and
     * each string code when it is non-empty and not "0", for at most 7. For example, rooms "2" and
     * rentType 1 with the rest at defaults gives 2.
     */
    fun countActiveFilters(): Int {
        var count = 0
        if (rentUseTypePosition != 0) count++
        if (rentType != 0) count++
        if (CheckUtil.isNotEmpty(rooms)) {
            if ("0" != rooms) {
                count++
            }
        }
        if (CheckUtil.isNotEmpty(floors)) {
            if ("0" != floors) {
                count++
            }
        }
        if (rentElevatorPosition != 0) count++
        if (CheckUtil.isNotEmpty(decorates)) {
            if ("0" != decorates) {
                count++
            }
        }
        if (CheckUtil.isNotEmpty(features)) {
            if ("0" != features) {
                count++
            }
        }
        return count
    }

    fun putItemExpandState(key: String?, state: Int) {
        if (CheckUtil.isEmpty(key)) return
        // Removing the key first moves an existing key to the end of the insertion order; a plain
        // re-put would leave it in its old place.
        if (itemsExpandState.containsKey(key)) itemsExpandState.remove(key)
        itemsExpandState[key!!] = state
    }

    fun copyFrom(data: IFilterData?) {

        // Any value that is not a FilterData, including null, leaves this filter unchanged.
        val filterData = data as? FilterData ?: return
        // The ranges are assigned by reference, so both filters then share the same SeekBarData
        // objects. busSubTypePos, expand state and the room, floor and fixture positions are not
        // copied.
        this.price = filterData.price
        this.areaSize = filterData.areaSize
        this.rentUseTypePosition = filterData.rentUseTypePosition
        this.rooms = filterData.rooms
        this.rentType = filterData.rentType
        this.floors = filterData.floors
        this.rentElevatorPosition = filterData.rentElevatorPosition
        this.decorates = filterData.decorates
        this.features = filterData.features
    }
}
