/*
 * Carries the extra details for a rental listing, together with the temporary save id and the base
 * info a draft needs. lookTime -1 marks the field as not filled in.
 */
package com.alsavia.app.rent.model

class RentPublishAdditionInfo {

    /**
     * 配套设施
     */
    var facilities: Array<String>? = null

    /**
     * 描述
     */
    var description: String? = null

    /**
     * 临时保存的id
     */
    var tempId: String? = null

    /**
     * 开放时间
     */
    var openTime: Long? = null

    /**
     * 钥匙交给经纪人
     */
    var keepKey: Boolean = false

    /**
     * 看房时间 1 白天， 2 夜间， 3全天， -1 不填
     */
    var lookTime:Int = -1

    /**
     * 看房时间文本说明
     */
    var lookTimeNote:String? = null


    /**
     * Optional second landlord phone number, null when none is given.
     */
    var landlordSparePhone: String? = null

    var tempPublishBaseInfo: RentPublishBaseInfo? = null

}
