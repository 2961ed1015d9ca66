/*
 * Describes an operation button read from JSON: its type code, label, related id and type, and
 * whether it is shown.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

class OperationBtn {
    @JSONField(name = "btn_type")
    var btnType: Int = 0
    @JSONField(name = "relation_id")
    var relationId: String? = null
    @JSONField(name = "btn_name")
    var btnName: String? = null
    @JSONField(name = "relation_type")
    var relationType: String? = null
    /**
     * Stays false when show_btn is absent.
     */
    @JSONField(name = "show_btn")
    var showBtn: Boolean = false
}
