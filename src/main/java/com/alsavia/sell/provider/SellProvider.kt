/*
 * Answers component calls aimed at the sell module. onCall switches on the action name and replies
 * with a new fragment, a class name, a parameters object or the restore manager, using the
 * "FragmentInstant" and "ClazzName" keys that SellCC reads back. Unmatched actions, and any
 * matched one whose call is still unfinished, get an empty success result, so every call with a
 * non-null cc receives a reply.
 */
package com.alsavia.sell.provider

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.sendClassName
import com.alsavia.sell.list.SellListFragment
import com.alsavia.sell.map.SellMapFragment
import com.alsavia.sell.map.restore.SellSearchRestoreManager
import com.alsavia.sell.module.SellNearbyHousesFragment
import com.alsavia.sell.module.SellRecommendListFragment
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.alsavia.sell.module.filter.SellFilterActivity
import com.alsavia.sell.module.offline.OfflineRecommendListActivity
import com.alsavia.sell.module.search.cond.SellCondParams
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.classNameOf

class SellProvider : IComponent {
    /**
     * Replies under the "ClazzName" key that SellCC.getClazzName reads.
     */
    private fun putClazzName(cc: CC, name: String) = CC.sendCCResult(cc.callId, CCResult.success("ClazzName", name))

    override fun getName(): String {
        // The name built here is the one callers must target to reach onCall.
        return CCReactManager.buildTarget(KKComponent.Sell.toString(), false)
    }

    /**
     * Returning false tells the CC framework that no asynchronous result will follow, as each
     * branch replies at once.
     */
    override fun onCall(cc: CC?): Boolean {

        val action = cc?.actionName
        if (cc != null && action != null) {

            when (action) {
                "fragment_sell_map" -> {
                    // Every request creates a new fragment, so callers never share an instance.
                    val frag = SellMapFragment()
                    CC.sendCCResult(cc.callId, CCResult.success("FragmentInstant", frag))
                }
                "fragment_sell_list" -> {
                    val frag = SellListFragment()
                    CC.sendCCResult(cc.callId, CCResult.success("FragmentInstant", frag))
                }
                "CLZ_SELL_HOUSE_DETAIL_ATY" -> {
                    ICC.sendWant(cc, HouseDetailActivity::class.java.canonicalName)
                }
                "CLAZZ_NAME_RECOMMEND_LIST" -> {
                    putClazzName(cc, SellRecommendListFragment::class.java.canonicalName)
                }
                "clazz_name_nearby_house" -> {
                    // Inlines the same reply that putClazzName builds.
                    CC.sendCCResult(cc.callId, CCResult.success("ClazzName", SellNearbyHousesFragment::class.java.canonicalName))
                }
                "CLZ_CONDITIONS_SELL_PARAMS" -> {
                    ICC.sendWant(cc, SellCondParams())
                }
                "class_name_filter_activity" -> {
                    // Uses the sendClassName extension rather than ICC.sendWant or putClazzName.
                    cc.sendClassName(classNameOf(SellFilterActivity::class))
                }
                "class_name_offline_recommend" -> {
                    ICC.sendWant(cc, OfflineRecommendListActivity::class.java.canonicalName)
                }
                "OBJ_SELL_RESOTRE_MANAGER" -> {
                    // Hands out the shared instance, not a new one.
                    ICC.sendWant(cc, SellSearchRestoreManager.instance)
                }
            }
        }
        // Runs after every action, matched or not, whenever the call is not finished yet.
        if (cc != null && !cc.isFinished()) {
            CC.sendCCResult(cc.callId, CCResult.success())
        }
        return false
    }
}
