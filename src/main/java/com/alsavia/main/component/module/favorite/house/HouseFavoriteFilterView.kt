/*
 * Shows a row of filter labels, each a TextView child of the inflated layout. Tapping a label
 * reports its index through a Callback<Int>, sets that label to bold black and turns the others
 * grey. Construction inflates the layout and binds the children once. Callers then register a
 * callback with setParentCall and push counts with setCounts, which has effect only when exactly
 * three labels were found.
 */
package com.alsavia.main.component.module.favorite.house

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zenmetor.component.detail.R
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.getContextColor

class HouseFavoriteFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Label views in layout order; a label's position here is the index sent to the callback and
     * the type passed to formatLabel.
     */
    private val filterViews: MutableList<TextView> = ArrayList()
    private var callback: Callback<Int>? = null
    private var selectedIndex: Int = 0

    private fun bindViews(contentView: View) {
        val llFilterCtr = contentView.findViewById<LinearLayout>(R.id.llFilterCtr)
        val clickListener: View.OnClickListener? = View.OnClickListener { v -> onItemClick(this, v) }
        if (llFilterCtr != null && llFilterCtr.getChildCount() > 0) {
            val childCount: Int = llFilterCtr.getChildCount()
            for (i in 0 until childCount) {
                filterViews.add(llFilterCtr.getChildAt(i) as TextView)
                llFilterCtr.getChildAt(i).setOnClickListener(clickListener)
            }
        }
        // Starts with the first label highlighted and every count shown as zero, because
        // formatLabel clamps -1 up to 0.
        this.setChosenState(0)
        setCounts(-1, -1, -1)
    }

    private fun onItemClick(filterView: HouseFavoriteFilterView, v: View) {
        // indexOf matches the clicked child itself, so the index follows child order; the callback
        // fires before the labels are restyled.
        selectedIndex = filterViews.indexOf(v)
        val mParent: Callback<Int>? = callback
        mParent?.onResult(selectedIndex)
        for (view in filterViews) {
            view.paint.isFakeBoldText = view == v
            view.setTextColor((if (view == v) R.color.font_black else R.color.font_grey).getContextColor(context))
        }
    }

    private fun setChosenState(type: Int) {
        for (view in filterViews) {
            val paint = view.paint
            // With an empty list the loop never runs, so filterViews[type] is not read when no
            // labels were bound.
            paint?.isFakeBoldText = view == filterViews[type]
            view.setTextColor((if (view == filterViews[type]) R.color.font_black else R.color.font_grey).getContextColor(context))
        }
    }

    fun setParentCall(mParentCall: Callback<Int>?) {
        callback = mParentCall
    }

    fun setCounts(count0: Int, count1: Int, count2: Int) {
        // Fewer or more than three bound labels leave the texts as they are.
        if (filterViews.size == 3) {
            filterViews[0].text = formatLabel(0, count0)
            filterViews[1].text = formatLabel(1, count1)
            filterViews[2].text = formatLabel(2, count2)
        }
    }

    private fun formatLabel(type: Int, count: Int): String {
        val label = when (type) {
            0 -> "全部"
            1 -> "降价"
            2 -> "下线"
            else -> "全部"
        }
        // Negative counts clamp to zero; for example formatLabel(2, -1) gives 下线(0) and
        // formatLabel(1, 7) gives 降价(7).
        return String.format("%s(%s)", label, Math.max(0, count))
    }

    /**
     * Placed after the property declarations so filterViews already exists when bindViews fills
     * it, since Kotlin runs initializers and init blocks in source order.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_house_favorite_filter, this).apply {
            this@HouseFavoriteFilterView.bindViews(this)
        }
    }
}
