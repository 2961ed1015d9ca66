/*
 * Result of a WeChat binding request, carrying the bound nickname and account.
 */
package com.alsavia.main.component.model

import com.android.app.provider.model.BaseModel

import com.alibaba.fastjson.annotation.JSONField

class WeChatBindModel : BaseModel() {
    var bindOk: Boolean = false
    var bindNickName: String? = null
    var bindAccount: String? = null

    /**
     * fastjson binds the header-style key X-Www-Authenticate to refreshToken and Www-Authenticate
     * to token.
     */
    @JSONField(name = "X-Www-Authenticate")
    var refreshToken: String? = null

    @JSONField(name = "Www-Authenticate")
    var token: String? = null
}
