package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * 出租房源的一张照片。url 是敏感照片（身份证、房产证等）的访问地址，其他照片只用 pic。
 * 数值缺省为 null。
 */
class Photo {
    var id: String? = null
    var pic: String? = null
    var url: String? = null
    var format: String? = null
    var size: Int? = null
    var width: Int? = null
    var height: Int? = null
    @JSONField(name = "is_certificate")
    var isCertificate: Boolean? = null
}
