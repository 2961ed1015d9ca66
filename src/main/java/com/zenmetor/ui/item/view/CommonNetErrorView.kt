/*
 * No-network cover. Its retry button records "action_no_network_refresh" through setBeanUiAction
 * and also sends it to the attached caller. setType compacts the layout for type 2, and dataBind
 * can fix the cover's height from the bean.
 */
package com.zenmetor.ui.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.R
import com.zenmetor.ui.dp2px
import com.zenmetor.ui.setBeanUiAction
import com.zenmetor.ui.base.list.KKBean

class CommonNetErrorView : AbsCoverImpl {

    constructor(context: Context) : this(context, null)

    /**
     * Set in the two-argument constructor, which every construction passes through, so the
     * non-null assertions in setType hold.
     */
    private var context: Context? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs) {
        this.context = context
        bindRetryButton(this.kkRoot)
    }

    override fun getLayoutId(): Int = R.layout.include_no_net_layout

    private fun bindRetryButton(view: View?) {
        // retry button listener
        view?.findViewById<View>(R.id.no_net_button)?.setOnClickListener {
            setBeanUiAction("action_no_network_refresh", null)
            parentCall?.action("action_no_network_refresh", null)
        }
    }

    override fun setType(viewType: Int) {
        // Type 2 widens the icon to 80 dp with a 10 dp top margin, centres it under a FrameLayout
        // parent, and hides the description.
        if (2 == viewType) {
            val icon = findViewById<ImageView>(R.id.ivIcon)
            if (icon != null) {
                icon.layoutParams.width = 80f.dp2px(context!!).toInt()
                (icon.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 10f.dp2px(context!!).toInt()
                if (icon.parent is FrameLayout) {
                    (icon.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
                }
            }
            val description = findViewById<TextView>(R.id.tvDescription)
            if (description != null) {
                description.visibility = View.GONE
            }
        }
    }

    override fun dataBind(bean: KKBean?) {
        super.dataBind(bean)
        // Returns right after storing the bean when the bean or its height is null. A height of
        // zero or less keeps the current layout params.
        val height = bean?.itemViewHeight ?: return
        if (height > 0) {
            val lp: ViewGroup.LayoutParams?
            lp = if (parent is AbsListView) {
                AbsListView.LayoutParams(AppConfig.INSTANT.screenWidth, height)
            } else {
                ViewGroup.LayoutParams(AppConfig.INSTANT.screenWidth, height)
            }
            layoutParams = lp
        }
    }

    fun setDescriptions(vararg desc: String) {

    }

    fun setIcon(resId: Int) {

    }

    companion object

}
