package com.alsavia.nonui.module.searchcc

/**
 * 搜索条件数据模型
 *
 */
open class SearchConditionModel {
    var businessType :Int = 0
    var landmarkId:String? = null
    var landmarkCoordinates:String? = null
    var mapLevel:String? = null
    /**
     * Unset numeric fields start at 0 and text fields at null, except childMapLevel, which starts
     * at 19.
     */
    var childMapLevel:Float = 19F
    var name:String? = null

    var re:String? = null
    var totalPrice:String? = null
    var qe:String? = null
    var floorTop:String? = null
    var frequency:Int = 0
    var totalArea:String? = null
    var bnr1:String? = null
    var bottom:String? = null
    var useType:String? = null
    var fd:String? = null
    var elevator:String? = null
    var email:String? = null
    var we:String? = null
    var ve:String? = null
}
