/*
 * Shows one titled group of filter options: a bold title above a TFlowLayout of selectable cells,
 * stacked inside a FrameLayout by top margins. setData fills in the title and the cells, and the
 * selection methods read and write the flow layout's single selected index.
 */
package com.alsavia.app.rent.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.RentHelper

class RentMoreItemView : FrameLayout {
    private var flowLayout: TFlowLayout
    /**
     * Initializers run in declaration order, so this value and spacing are set before titleView,
     * whose creation reads titleTopMargin.
     */
    private val titleTopMargin: Int = RentHelper.getOneDp() * 16
    private val spacing: Int = titleTopMargin
    private val titleView: TextView = createTitleView()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        addView(titleView)
        // createFlowLayout reads titleView, which its property initializer has already set before
        // this block runs.
        flowLayout = createFlowLayout()
        addView(flowLayout)

    }

    fun createFlowLayout(): TFlowLayout {
        val flowLayout = TFlowLayout(context)
        flowLayout.tag = "TAG_GROUP"
        // The title is measured with unspecified specs before any text is set; with a 20px title
        // and spacing of 48px, the group's top margin is 20 + 48 + 48 = 116px.
        titleView.measure(0, 0)
        val params: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.topMargin = titleView.measuredHeight + spacing + spacing
        flowLayout.layoutParams = params
        return flowLayout
    }

    fun createTitleView(): TextView {
        val titleView = TextView(context)
        titleView.paint.isFakeBoldText = true
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleView.setTextColor(resources.getColor(R.color.font_black))
        titleView.tag = "TAG_TITLE"
        val params: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.topMargin = titleTopMargin
        titleView.layoutParams = params
        return titleView
    }

    fun setData(title: String, categories: Array<String>) {
        titleView.text = title
        flowLayout.setChildTitles(categories)
    }

    /** Leaves no option selected. */
    fun resetSelection() {
        setSelectPosition(-1)
    }

    fun getSelectPosition(): Int {
        // Finds the group by its TAG_GROUP tag; the !! throws if no such child exists.
        return (findViewWithTag<View>("TAG_GROUP")!! as TFlowLayout).getSelected()
    }

    fun setSelectPosition(position: Int) {
        val flowLayout: TFlowLayout = findViewWithTag<View>("TAG_GROUP")!! as TFlowLayout
        flowLayout.setSelected(position)
    }

    companion object
}
