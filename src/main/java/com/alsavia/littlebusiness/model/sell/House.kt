/*
 * Floor counts and listing attributes for a house, with two optional strings left null when they
 * are absent.
 */
package com.alsavia.littlebusiness.model.sell

import com.alibaba.fastjson.annotation.JSONField

class House {
    var floorTotal: Int = 0
    var id: String = ""
    var sourceType: Int = 0
    var floorNumUp: Int = 0
    var valueAddedServiceType: String? = null
    var hideLevel: Int = 0
    var floorDesc: String = ""
    var floorNum: Int = 0
    var recommendLabel: String? = null
    /**
     * Stored as siFloors but serialized under the JSON key isFloors.
     */
    @JSONField(name = "isFloors")
    var siFloors: Int = 0
}
