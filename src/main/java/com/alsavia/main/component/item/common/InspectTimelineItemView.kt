/*
 * Shows the viewing-record timeline of a ReserveOrderCard: a titled header with a count, a stack
 * of reusable cell views, an expand button and an optional header action. setData is the entry
 * point. It stores the card and position, refreshes the header through updateView, then fills the
 * cells through setTimeLines. Only visibleCount rows are shown, 2 by default. Expand raises
 * visibleCount to the full list size and refills the cells, and a different card object resets it
 * to 2. Header action taps go to the listener from setRightSubTitleClickListener. Adviser name
 * taps open the adviser detail page.
 */
package com.alsavia.main.component.item.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenmetor.ui.helper.CheckUtil
import com.alsavia.main.component.adapter.CustomerTimelineStateImpl
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.model.ReserveOrderCard
import com.alsavia.main.component.model.Timeline
import com.alsavia.nonui.base.AppConfig
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.ui.tools.SpannedUtil
import com.melnera.htmltext.HtmlButter
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.TimelineInspectContainerBinding
import com.zenmetor.ui.findView
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil
import timber.log.Timber

/**
 * Time Line Item View
 */
class InspectTimelineItemView : FrameLayout, View.OnClickListener {

    private var timelineIndex: Int? = 0
    private var rightSubTitleClickListener: OnClickListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.context = context
        binding = TimelineInspectContainerBinding.inflate(LayoutInflater.from(context), this, true)
        headerView = binding.root
        headerBinding = binding.header
        // The count is appended in parentheses, so a list of 3 entries produces the resource text
        // followed by "(3)".
        titleFormat = resources.getString(R.string.main_record_house_viewing) + "(%s)"
        initViews()
    }

    private var state: CustomerTimelineStateImpl = CustomerTimelineStateImpl()


    private var reserveOrderCard: ReserveOrderCard? = null

    var defaultCells: ArrayList<InspectTimelineCellView> = arrayListOf()
    private var visibleCount = 2

    private var context: Context? = null
    private lateinit var binding: TimelineInspectContainerBinding

    private lateinit var headerView: View
    private lateinit var headerBinding: IncludeDetailModuleTitleBinding

    private var titleFormat: String? = null

    /**
     * Four hidden cells (indices 0..3) are created up front so that setTimeLines can usually reuse
     * them instead of inflating new ones.
     */
    private fun initViews() {
        LayoutInflater.from(context)
        if (defaultCells.size == 0) {
            for (i in 0..3) {
                val view = InspectTimelineCellView(context!!)
                view.visibility = View.GONE
                defaultCells.add(view)
                binding.itemsContainer?.addView(view)
            }
        }

        // set title
        val title = findView<TextView>(R.id.tvH1title, headerView)
        title?.also {
            val format = String.format(titleFormat.toString(), "0")
            it.text = format
        }


        // set expand button
        SpannedUtil.instance.appendIconSpan(binding.expand, R.drawable.icon_arrow_down_blue
                , DensityUtils.dp2px(getContext(), 16.0f), DensityUtils.dp2px(getContext(), 2.0f))

        binding.expand?.setOnClickListener(this@InspectTimelineItemView)
        headerBinding.llModuleTitleRightCtr?.setOnClickListener(this@InspectTimelineItemView)
    }

    /**
     * The state object is bound with the position (0 when null) and the card. The header action is
     * shown only in complain mode or when evaluation is possible.
     */
    private fun updateView() {
        headerBinding.icArrow?.visibility = View.GONE
        state.bind(timelineIndex ?: 0, reserveOrderCard)
        val subtitleVisibility: Boolean
        if (state.isComplainMode() || state.canEvaluate()) {
            subtitleVisibility = true
        } else {
            subtitleVisibility = false
        }
        headerBinding.llModuleTitleRightCtr?.visibility = NetUtil.instance.choose(subtitleVisibility,
                View.VISIBLE, View.GONE)

        headerBinding.subtitle?.layoutParams?.also {
            (it as? MarginLayoutParams)?.also { params ->
                val rightMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 16f)
                params.rightMargin = rightMargin
            }
        }

        headerBinding.subtitle?.text = state.getActionText()
        headerBinding.subtitle?.setTextColor(state.getTextColor())

        if (subtitleVisibility) {
            headerBinding.llModuleTitleRightCtr.setOnClickListener(this)
        }
    }


    /**
     * Example: 5 entries with visibleCount 2 show expand and set end to 2. Cells 0 and 1 are
     * filled and the rest are hidden.
     */
    private fun setTimeLines(timeline: List<Timeline>?) {
        try {
            val size = timeline?.size ?: 0
            if (size > visibleCount) binding.expand?.visibility = View.VISIBLE else binding.expand?.visibility = View.GONE
            val end = if (size > visibleCount) visibleCount else size
            if (defaultCells.size < end) {
                // The range is inclusive, so growing from 4 cells to an end of 6 adds cells 4, 5
                // and 6. The extra cell stays hidden.
                for (i in defaultCells.size..end) {
                    val view = InspectTimelineCellView(context!!)
                    view.visibility = View.GONE
                    defaultCells.add(view)
                    binding.itemsContainer?.addView(view)
                }
            }

            // Only the first cell gets the current-step look; every later cell is marked as
            // passed.
            var isCurrent = true
            for (i in defaultCells.indices) {
                if (isCurrent) {
                    defaultCells[i].setCurrent(true)
                } else {
                    defaultCells[i].setCurrent(false)
                }

                if (i < end) {
                    defaultCells[i].visibility = View.VISIBLE
                    val entry = timeline!![i]
                    val content = entry.content

                    // 顾问信息
                    val adviserCheck = entry.adviserCheck
                    if (adviserCheck != null) {
                        val adviserId = adviserCheck.adviserId
                        val adviserName = adviserCheck.adviserName
                        val adviserPhone = adviserCheck.adviserPhone
                        val isSupport = CheckUtil.isNotEmpty(adviserId) && CheckUtil.isNotEmpty(adviserName)
                        // The rewritten HTML is stored back into the entry. When expand runs this
                        // again, the "clickTag" check sees it and skips the entry, so names and
                        // phones are not wrapped twice.
                        if (content != null && !content.contains("clickTag") && isSupport) {
                            var adviesrNameHtml = HtmlButter.wrapClickTag(adviserName!!)
                            var temp = content.replace(adviserName, adviesrNameHtml)
                            if (CheckUtil.isNotEmpty(adviserPhone) && temp.contains(adviserPhone!!)) {
                                adviesrNameHtml = HtmlButter.wrapClickTag(adviserPhone)
                                temp = temp.replace(adviserPhone, adviesrNameHtml)
                            }
                            entry.content = temp
                        }
                    }

                    defaultCells[i].bind(timeline[i], OnClickListener { onAdviserClick() })
                } else {
                    defaultCells[i].visibility = View.GONE
                }
                isCurrent = false
            }

            // An empty or null list leaves the previous count in the title.
            timeline.let { if (!it.isNullOrEmpty()) headerBinding.tvH1title?.text = String.format(titleFormat.toString(), size) }

            // When all of 2 or more entries are visible, the last one hides its horizontal line.
            // Otherwise the cell at size - 1 shows its line if that index exists. With a single
            // entry, this also turns cell 0's current icon into the pass icon.
            if (size in 2..visibleCount) {
                defaultCells[size - 1].setPassed(true)
            } else if (size - 1 < defaultCells.size && size - 1 >= 0 ) defaultCells[size - 1].setPassed(false)

        } catch (e: Exception) {
            // Any failure is only logged, so the cells may be left partly updated.
            Timber.e(e)
        }
    }


    override fun onClick(view: View?) {
        when (view) {
            headerBinding.llModuleTitleRightCtr -> {
                this.rightSubTitleClickListener?.onClick(this)
            }
            binding.expand -> {
                // 展开全部
                val timeline = reserveOrderCard?.timeline
                // With visibleCount equal to the full size, setTimeLines shows every entry and
                // hides the expand button.
                visibleCount = timeline?.size ?: visibleCount
                setTimeLines(reserveOrderCard?.timeline)
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setRightSubTitleClickListener(listener: OnClickListener?) {
        rightSubTitleClickListener = listener
    }

    // 顾问信息点击 跳转到顾问详情
    private fun onAdviserClick() {
        // The card's adviserId is used, not the id from the tapped entry's adviserCheck.
        WebUtils.openAdviserDetail(reserveOrderCard!!.adviserId)
    }

    // 设置数据 目前只是用来设置 timeline 数据
    fun setData(data: Any?, position: Int) {
        // Data that is not a ReserveOrderCard updates only the stored position and draws nothing.
        timelineIndex = position
        if (data is ReserveOrderCard) {
            // The check is by identity, so passing the same card object again keeps the expanded
            // state.
            if (data !== reserveOrderCard) visibleCount = 2
            reserveOrderCard = data
            updateView()
            setTimeLines(reserveOrderCard!!.timeline)
        }
    }
}
