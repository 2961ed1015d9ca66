/*
 * One operation button on an order. The JSON keys map through fastjson names. showBtn defaults to
 * false and btnType to 0 when they are absent.
 */
package com.alsavia.main.component.model

import com.alibaba.fastjson.annotation.JSONField

class OrderOperateButton {
    @JSONField(name = "show_btn")
    var showBtn: Boolean = false
    @JSONField(name = "btn_type")
    var btnType: Int = 0
    @JSONField(name = "relation_type")
    var relationType: String? = null
    @JSONField(name = "btn_name")
    var btnName: String? = null
    @JSONField(name = "relation_id")
    var relationId: String? = null
}
