/*
 * Holds the user type from a bridge event together with the order it came for. updateUserType
 * stores the pair only when the event's houseOrderId matches, and loadData resets it to -1 and
 * null once a different order is shown.
 */
package com.alsavia.littlebusiness.module.maintainer

import com.alibaba.fastjson.JSON
import com.alsavia.nonui.model.EventBusJsonObject
import com.zenmetor.ui.helper.CheckUtil

/**
 * 记录当前房源订单对应的userType
 *
 */
class HouseMaintainerShareMgrImpl {
    /**
     *-1=初始化值，没有在这个界面赋值过
     */
    private var userType: Int? = -1
    private var orderId: String? = null


    /**
     * @param currentOrderId 当前房源订单id
     */
    fun updateUserType(
        currentOrderId: String,
        event: EventBusJsonObject?,

    ) {
        val bridgeOrderId = event?.jsonObject?.get("houseOrderId")?.asString
        val result = JSON.parseObject(EventBusJsonObject.getData(event))
        // A missing parse result or data object gives -1, the same value as never assigned.
        val userType = result?.getJSONObject("data")?.getIntValue("user_type") ?: -1
        //只在事件的houseOrderId与当前订单一致时记录
        if (CheckUtil.isNotEmpty(bridgeOrderId) && bridgeOrderId == currentOrderId) {
            this.userType = userType
            this.orderId = currentOrderId
        }
    }


    /** A record kept for another order is dropped when the page shows [currentOrderId]. */
    fun loadData(currentOrderId: String?) {
        if (currentOrderId != orderId) {
            userType = -1
            orderId = null
        }
    }
}
