/*
 * Describes the residential compound a listing belongs to: its name, short name, address, nearest
 * metro, loop line, building age and coordinates. Here id is an Int, while the photo classes use
 * String ids.
 */
package com.alsavia.littlebusiness.model.rent

import com.alibaba.fastjson.annotation.JSONField

class Neighborhood {
    var pmPosterOss: String? = ""
    /* 小区短名称 */
    var pmShortName: String? = ""
    @JSONField(name = "lon")
    var lon: Double? = 0.0
    @JSONField(name = "lat")
    var lat: Double? = 0.0
    var pmProvide: Boolean? = false
    /* 小区地址 */
    @JSONField(name = "address")
    var address: String? = ""
    /* 最近地铁站 */
    @JSONField(name = "metroNumbers")
    var metroNumbers: String? = ""
    /* 环线 */
    @JSONField(name = "loopLine")
    var loopLine: String? = ""
    /* 小区ID */
    @JSONField(name = "id")
    var id: Int? = 0
    /* 楼龄 years */
    @JSONField(name = "years")
    var years: Int? = 0
    /* 小区名称 */
    @JSONField(name = "name")
    var name: String? = ""
}
