/*
 * Renders one row of a visit timeline inside its own inflated layout, driven entirely by the
 * containing item view. setCurrent picks the status icon and whether the top connector shows,
 * setPassed controls the horizontal line, and bind fills the time and the HTML content with
 * clickable spans. setPassed resets the icon to the pass icon. Calling it after setCurrent(true)
 * therefore replaces the current-step icon.
 */
package com.alsavia.main.component.item.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alsavia.main.component.model.Timeline
import com.alsavia.nonui.util.UI2Utils
import com.melnera.htmltext.HtmlButter
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.TimelineInspectCellBinding
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.getContextColor
import java.text.SimpleDateFormat
import java.util.Date

/**
 * time line cell view
 */
class InspectTimelineCellView @JvmOverloads constructor(
        private val mContext: Context, attrs: AttributeSet? = null) : FrameLayout(mContext, attrs) {


    private lateinit var binding: TimelineInspectCellBinding

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        binding = TimelineInspectCellBinding.inflate(LayoutInflater.from(mContext), this, true)
    }

    /**
     * True hides the horizontal line and false shows it; in both cases the icon becomes the pass
     * icon.
     */
    fun setPassed(passed: Boolean) {
        if (passed) {
            binding.horizontalLine?.visibility = GONE
        } else {
            binding.horizontalLine?.visibility = VISIBLE
        }
        binding.timelineStatus?.setImageResource(R.drawable.icon_timeline_pass)
    }


    /**
     * A null timeline returns early, so the row keeps whatever it showed before.
     */
    fun bind(timeline: Timeline?, listener: View.OnClickListener?) {
        timeline ?: return

        // The timestamp is treated as epoch milliseconds and formatted in the device's default
        // time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        binding.timelineVisitTime?.text = format.format(Date(timeline.time))

        // For a tapped span, text that CheckUtil accepts as a phone number is dialed. Any other
        // text calls the listener with this cell as the source. With no listener, non-phone taps
        // do nothing.
        HtmlButter.setClickableHtml(binding.timelineVisitContent, timeline.content,
                R.color.font_blue.getContextColor(context)) { _, url, text, start, end ->
            // 顾问信息点击
            if (listener != null && !CheckUtil.isPhoneNumber(text)) {
                listener.onClick(this)
            } else if (CheckUtil.isPhoneNumber(text)) {
                UI2Utils.dialPhone(text)
            }
        }
    }

    fun setCurrent(current: Boolean) {
        if (current) {
            binding.topLine?.visibility = VISIBLE
            binding.horizontalLine?.visibility = VISIBLE
            binding.timelineStatus?.setImageResource(R.drawable.icon_timeline_now)
        } else {
            binding.topLine?.visibility = GONE
            binding.horizontalLine?.visibility = VISIBLE
            binding.timelineStatus?.setImageResource(R.drawable.icon_timeline_pass)
        }
    }

}
