/*
 * Groups the images for an invite: single active, logo and QR images, a list of background images,
 * and a code.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

class InviteInfoPic {
    @JSONField(name = "active_img")
    var activeImg: InviteImageModel? = null

    @JSONField(name = "logo_img")
    var logoImg: InviteImageModel? = null

    @JSONField(name = "qr_img")
    var qrImg: InviteImageModel? = null

    @JSONField(name = "bg_img")
    var bgImg: List<InviteImageModel>? = null
    var code: String? = null
}
