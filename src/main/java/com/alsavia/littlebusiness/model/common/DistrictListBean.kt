/*
 * Mutable holder for one district entry and its nested plate entries, as listed in
 * PlateMetroResponse.districtList.
 */
package com.alsavia.littlebusiness.model.common

import com.alibaba.fastjson.annotation.JSONField

class DistrictListBean {
    var lat = 0.0
    var lon = 0.0
    var code: String? = null
    var name: String? = null
    var type = 0
    var mapLevel = 0
    var childMapLevel = 0

    /**
     * fastjson reads and writes this property under the JSON key plateList, and it stays null
     * until assigned.
     */
    @JSONField(name = "plateList")
    var plateListMap: List<PlateListMapBean>? = null

    /**
     * Same fields as the outer entry plus a letter string, with no further nesting.
     */
    class PlateListMapBean {
        var lat = 0.0
        var lon = 0.0
        var childMapLevel = 0
        var mapLevel = 0
        var type = 0
        var code: String? = null
        var name: String? = null
        var letter: String? = null
    }
}
