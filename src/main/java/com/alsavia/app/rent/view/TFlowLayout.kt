/*
 * Lays out option cells as TextViews in a four-column grid with single selection. setChildTitles
 * rebuilds the cells, and onMeasure measures them and sizes the height from the row count.
 * onLayout then places each cell by hand and writes its position and width back into its layout
 * params. selectedIndex is shared by onClick, setSelected and createChildView, and is -1 when
 * nothing is chosen.
 */
package com.alsavia.app.rent.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.RentHelper
import com.zenmetor.ui.helper.DensityUtils
import kotlin.math.ceil
import kotlin.math.max

class TFlowLayout : FrameLayout, View.OnClickListener {
    /**
     * Row height used both for the total height in onMeasure and for each row in onLayout.
     */
    var mMaxCellHeight = 0
    private var selectedIndex = -1
    private var columnCount = 4
    private var rowSpacing = RentHelper.getOneDp() * 10;

    private var minCellHeight = RentHelper.getOneDp() * 32

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (isInEditMode) {
        }
    }


    //累加当前行中位于index之前的子条目宽度
    private fun sumChildWidths(flowLayout: TFlowLayout, minWidth: Int, index: Int, columnIndex: Int): Int {
        var childWidths = 0
        // Sums the widths, each at least minWidth, of the columnIndex children just before index
        // in its row; for column 0 the range is empty and the sum is 0.
        for (o in index - columnIndex until index) {
            childWidths += max(flowLayout.getChildAt(o).measuredWidth, minWidth)
        }

        return childWidths
    }


    fun getSelected(): Int {
        return selectedIndex
    }

    override fun onClick(v: View?) {
        // The tag holds the position set in createChildView. Tapping the selected cell again
        // deselects it and sets -1; any other tap selects only that cell.
        val index = v?.getTag(R.id.auto_tag) as Int
        if (index == selectedIndex) {
            v!!.isSelected = !v.isSelected
            selectedIndex = -1
        } else {
            for (p in 0..childCount - 1) {
                val child = getChildAt(p)
                child.isSelected = (v == child)
                if (v == child) {
                    selectedIndex = child.getTag(R.id.auto_tag) as Int
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // For example, 360px of inner width with oneDp = 3 gives (360 - 90) / 4 = 67px per column.
        var cellWidth = (right - left - paddingLeft - paddingRight - expWidth) / 4
        for (i in 0..childCount - 1) {
            //遍历子条目，并设置位置
            val child = getChildAt(i)
            val cellTop = (i / columnCount) * (mMaxCellHeight + rowSpacing)
            val columnIndex = i % columnCount
            // With four columns, child 5 sits in row 1, column 1: its top is mMaxCellHeight +
            // rowSpacing and its left is child 4's width (at least cellWidth) plus 10dp.
            val cellLeft = sumChildWidths(this, cellWidth, i, columnIndex) + columnIndex * 10 * RentHelper.getOneDp()

            child.layout(
                cellLeft,
                cellTop,
                cellLeft + max(cellWidth, child.measuredWidth),
                cellTop + mMaxCellHeight
            );

            //重新设置一次大小，因为有居中因素存在
            val params = child.layoutParams
            // Once written back, this width makes the next onMeasure pass an exact width spec for
            // the child; the margins set below replace the 10dp leftMargin from createChildView.
            params.width = max(cellWidth, child.measuredWidth)

            //重新设置Margin
            val childParams: LayoutParams = params as LayoutParams
            childParams.topMargin = cellTop
            childParams.leftMargin = cellLeft
            // Cells are created GONE and become visible only once laid out here.
            child.visibility = View.VISIBLE
        }
    }


    private val expWidth: Int
        private get() {
            val oneDp: Int = RentHelper.getOneDp()
            return 30 * oneDp
        }

    @SuppressLint("WrongConstant")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val hModel = MeasureSpec.getMode(heightMeasureSpec)
        var hSize = MeasureSpec.getSize(heightMeasureSpec)

        //测量所有子view
        for (i in 0..childCount - 1) {
            val child = getChildAt(i)
            val params = child.layoutParams

            val childWidthSpec = getChildMeasureSpec(
                widthMeasureSpec,
                0,
                params.width
            )
            val childHeightSpec = getChildMeasureSpec(
                heightMeasureSpec,
                0,
                params.height
            )
            child.measure(childWidthSpec, childHeightSpec)
        }
        for (i in 0..childCount - 1) {
            // Each pass assigns child i's height, at least minCellHeight; with no children the
            // previous value stays.
            mMaxCellHeight = max(getChildAt(i).measuredHeight, minCellHeight)
        }
        if (hModel == MeasureSpec.AT_MOST || hModel == MeasureSpec.UNSPECIFIED) {
            //根据行数计算高度
            val rows = ceil(childCount.toDouble() / columnCount).coerceAtLeast(1.0).toInt()
            hSize = mMaxCellHeight * rows + (rows - 1) * rowSpacing
        } else if (hModel != MeasureSpec.EXACTLY) {
            hSize = 0
        }
        setMeasuredDimension(widthMeasureSpec, hSize)
    }

    fun setChildTitles(titles: Array<String>) {
        // Cells get positions 0..n-1 as tags, and selectedIndex is kept, so the cell at that
        // position starts out selected.
        removeAllViews()
        var index = 0
        for (s in titles) {
            addView(createChildView(s, index))
            index++
        }
        postInvalidate()
    }

    fun setSelected(position: Int) {
        selectedIndex = position
        for (i in 0..childCount - 1) {
            val child = getChildAt(i)
            // Position -1 matches no tag, so passing it clears every cell.
            child.isSelected = (child.getTag(R.id.auto_tag) as Int == selectedIndex)
        }
    }

    fun createChildView(title: String, index: Int): TextView {
        val child = TextView(context)

        child.setBackgroundDrawable(resources.getDrawable(R.drawable.rent_filter_more_selector_global_btn_corner_yellow))
        child.setTag(R.id.auto_tag, index)
        if (index == selectedIndex) {
            child.isSelected = true
        }
        child.text = title
        child.minHeight = minCellHeight
        // Text color is chosen only here, from the selection at creation; later selection changes
        // only toggle isSelected.
        child.setTextColor(
            resources.getColor(if (child.isSelected) R.color.font_black else R.color.font_grey
            )
        )
        child.visibility = View.GONE
        val tb: Int = DensityUtils.dp2px(context, 1f) * 4
        child.setPadding(0, tb, 0, tb)
        child.gravity = Gravity.CENTER
        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val lp: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (index != 0) {
            lp.leftMargin = RentHelper.getOneDp() * 10
        }
        child.layoutParams = lp
        child.setOnClickListener(this)
        return child
    }
}
