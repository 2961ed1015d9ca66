/*
 * Holds one adviser entry for fastjson, mapping the real_name and wechat_account keys. neighborId
 * is left out of serialization and defaults to 0.
 */
package com.android.app.module.neighbor

import com.alibaba.fastjson.annotation.JSONField
import com.zenmetor.ui.base.list.KKBean

class NeighborAdviserItemBean : KKBean() {

    var id: String? = ""
    @JSONField(name = "real_name")
    var realName: String? = ""
    @JSONField(name = "wechat_account")
    var wechatAccount: String? = ""    // 微信账号
    var photo: String? = ""
    var level: Int = -1
    var description: String? = ""

    @JSONField(serialize = false)
    var neighborId: Int = 0
}
