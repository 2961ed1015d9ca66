/*
 * Holds a named place's id, address, coordinates, and metro and loop-line strings parsed by
 * fastjson; id is an Int here, unlike the String id of NeighborhoodX.
 */
package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField

class Neighborhood {
    @JSONField(name = "lon")
    var lon: Double? = 0.0
    @JSONField(name = "address")
    var address: String? = ""
    @JSONField(name = "lat")
    var lat: Double? = 0.0
    @JSONField(name = "metroNumbers")
    var metroNumbers: String? = ""
    @JSONField(name = "loopLine")
    var loopLine: String? = ""
    @JSONField(name = "name")
    var name: String? = ""
    @JSONField(name = "id")
    var id: Int? = 0
    @JSONField(name = "years")
    var years: Int? = 0
}
