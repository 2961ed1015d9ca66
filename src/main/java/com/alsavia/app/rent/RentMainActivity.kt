/*
 * Builds the rental home screen in uiSetting. The toolbar gets two text actions, and each one
 * starts one of the two publish-step activities. Config is initialized with the application. A
 * view pager is then given an adapter built from a list that holds only the home fragment class.
 */
package com.alsavia.app.rent

import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import com.alsavia.app.rent.list.RentHomeFragment
import com.alsavia.app.rent.publish.RentPublishStep1Activity
import com.alsavia.app.rent.publish.RentPublishStep2Activity
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.KnifeFragmentPagerAdapter
import com.zenmetor.ui.base.list.Config
import com.zenmetor.ui.widgets.setRightSecondButton
import com.zenmetor.ui.widgets.addToolbarTextAction
import com.zenmetor.ui.widgets.initBar

class RentMainActivity : CommonActivity() {
    override fun getContentViewId() = R.layout.rent_activity_main

    private lateinit var mPagerAdapter: KnifeFragmentPagerAdapter

    override fun uiSetting() {
        this.initBar(null, false)
        // Both actions build an explicit Intent to a fixed activity class and pass no extras.
        this.setRightSecondButton("出租发布第二页", null, View.OnClickListener {
            this.startActivity(Intent().apply { this.setClass(this@RentMainActivity, RentPublishStep2Activity::class.java) })
        })
        this.addToolbarTextAction("出租发布第一页", View.OnClickListener {
            this.startActivity(Intent().apply { this.setClass(this@RentMainActivity, RentPublishStep1Activity::class.java) })
        })

        Config.initialize(this.application, "mItemViewLocation")

        val fragments = listOf(
                RentHomeFragment::class.java
        )
        mPagerAdapter = KnifeFragmentPagerAdapter(supportFragmentManager, fragments)
        // The safe call leaves the pager without an adapter if the view id is missing from the
        // layout.
        findViewById<ViewPager>(R.id.nav_host_viewPager)?.apply {
            this.adapter = mPagerAdapter
        }
    }
}
