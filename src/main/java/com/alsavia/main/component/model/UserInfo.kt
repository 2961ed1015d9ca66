/*
 * Holds account profile fields that all bind by property name, since none carries @JSONField.
 * Missing strings stay null and both flags default to false.
 */
package com.alsavia.main.component.model

import com.android.app.provider.model.BaseModel

class UserInfo : BaseModel() {
    var userid: String? = null
    var nickName: String? = null
    var roles: String? = null
    var headPic: String? = null
    var username: String? = null
    var email: String? = null
    var sexType: String? = null
    var gender: String? = null
    var accout: String? = null
    var isMailValid: Boolean = false
    var wechatbind: Boolean = false
}
