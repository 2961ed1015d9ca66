/*
 * Answers component calls addressed to the rent UI component. For most actions it only looks up a
 * screen or fragment class and replies with the canonical name under "ClazzName", the key that
 * RentCC's lookups read. For "action_rent_detail" it opens the house detail screen itself. Every
 * non-null call gets a single synchronous result before onCall returns.
 */
package com.alsavia.app.rent.provider

import com.alibaba.fastjson.JSON
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.CCUtil
import com.billy.cc.core.component.IComponent
import com.alsavia.app.rent.RentHouseDetailActivity
import com.alsavia.app.rent.edit.RentEditPublishHouseInfoActivity
import com.alsavia.app.rent.edit.RentEditPublishedPhotosActivity
import com.alsavia.app.rent.edit.RentPeriodPickerActivity
import com.alsavia.app.rent.fragment.RentRecommendListFragment
import com.alsavia.app.rent.item.bean.RentItemBean
import com.alsavia.app.rent.list.RentHomeFragment
import com.alsavia.app.rent.module.nearbyhouses.RentNearbyHousesFragment
import com.alsavia.app.rent.publish.RentHouseOwnerVerifyActivity
import com.alsavia.app.rent.publish.RentPublishPhotosActivity
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.IntentUtil
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.TempComponent

class RentUIProvider: IComponent {

    override fun getName(): String {
        // The registered name is derived from TempComponent.RENT by CCReactManager, so callers
        // must target that derived name.
        return CCReactManager.instance.buildTarget(TempComponent.RENT.toString(), false)
    }

    override fun onCall(cc: CC?): Boolean {
        cc?.apply {
            var clazz : Class<*>? = null
            // Only one branch runs. The class branches just record the class and leave the reply
            // to the code after the when.
            when (actionName) {
                "ACTION_RENT_HOME_CLASS_NAME" -> clazz = RentHomeFragment::class.java

                "ACTION_RENT_DETAIL_CLASS_NAME" -> clazz = RentHouseDetailActivity::class.java

                "ACTION_RENT_PUBLISH_PHOTOS_CLASS_NAME" -> clazz = RentPublishPhotosActivity::class.java

                "ACTION_RENT_EDIT_HOUSE_INFO_CLASS_NAME" -> clazz = RentEditPublishHouseInfoActivity::class.java

                "GET_RENT_EDIT_PHOTOS_CLASS_NAME" -> clazz = RentEditPublishedPhotosActivity::class.java

                "GET_RENT_VERIFY_PHOTOS_CLASS_NAME" -> clazz = RentHouseOwnerVerifyActivity::class.java

                "class_name_nearby_houses" -> clazz = RentNearbyHousesFragment::class.java

                "CLAZZ_NAME_RENT_PERIOD" -> clazz = RentPeriodPickerActivity::class.java

                "CLAZZ_NAME_RECOMMEND_LIST" -> clazz = RentRecommendListFragment::class.java

                "action_rent_detail" -> {
                    // The intent targets RentHouseDetailActivity and is built by CCUtil from this
                    // call.
                    val intent = CCUtil.createNavigateIntent(this, RentHouseDetailActivity::class.java)
                    val rentItemBean = RentItemBean()
                    intent.doTry {
                        val id = getParamItem<String>("id")
                        rentItemBean.id = id
                        // neighborId is read as a Number, so an Int or a Long param both work, and
                        // toInt narrows it to an Int.
                        rentItemBean.neighborhoodId = getParamItem<Number>("neighborId").toInt()
                    }
                    // The bean reaches the activity as one JSON string through buildDetailArgs.
                    // Only id and neighborhoodId are set, and the other fields keep their
                    // defaults.
                    val jsons = JSON.toJSONString(rentItemBean)
                    intent.putExtras(RentHouseDetailActivity.buildDetailArgs(jsons))
                    IntentUtil.jump(intent, context)
                }

                else -> {}
            }
            if (null != clazz) {
                // Sending here finishes the call, so the fallback below is skipped for class
                // lookups.
                CC.sendCCResult(callId, CCResult.success("ClazzName", clazz.canonicalName))
            }
            // answer every call that has not been answered yet
            if (!isFinished) CC.sendCCResult(callId, CCResult.success())
        }
        // false tells CC that the result was already sent inside onCall, so it does not wait for a
        // later one.
        return false
    }

}
