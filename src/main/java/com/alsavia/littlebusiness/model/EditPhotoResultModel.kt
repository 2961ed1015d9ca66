/*
 * Mutable result of a photo edit: cover, local flag and photo counts.
 */
package com.alsavia.littlebusiness.model

data class EditPhotoResultModel(
    var orderId : String? = "",
    var coverKey : String? = "", //封面图
    var siLocal: Boolean = false,
    var diagramCount : Int = 0, //户型图数量
    var totalPhotos: Int = 0, //总照片数

    )
