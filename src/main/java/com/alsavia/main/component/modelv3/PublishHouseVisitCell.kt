/*
 * Describes one house-visit entry decoded by fastjson, with snake_case keys mapped through
 * JSONField and the house card, tab status and timeline nested inside.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

class PublishHouseVisitCell {
    @JSONField(name = "house_card_info")
    var houseCardInfo: PublishHouseVisitHouseCard? = null  // 房源信息

    var id: String? = null // 看房order_id

    @JSONField(name = "adviser_id")
    var adviserId: String? = "" // 经纪人ID

    var result // 看房结果
            : String? = null

    @JSONField(name = "first_time")
    var firstTime // 看房开始时间
            : String? = null

    @JSONField(name = "final_time")
    var finalTime // 看房结束时间
            : String? = null

    /**
     * These 0/1 flags default to 0, so a response without the key leaves the button hidden.
     */
    @JSONField(name = "evaluate_btn")
    var evaluateBtn = 0 // 评价按钮(1:显示 0：不显示)

    @JSONField(name = "report_not_completed")
    var reportNotCompleted = 0 // 发布|审核状态下不能评价看房评价按钮(1:显示 0：不显示)

    @JSONField(name = "evaluate_completed")
    var evaluateCompleted = 0 // 是否评价完成(1:已完成 0：未完成)

    var tab // 看房标签 1 ：待补齐，3：已验证，2：已否决
            = 0

    @JSONField(name = "tab_supplement_status")
    var tabSupplementStatus // 看房标签补齐状态 4：审核中，5：不通过
            : String? = null

    @JSONField(name = "tab_supplement_status_note")
    var tabSupplementStatusNote // 看房标签不通过状态显示原因

            : String? = null

    /**
     * Has no JSONField, so fastjson matches the key timeline by the property name.
     */
    var timeline: List<HouseTimelineCellView>? = null
}
