package com.zenmetor.ui

import android.widget.TextView
import com.melnera.htmltext.HtmlButter
import com.melnera.htmltext.html.LocalLinkMovementMethod
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil

/**
 * 自定义富文本颜色
 *
 * @param tv 富文本文字Tv
 */
internal fun resetHighlightColor(tv: TextView?) {
    // Null is ignored.
    if (tv == null) return
    tv.setHighlightColor(tv.context.resources.getColor(R.color.transparent))
}

/**
 *
 * 自定义富文本内链接点击处理
 *
 * @param tv 富文本文字Tv
 */
internal fun enableClickTagLinks(tv: TextView?, url: String?) {

    if (tv == null) return

    if (!NetUtil.isNotBlankText(url)) return

    // Only text carrying a click tag gets the link movement method; other text keeps its default
    // behaviour.
    if (url!!.contains("clickTag")) {
        tv.movementMethod = LocalLinkMovementMethod.getInstance()
    }

}

/**
 * 将文本中的 msg 替换为可点击标签
 *
 * @param htString Html 原始文本
 * @param msg 需要转换为点击标签的文本
 * @return 替换后的文本，任一参数为空时返回空串
 */
internal fun replaceClickTag(htString: String?, msg: String?): String {

    if (!CheckUtil.isEmpty(htString) && !CheckUtil.isEmpty(msg)) {
        val url = HtmlButter.wrapClickTag(msg!!)
        // Every occurrence of msg is replaced, not just the first.
        return htString!!.replace(msg, url)
    }
    return ""
}
