/*
 * Shows a nearby-houses list fragment under a titled bar. Through action, the key
 * "nearby_relation_id" returns the launching intent's "relationId" extra and any other key returns
 * null. uiSetting sets the bar first and then adds the fragment.
 */
package com.alsavia.sell.module.offline

import android.os.Bundle

import com.alsavia.sell.R
import com.alsavia.sell.module.SellNearbyHousesFragment
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.widgets.initBar

class OfflineRecommendListActivity : CommonActivity(), CCReactCall<Any> {

    override fun action(key: String?, bundle: Bundle?): Any? {
        if ("nearby_relation_id" == key) {
            return intent?.getStringExtra("relationId")
        }
        return null
    }

    override fun getContentViewId(): Int {
        return R.layout.sell_offline_recommend_houses
    }

    override fun dataSetting() {

    }

    override fun uiSetting() {
        initBar(R.string.sell_offline_recommend_houses, true)

        val manager = supportFragmentManager ?: return
        // The tag check stops a second copy of the fragment being added when the activity is
        // recreated and the fragment manager has already restored the first one.
        if (manager.findFragmentByTag("recommendList") != null) return
        val transaction = manager.beginTransaction() ?: return
        transaction.add(R.id.ftContainer, SellNearbyHousesFragment(), "recommendList")
        transaction?.commit()
    }

}
