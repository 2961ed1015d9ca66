/*
 * Holds one region record parsed by fastjson: code, name, lat/lon as Doubles and three Int level
 * fields, each falling back to zero or empty when its key is absent.
 */
package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField

class District {
    @JSONField(name = "childMapLevel")
    var childMapLevel: Int? = 0
    @JSONField(name = "code")
    var code: String? = ""
    @JSONField(name = "lon")
    var lon: Double? = 0.0
    @JSONField(name = "lat")
    var lat: Double? = 0.0
    @JSONField(name = "level")
    var level: Int? = 0
    @JSONField(name = "name")
    var name: String? = ""
    @JSONField(name = "mapLevel")
    var mapLevel: Int? = 0
}
