/*
 * Describes one photo for fastjson, with name, picture strings, size, dimensions, order and times,
 * and renames two keys through @JSONField.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

class DecoratePhoto {
    var picName = ""

    var height = 0

    var width = 0

    var id = ""

    var sequence = 0

    var pic = ""

    var size = 0

    //照片质量
    var type = 0

    var crt_date: Long = 0

    var format = ""
    @JSONField(name = "is_certificate")
    var isCertificate = false

    @JSONField(name = "isFormal")
    var siFormal = 0

    //上传时间
    var uploadTime: Long = 0
    var ownerUsername = ""

    //无水印照片
    @JSONField(name = "pic_without_water_mask")
    var picWithoutWaterMask = ""
}
