/*
 * A ListView whose height rule is picked at measure time: unbounded when extend is on, capped by a
 * dp limit when maxHeight is positive, and the parent's spec otherwise.
 */
package com.zenmetor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView
import com.zenmetor.ui.helper.DensityUtils

class ExtendListView : ListView {
    constructor(contex: Context?) : this(contex, null)
    constructor(context: Context?, attr: AttributeSet?) : super(context, attr)

    private var extend: Boolean = false
    private var maxHeight: Int = 0

    /** The list's kind as its hosts name it; the history lists clear it (null) before loading. */
    var type: String? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (extend) {
            // Shifting right by two keeps the size inside MeasureSpec's 30-bit size field, because
            // the top two bits hold the mode. With AT_MOST this lets every row be measured, so the
            // list reports its full content height.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST))
        } else if (maxHeight > 0) {
            // maxHeight is stored in dp and converted on each measure; for example, 200 dp on a
            // density of 2 gives an AT_MOST of 400 px.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(context, maxHeight), View.MeasureSpec.AT_MOST))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Takes effect on the next measure pass, and it overrides maxHeight while true; no relayout is
     * requested here.
     */
    fun setExtendState(extend: Boolean) {
        this.extend = extend
    }

    fun setMaxHeight(dp: Int) {
        this.maxHeight = dp
    }
}
