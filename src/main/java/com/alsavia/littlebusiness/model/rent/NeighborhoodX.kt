/*
 * Describes one neighbourhood photo with nearly the same fields as Decorate and Layout, bound by
 * fastjson. Missing keys leave zeros, false or empty strings in place. Only the key for the
 * picture name differs from the other two photo classes, so code shared across them must not
 * assume the keys are identical.
 */
package com.alsavia.littlebusiness.model.rent

import com.alibaba.fastjson.annotation.JSONField

class NeighborhoodX {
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
    /**
     * Decorate and Layout read pic_name, but this class takes the file name from the camelCase key
     * picName.
     */
    @JSONField(name = "picName")
    var picName: String? = ""
    @JSONField(name = "width")
    var width: Int? = 0
    @JSONField(name = "pic_without_water_mask")
    var picWithoutWaterMask: String? = ""
    @JSONField(name = "size")
    var size: Int? = 0
    /* 创建时间 */
    @JSONField(name = "crt_date")
    var crtDate: Long? = 0
}
