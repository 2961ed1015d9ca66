/*
 * Carries view counts and landlord details, filled by fastjson, which maps each annotated JSON key
 * onto its property. A key missing from the input leaves the zero, empty or false default in
 * place.
 */
package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField

class AdditionalData {
    @JSONField(name = "browseNum")
    var browseNum: Int? = 0
    //分享量
    var shareNum:Int? = 0
    @JSONField(name = "wishLookNum")
    var wishLookNum:Int? = 0
    @JSONField(name = "favoritesNum")
    var favoritesNum:Int? = 0
    @JSONField(name = "messageBoardNum")
    var messageBoardNum:Int? = 0
    @JSONField(name = "messageReplayPercent")
    var messageReplayPercent:String? = ""
    @JSONField(name = "landlordLastLoginTime")
    var landlordLastLoginTime:Long? = 0L
    @JSONField(name = "landlordUpdateTime")
    var landlordUpdateTime:Long? = 0L
    @JSONField(name = "thisLandlordHadBind")
    var thisLandlordHadBind:Boolean? = false
    constructor()
}
