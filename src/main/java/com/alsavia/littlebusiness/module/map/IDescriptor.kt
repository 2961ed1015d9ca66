/*
 * Builds Baidu map marker bitmaps from Android views: either an inflated layout whose number and
 * name labels are filled in, or a MapType3View made from a count and colour ints. Every factory
 * sizes its view with layoutToMinWidth and then snapshots it with
 * BitmapDescriptorFactory.fromView. Number labels share font state through PrefHelper: a number of
 * four or more digits switches to 11sp and stores that size under "descriptor_font", and shorter
 * numbers on later calls reuse any stored positive size.
 */
package com.alsavia.littlebusiness.module.map

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.lib.view.MapType3View
import com.android.lib2.helper.PrefHelper
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.helper.DensityUtils

object IDescriptor {
    /**
     * Inflates with a null root, fills R.id.number and then R.id.name, and measures only after the
     * text is set, so the bitmap fits the labels; the layout must hold TextViews with both ids or
     * the lookups throw.
     */
    fun createNamedViewDescriptor(context: Context?, name: String, count: Int, layout: Int): BitmapDescriptor {
        val view = LayoutInflater.from(context).inflate(layout, null)
        bindNameLabel(view, count, name)
        view.layoutToMinWidth()
        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * Performs the same steps as createNamedViewDescriptor; only the layout argument changes the
     * result.
     */
    fun createNamedInflatedDescriptor(context: Context?, name: String, count: Int, layout: Int): BitmapDescriptor {
        val view = LayoutInflater.from(context).inflate(layout, null)
        bindNameLabel(view, count, name)
        view.layoutToMinWidth()
        return BitmapDescriptorFactory.fromView(view)
    }

    fun createNamedResDescriptor(context: Context?, name: String, count: Int, layout: Int): BitmapDescriptor {
        val view = LayoutInflater.from(context).inflate(layout, null)
        bindNameLabel(view, count, name)
        view.layoutToMinWidth()
        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * Measures and lays out before the labels are bound, so the size comes from the layout's own
     * contents rather than from the name and number.
     */
    fun createNamedDescriptorAnchored(context: Context?, name: String, count: Int, layout: Int): BitmapDescriptor {
        val view = LayoutInflater.from(context).inflate(layout, null)
        view.layoutToMinWidth()
        bindNameLabel(view, count, name)
        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * 展示数字的圆圈
     */
    fun createColorCircleDescriptor(context: Context?, count: Int, isBusiness: Boolean): BitmapDescriptor {
        // isBusiness only picks which of two colour ints is passed; the count reaches MapType3View
        // unchanged.
        val circle = MapType3View(context, count, null, if (isBusiness) {
            3371325476.toInt()
        } else Color.parseColor("#c8FF9100"), 12)
        circle.layoutToMinWidth()
        return BitmapDescriptorFactory.fromView(circle)
    }

    fun createIntegerCircleDescriptor(context: Context?, integer: Int?, isVillageNearBy: Boolean): BitmapDescriptor {
        // integer must not be null, because the !! throws NullPointerException before any view is
        // built.
        val circle = MapType3View(context, integer!!, null, (-855528).toInt(), 12, Color.BLACK)
        circle.layoutToMinWidth()
        return BitmapDescriptorFactory.fromView(circle)
    }

    fun createOutlinedCircleDescriptor(context: Context?, count: Int): BitmapDescriptor {
        val circle = MapType3View(context, count, null, (-2131601372).toInt(), 12, 2164260863.toInt())
        // A zero count also calls setOutCircleAlpha(true) before the view is measured.
        if (count == 0) circle.setOutCircleAlpha(true)
        circle.layoutToMinWidth()
        return BitmapDescriptorFactory.fromView(circle)
    }

    private fun bindNameLabel(view: View, count: Int, name: String) {
        view.bindNumberLabel(count)
        (view.findViewById<View>(R.id.name) as TextView).run {
            setText(name)
            fitWidthToText(this)
        }
    }

    private fun View.bindNumberLabel(number: Int) {
        findViewById<TextView>(R.id.number)!!.run {

            val num = number.toString()
            // 四位及以上的数字缩小字号并记住该字号，其余数字沿用记住的字号
            if (num.length >= 4) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

                // Measured after the size change, so "8888" is sized with the 11sp paint and
                // reserves room for four digits plus horizontal padding.
                minWidth = (this.paint.measureText("8888") + this.paddingRight + this.paddingLeft + 0).toInt()
                PrefHelper.instance.put("descriptor_font", 11)
            } else {
                // A missing or non-positive stored size keeps the layout's own text size.
                PrefHelper.instance.getInt("descriptor_font")
                    ?.takeIf { it > 0 }
                    ?.run {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, this.toFloat())
                    }
            }
            this?.text = num
        }
    }

    private fun fitWidthToText(view: TextView) {
        val textLength = view.paint.measureText(view.text.toString())
        val params = view.layoutParams
        // For example, 60px of text, 8px padding on each side and 2dp at density 2 give 60 + 16 +
        // 4 = 80px.
        params.width =
            (textLength + view.paddingRight + view.paddingLeft + DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f)).toInt()

        (view.parent as? ViewGroup)?.run {
            // measure(0, 0) measures the parent in UNSPECIFIED mode; its width can only grow to
            // the label's width, never shrink.
            measure(0, 0)
            if (measuredWidth < view.layoutParams.width) layoutParams.width = view.layoutParams.width
        }
    }

    fun createIntegerLabelDescriptor(context: Context?, integer: Int?, villageNearby: Boolean): BitmapDescriptor {
        val circleBg = MapType3View(context, integer!!, null, (-927812942).toInt(), 12, Color.WHITE)
        circleBg.layoutToMinWidth()
        return BitmapDescriptorFactory.fromView(circleBg)
    }

    private fun View.layoutToMinWidth() {
        minimumWidth = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 100f)
        // The first pass with UNSPECIFIED specs finds the natural size, at least 100dp wide (300px
        // at density 3); the second pass fixes that size exactly, and layout places it at the
        // origin so fromView gets a view of that size.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val w = measuredWidth
        val h = measuredHeight
        measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        layout(0, 0, w, h)
    }
}
