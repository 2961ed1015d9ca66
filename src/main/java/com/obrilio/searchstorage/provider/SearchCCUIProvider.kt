/*
 * Answers component-bus calls by their action name. It returns freshly built entry views, starts
 * the two condition activities through ICC.sendWant, and reads or writes fields of the shared
 * FilterSaveGlobalCache.filterData. It also asks FilterInterface.mUIInterface to update on the UI
 * thread. onCall dispatches each call, and the private helpers send their own results. An empty
 * success then goes out for any call that no branch has finished. The helpers do nothing to the
 * cache while filterData is null, and readers get a null or zero value instead.
 */
package com.obrilio.searchstorage.provider

import android.app.Activity
import com.android.lib.utils.Numb
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.toActionName
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.SearchCCRentEnterView
import com.obrilio.searchstorage.SearchConditionEnterView
import com.obrilio.searchstorage.activity.ConditionsSaveActivity
import com.obrilio.searchstorage.activity.SearchConditionListActivity
import com.obrilio.searchstorage.tools.FilterInterface
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache
import com.obrilio.searchstorage.tools.SearchCCHelper

class SearchCCUIProvider : IComponent {
    override fun getName(): String =
        CCReactManager.buildTarget(KKComponent.ShortEnter.toString(), false)

    /**
     * An action name that matches no branch receives only the empty success at the end. Returning
     * false tells the CC framework that no result will arrive later.
     */
    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "action_search_enter_view" -> cc.context.let { context ->
                CC.sendCCResult(
                    cc.callId,
                    CCResult.success("ViewInstant", SearchConditionEnterView(context))
                )
            }
            "ACTION_VIEW_RENT_SS_ENTER_VIEW" -> cc.context.let { context ->
                CC.sendCCResult(
                    cc.callId,
                    CCResult.success("ViewInstant", SearchCCRentEnterView(context))
                )
            }
            "COND_MAP_ZOOM_INCOMPATIBLE" -> cc.context.let { context ->
                SearchCCHelper.showSwitchMapDial(true, context);
            }
            "CLZ_CONDITIONS_ATY_MAIN" -> ICC.sendWant(cc, ConditionsSaveActivity::class.toActionName());
            "CLZ_CONDITIONS_ATY_LIST" -> ICC.sendWant(cc, SearchConditionListActivity::class.toActionName());
            "action_get_filter_values" -> getSearchCCValue(cc);
            "action_filter_values" -> setSearchCCValues(cc);
            "action_search_cc_filter_ids" -> {
                // The caller receives the four resource ids as the result's data map, keyed
                // "filter1" through "filter4".
                val intentIds: MutableMap<String, Any?> = HashMap();
                intentIds.put("filter1", R.id.filter1)
                intentIds.put("filter2", R.id.filter2)
                intentIds.put("filter3", R.id.filter3)
                intentIds.put("filter4", R.id.filter4)
                CC.sendCCResult(cc.callId, CCResult.success(intentIds))
            }
            "action_search_cc_filter_fragment_close" -> {
                // Nothing is posted while mUIInterface is null. The posted block reads
                // it again later on the UI thread. A null top activity means nothing is posted.
                if (FilterInterface.mUIInterface != null) {
                    val mTopActivity: Activity? = KKActivityStack.getInstance().getTopActivity()
                    mTopActivity?.runOnUiThread { run() }
                }

            }
            "action_search_cc_filter_position" -> {
                // The category value picks which filterData field getFilterValue sends back.
                val category = cc.getParamItem<String>("category")
                getFilterValue(cc, category)
            }
        }
        // This runs after every branch. CCResult.success() is sent only while cc.isFinished is false.
        if (!cc.isFinished) CC.sendCCResult(cc.callId, CCResult.success())
        return false
    }

    private fun getFilterValue(cc: CC, type: String) {
        // The category key is reported back along with the raw field value. For example, "time"
        // sends success("time", leaseType), and an unknown key or a null filterData sends a null
        // value.
        val position = when (type) {
            "time" -> FilterSaveGlobalCache.filterData?.leaseType as Any?
            "loopLine" -> FilterSaveGlobalCache.filterData?.houseType as Any?
            "rent_floor" -> FilterSaveGlobalCache.filterData?.priceRange as Any?
            "property" -> FilterSaveGlobalCache.filterData?.decorationType as Any?
            "elevator" -> FilterSaveGlobalCache.filterData?.keyword as Any?
            "age" -> FilterSaveGlobalCache.filterData?.areaRange as Any?
            else -> null
        }
        CC.sendCCResult(cc.callId, CCResult.success(type, position))
        if (!cc.isFinished) CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * The reply always carries a string under "filterPosit". For example, action "room" with
     * minRoom 3 gives "3", while a null filterData, a null roomData or an unknown action gives
     * "0".
     */
    private fun getSearchCCValue(cc: CC) {
        val action = cc.getParamItem<String>("action")
        val position = when (action) {
            "time" -> FilterSaveGlobalCache.filterData?.leaseType ?: 0
            "loopLine" -> FilterSaveGlobalCache.filterData?.houseType ?: 0
            "property" -> FilterSaveGlobalCache.filterData?.decorationType ?: 0
            "room" -> FilterSaveGlobalCache.filterData?.roomData?.minRoom ?: 0
            "parlor" -> FilterSaveGlobalCache.filterData?.roomData?.maxRoom ?: 0
            "toilet" -> FilterSaveGlobalCache.filterData?.roomData?.roomType ?: 0
            else -> 0
        }
        CC.sendCCResult(cc.callId, CCResult.success("filterPosit", position.toString()))
    }

    /**
     * Only the first key found in the fixed order time, level, loopLine, property, room, parlor,
     * toilet, age, elevator, floor is written. For params holding both "room" and "time", only
     * leaseType changes. Null params write nothing, and onCall then sends the empty success.
     */
    private fun setSearchCCValues(cc: CC) {
        val map = cc.params ?: return
        val keValueMap = map.keys
        if (keValueMap.contains("time")) {
            val time = map["time"] as String?
            FilterSaveGlobalCache.filterData?.leaseType = Numb.toInt(time);
        } else if (keValueMap.contains("level")) {
            val level = map["level"] as String?
            FilterSaveGlobalCache.filterData?.orientation = Numb.toInt(level);
        } else if (keValueMap.contains("loopLine")) {
            val loopLine = map["loopLine"] as String?
            FilterSaveGlobalCache.filterData?.houseType = Numb.toInt(loopLine);
        } else if (keValueMap.contains("property")) {
            val property = map["property"] as String?
            FilterSaveGlobalCache.filterData?.decorationType = Numb.toInt(property);
        } else if (keValueMap.contains("room")) {
            val room = map["room"] as String?
            FilterSaveGlobalCache.filterData?.roomData?.minRoom = Numb.toInt(room);
        } else if (keValueMap.contains("parlor")) {
            val parlor = map["parlor"] as String?
            FilterSaveGlobalCache.filterData?.roomData?.maxRoom = Numb.toInt(parlor);
        } else if (keValueMap.contains("toilet")) {
            val toilet = map["toilet"] as String?
            FilterSaveGlobalCache.filterData?.roomData?.roomType = Numb.toInt(toilet);
        } else if (keValueMap.contains("age")) {
            // Kotlin's toString on a null value gives the text "null", so a present key with a
            // null value stores that text.
            val age = map["age"].toString()
            FilterSaveGlobalCache.filterData?.areaRange = age;
        }else if (keValueMap.contains("elevator")){
            var elevator = map["elevator"].toString()
            FilterSaveGlobalCache.filterData?.keyword = elevator
        }else if (keValueMap.contains("floor")){
            // value is "<floor>" or "<floor>&<notBuildingTop>"
            var floor = map["floor"].toString()
            // The split drops trailing empty parts, so "5&" gives ["5"]. That sets keyOption to
            // "5" and leaves isNotBuildingTop unchanged.
            var list = floor.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            FilterSaveGlobalCache.filterData?.keyOption = list.firstOrNull() ?: ""
            // isNotBuildingTop changes only when the value has exactly two parts. "5&true" sets it
            // to true, and "5&yes" sets it to false.
            if (list.size == 2){
                FilterSaveGlobalCache.isNotBuildingTop = list[1] == "true"
            }
        }
    }

    companion object {
        /**
         * The companion function runs on the UI thread for the close action and reads mUIInterface
         * at that moment.
         */
        private fun run() {
            FilterInterface.mUIInterface?.update()
        }
    }
}
