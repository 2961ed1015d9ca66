/*
 * Builds the default FilterData used when businessType is true, with ranges 0 to 12000 and 0 to
 * 300, room values 0 and all other fields zero or empty, as a new instance on each call.
 */
@file:JvmName("GlobalCacheKt")

package com.alsavia.sell

import com.alsavia.littlebusiness.module.filter.FilterData
import com.alsavia.littlebusiness.module.filter.SeekBarData

/**
 * 创建默认的筛选参数
 */
fun createDefaultFilterData(): FilterData {
    return FilterData(
        SeekBarData(0, 12000, 12000),
        SeekBarData(0, 300, 300),
        FilterData.RoomData(0, 0, 0),
        0, 0, "", "", 0, 0, 0, "")
}
