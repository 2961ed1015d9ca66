/*
 * Holds per-user status flags and nested maintainer and owner objects read by fastjson; the two
 * nested objects stay null when they are not set.
 */
package com.alsavia.littlebusiness.model.sell

import com.alibaba.fastjson.annotation.JSONField

class CurrentUser {
    var bindAccount: Boolean = false
    var maintainerInfo: MaintainerInfo? = null
    var ownerInfo: OwnerInfo? = null
    var wechatBindStatus: Boolean = false
    var bookingInfo: String = ""
    /**
     * fastjson reads and writes this property under the JSON key isOwner, and the other three
     * annotated Int fields below follow the same mapping.
     */
    @JSONField(name = "isOwner")
    var siOwner: Int = 0
    var loginStatus: Int = 0
    var buttonText: String = ""
    var collectStatus: Int = 0
    var buttonType: Int = 0
    var houseNode: String = ""
    @JSONField(name = "isHouseMaintainer")
    var siHouseMaintainer: Int = 0
    @JSONField(name = "isDfyOwner")
    var siDfyOwner: Int = 0
    @JSONField(name = "isAgent")
    var siAgent: Int = 0
}
