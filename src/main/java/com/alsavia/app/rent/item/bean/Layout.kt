/*
 * Describes one image record with the same keys and types as Decorate, declared in a different
 * order. fastjson maps snake_case keys like crt_date and owner_username onto the camelCase
 * properties.
 */
package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField

class Layout {
    @JSONField(name = "crt_date")
    var crtDate: Long? = 0L
    @JSONField(name = "size")
    var size: Int? = 0
    @JSONField(name = "format")
    var format: String? = ""
    @JSONField(name = "pic_name")
    var picName: String? = ""
    @JSONField(name = "sequence")
    var sequence: Int? = 0
    @JSONField(name = "width")
    var width: Int? = 0
    @JSONField(name = "uploadTime")
    var uploadTime: Long? = 0L
    @JSONField(name = "pic")
    var pic: String? = ""
    @JSONField(name = "type")
    var type: Int? = 0
    @JSONField(name = "height")
    var height: Int? = 0
    @JSONField(name = "owner_username")
    var ownerUsername: String? = ""
    @JSONField(name = "id")
    var id: String? = ""
    @JSONField(name = "isFormal")
    var isFormal: Int? = 0
    /**
     * Defaults to an empty string, not null, when the key is absent from the JSON.
     */
    @JSONField(name = "pic_without_water_mask")
    var picWithoutWaterMask: String? = ""
    @JSONField(name = "is_certificate")
    var isCertificate: Boolean? = false
}
