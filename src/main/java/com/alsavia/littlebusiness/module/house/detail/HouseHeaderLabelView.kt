/*
 * A FrameLayout that shows one white text label, placed below the status bar and hidden until
 * setLabel gives it text. The init block builds the TextView once and attaches it, and setLabel
 * then updates that same view's text and visibility.
 */
package com.alsavia.littlebusiness.module.house.detail

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.base.AppConfig
import com.alsavia.ui.tools.CompatUtils
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

/**
 * 楼盘标签
 */
class HouseHeaderLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    /**
     * Built and added once in init and never replaced, so setLabel always updates the attached
     * view.
     */
    private val labelView: TextView

    init {
        labelView = createLabelView(context)
        addView(labelView)
    }

    private fun createLabelView(context: Context):  TextView {
        return TextView(context).apply {
            with(CompatUtils) { setTextAppearanceCompat(R.style.style_font_shadow) }
            // Adds 2dp of horizontal padding and no vertical padding.
            setPadding(
                DensityUtils.dip2px(AppConfig.INSTANT.app!!, 2f), 0,
                DensityUtils.dip2px(AppConfig.INSTANT.app!!, 2f), 0
            )
            // 尺寸资源已是像素值
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimension2(R.dimen.font_2))
            // These params are set before init calls addView, so the parent FrameLayout lays the
            // label out with them.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 2f)
                val statusBarHeight = AppConfig.INSTANT.statusBarHeight
                // The label sits 35dp below the status bar. For example, a 72px status bar at
                // density 3 gives about 72 + 105 = 177px.
                topMargin = statusBarHeight + DensityUtils.dip2px(AppConfig.INSTANT.app!!, 35f)
            }
            setTextColor(ResUtil.getColor2(R.color.bg_white))
            // Starts hidden, so an empty header shows nothing until setLabel is called.
            visibility = View.GONE
        }
    }

    // 设置标签
    fun setLabel(label: String?) {
        labelView?.let {
            it.text = label
            // Visibility is chosen between GONE and VISIBLE from NetUtil.isBlankText(label), so
            // clearing the label also hides it.
            it.visibility = NetUtil.choose(NetUtil.isBlankText(label), View.GONE, View.VISIBLE)
        }
    }
}
