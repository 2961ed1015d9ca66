/*
 * Owner contact details mapped from snake_case JSON keys; each field stays an empty string when
 * its key is absent.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

/**
 * 业主
 */
open class MaintainerHouseOwnerModel {
    @JSONField(name = "owner_name")
    var ownerName: String = ""

    @JSONField(name = "owner_phone")
    var ownerPhone: String = ""

    @JSONField(name = "owner_user_name")
    var ownerUserName: String = ""
}
