/*
 * Five nullable landlord flags, each bound to an identically named JSON key, start as false rather
 * than null.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

class LandlordProperty {
    /**
     * 是否为业主公盘
     */
    @JSONField(name = "isOwner")
    var isOwner: Boolean? = false

    /**
     * 是否为业主个人经营
     */
    @JSONField(name = "isLandlord")
    var isLandlord: Boolean? = false

    /**
     * 是否为精工代管理
     */
    @JSONField(name = "isCredit")
    var isCredit: Boolean? = false

    /**
     * 是否为vip
     */
    @JSONField(name = "isVip")
    var isVip: Boolean? = false

    /**
     * 是否为正式顾问
     */
    @JSONField(name = "isFormalAdviser")
    var isFormalAdviser: Boolean? = false
}
