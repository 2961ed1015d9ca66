/*
 * Shows up to four timeline entries of a TabOrderCell as a titled list, with "more" controls when
 * there are more entries. setData stores the cell and passes its timeline to setTimeLines.
 * setTimeLines reuses four InspectTimelineCellView rows built once in initViews, rewrites each
 * shown entry's content so the adviser's name and phone become click tags, and binds the rows.
 * Name taps open the adviser detail for the stored order cell, and taps on the "more" controls go
 * to the listener set through setH5TimeListener.
 */
package com.alsavia.main.component.item.order

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.zenmetor.ui.helper.CheckUtil
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.model.TabOrderCell
import com.alsavia.main.component.model.TimelineAdditionalData
import com.alsavia.main.component.model.TimelineEntity
import com.melnera.htmltext.HtmlButter
import com.zenmetor.component.detail.R
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import timber.log.Timber

class InspectTimelineItemView : KKView, View.OnClickListener {
    private var mContext: Context? = null
    /**
     * Holds four rows added by initViews in display order; setTimeLines always draws index 0 as
     * the current entry.
     */
    var defaultCells: ArrayList<InspectTimelineCellView> = ArrayList<InspectTimelineCellView>()
    private var orderCell: TabOrderCell? = null
    private lateinit var recordTitle: String
    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        // Formats as the string resource followed by "(%s)", later filled with the full entry
        // count, so six entries give the resource text followed by "(6)".
        recordTitle = resources.getString(R.string.record_house_viewing) + "(%s)"
        initViews()
    }

    /**
     * Called with this whole view, not the tapped child, when either "more" control is tapped.
     */
    private var h5TimeListener: View.OnClickListener? = null

    fun setH5TimeListener(listener: View.OnClickListener?) {
        h5TimeListener = listener
    }

    private fun setTimeLines(timeline: List<TimelineEntity>?) {
        try {
            // A null timeline counts as zero entries.
            var size = timeline?.size ?: 0
            if (size > 4) {
                findViewById<TextView>(R.id.tvMoreDetail)!!.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llModuleTitleRightCtr)!!.visibility =
                    View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvMoreDetail)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.llModuleTitleRightCtr)!!.visibility =
                    View.GONE
            }
            // Caps the number of shown rows at the four pre-built rows: with six entries, four
            // rows show, the "more" controls appear and the title still says 6.
            val realSize = if (size > 4) 4 else size
            for (i in defaultCells.indices) {
                if (i == 0) {
                    defaultCells[i].setCurrentState(true)
                } else {
                    defaultCells[i].setCurrentState(false)
                }
                if (i < realSize) {
                    defaultCells[i].visibility = View.VISIBLE
                    // Cannot be null here, because realSize is above zero only when timeline is
                    // non-null.
                    val entity = timeline!![i]
                    val content = entity.content
                    val adviserCheck: TimelineAdditionalData? = entity.adviserCheck
                    if (adviserCheck != null) {
                        val adviserId = adviserCheck?.adviserId
                        val adviserName = adviserCheck?.adviserName
                        val adviserPhone = adviserCheck?.adviserPhone
                        val fillCondition =
                            CheckUtil.isNotEmpty(adviserId) && CheckUtil.isNotEmpty(adviserName)
                        // make the adviser's name (and phone, if present) clickable in the content
                        if (content != null && !content.contains("clickTag") && fillCondition) {
                            val entityBlueSpan: String =
                                HtmlButter.wrapClickTag(adviserName!!)
                            // String.replace swaps every occurrence of the name, not only the
                            // first.
                            var final_tokens: String = content.replace(
                                adviserName,
                                entityBlueSpan
                            )
                            if (CheckUtil.isNotEmpty(adviserPhone)) {
                                // The phone is wrapped only if it appears in the text left after
                                // the name replacement.
                                if (final_tokens.contains(adviserPhone!!)) {
                                    val final_phone: String =
                                        HtmlButter.wrapClickTag(adviserPhone)
                                    final_tokens =
                                        final_tokens.replace(adviserPhone, final_phone)
                                }
                            }
                            // Writes the tagged text back into the entity itself, so later calls
                            // with the same timeline see the rewritten content.
                            entity.content = final_tokens
                        }
                    }
                    defaultCells[i].bind(timeline!![i],object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            // Uses the order cell's adviserId, not the adviserCheck id of the
                            // tapped entry.
                            WebUtils.openAdviserDetail(orderCell!!.adviserId)
                        }
                    })
                } else {
                    defaultCells[i].visibility = View.GONE
                }
            }
            // The title counts all entries, not just the shown rows; when the list is empty, the
            // title keeps its earlier text.
            if (!timeline!!.isEmpty()) {
                findViewById<TextView>(R.id.tvH1title)!!.text = String.format(recordTitle, size)
            }
            // Size 3 hides row 2's line. Size 1 takes the else branch: row 0 keeps its line, but
            // its icon changes from now to passed. Size 6 gives index 5, which fails both checks,
            // so row 3 keeps the line shown by setCurrentState.
            if (4 >= size && 2 <= size) {
                defaultCells[size - 1].setLastCell(true)
            } else if (size - 1 < defaultCells.size && size - 1 >= 0) {
                defaultCells[size - 1].setLastCell(false)
            }
        } catch (e: Exception) {
            // Any exception from the steps above is logged and not rethrown, leaving the rows in
            // whatever state they had reached.
            Timber.e(e)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.timeline_inspect_container
    }

    override fun getBean(): KKBean? {
        return null
    }

    /**
     * Data arrives through setData instead of this KKView path.
     */
    override fun dataBind(bean: KKBean?) {
    }

    override fun onClick(v: View?) {
        // One handler serves both "more" controls, which are told apart by comparing the clicked
        // view.
        if (v == findViewById<LinearLayout>(R.id.llModuleTitleRightCtr) || v == findViewById<TextView>(
                R.id.tvMoreDetail
            )
        ) {
            h5TimeListener?.onClick(this);
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        orderCell = null
    }

    private fun initViews() {
        val contentView: View =
            LayoutInflater.from(mContext).inflate(R.layout.timeline_inspect_container, this)
        ButterKnife.bind(contentView, this);
        // The rows are built only while the list is empty, so the container never gets more than
        // four cells from here.
        if (defaultCells.isEmpty()) {
            for (i in 0..3) {
                val cellView = InspectTimelineCellView(mContext!!)
                cellView.visibility = View.GONE
                defaultCells.add(cellView);
                findViewById<LinearLayout>(R.id.itemsContainer)?.addView(cellView)
            }
        }
        findViewById<TextView>(R.id.subtitle)?.text = "查看全部"
        findViewById<TextView>(R.id.subtitle)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Starts the title with a count of 0 until setTimeLines runs.
        findViewById<TextView>(R.id.tvH1title)?.text = String.format(recordTitle, "0")
        findViewById<TextView>(R.id.tvMoreDetail)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llModuleTitleRightCtr)?.setOnClickListener(this)
    }

    fun setData(data: Any?) {
        // Any other type is ignored, and the previous rows and order cell stay in place.
        if (data is TabOrderCell) {
            orderCell = data
            setTimeLines(data.timeline)
        }
    }

}
