/*
 * Models a business area with the same fields and JSON keys as District: map display levels,
 * hierarchy level, code, coordinates and name. Each one defaults to zero or an empty string when
 * its key is absent.
 */
package com.alsavia.littlebusiness.model.rent

import com.alibaba.fastjson.annotation.JSONField

/**
 * 板块/商圈对象
 */
class Plate {
    /**
     * 地图的显示级别
     */
    @JSONField(name = "mapLevel")
    var mapLevel: Int? = 0
    @JSONField(name = "childMapLevel")
    var childMapLevel: Int? = 0
    /* 层级 */
    @JSONField(name = "level")
    var level: Int? = 0
    /* code */
    @JSONField(name = "code")
    var code: String? = ""
    /* 经度 */
    @JSONField(name = "lon")
    var lon: Double? = 0.0
    /* 纬度 */
    @JSONField(name = "lat")
    var lat: Double? = 0.0
    /* name */
    @JSONField(name = "name")
    var name: String? = ""
}
