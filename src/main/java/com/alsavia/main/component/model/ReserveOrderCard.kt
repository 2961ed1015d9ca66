/*
 * Maps one reservation order card from JSON: its id, adviser details, a list of Timeline entries,
 * the listing as a BaseCardInfo, and a list of OrderOperateButton for the actions. Only the
 * snake_case keys need @JSONField, while id and timeline bind by their own names.
 */
package com.alsavia.main.component.model

import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.littlebusiness.model.sell.BaseCardInfo

/**
 * 预约订单卡片信息
 */
class ReserveOrderCard {
    var id: String? = null

    //时间线
    var timeline: List<Timeline>? = null

    //1：完成评价 2：取消原因以及确认金额 3：待评价或未评价
    @JSONField(name = "evaluate_btn")
    var evaluateBtn: Int = 0

    //已完成评价状态码
    @JSONField(name = "evaluate_completed")
    var evaluateCompleted: Int = 0

    //当前订单的房源卡片信息
    @JSONField(name = "house_card_info")
    var houseCardInfo: BaseCardInfo? = null

    //是否补充报告
    @JSONField(name = "report_not_completed")
    var reportNotCompleted: Int = 0

    //顾问信息
    @JSONField(name = "adviser_id")
    var adviserId: String? = null
    @JSONField(name = "adviser_name")
    var adviserName: String? = null
    @JSONField(name = "adviser_phone")
    var adviserPhone: String? = null
    @JSONField(name = "adviser_photo")
    var adviserPhoto: String? = null

    //最终状态更新时间
    @JSONField(name = "final_time")
    var finalTime: String? = null

    //当前order状态下的 “待办事件”
    @JSONField(name = "tab_supplement_status_note")
    var tabSupplementStatusNote: String? = null

    //当前order状态下的操作栏
    @JSONField(name = "operation_btn")
    var operationBtn: List<OrderOperateButton>? = null

    //订单创建时间
    @JSONField(name = "first_time")
    var firstTime: Long = 0

    /**
     * Like firstTime, this is a Long that keeps whatever number the server sends, and it is 0 when
     * the key is absent.
     */
    @JSONField(name = "spare_time")
    var spareTime: Long = 0

}
