/*
 * Draws one row of an inspection timeline by inflating a fixed cell layout into itself, then lets
 * the owning list set the row's look and text. The owner calls setCurrentState to choose the top
 * line and status icon, bind to fill in the time and the HTML content, and setLastCell to hide the
 * connecting line. setLastCell also resets the icon to the passed icon, so calling it after
 * setCurrentState replaces a current icon. Taps on clickable spans either dial a phone number or
 * go to the owner's listener.
 */
package com.alsavia.main.component.item.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alsavia.main.component.model.TimelineEntity
import com.android.app.util.Utils
import com.melnera.htmltext.HtmlButter
import com.melnera.htmltext.SpanClick
import com.zenmetor.component.detail.R
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.color
import java.text.SimpleDateFormat
import java.util.Date

class InspectTimelineCellView @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs) {
    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
                .inflate(R.layout.timeline_inspect_cell, this)
    }

    /**
     * Hides horizontal_line for the final row and shows it otherwise; in both cases the status
     * icon becomes the passed icon.
     */
    fun setLastCell(last: Boolean) {
        if (last) {
            findViewById<View>(R.id.horizontal_line)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.horizontal_line)?.visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.timeline_status)?.setImageResource(R.drawable.icon_timeline_pass)
    }

    fun bind(entity: TimelineEntity?, listener: OnClickListener?) {
        if (entity == null) {
            return
        }
        // entity.time is read as epoch milliseconds and shown as year-month-day hours:minutes,
        // using the default locale and time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        findViewById<TextView>(R.id.timelineVisitTime)?.text = format.format(Date(entity!!.time))
        // Span links are colored font_blue. A span whose value CheckUtil.isPhone accepts is dialed
        // through Utils.callPhone even when there is no listener. Any other span value goes to the
        // listener with this cell as the view, and is ignored when the listener is null.
        HtmlButter.setClickableHtml(findViewById<TextView>(R.id.timelineVisitContent), entity!!.content, color(R.color.font_blue, context), object : SpanClick {
            override fun onSpanClick(view: View?, text: String?, value: String?, start: Int, end: Int) {
                if (listener != null && !CheckUtil.isPhone(value)) {
                    listener.onClick(this@InspectTimelineCellView)
                } else if (CheckUtil.isPhone(value)) {
                    Utils.callPhone(value)
                }
            }

        })
    }

    /**
     * Only the current row shows top_line and the now icon. Both states show horizontal_line, so
     * setLastCell has to run afterward to hide it on the final row.
     */
    fun setCurrentState(current: Boolean) {
        if (current) {
            findViewById<View>(R.id.top_line)?.visibility = View.VISIBLE
            findViewById<View>(R.id.horizontal_line)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.timeline_status)?.setImageResource(R.drawable.icon_timeline_now)
        } else {
            findViewById<View>(R.id.top_line)?.visibility = View.GONE
            findViewById<View>(R.id.horizontal_line)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.timeline_status)?.setImageResource(R.drawable.icon_timeline_pass)
        }

    }
}
