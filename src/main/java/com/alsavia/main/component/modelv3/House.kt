/*
 * Plain house record of floor numbers, display fields and type codes. siFloors is an Int filled
 * from the JSON key isFloors through @JSONField.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

class House {
    var id: String? = ""
    var floorNum = 0
    var floorNumUp = 0
    var floorTotal = 0
    var floorDesc: String? = ""
    var hideLevel = 0

    @JSONField(name = "isFloors")
    var siFloors = 0
    var recommendLabel: String? = null
    var sourceType = 0
    var valueAddedServiceType: String? = null
}
