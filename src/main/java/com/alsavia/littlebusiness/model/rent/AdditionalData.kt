/*
 * Holds per-listing statistics and landlord activity that fastjson reads from JSON, where each
 * @JSONField name gives the JSON key. Keys missing from the input keep their starting values of 0,
 * false or an empty string.
 */
package com.alsavia.littlebusiness.model.rent

import com.alibaba.fastjson.annotation.JSONField

class AdditionalData {
    /* 看房计划数量 */
    @JSONField(name = "wishLookNum")
    var wishLookNum: Int? = 0
    @JSONField(name = "thisLandlordHadBind")
    var thisLandlordHadBind: Boolean? = false
    /**
     * The JSON key is rentMessageReplayPercent but the property is messageReplayPercent, so
     * renaming either one without the other stops this value from being bound.
     */
    @JSONField(name = "rentMessageReplayPercent")
    var messageReplayPercent: String? = ""
    @JSONField(name = "favoritesNum")
    var favoritesNum: Int? = 0
    @JSONField(name = "messageBoardNum")
    var messageBoardNum: Int? = 0
    @JSONField(name = "landlordLastLoginTime")
    var landlordLastLoginTime: Long? = 0
    @JSONField(name = "landlordUpdateTime")
    var landlordUpdateTime: Long? = 0
    /* 累计浏览数 */
    @JSONField(name = "browseNum")
    var browseNum: Int? = 0
    /* 分享浏览权限授权 */
    var shareRecordBrowseAuth: Boolean = false
    /* 通过分享渠道收藏数量 */
    var favoritesNumByShare: Int = 0
    /* 分享数量 */
    var shareNum: Int? = 0
    /* 分享浏览数 */
    var browseNumByShare: Int = 0
}
