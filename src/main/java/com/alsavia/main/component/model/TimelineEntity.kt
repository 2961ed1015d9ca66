/*
 * One timeline entry, whose additionalData JSON object is read into adviserCheck.
 */
package com.alsavia.main.component.model

import com.alibaba.fastjson.annotation.JSONField

class TimelineEntity {
    var time: Long = 0
    var content: String? = null

    @JSONField(name = "additionalData")
    var adviserCheck: TimelineAdditionalData? = null
}
