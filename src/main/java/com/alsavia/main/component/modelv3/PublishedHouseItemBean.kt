/*
 * Models one published-house row in a KKBean list, decoded by fastjson: listing ids and owner, 0/1
 * flags that show or hide each action button, estimated rental cycle bounds, and attached chart,
 * message-board and visit-history data. Fields marked serialize=false are skipped when fastjson
 * writes the bean, but they are still filled when it reads.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField
import com.braledex.network.modle.HistoryRecordData
import com.braledex.network.service.response.HouseChartData
import com.braledex.network.service.response.MsgResponse
import com.zenmetor.ui.base.list.KKBean

class PublishedHouseItemBean : KKBean() {
    var id // 房源ID
            : String? = null

    @JSONField(name = "shoot_time")
    var shootTime // 拍摄时间
            : String? = null

    @JSONField(name = "house_card_info")
    var houseCardInfo // 房源简介
            : PublishedHouseCardInfo? = null

    @JSONField(name = "sign_contract_id")
    var signContractId // 合同id
            : String? = null

    @JSONField(name = "owner_name")
    var ownerName // 房主名字
            : String? = null

    @JSONField(name = "price_curve_discount")
    var priceCurveDiscount // 曲线降价：1降价，0不降价
            = 0

    // 按钮
    @JSONField(name = "supplement_info_btn")
    var supplementInfoBtn // 补齐信息 ： 1显示，0不显示
            = 0

    @JSONField(name = "supplement_pic_btn")
    var supplementPicBtn // 补齐图片 ： 1显示，0 不显示
            = 0

    @JSONField(name = "supplement_layout_diagram_tips")
    var supplementLayoutDiagramTips // 1显示，0不显示
            = 0

    @JSONField(name = "online_btn")
    var onlineBtn // 上线：1：显示，0：不显示
            = 0

    @JSONField(name = "offline_btn")
    var offlineBtn // 下线：1：显示，0：不显示
            = 0

    @JSONField(name = "update_info_btn")
    var updateInfoBtn // 更新信息：1：显示，0：不显示
            = 0

    @JSONField(name = "sign_contract_btn")
    var signContractBtn // 重新签约的按钮：1显示，0不显示
            = 0

    @JSONField(name = "rent_service_fee_payment_btn")
    var serviceFeePaymentBtn // 支付服务费按钮:1显示，0不显示
            = 0

    /**
     * Unlike the button flags, this defaults to 1, so a missing key reads as 1, the confirm value
     * in the comment.
     */
    @JSONField(name = "offline_apply_tips")
    var offlineApplyTips // 房源下线申请tips信息：0：不满足下线申请、1：确认下线申请
            = 1

    /**
     * Both cycle bounds default to -1, which the comment marks as not shown, so a response without
     * them hides the cycle.
     */
    @JSONField(name = "estimated_min_sales_cycle")
    var estimatedMinSalesCycle // 最快出租周期 -1 不显示
            = -1

    @JSONField(name = "estimated_max_sales_cycle")
    var estimatedMaxSalesCycle // 最慢出租周期
            = -1

    // 图表
    var graphPrice: HousePrice? = null


    /**
     * Has no JSONField name, so chartResp, msgBoardBean and the history fields bind by their
     * property names.
     */
    var chartResp: HouseChartData? = null // 图表

    var msgBoardBean: MsgResponse? = null // 留言板

    // 看房记录、看房历史、留言板
    var houseHistory: HistoryRecordData? = null // 看房历史
    /**
     * Uses the same PublishHouseVisitResp type as the paged visit responses.
     */
    var visitHistory: PublishHouseVisitResp? = null // 看房记录
    @JSONField(serialize = false)
    var siBannerModel = false

    // 缓存
    @JSONField(serialize = false)
    var cachedMaintainerModelInfo: HouseMaintainerInfoFJModel? = null
}
