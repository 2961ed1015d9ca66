/*
 * Decides whether the signed-in user is the maintainer of a given house order and picks the
 * matching recommend title. updateUserType must run first: it stores the user type and order id
 * from an event's data, and getRecommendTitle compares later order ids against that stored pair.
 */
package com.alsavia.littlebusiness.module.housemaintainer

import com.alibaba.fastjson.JSON
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.model.EventBusJsonObject
import com.braledex.network.store.UserStore
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil

class HouseMaintainerShareMgrImpl : IMaintainerShareManager {

    /**
     * Stays -1 until a matching event arrives, so no order counts as maintained before then.
     */
    private var userType:Int? = -1
    private var orderId:String? = null

    private fun isCurrentOrderMaintainer(currentOrderId:String):Boolean{
        val isCurrentMaintainer:Boolean = if(UserStore.isLogin() && CheckUtil.isNotEmpty(currentOrderId) && currentOrderId == orderId && userType == 1 ){
            true
        }else{
            false
        }
        return isCurrentMaintainer
    }

    fun updateUserType(currentOrderId: String,eventObject:EventBusJsonObject?){
        val houseOrderId:String? = eventObject?.jsonObject?.get("houseOrderId")?.asString
        val dataJsonBean = JSON.parseObject(EventBusJsonObject.getData(eventObject))
        val dataBean = dataJsonBean?.getJSONObject("data")
        // A missing data object or missing user_type field falls back to -1, which never matches
        // the maintainer value 1.
        val businessType:Int   =  dataBean?.getIntValue("user_type") ?: -1

        // Events for other orders are ignored, so the stored pair always belongs to one order.
        if(CheckUtil.isNotEmpty(houseOrderId) && houseOrderId.equals(currentOrderId)){
            userType = businessType
            orderId = currentOrderId
        }
    }

    fun getRecommendTitle(houseOrderId:String):String{

        val adviserRecommendTitle = ResUtil.getString(R.string.business_adviser_recommend)
        val maintainerRecommendTitle = ResUtil.getString(R.string.business_maintainer_adviser_recommend)

        // For example, after an event with houseOrderId "42" and user_type 1, a signed-in user
        // asking for "42" gets the maintainer title followed by " :", and any other order gets the
        // adviser title.
        return "%s :".format(if(isCurrentOrderMaintainer(houseOrderId)) maintainerRecommendTitle else adviserRecommendTitle)
    }

}
