/*
 * Holds the adviser id, name and phone nested inside a timeline entry, bound from snake_case JSON
 * keys.
 */
package com.alsavia.main.component.model

import com.alibaba.fastjson.annotation.JSONField

class TimelineAddition {

    @JSONField(name = "adviser_id")
    var adviserId: String? = null
    @JSONField(name = "adviser_name")
    var adviserName: String? = null
    @JSONField(name = "adviser_phone")
    var adviserPhone: String? = null
}
