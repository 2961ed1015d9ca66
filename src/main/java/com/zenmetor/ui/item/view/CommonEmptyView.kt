/*
 * Empty-data cover built from include_no_data_layout. Its retry button sends
 * "action_no_data_refresh" to the attached caller, and setType reshapes the layout for type 2.
 */
package com.zenmetor.ui.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.R
import com.zenmetor.ui.helper.DensityUtils

class CommonEmptyView : AbsCoverImpl {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs) {
        // The listener is bound once, at construction, but it reads parentCall only when clicked,
        // so attachParent may run later.
        bindRetryButton(kkRoot)
    }

    private fun bindRetryButton(view: View?) {
        // retry button listener
        view?.findViewById<View>(R.id.no_data_button)?.setOnClickListener {
            // Nothing is sent if no caller was attached or the caller has been collected.
            parentCall?.action("action_no_data_refresh", null)
        }
    }

    override fun getLayoutId(): Int = R.layout.include_no_data_layout

    override fun setType(viewType: Int) {
        // Type 2 hides the icon and sizes the text to 80 by 80 dp with a 10 dp top margin. Other
        // types leave the inflated layout as it is.
        if (2 == viewType) {
            val icon = findViewById<ImageView>(R.id.ivIcon)
            if (icon != null) {
                icon.visibility = View.GONE
            }
            val description = findViewById<TextView>(R.id.tvNoData)
            if (description != null) {
                description.layoutParams.width = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 80f)
                description.layoutParams.height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 80f)
                (description.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10f)
                // Gravity is set only under a FrameLayout parent, where it centres the text.
                if (description.parent is FrameLayout) {
                    (description.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
                }
            }
        }
    }

    fun setDescriptions(vararg desc: String) {

    }

    fun setIcon(resId: Int) {

    }

    companion object
}
