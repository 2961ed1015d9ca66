package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

/**
 * Answer of binding a phone to the WeChat account (/wechat/account/bind_new, /wechat/account/force/bind/):
 * "true"/"false" flags and, on success, the renewed tokens.
 */
class WeChatBindPhoneModel {
    var success: String? = null

    /** 随机密码标识: "true" when the account got a random password and should set its own. */
    var randomPwdFlag: String? = null

    @JSONField(name = "Www-Authenticate")
    var token: String? = null

    @JSONField(name = "X-Www-Authenticate")
    var refreshToken: String? = null
}
