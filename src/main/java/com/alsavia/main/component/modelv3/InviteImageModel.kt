/*
 * Describes one invite image, and seq stays -1 when the JSON has no seq.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

class InviteImageModel {
    var id: String? = null // 名片id

    @JSONField(name = "pic_type")
    var picType: String? = null

    var pic: String? = null // 图片地址

    var seq = -1 // 背景图片序号
}
