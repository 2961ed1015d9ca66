/*
 * Holds the sale-listing filter selections: price and area sliders, encoded option strings and
 * integer flags. It also keeps the active sub-type position and the expand state of each option
 * group. createDefault builds a reset instance, while setFilterData and deepCopy move selections
 * between instances. getMoreTabCount turns the selections into the count for the More tab, and it
 * counts different fields for the first-hand sub-type than for the others.
 */
package com.alsavia.littlebusiness.module.filter

import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.buslocation.BusProcessBarHelper
import com.alsavia.nonui.model.BusinessSellSubType
import com.zenmetor.ui.net.NetUtil

class SellFilterData(
    @JvmField var price: SeekBarData,
    @JvmField var areaSize: SeekBarData,
    var rooms: String,
    var lables: String,
    var textLables: String,
    var category: Int,
    var level: Int,
    var floor: String,
    var age: Int,
    var ptime: Int,
    var property: Int,
    var loopLine: Int,
    var elevator: Int,
    @JvmField var onlyDfySource: Int,
    var jf: Int,
) : Cloneable, IFilterData {

    override var busSubTypePos: Int = 0
    /**
     * Insertion-ordered map from group key to expand state; updateExpandState moves an updated key
     * to the end.
     */
    var itemsExpandState: LinkedHashMap<String, Int> = linkedMapOf()

    /**
     * Starts from fixed ranges: price 0–3200, area 0–520, rooms "0|0", and every other field empty
     * or zero. It then passes the result, with the current location and business type, to
     * applyPriceRange and carries over busSubTypePos; the expand map starts empty.
     */
    override fun createDefault(): IFilterData {
        val data = SellFilterData(
            SeekBarData(0, 3200, 3200), SeekBarData(0, 520, 520),
            "0|0", "", "", 0, 0, "", 0, 0, 0, 0, 0, 0, 0
        )
        BusProcessBarHelper.instance.applyPriceRange(
            data,
            MGlobalCache.instance.loadBusLocation(),
            MGlobalCache.instance.busType
        )
        data.busSubTypePos = busSubTypePos
        return data
    }

    fun updateExpandState(key: String, value: Int) {
        if (NetUtil.isBlankText(key)) return
        // Removing first makes the re-inserted key go last; a plain put on an existing key would
        // keep its old position.
        if (itemsExpandState.keys.contains(key)) {
            itemsExpandState.remove(key)
        }
        itemsExpandState.put(key, value)
    }

    /**
     * 是否具有有意义的数值
     * @param value String
     * @return Boolean
     */
    fun hasSelection(value: String): Boolean {
        if (NetUtil.isNotBlankText(value)) {
            // Order matters: zeros are removed first, then separators, then -1. "0|0" and "-1|-1"
            // leave nothing, so the result is false; "2|0" leaves "2", so it is true.
            val content = value.replace("0".toRegex(), "")
                .replace("\\|".toRegex(), "")
                .replace("-1".toRegex(), "")
            if (NetUtil.isNotBlankText(content)) {
                return true
            }
        }
        return false
    }

    override fun getAreaData(): SeekBarData {
        return areaSize
    }

    override fun getMoreTabCount(): Int {
        var count = 0
        // Sub-types other than first-hand count five extra options, and first-hand counts jf and
        // lables instead of textLables. For example, second-hand with age 2, rooms "2|0" and a
        // non-blank textLables gives 3.
        if (busSubTypePos != BusinessSellSubType.FIRST_HAND.category) {
            if (onlyDfySource != 0) {
                count++
            }
            if (age != 0) {
                count++
            }
            if (ptime != 0) {
                count++
            }
            if (hasSelection(floor)) {
                count++
            }
            if (elevator != 0) {
                count++
            }
        }
        if (property != 0) {
            count++
        }
        if (loopLine != 0) {
            count++
        }
        if (hasSelection(rooms)) {
            count++
        }
        if (busSubTypePos == BusinessSellSubType.FIRST_HAND.category) {
            if (jf != 0) {
                count++
            }
            if (hasSelection(lables)) {
                count++
            }
        } else {
            if (hasSelection(textLables)) {
                count++
            }
        }

        return count
    }

    override fun getPriceData(): SeekBarData {
        return price
    }

    fun setFilterData(data: IFilterData?) {
        // Anything that is not a SellFilterData, including null, is ignored. The slider objects
        // are shared with the source rather than copied. The expand map is copied entry by entry,
        // and busSubTypePos keeps its current value.
        val sellFilterData = data as? SellFilterData ?: return
        this.price = sellFilterData.price
        this.areaSize = sellFilterData.areaSize
        this.rooms = sellFilterData.rooms
        this.category = sellFilterData.category
        this.level = sellFilterData.level
        this.floor = sellFilterData.floor
        this.age = sellFilterData.age
        this.ptime = sellFilterData.ptime
        this.property = sellFilterData.property
        this.loopLine = sellFilterData.loopLine
        this.elevator = sellFilterData.elevator
        this.onlyDfySource = sellFilterData.onlyDfySource
        this.jf = sellFilterData.jf
        this.lables = sellFilterData.lables
        this.textLables = sellFilterData.textLables
        this.itemsExpandState.clear()
        this.itemsExpandState.putAll(sellFilterData.itemsExpandState)
    }

    /**
     * New SeekBarData objects keep slider edits on the copy from reaching this instance, and the
     * expand map is cloned as well.
     */
    override fun deepCopy(): SellFilterData {
        val priceData = SeekBarData(this.price.start, this.price.end, this.price.total)
        val areaData = SeekBarData(areaSize.start, areaSize.end, areaSize.total)
        val result = SellFilterData(
            priceData,
            areaData,
            rooms,
            lables,
            textLables,
            category,
            level,
            floor,
            age,
            ptime,
            property,
            loopLine,
            elevator,
            onlyDfySource,
            jf
        )
        result.itemsExpandState = this.itemsExpandState.clone() as LinkedHashMap<String, Int>
        result.busSubTypePos = this.busSubTypePos
        return result
    }

    /**
     * Shallow copy: the result shares price, areaSize and itemsExpandState with this object.
     */
    public override fun clone(): SellFilterData {
        return super<Cloneable>.clone() as SellFilterData
    }

    /**
     * 去掉 -1 与分隔符后是否仍有取值
     * @param value String
     * @return Boolean
     */
    fun hasValue(value: String): Boolean {
        // Unlike hasSelection, zeros are kept, so "0|0" counts as a value while "-1|-1" does not.
        if (NetUtil.isNotBlankText(value)) {
            val content = value.replace("-1".toRegex(), "")
                .replace("\\|".toRegex(), "")
            if (NetUtil.isNotBlankText(content)) {
                return true
            }
        }
        return false
    }
}
