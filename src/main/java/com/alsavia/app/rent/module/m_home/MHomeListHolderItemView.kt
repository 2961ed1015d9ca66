/*
 * Binds a placeholder row that ignores the bean it is given. It hides the favorite control, sets
 * the cover image's height from the screen ratio with a 28 dp value, and overlays an animated
 * Broccoli gradient on the cover.
 */
package com.alsavia.app.rent.module.m_home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.alsavia.app.rent.R
import com.alsavia.nonui.base.AppConfig
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppColor
import me.samlss.broccoli.Broccoli
import me.samlss.broccoli.BroccoliGradientDrawable
import me.samlss.broccoli.PlaceholderParameter
import org.jetbrains.anko.withAlpha

class MHomeListHolderItemView : MHomeItemView {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * One Broccoli instance per view is reused on every bind.
     */
    private val placeholder = Broccoli()

    override fun dataBind(bean: KKBean?) {
        vBind.favOptView.visibility = View.GONE
        ViewUtils.applyScreenRatioHeight(vBind.coverImage, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 28f))

        // Placeholders from the previous bind are cleared first, so rebinding does not stack
        // overlays.
        placeholder.removeAllPlaceholders()
        val param = PlaceholderParameter.Builder().apply {
            setView(
                vBind.coverImage
            )
            // The gradient runs from grey to white at alpha 100, with a 12 dp corner radius and a
            // 1000 ms accelerate-decelerate animation.
            setDrawable(
                BroccoliGradientDrawable(
                    R.color.bg_grey_tips.getAppColor(),
                    R.color.white.getAppColor().withAlpha(100),
                    DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f).toFloat(),
                    1000,
                    AccelerateDecelerateInterpolator()
                )
            )
        }.build()
        placeholder.addPlaceholders(param)
        placeholder.show()

    }
}
