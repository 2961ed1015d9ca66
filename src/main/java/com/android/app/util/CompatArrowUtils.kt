/*
 * Styles an arrow ImageView as a visible 12dp square with an 8dp left margin, showing the white
 * vertical arrow icon; a null view is skipped.
 */
package com.android.app.util

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.helper.DensityUtils

object CompatArrowUtils {
    fun styleArrow(view: ImageView?) {
        if (view == null) {
            return
        }
        // When the view has no layout params yet, sizing and margin are skipped, but the view is
        // still made visible and given its image.
        view.layoutParams?.apply {
            width = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12F)
            height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12F)
            (this as? ViewGroup.MarginLayoutParams)
                ?.apply {
                    leftMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8F)
                }
        }
        view.visibility = View.VISIBLE
        view.setImageResource(R.mipmap.icon_arrow_vertical_white)
    }
}
