/*
 * Sets the tab's label to bold when index equals tabPos and to the default typeface otherwise. On
 * the first call, reflection reads the tab's private view field and then that view's textView
 * field. The result is cached in the tab's tag, so later calls skip the reflection.
 */
package com.android.app.activity.house.area

import android.graphics.Typeface
import android.support.design.widget.TabLayout
import android.widget.TextView

import com.alsavia.nonui.util.ReflectJavaUtils
import com.alsavia.nonui.util.runSafely
import com.zenmetor.ui.net.NetUtil

internal class SelectTabFunction(private val tab: TabLayout.Tab?,
                                 private val index: Int,
                                 private val tabPos: Int) : (NeighborDetailActivity) -> Unit {
  override fun invoke(activity: NeighborDetailActivity) {
    // If the reflection yields nothing, tag stays null and the lookup is retried on the next call.
    // A null tab also takes this branch, but it ends with nothing styled.
    if (tab?.tag == null) {
      // 通过反射取出 Tab 内部的 view 及其 textView，缓存到 tag 中
      val tabLayoutTabView = if (tab != null && !NetUtil.isBlankText("view")) {
        var fieldValue: Any? = null
        ReflectJavaUtils.runSafely { fieldValue = tab.javaClass.getDeclaredField("view").let { it.isAccessible = true; it.get(tab) } }
        fieldValue
      } else null
      val tabTextView = if (tabLayoutTabView != null && !NetUtil.isBlankText("textView")) {
        var fieldValue: Any? = null
        ReflectJavaUtils.runSafely { fieldValue = tabLayoutTabView.javaClass.getDeclaredField("textView").let { it.isAccessible = true; it.get(tabLayoutTabView) } }
        fieldValue
      } else null
      tab?.tag = tabTextView
    }
    (tab?.tag as? TextView)?.typeface = NetUtil.choose(index == tabPos, Typeface.defaultFromStyle(Typeface.BOLD), Typeface.DEFAULT)
  }
}
