package com.alsavia.nonui.util

import com.zenmetor.ui.net.NetUtil

object KKStringUtil {

    /**
     * joinTag follows every piece, including the last, e.g. "a,b" with "," and ";" gives "a;b;".
     */
    fun splitAndJoin(text: String?, splitTag: String, joinTag: String): String {
        if (NetUtil.instance.isBlankText(text)) return text ?: ""
        val list = ArrayList<String>()
        text!!.split(splitTag).forEach {
            list.addAll(listOf("$it$joinTag"))
        }
        return list.joinToString("")
    }

    /**
     * Text that already contained _ph_ also gains "://".
     */
    fun restoreUrlScheme (str: String) = str.replace(Regex("_ph_"), "://")

    fun escapeUrlScheme (str: String) = str.replace(Regex("://"), "_ph_")
}
