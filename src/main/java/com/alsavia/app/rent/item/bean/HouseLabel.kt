/*
 * Pairs a label name with its tips text, both parsed from JSON.
 */
package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField

class HouseLabel {
    @JSONField(name = "tips")
    var tips: String? = ""
    @JSONField(name = "name")
    var name: String? = ""
}
