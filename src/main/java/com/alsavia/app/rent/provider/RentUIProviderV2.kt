/*
 * Answers calls to the rent component registered under KKComponent.Rent. It resolves two action
 * names to the house detail activity or the M home fragment and sends the class's canonical name
 * through ICC.sendWant. Any other action gets an empty success.
 */
package com.alsavia.app.rent.provider

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.alsavia.app.rent.RentHouseDetailActivity
import com.alsavia.app.rent.module.m_home.MHomeFragment
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.mgr.cc.CCReactManager

class RentUIProviderV2: IComponent {

    override fun getName(): String {
        return CCReactManager.instance.buildTarget(KKComponent.Rent.toString(), false)
    }

    override fun onCall(cc: CC?): Boolean {
        cc?.apply {
            var clazz : Class<*>? = null
            when (actionName) {
                "CLZ_RENT_HOUSE_DETAIL_ATY" -> {
                    clazz = RentHouseDetailActivity::class.java
                }

                "CLZ_M_HOME_FGT" -> clazz = MHomeFragment::class.java

                else -> {}
            }
            if (null != clazz) {
                ICC.sendWant(this, clazz.canonicalName)
            }
            // answer every call that has not been answered yet
            if (!isFinished) CC.sendCCResult(callId, CCResult.success())
        }

        // false, because the reply is always sent before onCall returns.
        return false
    }

}
