/*
 * Mutable holder for the fields gathered when publishing a listing in a residential complex: unit,
 * room, owner contact, complex details and photos. Most fields start null, nbAveragePrice starts
 * at 0, both flags start false, and businessType defaults to the SELL category code.
 */
package com.alsavia.nonui.model

class PublishNeighborModel {

     var unitNum: String? = null  //'楼栋',
     var roomNum: String? = null  //'门牌号',
     var nbAveragePrice: Int? = 0  //'业主均价',
     var neighborId: Int? = null  //'小区id',
     var ownerName: String? = null  //'业主姓名',
     var ownerPhoneNumb: String? = null  //'业主手机号',
     var isProxy: Boolean = false  //'代理',
     var neighborName: String? = null  //'小区名',
     var neighborPlate: String? = null //板块\商圈
     var neighborAddress: String? = null //地址
     var noMaintainer: Boolean = false //是否找不到维护人
     var photos: ArrayList<PicModel>? = null
     var businessType: Int = BusinessType.SELL.category

}
