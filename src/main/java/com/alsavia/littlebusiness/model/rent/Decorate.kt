/*
 * Describes one decoration photo as fastjson binds it. The JSON keys mix snake_case
 * (is_certificate, owner_username, pic_name, crt_date) with camelCase (uploadTime, isFormal), so
 * each annotation name must match the incoming key exactly. Layout has the same fields and keys,
 * so a change to the photo shape has to be made in both classes to keep them in step.
 */
package com.alsavia.littlebusiness.model.rent

import com.alibaba.fastjson.annotation.JSONField

class Decorate {
    @JSONField(name = "height")
    var height: Int? = 0
    /* 上传时间 */
    @JSONField(name = "uploadTime")
    var uploadTime: Long? = 0
    @JSONField(name = "is_certificate")
    var isCertificate: Boolean? = false
    /* 图片类型 */
    @JSONField(name = "type")
    var type: Int? = 0
    /* 排序 */
    @JSONField(name = "sequence")
    var sequence: Int? = 0
    @JSONField(name = "owner_username")
    var ownerUsername: String? = ""
    @JSONField(name = "pic")
    var pic: String? = ""
    /* 是否为正式的照片 */
    @JSONField(name = "isFormal")
    var isFormal: Int? = 0
    @JSONField(name = "format")
    var format: String? = ""
    /* ID */
    @JSONField(name = "id")
    var id: String? = ""
    @JSONField(name = "width")
    var width: Int? = 0
    @JSONField(name = "pic_name")
    var picName: String? = ""
    /**
     * pic and picWithoutWaterMask are bound from two separate keys, and each falls back to an
     * empty string on its own when its key is absent.
     */
    @JSONField(name = "pic_without_water_mask")
    var picWithoutWaterMask: String? = ""
    @JSONField(name = "size")
    var size: Int? = 0
    /* 创建时间 */
    @JSONField(name = "crt_date")
    var crtDate: Long? = 0
}
