/*
 * Pairs a label's display name with its detail text, both bound from JSON.
 */
package com.alsavia.littlebusiness.model.rent

import com.alibaba.fastjson.annotation.JSONField

class HouseLabel {
    /* 标签名称 */
    @JSONField(name = "name")
    var name: String? = ""
    /* 标签详情 */
    @JSONField(name = "tips")
    var tips: String? = ""
}
