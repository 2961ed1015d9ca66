/*
 * Bolds the label of the tab at the given position and gives the other tabs the default typeface,
 * and selects a tab by index after a bounds check. For each tab, NetUtil.choose receives whether
 * the tab's index equals the position, along with the bold and default typefaces. The label
 * TextView is not public, so readDeclaredField reads the tab's view field and then that view's
 * textView field. The result is cached in the tab's tag so later calls skip the reflective lookup.
 * Exceptions are caught per tab and logged only in debug builds.
 */
package com.alsavia.ui.tools

import android.graphics.Typeface
import android.support.design.widget.TabLayout
import android.widget.TextView
import com.alsavia.nonui.util.ReflectJavaUtils
import com.alsavia.nonui.util.runIfDebug
import com.alsavia.nonui.util.runSafely
import com.zenmetor.ui.net.NetUtil
import timber.log.Timber

fun setSelectTabFontStyle(tabLayout: TabLayout, position: Int) {
    val count = tabLayout.tabCount
    //这里遍历找到你要设置成粗体或者正常的tab
    if (count > 0) {
        (0 until count).forEach { index ->
            val tab = tabLayout.getTabAt(index)
            try {
                // Inside forEach, this return skips only the current tab.
                if (tab == null) return@forEach
                // A tag that is already set, even to something that is not a TextView, is never
                // read again, and the safe cast below then leaves that tab unchanged.
                if (tab.tag == null) {
                    val view = readDeclaredField(tab, "view") //此处是获取view成员变量
                    tab.tag = readDeclaredField(view, "textView") //此处是获取textView成员变量
                }
                (tab.tag as? TextView)?.let {
                    it.typeface = NetUtil.choose(index == position,
                            Typeface.defaultFromStyle(Typeface.BOLD),
                            Typeface.DEFAULT)
                }
            } catch (e: Exception) {
                runIfDebug {
                    Timber.e(e)
                }
            }
        }
    }
}

// 通过反射读取 any 中名为 keyword 的成员变量，读取失败时返回 null
private fun readDeclaredField(any: Any?, keyword: String): Any? {
    if (any == null || NetUtil.isBlankText(keyword)) return null
    var reAny: Any? = null
    ReflectJavaUtils.runSafely {
        val declaredField = any.javaClass.getDeclaredField(keyword)
        declaredField.isAccessible = true
        reAny = declaredField.get(any)
    }
    return reAny
}

fun selectTab(tabLayout: TabLayout, position: Int) {
    // Positions below 0, or at or past tabCount, are ignored.
    if (tabLayout.tabCount > position && position >= 0) {
        tabLayout.getTabAt(position)?.select()
    }
}
