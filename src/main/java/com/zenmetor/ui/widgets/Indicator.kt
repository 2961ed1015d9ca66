/*
 * Draws one dot per page in a horizontal row and marks one dot as selected. setAdapter registers
 * an observer that recomputes the count on every data change. It subtracts two when loop is on and
 * the adapter has more than two pages, and it rebuilds the dots only when the new count differs
 * from what is displayed. setNoAdapterCount always rebuilds. setLoop and setDotSize affect only
 * later rebuilds, so call them before setAdapter.
 */
package com.zenmetor.ui.widgets

import android.content.Context
import android.database.DataSetObserver
import android.support.v4.view.PagerAdapter
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenmetor.ui.R
import com.zenmetor.ui.helper.DensityUtils

class Indicator @JvmOverloads constructor(context: Context?, attr: AttributeSet? = null)
    : LinearLayout(context, attr) {

    init {
        isDrawingCacheEnabled = true
    }

    private var count: Int = 3
    private var loop: Boolean = false
    private var displayedCount: Int = 0
    private var dotSize: Float = 6f

    fun setAdapter(adapter: PagerAdapter?) {
        if (adapter != null) {
            adapter.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    super.onChanged()
                    // With loop on, 5 adapter pages give 3 dots, while 2 pages stay at 2 because
                    // the subtraction needs more than two.
                    count = if (loop && adapter.count > 2) adapter.count - 2 else adapter.count
                    if (displayedCount != count) {
                        removeAllViews()
                        buildDots(0)
                    }
                }
            })
            // Fires the observer right away, so the first set of dots is built without waiting for
            // a data change.
            adapter.notifyDataSetChanged()
        }
    }

    fun setNoAdapterCount(count: Int) {
        removeAllViews()
        this.count = count
        buildDots(0)
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun setDotSize(dotSize: Float) {
        this.dotSize = dotSize
    }

    /**
     * A position outside 0 until childCount leaves every dot unselected.
     */
    fun setSelectedIndex(selectedPosition: Int) {
        (0 until childCount).forEach {
            getChildAt(it)?.isSelected = it == selectedPosition
        }
        postInvalidate()
    }

    private fun buildDots(selectedPosition: Int) {
        val size = DensityUtils.dpToPx(context, dotSize)
        (0 until count).forEach {
            val dot: ImageView = ImageView(context)
            // Each dot is a square 1.5 times the converted size with one size of right margin, and
            // the first dot also gets a left margin. For example, 6 dp at a density of 2 gives 12
            // px, so dots are 18 px wide with 12 px gaps.
            val param = LayoutParams(size * 3 / 2, size * 3 / 2)
            param.rightMargin = size
            if (it == 0) param.leftMargin = size
            dot.layoutParams = param
            dot.setImageResource(R.drawable.indicator_circle)
            if (selectedPosition == it) dot.isSelected = true
            addView(dot)
        }
        // Stored so the observer can skip rebuilding when the count has not changed.
        displayedCount = count;
    }
}
