/*
 * Builds a verification photo entry from either an uploaded Photo or a PicModel upload result. It
 * fills this instance in place and returns it, so the call can be chained after the constructor.
 * Both paths store type and entityType as decimal strings, so 5 becomes "5", and both reset
 * persistentId.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.lib.utils.Numb
import com.alsavia.nonui.model.PicModel

class RentVerifyPhotoModel {

    // 获取媒体类型名称
    var type: String? = null


    // 获取媒体实体名称
    var entityType: String? = null

    var pic: String? = null
    var width = 0
    var height = 0
    var size = 0
    var format = "jpg"
    var persistentId: String? = null

    public fun createByUploadedVerifyPhoto(type: Int, entityType: Int, photo: Photo): RentVerifyPhotoModel {
        this.type = type.toString()
        this.entityType = entityType.toString()
        pic = photo.pic
        // A null size, width or height on the photo becomes 0 instead of throwing at the non-null
        // assertion.
        size = if (photo.size == null) 0 else photo.size!!
        width = if (photo.width == null) 0 else photo.width!!
        height = if (photo.height == null) 0 else photo.height!!
        persistentId = ""
        return this
    }

    public fun createByUploadedVerifyPic(type: Int, entityType: Int, pic: PicModel): RentVerifyPhotoModel {
        this.type = type.toString()
        this.entityType = entityType.toString()
        // If parsing gives null, pic, size, width and height keep their earlier values. A missing
        // key turns into the text "null" through the string template.
        val json: JSONObject? = JSON.parseObject(pic.qiNiuResult)
        if (json != null) {
            this.pic = "${json.get("key")}"
            size = Numb.toInt("${json.get("size")}")
            width = Numb.toInt("${json.get("w")}")
            height = Numb.toInt("${json.get("h")}")
        }
        persistentId = ""
        return this
    }
}
