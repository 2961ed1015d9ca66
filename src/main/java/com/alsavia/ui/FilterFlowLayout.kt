/*
 * A filter grid of TextView options whose columns default to 4 and can be changed. setTitles
 * rebuilds one option per title and tags each with its index, and click handling keeps
 * selectedIndex and every option's selected state up to date. Single choice, free multi-choice and
 * the explicit "all" multi-choice are set through setMultiType. onMeasure finds a shared row
 * height, and onLayout places options left to right, wrapping after each full row. Options start
 * hidden and are shown only once onLayout has placed them.
 */
package com.alsavia.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zenmetor.ui.R
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil

/**
 * A】 顶部筛选器的每一行默认最多有4个筛选器选项框（可通过setChildrenCount修改），当超出时，就要换行了
 * B】 多选模式下，若第一项作为“全部”选项，点击第一项时只有第一项被选中。
 */
class FilterFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), View.OnClickListener,
    FilterTitleGroup {

    private val context: Context
    private  var filterItemClickListener: OnFilterItemClickListener? = null
    private var parentTag: String? = null
    //是否多选
    private var multiMode = false
    /**
     * In multi mode, true means choosing the first option clears the rest, and choosing every
     * other option collapses to the first one.
     */
    private var multiAllMode: Boolean = false

    /**
     * -1 means nothing is selected. Set it before setTitles and createItemView will preselect the
     * matching option.
     */
    private var selectedIndex: Int = -1
    //默认第一项是否作为全部筛选选项
    private var firstIsAll: Boolean = true

    /**
     * Row height used by onLayout. onMeasure sets it on every pass, whatever the height spec.
     */
    var mMaxCellHeight= 0
    //每一个筛选cell最小高度
    private var cellMinHeight = 0
    /**
     * Must be at least 1, because onLayout divides by it and uses it as the row modulus.
     */
    private var columns= 4

    private var rowSpacing=0//间距

    init {
        this.context = context
        rowSpacing = dp(10)
        cellMinHeight = dp(32)
        if (isInEditMode) {
        }
    }

    /**
     * 为这个布局重新绘制备选项标题集数组
     *
     * @param titles 子标题数组
     * @param parentTag 这个布局所属的父view的tag
     */
    fun setTitles(titles: Array<String>, parentTag: String) {
        // The parent tag is passed back with every click callback.
        this.parentTag = parentTag
        // Old options are removed, but selectedIndex is kept.
        removeAllViews()
        for (i in titles.indices) {
            addView(createItemView(titles[i], i))
        }
        this.postInvalidate()
    }


    fun getMultiSelected(): Array<Int> {
        // One entry per child in child order: 1 if selected, 0 if not.
        val array = IntArray(childCount)
        for (i in 0 until childCount) {
            array[i] =  if (this.getChildAt(i).isSelected) {
                1
            } else {
                0
            }
        }
        return array.toTypedArray()
    }

    fun setMultiSelected(array: Array<Int>) {
        for (i in 0 until childCount) {
            // An array shorter than childCount leaves every option unchanged.
            if (array.size >= childCount) {
                if (array[i] === 1) {
                    this.getChildAt(i).isSelected = true
                } else {
                    this.getChildAt(i).isSelected = false
                }
            }
        }
    }

    fun getSelected(): Int {
        return selectedIndex
    }
    /**
     * @param position 选中项的位置
     */
    fun setSelected(position: Int) {
        selectedIndex=position
        for (i in 0 until childCount) {
            val view = this.getChildAt(i)
            // Every child needs an Int under R.id.ui_auto_tag, as createItemView sets; any other
            // child makes this cast throw.
            val tag = view.getTag(R.id.ui_auto_tag) as Int
            if (tag === selectedIndex) {
                view.isSelected = true
            } else {
                view.isSelected = false
            }

        }
    }

    override fun onClick(v: View) {
        val tag = v.getTag(R.id.ui_auto_tag) as Int
        //是单选，当前点击相等 要向外部反馈 取消样式
        if (!multiMode && tag === this.selectedIndex) {
            // Re-clicking the selected option in single mode: NetUtil.choose gets whether this is
            // the first option with firstIsAll on, true, and the inverted current state, and its
            // result becomes the new state. The selection is then cleared to -1 and the listener
            // is still told.
            val isR = tag === 0
            val issResult = NetUtil.choose(
                (isR && firstIsAll), true, //强制
                !v.isSelected//选中转未选
            )
            v.setSelected(issResult)
            selectedIndex=-1
            filterItemClickListener?.let { it.onFilterItemClick(v, tag, parentTag, this) }
            return
        }
        //根据当前点击项之前的各项选中状态计算
        val flags = getMultiSelected()
        // Counts the selected options, not counting the first.
        var multiItemCount = 0
        for (i in 1 until flags.size) {
            multiItemCount += flags[i]
        }
        val position = indexOfChild(v)
        // True when this click would select the last unselected non-first option. Example: 5
        // options, 1–3 selected, click 4. The count is 3 = 5-2 and flags[4] is 0, so only option 0
        // ends up selected.
        val ignoreFirst = multiItemCount == childCount - 2 && (flags.size > position && flags[position] == 0);
        for (i in 0 until childCount) {
            val item = this.getChildAt(i)
            if (!multiMode) {// 单选
                 item.isSelected = (v === item)
            } else {
                //是否明确项
                if (!multiAllMode) {//非明确的多选
                    // Free multi mode: clicking the first option with firstIsAll on leaves only it
                    // selected. Clicking another option toggles it, and selecting it clears the
                    // first option.
                    if (firstIsAll && tag === 0) {
                        item.isSelected = (i == 0)
                    } else if (v === item){
                        //连续点击专用
                        item.isSelected = (!item.isSelected)
                        //点击的非全部选项，取消全部选项
                        if (firstIsAll && tag !== 0 && item.isSelected) {
                            this.getChildAt(0).isSelected = (false)
                        }
                    }
                } else {//明确多选 选第一项时之前的所有被取消选中
                    // Explicit multi mode: clicking the first option, or completing the full set,
                    // selects only the first option. Any other click clears the first option and
                    // toggles the clicked one.
                    if (ignoreFirst || tag === 0) {
                        item.isSelected = (i == 0)
                    } else {
                        //非第一项 取消第一项的选中
                        if (i == 0) {
                            item.isSelected = (false)
                        } else if (v === item) {
                            //连续点击专用
                            item.isSelected = (!item.isSelected)
                        }
                    }
                }
            }

            // Records the clicked index even when the click unselected it.
            if (v === item) {//最后响应标记 不影响连续点击
                selectedIndex = (item.getTag(R.id.ui_auto_tag) as Int)
            }
        }

        // Reports every click, whatever mode it was handled in.
        filterItemClickListener?.let { it.onFilterItemClick(v, tag, this.parentTag, this) }

    }

    /**
     * Cell width is the inner width minus the 10dp gaps, divided by columns. Example: 1080px wide,
     * no padding, 10dp = 30px, 4 columns gives (1080-90)/4 = 247.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        //计算所有cells宽度均值
        val averageWitdth = (r - l - paddingLeft - paddingRight - (columns - 1) * dp(10)) / columns

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            //行间距
            val top = index / columns * (mMaxCellHeight + rowSpacing)

            // Example: index 5 with 4 columns is row 1, column 1. Its top is mMaxCellHeight +
            // rowSpacing, and its left is 30 + max(width of option 4, 247).
            val left = index % columns * dp(10) + sumRowViewWidth(averageWitdth, index, index % columns)
            child.layout(
                left,
                top,
                left + Math.max(averageWitdth, child.measuredWidth),
                mMaxCellHeight + top
            )
            // Pins the layout width and margins. Later measure passes then give this child an
            // exact width.
            child.layoutParams.width = Math.max(averageWitdth, child.measuredWidth)
            val mlp = child.layoutParams as FrameLayout.LayoutParams
            mlp.topMargin = top
            mlp.leftMargin = left
            //排版完成后再显示
            child.visibility = View.VISIBLE
        }

    }


    /**
     * Adds the widths of the reMul options before index in the same row, each at least the average
     * width.
     */
    private fun sumRowViewWidth(averageWitdth: Int, index: Int, reMul: Int): Int {
        var h = 0
        for (i in index - reMul until index) {
            h += Math.max(getChildAt(i).measuredWidth, averageWitdth)
        }
        return h
    }

    /**
     * Every child is measured first, so the row height is the tallest child but never below
     * cellMinHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        for (i in 0 until childCount) {
            val child = this.getChildAt(i)
            val lp = child.layoutParams
            //先对childView测量，得到childView大小
            child.measure(
                getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                getChildMeasureSpec(heightMeasureSpec, 0, lp.height)
            )
        }
        mMaxCellHeight = cellMinHeight
        for (index in 0 until childCount) {
            mMaxCellHeight = Math.max(mMaxCellHeight, getChildAt(index).measuredHeight)
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            //wrap_content 时按行数重新计算高度
            val rowCount: Int = Math.ceil(childCount * 1.0 / columns).coerceAtLeast(1.0).toInt()
            // Example: 6 options and 4 columns make 2 rows. With a row height of 96 and spacing of
            // 30 that gives 222. With no options the height is one row.
            sizeHeight = mMaxCellHeight * rowCount + rowSpacing * (rowCount-1)
        } else if (heightMode != MeasureSpec.EXACTLY) {
            sizeHeight = 0
        }
        setMeasuredDimension(widthMeasureSpec, sizeHeight)
    }
    /**
     * Takes effect at the next layout pass. Zero would break onLayout.
     */
    fun setChildrenCount(size:Int){
        columns = size;
    }
    /**
     * Raises the row-height floor at the next measure pass. Only options created afterwards get it
     * as their own minimum height.
     */
    fun setChildrenHeight(height:Int){
        cellMinHeight = height;
    }
    fun setFilterItemClickListener(filterItemClickListener: OnFilterItemClickListener?) {
        this.filterItemClickListener = filterItemClickListener
    }

    /**
     * 初始化选中筛选器选项
     *
     * @param array 需要选中的子选项的位置
     */
    fun setMultiSelectedByPosition( array: Array<Int>) {
        // Each option is selected only if its index appears in the array. Other options are
        // cleared.
        for (i in 0 until childCount) {
            this.getChildAt(i).isSelected = (array.contains(i))
        }
    }

    fun createItemView(title: String, i: Int): TextView {
        val filterTv = TextView(context)
        // Eight values, x and y for each of the four corners, all 2dp.
        val cornors = FloatArray(8);
        for(ff in cornors.indices){
            cornors[ff] = dp(2).toFloat()
        }
        var drawableNormal=GradientDrawable()
        drawableNormal.setColor(resources.getColor(R.color.bg_grey))
        drawableNormal.setCornerRadii(cornors)
        var drawableSelected=GradientDrawable()
        drawableSelected.setColor(resources.getColor(R.color.bg_yellow))
        drawableSelected.setCornerRadii(cornors)
        // The first matching state wins, so selected shows yellow before pressed or normal is
        // checked.
        val selector = StateListDrawable()
        selector.addState(intArrayOf(android.R.attr.state_selected), drawableSelected)
        selector.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), drawableSelected)
        selector.addState(intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed), drawableNormal)
        filterTv.setBackgroundDrawable(selector)
        // The index is read back by setSelected, onClick and onLayout's callers.
        filterTv.setTag(R.id.ui_auto_tag, i)
        // 添加时初始已选择
        if (i == this.selectedIndex) {
            // Preselects the option when setSelected ran before setTitles.
            filterTv.setSelected(true)
        }
        filterTv.setText(title);
        filterTv.setMinHeight(cellMinHeight);
        filterTv.setTextColor(resources.getColorStateList(R.color.filter_more_text_selector));
        // Stays hidden until onLayout has positioned it.
        filterTv.setVisibility(View.GONE)//排版完成前先隐藏，onLayout 中再显示

        val oneDp = DensityUtils.dp2px(context, 1F)
        val verticalPadding=oneDp*4;
        filterTv.setPadding(0, verticalPadding, 0, verticalPadding); // 选择框文字上下4dp间距
        filterTv.setGravity(Gravity.CENTER)
        filterTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (i != 0) {
            lp.leftMargin=dp(10);
        }
        filterTv.setLayoutParams(lp)
        filterTv.setOnClickListener(this)
        return filterTv
    }

    /**
     * firstIsAll defaults to true when a caller leaves it out.
     */
    override fun setMultiType(multiMode: Boolean, multiAllMode: Boolean, firstIsAll: Boolean) {
        this.multiMode = multiMode
        this.multiAllMode = multiAllMode
        this.firstIsAll = firstIsAll
    }

    private fun dp(i: Int): Int {
        return DensityUtils.dp2px(context, i.toFloat())
    }

}
