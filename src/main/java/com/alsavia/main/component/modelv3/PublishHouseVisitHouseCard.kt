package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

class PublishHouseVisitHouseCard {
    var id: String? = null // 房源或合同ID

    @JSONField(name = "business_type")
    var businessType: String? = null

    var type // 合同类型：1委托合同 3房屋租赁合同 4成果支付确认表 5补充协议 6房源变更确认单 7代理协议
            : String? = null
    /**
     * Defaults to 0, which the status list reads as awaiting signature, when the key is absent.
     */
    var status = 0 // 合同的状态 0：待签 1：签约成功 6：拒签 7：撤销
}
