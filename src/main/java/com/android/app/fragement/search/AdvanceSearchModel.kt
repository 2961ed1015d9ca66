/*
 * Holds one advanced-search result as plain mutable fields, each string defaulting to empty except
 * the four bounding-box coordinates, which start null.
 */
package com.android.app.fragement.search

import com.alibaba.fastjson.annotation.JSONField

class AdvanceSearchModel {

    var id: String? = ""
    var name: String? = ""
    var address: String? = ""
    var provinceName: String? = ""
    var city: String? = ""
    var cityName: String? = ""
    var district: String? = ""
    var districtName: String? = ""
    var plate: String? = ""
    var plateName: String? = ""
    var type: String? = ""
    var level: String? = ""
    var location: String? = ""
    var mapLevel: String? = ""
    var childMapLevel: String? = ""

    var minLat: String? = null
    var minLon: String? = null
    var maxLat: String? = null
    var maxLon: String? = null

    /**
     * Fastjson leaves this flag out when it serializes the model.
     */
    @JSONField(serialize = false)
    var isTips: Boolean? = false

}
