/*
 * Carries one shared-house record: per-kind counts and bonus amounts as mutable fields defaulting
 * to zero, an optional CardInfo with the house card details, and a position that is kept out of
 * serialized output.
 */
package com.android.app.module.share.adviser

import com.alibaba.fastjson.annotation.JSONField
import com.zenmetor.ui.base.list.KKBean

class AdviserSharedHouseRecordItemBean : KKBean() {

    /**
     * 红包状态
     * */
    var bonusStatus = 0
    /**
     * 实际奖励金额
     * */
    var actualBonusAmount = 0.0

    /**
     * 带看记录数
     * */
    var kanFangTotal = 0
    /**
     * 浏览记录数
     * */
    var liuLanTotal = 0

    /**
     * 关注记录数
     * */
    var guanZhuTotal = 0

    /**
     * 浏览记录奖励金额
     * */
    var liuLanBonusAmount = 0.0


    /**
     * 关注记录奖励金额
     * */
    var guanZhuBonusAmount = 0.0

    /**
     * 带看记录奖励金额
     * */
    var kanFangBonusAmount = 0.0

    /**
     * 分享人数
     */
    var shareNum: Int = 0

    /**
     * 邀约记录数
     * */
    var yuYueTotal = 0

    /**
     * 邀约奖励金额
     * */
    var yuYueBonusAmount = 0.0

    /**
     * Null when the record carries no card, so callers must check it before reading any house
     * field.
     */
    var cardInfo: CardInfo? = null

    var updateDate: Long = 0

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor; nullable
     * strings default to empty rather than null.
     */
    data class CardInfo(
        /**室**/val bedroomNum: Int = 0,
        /**区**/var districtName:String?="",
        var houseId: String? = "",
        var nbhAddress: String? = "",
        val nbhId: Int = 0,
        var nbhName: String? = "",
        var orderId: String? = "",
        val orderType: Int = 0,
        /**厅**/val parlorNum: Int = 0,
        /**板**/var plateName:String?="",
        /**卫**/val toiletNum: Int = 0,
        /**面积**/val totalArea: Double = 0.0,
        /**总价**/val totalPrice: Double = 0.0,
        /**收藏人数**/ val favoritesNum: Int = 0,
        /**分享人数**/ val shareNumCount: Int = 0,
        /**封面图**/var mainImg: String? = "",
    )





    /**
     * The field use-site target puts the annotation on the backing field, so fastjson leaves
     * position out when serializing while code can still set it.
     */
    @field:JSONField(serialize = false)
    var position:Int = 0

}
