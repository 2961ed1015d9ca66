/*
 * Shows a confirmation screen after photo verification is submitted, with a full-width button
 * pinned to the bottom that opens RentPublishStep2Activity. uiSetting builds the button through
 * generateSubmitButton, adds it over the layout with addContentView and wires its click to
 * openStep2.
 */
package com.alsavia.app.rent.publish

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alsavia.app.rent.R
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.getAppDimension
import com.zenmetor.ui.widgets.initBar

class RentHouseVerifyPhotosSuccessActivity : CommonActivity() {
    override fun getContentViewId(): Int {
        return R.layout.rent_activity_verify_photos_sucess
    }

    override fun uiSetting() {
        initBar("提交成功", false)


        val (view, params) = generateSubmitButton()
        // addContentView layers the button over the inflated layout. The bottom gravity in its
        // params keeps it at the foot of the screen, whatever the layout's own flow.
        addContentView(view, params)
        view.setOnClickListener {
            openStep2(this, it)
        }
    }

    private fun openStep2(thiz: RentHouseVerifyPhotosSuccessActivity, view: View?) {
        val intent = Intent()
        // The intent carries no extras, so the next step starts without any data from this screen.
        intent.setClass(thiz, RentPublishStep2Activity::class.java)
        startActivity(intent)
    }

    private fun generateSubmitButton(): Pair<TextView, FrameLayout.LayoutParams> {
        val view = TextView(this)
        view.text = "添加户型图"
        view.paint.isFakeBoldText = true
        view.gravity = Gravity.CENTER
        view.setBackgroundResource(R.drawable.bg_selector_global_btn_rect_yellow)
        view.setTextAppearance(this, R.style.style_font_2_main)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            42.getAppDimension().toInt()
        )
        params.gravity = Gravity.BOTTOM
        return view to params
    }

}
