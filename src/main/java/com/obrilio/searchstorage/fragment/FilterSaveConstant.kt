/*
 * Holds the label arrays shown for each filter option, plus parameter arrays that hold the stored
 * request values for time, age and floor choices. parseValue maps a stored value back to its
 * position, so a saved condition can be shown as a selection again.
 */
package com.obrilio.searchstorage.fragment

object FilterSaveConstant {
    val timeStrs = arrayOf("不限", "一周以内", "2周以内", "一个月以内", "3个月以内", "半年以内", "一年以内")
    val elevatorStr = arrayOf("不限", "有", "无")
    val levelStrs = arrayOf("不限", "毛坯房", "普装房", "精装房")
    val categoryStrs = arrayOf("不限", "整租", "非整租")
    val rentUseTypeStrs = arrayOf("不限", "住宅", "商用办公")
    val propertyStrs = arrayOf("不限", "住宅", "非住宅", "使用权房")
    val loopLineStrs = arrayOf("不限", "内环内", "内中环", "中外环", "外环外")

    val floorParams = arrayOf("-1|-1", "1|1", "2|6","7|15", "16|-1","max")
    val ageParams = arrayOf("-1|-1", "0|5", "5|10","10|20", "20|30","30|-1")
    /**
     * Each position lines up with the same position in timeStrs, and both arrays have seven
     * entries.
     */
    val timeParams = arrayOf("-1", "7", "14","30", "90","180","360")

    /**
     * The type must be exactly "time", "age" or "floor". An unknown type or an unmatched value
     * returns 0, the same as the first entry. For example, ("floor", "7|15") returns 3, and
     * ("time", "60") returns 0.
     */
    fun parseValue(type: String, value: String):Int {
        var params: Array<String>? = null
        if (type == "time") {
            params = FilterSaveConstant.timeParams
        }
        if (type == "age") {
            params = FilterSaveConstant.ageParams
        }
        if (type == "floor") {
            params = FilterSaveConstant.floorParams
        }
        params ?: return 0
        for ((index, p) in params.withIndex()) {
            if (p == value) {
                return index
            }
        }
        return 0
    }

}
