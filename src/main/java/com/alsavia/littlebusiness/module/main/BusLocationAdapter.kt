/*
 * Styles each row that this ArrayAdapter inflates by adjusting its android.R.id.text1 view. The
 * first row is 38dp tall with vertical padding, and middle rows are 32dp tall. The last row is as
 * wide as the parent, with its right padding worked out from the measured text width. Text is blue
 * for the position stored in MGlobalCache.loadBusLocation(). A location icon appears when the row
 * text is part of the cached city name. setHighlightLast decides whether the last row keeps a
 * fixed blue color or uses the state selector like the other rows.
 */
package com.alsavia.littlebusiness.module.main

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.KKLytParams
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil

class BusLocationAdapter<T>(
    context: Context,
    resource: Int,
    textId: Int,
    objects: Array<out T>
) : ArrayAdapter<T>(context, resource, textId, objects) {

    /**
     * When true, the last row is always drawn in font_blue and ignores the pressed/selected
     * selector from createTextColorSelector.
     */
    private var highlightLast: Boolean = true

    fun setHighlightLast(highlightLast: Boolean) {
        this.highlightLast = highlightLast
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Read before super.getView; the value is 0 while the parent is still unmeasured, and the
        // width choices further down fall back to other values in that case.
        val pWidth = parent.measuredWidth
        val view = super.getView(position, convertView, parent)
        val text1Id = android.R.id.text1
        val text1 = view.findViewById<TextView>(text1Id)!!

        // This is a color resource id, not a color int, and it is passed on as the tint argument
        // to getTintedDrawable.
        val textColorInt = NetUtil.choose(
            MGlobalCache.loadBusLocation() == position,
            R.color.font_blue, R.color.font_black_333
        )
        // Both alternatives are plain arguments, so the tinted icon is created even for rows that
        // do not match.
        val drawableCurLocation = NetUtil.choose(
            matchesCurrentLocation(text1.text.toString()),
            ResUtil.getTintedDrawable(R.drawable.ic_location, textColorInt),
            null
        )
        // setCompoundDrawables uses the drawable's own bounds, so the icon must be sized here to 9
        // x 10.08dp or it would not show at the intended size.
        drawableCurLocation?.setBounds(
            0, 0,
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 9f),
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10.08f)
        )

        val filterItemPadding = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f)
        // The first row gets wrap-content width, 38dp height and 9dp top and bottom padding.
        if (position == 0) {
            val width = KKLytParams.wrapContent
            val height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 38f)
            var params: ViewGroup.LayoutParams? = null
            // the params are built reflectively inside a guarded block; they stay null if that fails
            KKLytParams.useSafely("LayoutParamsExtension") {
                params = FrameLayout.LayoutParams::class.java
                    .getConstructor(Int::class.java, Int::class.java)
                    .newInstance(width, height)
            }
            text1.layoutParams = params
            text1.setPadding(
                filterItemPadding,
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 9f),
                0,
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 9f)
            )
        } else if (position == count - 1) {
            // For example, with pWidth 600px, tW 200px and density 2, rPad is 12 and endPadding is
            // 388. The right padding then becomes 388 - 40 = 348px.
            val tW = text1.paint.measureText(text1.text.toString())
            val rPad = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 6f)
            val tPaddingRight = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 20f)
            val endPadding =
                NetUtil.choose<Number>(
                    pWidth > 0,
                    pWidth - tW - rPad,
                    -1
                ).toInt()

            val height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 38f)
            var params: ViewGroup.LayoutParams? = null
            KKLytParams.useSafely("LayoutParamsExtension") {
                params = FrameLayout.LayoutParams::class.java
                    .getConstructor(Int::class.java, Int::class.java)
                    .newInstance(pWidth, height)
            }
            text1.layoutParams = params
            text1.setPadding(
                filterItemPadding,
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 9f),
                (endPadding - tPaddingRight.toFloat()).toInt(),
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 9f)
            )
        } else {
            // Middle rows get only the 12dp start padding and a 32dp height.
            text1.setPadding(filterItemPadding, 0, 0, 0)
            val width = KKLytParams.wrapContent
            val height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 32f)
            var params: ViewGroup.LayoutParams? = null
            KKLytParams.useSafely("LayoutParamsExtension") {
                params = FrameLayout.LayoutParams::class.java
                    .getConstructor(Int::class.java, Int::class.java)
                    .newInstance(width, height)
            }
            text1.layoutParams = params
        }
        // Every branch ends here, placing the location icon, or nothing, on the right of the text
        // with a 3.5dp gap.
        text1.compoundDrawablePadding = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 3.5f)
        text1.gravity = Gravity.NO_GRAVITY
        text1.setCompoundDrawables(null, null, drawableCurLocation, null)

        // The last-row highlight takes priority over the selector, so its color never reacts to
        // being pressed.
        if (position == (this.count - 1) && highlightLast) {
            text1.setTextColor(R.color.font_blue.getAppColor())
        } else {
            text1.setTextColor(createTextColorSelector())
        }

        // Only the row whose text equals the busi_invite_join string gets the grey rectangle. All
        // other rows get a null background, which also clears any background left on a recycled
        // view.
        val whiteClickerBgIsCustom = R.string.busi_invite_join.getAppString() == text1.text.toString()
        val bgRes = NetUtil.choose<Drawable?>(
            whiteClickerBgIsCustom,
            ResUtil.getDrawable2(
                R.drawable.bg_bus_loc_0_1_0_0_rect_grey
            ),
            null
        )
        // The outer row takes the parent width when it is known, otherwise -2 (wrap content). Its
        // height is always -2.
        val mWidth = NetUtil.choose(pWidth > 0, pWidth, -2)
        var viewParams: ViewGroup.LayoutParams? = null
        KKLytParams.useSafely("LayoutParamsExtension") {
            viewParams = FrameLayout.LayoutParams::class.java
                .getConstructor(Int::class.java, Int::class.java)
                .newInstance(mWidth, -2)
        }
        // viewParams stays null if the guarded reflective construction fails.
        view.layoutParams = viewParams

        view.background = bgRes

        return view
    }

    /**
     * This is a substring test, so a row matches when its text appears anywhere in the cached city
     * name. An empty row text matches any name.
     */
    private fun matchesCurrentLocation(clickerText: String): Boolean {
        val strAlertDialog = MGlobalCache.cityName.toString()
        return strAlertDialog.contains(clickerText)
    }

    /**
     * ColorStateList uses the first state set that matches. The trailing zero ends each spec, so
     * {0, 0} matches every state and has to stay last as the font_black_333 fallback after
     * selected, checked and pressed.
     */
    private fun createTextColorSelector(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected, 0),
            intArrayOf(android.R.attr.state_checked, 0),
            intArrayOf(android.R.attr.state_pressed, 0),
            intArrayOf(0, 0)
        )
        val colors = intArrayOf(
            R.color.font_blue.getAppColor(),
            R.color.font_blue.getAppColor(),
            R.color.font_blue.getAppColor(),
            R.color.font_black_333.getAppColor()
        )
        return ColorStateList(states, colors)
    }
}
