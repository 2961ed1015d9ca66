/*
 * Builds small translucent rounded tag labels and places a favourite button on home cards. Every
 * size is a dp value converted through DensityUtils using the application from AppConfig.
 * createTextView makes a TextView and hands it to styleTextView, which sets its colors, text
 * style, background, elevation, padding and margins. bindHouseCard binds a FavHouseCard to a
 * FavOperateView and then pins the view to the right of a FrameLayout parent. Both methods build
 * layout params by reflection inside useSafely, so if construction fails the params stay null and
 * the view's layout params are set to null.
 */
package com.alsavia.app.rent.module.m_home

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.annotation.ColorInt
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alsavia.app.rent.R
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.littlebusiness.module.fav.FavOperateView
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.KKLytParams
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppColor
import org.jetbrains.anko.withAlpha

object CardViewHelper {
    /**
     * The 0 defaults pass straight through to styleTextView, which replaces them with the theme
     * colors.
     */
    fun createTextView(context: Context, label: String?, @ColorInt tagBackgroundColor: Int? = 0, @ColorInt tagTextColor: Int? = 0): TextView {
        val view = TextView(context)
        view.text = label
        styleTextView(view, tagBackgroundColor, tagTextColor)
        return view
    }

    fun styleTextView(text: TextView, @ColorInt tagBackgroundColor: Int? = 0, @ColorInt tagTextColor: Int? = 0): TextView {
        // 0 or null means "use the default color"
        val backgroundColor = (tagBackgroundColor ?: 0).let {
            // Because null and 0 both select bg_black, a caller cannot ask for color 0 (fully
            // transparent) this way. The same holds for the text color below.
            if (it == 0) R.color.bg_black.getAppColor() else it
        }
        val radius = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4f).toFloat()
        // All four corners use a 4dp radius. Stroke and fill both get alpha 99 through withAlpha,
        // so the tag shows some of what lies behind it.
        val bg: GradientDrawable = ViewUtils.createStrokeRoundDrawable(
            radius, radius, radius, radius,
            1,
            R.color.bg_grey_c3.getAppColor().withAlpha(99),
            backgroundColor.withAlpha(99)
        )
        val fastTextColor = (tagTextColor ?: 0).let {
            if (it == 0) R.color.font_white.getAppColor() else it
        }
        // The style is applied first so that the color and 10sp size set next override whatever
        // the style defines.
        text.setTextAppearance(text.context, R.style.style_font_4_white)
        text.setTextColor(fastTextColor)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        text.gravity = Gravity.CENTER

        // Layout params are created reflectively; they stay null if creation fails
        val lytParams = KKLytParams
        val width = lytParams.wrapContent
        val height = lytParams.wrapContent
        // Declared as var so the useSafely lambda can assign it. It stays null on failure.
        var marginParams: ViewGroup.MarginLayoutParams? = null
        lytParams.useSafely("LayoutParamsExtension") {
            marginParams = ViewGroup.MarginLayoutParams::class.java
                .getConstructor(Int::class.java, Int::class.java)
                .newInstance(width, height)
        }
        // The 8dp top and left margins are added only when the params were built.
        text.layoutParams = marginParams?.apply {
            topMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f)
            leftMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f)
        }
        text.background = bg
        text.elevation = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4f).toFloat()
        text.setPadding(
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 6f),
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f),
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 6f),
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f)
        )
        return text
    }

    fun bindHouseCard(view: FavOperateView?, item: FavHouseCard?) {
        view ?: return
        item ?: return
        view.setFavHouseCard(item)

        // Layout params are created reflectively; they stay null if creation fails
        val lytParams = KKLytParams
        val width = lytParams.wrapContent
        val height = lytParams.wrapContent
        var frameParams: FrameLayout.LayoutParams? = null
        lytParams.useSafely("LayoutParamsExtension") {
            frameParams = FrameLayout.LayoutParams::class.java
                .getConstructor(Int::class.java, Int::class.java)
                .newInstance(width, height)
        }
        // Gravity RIGHT only takes effect inside a FrameLayout parent. The 32dp width and height
        // replace the wrapContent values used to construct the params.
        view.layoutParams = frameParams?.apply {
            gravity = Gravity.RIGHT
            topMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 1f)
            rightMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 6f)
            this.width = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 32f)
            this.height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 32f)
        }
        // The padding is uneven, larger on top and right, which shifts the icon within its 32dp
        // box.
        val left = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2.67f)
        val top = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 5.33f)
        val right = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 3.78f)
        val bottom = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2.67f)
        view.setPadding(
            left,
            top,
            right,
            bottom
        )
    }
}
