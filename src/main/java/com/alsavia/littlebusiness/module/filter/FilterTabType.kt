/*
 * Enumerates filter tabs, each with a type code and label; three location tabs share code 1.
 */
package com.alsavia.littlebusiness.module.filter

enum class FilterTabType(val typeStr: String, val desc: String, vararg sec: String) {
    LOCATION("1", "位置"),
    LOCATION_METRO("1", "地铁"),
    LOCATION_PLATE("1", "区域"),
    PRICE("2", "价格", "租金"),
    AREA("3", "面积"),
    MORE("4", "更多"),
}
