/*
 * A component handler that answers calls by action name. Some actions reply with a class's
 * canonical name under "ClazzName", which DetailCC's class-name helpers read. One starts an
 * activity, two hand a fragment back through ICC.sendWant, and any other action gets an error
 * result. The companion caches the target name that DetailCC uses when it calls the main
 * component.
 */
package com.zenmetor.component.detail.provider

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.alsavia.main.component.activity.NearbyHousesActivity
import com.alsavia.main.component.module.home.NewHomeFragment
import com.alsavia.main.component.module.maintainer.view.HouseDetailMaintainerContainer
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.component.detail.house.HouseIntroduceFragment
import com.zenmetor.component.detail.share.InviteFriendsActivity
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.createFragment

class DetailUIProvider : IComponent {

    companion object {

        /**
         * Built with true and stored once, whereas getName builds the same component name with
         * false.
         */
        private val mainComponentName =
            CCReactManager.buildTarget(KKComponent.MainV2.toString(), true)

        fun getMainComponentName(): String {
            return mainComponentName
        }
    }


    override fun getName(): String {
        return CCReactManager.buildTarget(KKComponent.MainV2.toString(), false)
    }

    /**
     * Returns true on every path, including a null call and an unknown action.
     */
    override fun onCall(cc: CC?): Boolean {
        cc?.let {
            when (cc.actionName) {
                "ACTION_CLASS_MAINTAINER_VIEW" -> {
                    // The class is sent as a String, which matches the cast in
                    // DetailCC.getMainClazzName and getComponentClazzName.
                    CC.sendCCResult(cc.callId, CCResult.success("ClazzName", HouseDetailMaintainerContainer::class.java.canonicalName))
                    return true
                }
                "clazz_nearby_houses" -> {
                    CC.sendCCResult(
                        cc.callId, CCResult.success(
                            "ClazzName",
                            NearbyHousesActivity::class.java.canonicalName
                        )
                    )
                    return true
                }

                "navigate_invite_friends" -> {
                    // This starts the activity and replies with an empty success result.
                    UI.startActivity(InviteFriendsActivity::class.java)
                    CC.sendCCResult(cc.callId, CCResult.success())
                    return true
                }

                "CLZ_FTG_N_HOME" -> {
                    // NewHomeFragment is created through createFragment, whereas
                    // HouseIntroduceFragment below is built with its constructor.
                    ICC.sendWant(cc, createFragment(NewHomeFragment::class))
                    return true
                }

                "INSTANT_fragment_sell_introduce" -> {
                    ICC.sendWant(cc, HouseIntroduceFragment())
                    return true
                }
                else -> {
                    // The error text ends with the action name, so a caller can see which action
                    // was not matched.
                    cc.let {
                        CC.sendCCResult(
                            cc.callId,
                            CCResult.error("detail component can not find this action:" + cc.actionName)
                        )
                    }
                }
            }
        }

        return true
    }
}
