/*
 * Describes one photo record with its dimensions, ordering and upload metadata, mapped from JSON
 * by fastjson.
 */
package com.alsavia.littlebusiness.model.sell

import com.alibaba.fastjson.annotation.JSONField

class DecoratePhoto {
    var id: String = ""
    var ownerUsername: String = ""
    /**
     * Each annotated field maps a snake_case or is-prefixed JSON key to the property name shown.
     */
    @JSONField(name = "is_certificate")
    var isCertificate: Boolean = false
    var type: Int = 0
    var height: Int = 0
    var width: Int = 0
    var format: String = ""
    var sequence: Int = 0
    /**
     * The time values are Longs that stay 0 when the JSON does not set them.
     */
    var crt_date: Long = 0
    var pic: String = ""
    var picName: String = ""
    var size: Int = 0
    var uploadTime: Long = 0
    @JSONField(name = "pic_without_water_mask")
    var picWithoutWaterMask: String = ""
    @JSONField(name = "isFormal")
    var siFormal: Int = 0
}
