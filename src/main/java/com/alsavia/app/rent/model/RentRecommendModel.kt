/*
 * Maps one recommended rental photo record with fastjson, where each persisted property's
 * @JSONField name matches the property so JSON keys bind one to one. Text fields start as null.
 * Numeric and flag fields start at 0, 0.00 or false, so a key missing from the payload reads as
 * zero rather than null.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

class RentRecommendModel {
    @JSONField(name = "format")
    var format: String? = null

    @JSONField(name = "id")
    var id: String? = null

    @JSONField(name = "label")
    var label: String? = null

    @JSONField(name = "ownerId")
    var ownerId: String? = null

    @JSONField(name = "ownerUsername")
    var ownerUsername: String? = null

    @JSONField(name = "persistentId")
    var persistentId: String? = null

    @JSONField(name = "pic")
    var pic: String? = null

    @JSONField(name = "picName")
    var picName: String? = null

    @JSONField(name = "picWithoutWaterMask")
    var picWithoutWaterMask: String? = null

    @JSONField(name = "roomNum")
    var roomNum: String? = null

    @JSONField(name = "unitNum")
    var unitNum: String? = null
    /**
     * This annotation still binds to areaRange below, because the blank line between them does not
     * detach it.
     */
    @JSONField(name = "areaRange")

    var areaRange: Double? = 0.00

    @JSONField(name = "bedroomNum")
    var bedroomNum: Int? = 0

    @JSONField(name = "category")
    var category: Int? = 0

    @JSONField(name = "certificate")
    var certificate: Boolean? = false

    @JSONField(name = "crtDate")
    var crtDate: Long? = 0

    @JSONField(name = "floorNum")
    var floorNum: Int? = 0

    @JSONField(name = "floorTotal")
    var floorTotal: Int? = 0

    @JSONField(name = "height")
    var height: Int? = 0

    @JSONField(name = "neighborhoodId")
    var neighborhoodId: Int? = 0

    @JSONField(name = "parlorNum")
    var parlorNum: Int? = 0

    @JSONField(name = "picUploadTime")
    var picUploadTime: Long?=0

    @JSONField(name = "size")
    var size: Int? = 0

    @JSONField(name = "subCategory")
    var subCategory: Int? = 0

    @JSONField(name = "toiletNum")
    var toiletNum: Int? = 0

    @JSONField(name = "totalArea")
    var totalArea: Double?= 0.00

    @JSONField(name = "waterResult")
    var waterResult: Int? = 0

    @JSONField(name = "width")
    var width: Int? = 0
    /**
     * Fastjson leaves this flag out when serializing, so the local selection state is never
     * written into outgoing JSON. With no declared type, it is a non-null Boolean.
     */
    @JSONField(serialize = false)
    var selected=false
}
