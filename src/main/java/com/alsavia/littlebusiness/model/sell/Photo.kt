/*
 * Metadata for one stored picture, filled by fastjson. Three properties take their JSON keys from
 * @JSONField, and the others use their own names.
 */
package com.alsavia.littlebusiness.model.sell

import com.alibaba.fastjson.annotation.JSONField

class Photo {
    var format: String? = ""
    var height: Int = 0
    var id: String? = ""
    var pic: String? = ""
    var sequence: Int = 0
    @JSONField(name = "is_certificate")
    var siCertificate: Boolean = false
    var size: Int = 0
    var type: Int = 0
    var width: Int = 0
    var ownerUsername: String? = ""
    var picName: String? = ""
    var crt_date: Long = 0
    var uploadTime: Long = 0
    /**
     * siFormal is an Int flag, not a Boolean, and is read from the isFormal key.
     */
    @JSONField(name = "isFormal")
    var siFormal: Int = 0
    @JSONField(name = "pic_without_water_mask")
    var picWithoutWaterMask: String? = ""
}
