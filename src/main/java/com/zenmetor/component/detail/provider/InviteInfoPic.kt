/*
 * Invite images parsed by fastjson. The JSONField names bind the snake_case keys to these
 * properties. Background images come as a list, and each other image is a single model.
 */
package com.zenmetor.component.detail.provider

import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.main.component.modelv3.InviteImageModel

class InviteInfoPic {
    var code: String? = null

    @JSONField(name = "qr_img")
    var qrImg: InviteImageModel? = null
    @JSONField(name = "logo_img")
    var logoImg: InviteImageModel? = null
    @JSONField(name = "bg_img")
    var bgImg: List<InviteImageModel>? = null
    @JSONField(name = "active_img")
    var activeImg: InviteImageModel? = null
}
