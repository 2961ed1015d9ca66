/*
 * One reservation timeline entry, whose JSON additionalData object is read into adviserCheck.
 */
package com.alsavia.main.component.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * 预约相关model
 */
class Timeline {

    var time: Long = 0
    var content: String? = null

    //当前顾问信息
    @JSONField(name = "additionalData")
    var adviserCheck: TimelineAddition? = null

}
