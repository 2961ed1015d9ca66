/*
 * Maps each rent filter to the value string it sends, built as "lower|upper" or a single code.
 * Room, floor, elevator, fixture and use type pick from a fixed table by position. Price and house
 * area are built from the current seek bar data in RentCache.filterDataProvider().
 */
package com.alsavia.app.rent.helper

import com.alsavia.littlebusiness.module.filter.SeekBarData

/**
 * 该枚举值对应位置的值
 */
enum class RentFilterPositionMapValue(val default: Any, val categories: Array<Any>) {
    ROOM("-1|-1", arrayOf<Any>("1|1", "2|2", "3|3", "4|4", "5|-1")),
    FLOOR("-1|-1", arrayOf<Any>("1|1", "2|6", "7|15", "16|-1")),
    ELEVATOR("", arrayOf<Any>(0, 1)),
    FIXTURE("-1", arrayOf<Any>(0, 1, 2)),
    USE_TYPE("", arrayOf<Any>(0, 1)),
    PRICE("-1|-1", arrayOf<Any>()),
    HOUSE_AREA("-1|-1", arrayOf<Any>());

    /**
     * @param position 当 position 是有效的时候采用该值，否则采用默认值
     */
    fun getValue(position: Int = -1): Any {
        var current = name
        return if (current == PRICE.name) {
            getCategories(RentCache.filterDataProvider().getPriceData(), true)
        } else if (current == HOUSE_AREA.name) {
            getCategories(RentCache.filterDataProvider().getAreaData(), false)
        } else if (current == ROOM.name || current == FLOOR.name || current == ELEVATOR.name || current == FIXTURE.name || current == USE_TYPE.name) {
            val value = if (position == -1) default else categories[position]
            value.toString()
        } else {
            ""
        }
    }

    /**
     * A start of 0 or an end equal to total becomes -1, meaning that side is open. Positive bounds
     * are multiplied by 10 when add10 is set. Example: start 2, end 5, total 10 and add10 give
     * "20|50"; start 0 and end 10 give "-1|-1".
     */
    fun getCategories(item: SeekBarData, add10: Boolean): String {
        val buffer = StringBuffer("")
        val multiplier = if (add10) 10 else 1
        var lowerValue = -1
        var upperValue = -1
        if (item.start == 0) {
            lowerValue = -1
        } else {
            lowerValue = item.start
        }
        if (item.end == item.total) {
            upperValue = -1
        } else {
            upperValue = item.end
        }
        buffer.append(if (lowerValue > 0) lowerValue * multiplier else lowerValue)
                .append("|")
                .append(if (upperValue > 0) upperValue * multiplier else upperValue)
        return buffer.toString()
    }
}
