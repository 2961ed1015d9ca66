/*
 * Wraps a result code and a Data block of buyer, seller and VIP flags plus usage counters, all of
 * which default to 0 when absent.
 */
package com.alsavia.main.component.model

import com.android.app.provider.model.BaseModel

import com.alibaba.fastjson.annotation.JSONField

/**
 * VIP用户model
 */
class VipUserInfoModel : BaseModel() {
    var result: Int = 0
    var data: Data? = null

    open class Data {
        //是否是买家
        @JSONField(name = "isCreditUser")
        var siCreditUser: Int = 0
        //是否是卖家
        @JSONField(name = "isSeller")
        var siSeller: Int = 0
        //是否是VIP用户
        @JSONField(name = "isVip")
        var siVip: Int = 0
        //卖家未使用次数
        var surplusNumber: Int = 0
        //是否买家已付过费的用户
        var paidUsers: Int = 0
        //卖家已使用次数
        var usedNumber: Int = 0
        //买家免费申请次数
        var freeNumber: Int = 0
        //买家检测失败次数
        var inspectFailedBackNumber: Int = 0
    }

}
