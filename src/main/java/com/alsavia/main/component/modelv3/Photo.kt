/*
 * Holds one photo record's fields, three of them bound by fastjson @JSONField to differently
 * spelled JSON keys; each defaults to zero, false or "".
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

class Photo {
    var crt_date = 0L
    var format = ""
    var height = 0
    var id = ""
    var ownerUsername = ""
    var pic = ""
    var picName = ""

    @JSONField(name = "is_certificate")
    var siCertificate = false

    @JSONField(name = "isFormal")
    var siFormal = 0

    @JSONField(name = "pic_without_water_mask")
    var picWithoutWaterMask = ""
    var sequence = 0
    var size = 0
    var type = 0
    var uploadTime = 0L
    var width = 0
}
