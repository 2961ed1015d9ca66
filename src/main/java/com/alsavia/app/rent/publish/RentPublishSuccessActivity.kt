/*
 * Shows the screen after a listing is published. It offers landlord identity verification and
 * leads back to the main screen rather than the previous page. dataSetting parses a
 * RentPublishAdditionInfo from the "data" extra, derives isProxy from it and commits a
 * page-tracking record. uiSetting wires the title bar's back button and adds a bottom bar whose
 * single button opens RentHouseOwnerVerifyActivity with the info re-serialized. Both the back key
 * and the bar's back button go through goToMainActivity.
 */
package com.alsavia.app.rent.publish

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alsavia.app.rent.R
import com.alsavia.app.rent.model.RentPublishAdditionInfo
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.nonui.model.EventBusJsonObject
import com.melnera.tracker.process.biz.page.BizPageManager
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.getAppDimension
import com.zenmetor.ui.widgets.initBar
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class RentPublishSuccessActivity : CommonActivity() {
    private var additionInfo: RentPublishAdditionInfo? = null
    /**
     * Read by createBottomBar to choose the button label, so it only takes effect if dataSetting
     * has run before uiSetting builds the bar.
     */
    private var isProxy = false

    override fun getContentViewId(): Int {
        return R.layout.rent_activity_publish_sucess
    }

    /**
     * Only the back key is handled here. The event is consumed and the app returns to the
     * main screen, not to the previous page.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        goToMainActivity()
        return true
    }

    override fun uiSetting() {

        initBar("提交成功", true)
            .findViewById<View>(R.id.navigator_back)?.also {
                it.setOnClickListener {
                    onBackClick(this, it)
                }
            }

        // Exactly one listener is passed, so the bar gets a single button with the yellow
        // background.
        createBottomBar(
            View.OnClickListener {
                openOwnerVerify(this, it)
            }
        ).also { (v, twoOrOne) ->
            addContentView(v, twoOrOne)
        }
    }

    private fun onBackClick(thiz: RentPublishSuccessActivity, view: View) {
        thiz.goToMainActivity()
    }

    private fun openOwnerVerify(thiz: RentPublishSuccessActivity, view: View?) {
        thiz.startActivity(Intent(thiz, RentHouseOwnerVerifyActivity::class.java).apply {
            putExtra("KEY_VERIFY_TYPE", 0)
            // additionInfo is forwarded to the verify screen as JSON under "data", the same key
            // this screen reads it from.
            putExtra("data", JSON.toJSONString(thiz.additionInfo))
        })
    }

    override fun dataSetting() {
        JSON.parseObject(
            intent?.getStringExtra("data") ?: "",
            RentPublishAdditionInfo::class.java
        )?.also {
            this@RentPublishSuccessActivity.additionInfo = it
            // A null anywhere in the tempPublishBaseInfo to temPublishNeighbor chain makes isProxy
            // false.
            isProxy = it.tempPublishBaseInfo?.temPublishNeighbor?.isProxy ?: false
        }

        // The capacity of 6 matches the six entries put below. timeStamp is the commit time in
        // epoch milliseconds, written as a string.
        BizPageManager.getInstance().commitBaseInfo(HashMap<String, String>(6).apply {
            put("business", "R")
            put("page", "pr")
            put("module", "pr")
            put("event", "R_pr_pr_cf")
            put("action", "cf")
            put("timeStamp", System.currentTimeMillis().toString())
        })
    }

    private fun createBottomBar(vararg listeners: View.OnClickListener): Pair<View, FrameLayout.LayoutParams> {
        val linearLayout = LinearLayout(this)

        val layoutParam = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            42.getAppDimension().toInt()
        )
        layoutParam.gravity = Gravity.BOTTOM

        linearLayout.layoutParams = layoutParam
        linearLayout.orientation = LinearLayout.HORIZONTAL

        val params = LinearLayout.LayoutParams(
            0,
            42.getAppDimension().toInt()
        )
        // Width 0 with a weight lets the weight decide the size. With no weightSum set, a lone
        // child's 0.5 is the whole total, so it fills the full width; two 0.5 children would split
        // it in half.
        params.weight = 0.5f
        TextView(this).apply {
            text = if (isProxy) "协助房东身份核实" else "房东身份核实"
            paint.isFakeBoldText = true
            gravity = Gravity.CENTER
            layoutParams = params
            // One listener selects the yellow background; any other count selects white.
            setBackgroundResource(if (listeners.size == 1) R.drawable.bg_selector_global_btn_rect_yellow else R.drawable.bg_selector_global_btn_rect_white)
            setTextAppearance(this@RentPublishSuccessActivity, R.style.style_font_2_main)
            linearLayout.addView(this)
            // Only the first listener is attached. Any further ones would only change the
            // background choice above.
            setOnClickListener(listeners[0])
        }
        return linearLayout to layoutParam
    }

    private fun goToMainActivity() {
        // The target activity is set by a class-name string obtained from RentCC, not by a class
        // reference.
        val clzName = RentCC.getClassNameByAction("GET_MAIN_ACTIVITY_CLASS_NAME")
        val intent = Intent()
        intent.setClassName(
            this@RentPublishSuccessActivity,
            clzName
        )
        val bundle = Bundle()
        bundle.putString("action_publish_scan", "action_publish_scan")
        intent.putExtras(bundle)
        startActivity(intent)
        finish()

        // This still runs after finish(), because finish only schedules the activity's
        // destruction. Subscribers on the default EventBus receive the "refresh_list_publish" key.
        val eventBusJsonObject = EventBusJsonObject()
        eventBusJsonObject.addData("eventbus_key", "refresh_list_publish")
        EventBus.getDefault().post(eventBusJsonObject)

        finish()
    }
}
