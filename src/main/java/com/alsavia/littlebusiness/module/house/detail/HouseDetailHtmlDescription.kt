/*
 * Renders the house detail bottom notice as HTML with two clickable phrases and routes taps on
 * them. bindDescription builds the markup from a string resource. It attaches a click handler that
 * closes over both tag strings and the business category, and onDescriptionLinkClick compares each
 * tapped tag against them. One link opens the service terms page on a tab chosen by category. The
 * other opens the publish entry page.
 */
package com.alsavia.littlebusiness.module.house.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.util.IntentUtil
import com.melnera.htmltext.HtmlButter
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.enableClickTagLinks
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.replaceClickTag
import com.zenmetor.ui.resetHighlightColor

class HouseDetailHtmlDescription {

    fun bindDescription(textView: TextView, businessCategory: Int) {
        val raidersTag = "按劳取酬收取固定服务费"
        val publishTag = "免费发布租售挂牌信息>>"
        var newText = R.string.house_detail_bottom_tips.getAppString()
        newText = replaceClickTag(newText, raidersTag)
        newText = replaceClickTag(newText, publishTag)
        // Newlines become <br/> because the text is rendered as HTML, where plain newlines do not
        // break lines.
        newText = newText.replace("\n", "<br/>")
        // 特别提示以灰色显示
        val content = "特别提示：示例平台展示信息均为业主提供或公开渠道获得，实际以线下情况、正式文件或官方口径等为准。"
        val tip = "<font color='#888888'>$content</font>"
        // Only an exact copy of this notice sentence in the resource is wrapped in grey. If the
        // sentence is absent, the text stays unchanged.
        newText = newText.replace(content, tip)

        HtmlButter.setClickableHtml(textView, newText, R.color.font_blue.getAppColor(), { view: View, text: String, tag: String ,start: Int, end: Int ->
            onDescriptionLinkClick(raidersTag, publishTag, businessCategory, view, text, tag, start, end)
        })
        enableClickTagLinks(textView, newText)
        resetHighlightColor(textView)
    }

    private fun onDescriptionLinkClick(raidersTag: String, publishTag: String, businessCategory: Int, view: View, text: String, tag: String, start: Int, end: Int) {
        if (tag == raidersTag) {
            val intent = Intent()
            val targetName = ICC.getWant(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_SERVICE_TERMS", true) as String
            intent.setClassName(view.context, targetName)
            // Sale listings open on tab 1, and every other category opens on tab 3.
            val pagePosition = NetUtil.instance.choose(businessCategory == BusinessType.SELL.category, 1, 3)
            intent.putExtra("key_tab_position", pagePosition)
            IntentUtil.jump(intent, view.context)
        } else if (tag == publishTag) {
            val want = ICC.getWant(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_PUBLISH_ENTER", true) as String
            // The page is launched from the top activity. If the stack has no activity, the tap
            // does nothing.
            val activity = KKActivityStack.getInstance().getTopActivity()
            activity?.let {
                val intent = Intent()
                intent.setClassName(activity, want)
                it.startActivity(intent)
            }
        }
    }
}
