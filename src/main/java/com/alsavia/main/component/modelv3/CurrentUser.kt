/*
 * Holds the viewing user's relation to one house: role flags and login, favourite and booking
 * states as ints, button text, booking info and a node string, plus nullable owner and maintainer
 * details.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

class CurrentUser {
    /**
     * Keys are camelCase with an is prefix and are bound to si-named properties.
     */
    @JSONField(name = "isAgent")
    var siAgent = 0

    @JSONField(name = "isOwner")
    var siOwner = 0

    @JSONField(name = "isHouseMaintainer")
    var siHouseMaintainer = 0

    @JSONField(name = "isDfyOwner")
    var siDfyOwner = 0

    var ownerInfo: OwnerInfo? = null //房源主人的信息

    /**
     * 是否登录 1 登陆 2 未登录
     */
    var loginStatus = 0

    /**
     * 收藏状态 1 收藏  2 取消收藏
     */
    var collectStatus = 0

    /**
     * 我是否预约过(预约状态：0为未预约，1为预约中)
     */
    var buttonType = 0
    var buttonText: String = ""

    /**
     * 我预约申请单信息（数组包含维度说明类型）,我的预约单据信息，多个预约单据用逗号分开。
     */
    var bookingInfo: String = ""

    var houseNode: String = ""

    var maintainerInfo: MaintainerInfo? = null
}
