/*
 * Builds a filter section: a bold title row with a right-aligned container for extra controls, and
 * below it a FilterFlowLayout of options. Every public method finds the flow layout by its
 * TAG_GROUP tag and forwards to it, so selection, listener, columns, cell height and mode all live
 * in that layout. bindGroup fills the title and rebuilds the options. Its tag goes to the layout
 * as parentTag and comes back in click callbacks.
 */
package com.alsavia.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.dp2px

class FilterMoreItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IRentMoreItem {
    private var titlePadding: Int = 0
    /**
     * Gap used twice between the title row and the options grid.
     */
    private var itemGap = 0
    private var titleView: TextView;
    /**
     * Tagged TAG_GROUP; the delegating methods below find it by that tag.
     */
    private lateinit var flowLayout: FilterFlowLayout;
    private lateinit var mRightSubLlContainer: LinearLayout
    init {
        titlePadding = DensityUtils.dp2px(context, 16F)
        itemGap = titlePadding;
        // The title row must be built first, because createFlowLayout measures titleView.
        val pairTitle = createTitleRow();
        titleView = pairTitle.first;
        addView(pairTitle.second)
        flowLayout = createFlowLayout()
        addView(flowLayout)
    }

    fun createFlowLayout(): FilterFlowLayout {
        val view = FilterFlowLayout(context)
        view.setTag(TAG_GROUP)
        // Measured before bindGroup sets any text, so the offset uses the title's empty-text
        // height.
        titleView.measure(0,0)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Places the grid below the title using the title's height plus two gaps, since
        // FrameLayout stacks its children.
        lp.topMargin = titleView.measuredHeight + itemGap+itemGap
        view.setLayoutParams(lp)
        return view
    }

    fun createTitleRow(): Pair<TextView, LinearLayout> {
        val containerWrapper = LinearLayout(context)
        var extraTitleLlPrams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        extraTitleLlPrams.gravity=Gravity.CENTER_VERTICAL
        containerWrapper.setLayoutParams(extraTitleLlPrams)
        containerWrapper.orientation=(LinearLayout.HORIZONTAL)
        val titleView = TextView(context)
        titleView.getPaint().setFakeBoldText(true);
        titleView.textSize=16F
        titleView.setTextColor(Color.parseColor("#333333"))
        titleView.setTag(TAG_TITLE);
        val ditext = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        ditext.topMargin = titlePadding
        titleView.setLayoutParams(ditext)

        containerWrapper.addView(titleView)
        //占位view，把右侧的控件推到右边
        val blockerView = View(context)
        // Zero width with a weight takes all the spare width, pushing the right container to the
        // far end.
        val blockerPrams = LinearLayout.LayoutParams(0, 1)
        blockerPrams.weight=100F//椎开右边button占位
        blockerView.setLayoutParams(blockerPrams)
        containerWrapper.addView(blockerView)
        //右侧子控件容器
        var viewAfterSubmit = LinearLayout(context)
        viewAfterSubmit.setOrientation(LinearLayout.HORIZONTAL)
        val lpViewAfterSubmit =LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lpViewAfterSubmit.topMargin=titlePadding
        viewAfterSubmit.setLayoutParams(lpViewAfterSubmit)
        // Keeps at least 80dp by 10dp of space for the right-side controls even when they are
        // empty.
        viewAfterSubmit.setMinimumWidth(80F.dp2px(viewAfterSubmit.context).toInt())
        viewAfterSubmit.setMinimumHeight(10F.dp2px(viewAfterSubmit.context).toInt())
        mRightSubLlContainer=viewAfterSubmit
        viewAfterSubmit.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL);
        containerWrapper.addView(viewAfterSubmit)

        return Pair(titleView, containerWrapper)
    }

    /**
     * Callers add their own controls to this container.
     */
    fun getRightSubLlContainer(): LinearLayout {
        return mRightSubLlContainer
    }

    fun getMultiSelected():Array<Int>{
       // Returns 1 or 0 per option, as FilterFlowLayout.getMultiSelected does.
       return (findViewWithTag<ViewGroup>(TAG_GROUP)as FilterFlowLayout).getMultiSelected()
    }
    fun setMultiSelected(values: Array<Int>) {
        (findViewWithTag<ViewGroup>(TAG_GROUP)as FilterFlowLayout).setMultiSelected(values)
    }

    /**
     * -1 when nothing is selected.
     */
    fun getSelectPosition():Int = (findViewWithTag<ViewGroup>(TAG_GROUP) as FilterFlowLayout).getSelected()


    fun setSelectPosition(childIndex: Int) {
        (findViewWithTag<ViewGroup>(TAG_GROUP)as FilterFlowLayout).setSelected(childIndex)
    }

    fun setFilterItemClickListener(filterItemClickListener: OnFilterItemClickListener?) {
        (findViewWithTag<ViewGroup>(TAG_GROUP)as FilterFlowLayout).setFilterItemClickListener(filterItemClickListener)
    }

    fun setGroupVisible(visable: Int) {
        (findViewWithTag<ViewGroup>(TAG_GROUP)as FilterFlowLayout).setVisibility(visable)
    }

    fun setItemViewCount(viewCount: Int) {
        (findViewWithTag<ViewGroup>(TAG_GROUP)as FilterFlowLayout).setChildrenCount(viewCount)
    }

    fun setItemViewHeight(itemViewHeight:Int) {
        (findViewWithTag<ViewGroup>(TAG_GROUP)as FilterFlowLayout).setChildrenHeight(itemViewHeight)
    }

    /**
     * 初始化选中筛选器选项
     *
     * @param selectPosition 需要选中的子选项的位置
     */
    fun setMultiSelectedByPosition(selectPosition: Array<Int>) {
        (findViewWithTag<ViewGroup>(TAG_GROUP)as FilterFlowLayout).setMultiSelectedByPosition(selectPosition)

    }

    /**
     * @param title    父标题
     * @param childTitles 父标题对应的子标题集合
     */
    fun setTitleAndChildren(title: String, childTitles: Array<String>) {
        // Uses the title as the parent tag too.
        bindGroup(title, title, childTitles)
    }

    /**
     * The tag is what the flow layout reports as parentTag on clicks.
     */
    fun bindGroup(title: String, tag: String, childTitles: Array<String>) {
        (findViewWithTag<TextView>(TAG_TITLE) )?.let { it.text = title };
        (findViewWithTag<FilterFlowLayout>(TAG_GROUP))?.setTitles(childTitles, tag);
    }

    companion object {
        const val TAG_TITLE = "TAG_TITLE"
        const val TAG_GROUP = "TAG_GROUP"
    }

    /**
     * Passes rejectAllMode as the group's multiAllMode. firstIsAll keeps its default of true.
     */
    override fun setMultiType(mode: Boolean, rejectAllMode: Boolean) {
         (findViewWithTag<View>(TAG_GROUP)as FilterTitleGroup).setMultiType(mode, rejectAllMode);
    }

}
