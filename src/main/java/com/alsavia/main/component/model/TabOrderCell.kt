/*
 * Holds one order cell read from JSON by fastjson. Each @JSONField maps a snake_case key to its
 * property. The cell nests card info, a timeline list and operation buttons.
 */
package com.alsavia.main.component.model

import com.alibaba.fastjson.annotation.JSONField

class TabOrderCell {
    @JSONField(name = "house_card_info")
    var houseCardInfo: BaseCardInfo? = null

    /**
     * spare_time and first_time stay 0 when absent. The nullable fields stay null.
     */
    @JSONField(name = "spare_time")
    var spareTime: Long = 0

    @JSONField(name = "first_time")
    var firstTime: Long = 0

    @JSONField(name = "final_time")
    var finalTime: String? = null

    @JSONField(name = "adviser_name")
    var adviserName: String? = null

    @JSONField(name = "adviser_phone")
    var adviserPhone: String? = null

    @JSONField(name = "adviser_photo")
    var adviserPhoto: String? = null

    @JSONField(name = "adviser_id")
    var adviserId:String? = null

    @JSONField(name = "tab_supplement_status_note")
    var tabSupplementStatusNote: String? = null

    var id:String? = null

    var timeline:List<TimelineEntity>? = null

    @JSONField(name = "operation_btn")
    var operationBtn:List<OrderOperateButton>? = null

}
