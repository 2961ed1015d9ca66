/*
 * Keeps a TabLayout and a ScrollView in step in both directions: scrolling selects the tab whose
 * registered view sits nearest the bottom edge of the tab bar, and tapping a tab scrolls its view
 * up under that edge. Scroll events are debounced on a Handler, measured in a doAsync block, and
 * applied on the UI thread by clicking the tab's reflected view. Tapping only works for a
 * ScrollerTabLayout, whose touch-up events go to handleTouchUp. tabRelationInfoMap ties each view
 * id to its tab title, and its visible flag tracks whether that tab is shown. bindViews must run
 * before addTab or insertTab, because both need tabLayout and look up the view inside scrollView.
 */
package com.alsavia.ui.tab

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.support.design.widget.TabLayout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.ReflectJavaUtils
import com.alsavia.nonui.util.runSafely
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.ui.net.NetUtil
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import kotlin.math.abs

/**
 * 配合TabLayout使用，监听ScrollView的滚动，完成选中对应位置的Tab
 */
class ScrollerTabImpl {
    private var tabLayout: TabLayout? = null
    private var scrollView: ScrollView? = null
    /**
     * Position of the tab that scrollToOffset picked, counted among visible entries only.
     */
    private var tabIndex: Int = 0 // index of selected tab item
    /**
     * Zero means unset, and scrollToOffset then fills in three quarters of the screen width, e.g.
     * 1080 px gives 810.
     */
    private var scrollThreshold: Int = 0 // 小于该滚动距离时只选中第一个Tab
    private var listener: OnScrollerTabListener? = null
    private var scrollToByDyListener: ScrollToByDyListener? = null
    /**
     * The last delayed scroll check, kept so that the next scroll event can cancel it.
     */
    private var pendingScroll: Runnable? = null
    /**
     * Keyed by the related view id. Insertion order is the tab order, and removed tabs keep their
     * entry with visible set to false.
     */
    private val tabRelationInfoMap = LinkedHashMap<Int, TabRelationInfo>() // TabLayout的Tab与布局中id，title对应关系
    /**
     * Minimum gap between checkTabAvailable runs started from onScrollChanged.
     */
    private val throttleMillis = 1000L // 多久检查一遍Tab是否应该显示
    private var handler: Handler? = null
    private var lastScrollTime = 0L
    init {
        // The Handler is bound to the constructing thread's Looper. On a thread without one it
        // stays null, and onScrollChanged then posts nothing.
        handler = Looper.myLooper()?.run {
            Handler(this)
        }
        // Starts the throttle window at construction, so the first availability check needs scroll
        // events more than one second later.
        lastScrollTime = System.currentTimeMillis()
    }

    /**
     * 根据偏移量更新TabLayout选中位置
     * @param scrollY ScrollView的scrollY
     */
    private fun scrollToOffset(scrollY: Int) {
        doAsync {
            if (scrollThreshold == 0) {
                // The default is computed only here, so a value given through setScrollThreshold
                // is left alone.
                scrollThreshold = AppConfig.INSTANT.screenWidth * 3 / 4
            }

            if (scrollY < scrollThreshold) {// 滚动距离小于阈值，Tab中只选中第一个
                tabIndex = 0

                uiThread {
                    // Clicking the tab's own view is what makes the TabLayout select it.
                    performTabClick(tabLayout?.getTabAt(tabIndex))
                    listener?.onTabSelected(tabIndex, 0)
                }
                return@doAsync
            }

            if (scrollView == null || tabRelationInfoMap.isEmpty()) {
                return@doAsync
            }

            // 循环Tab获取屏幕坐标，挑选出距离Tab最近的view
            var targetView: View? = null
            // Screen Y of the line just under the tab bar, which every candidate view is measured
            // against.
            val tabBottomY = tabLayout!!.run {
                ViewUtils.getViewY(this) + this.measuredHeight
            }
            var curDiff = Int.MAX_VALUE // View与Tab的距离最小值
            // Entries without a view are skipped. Only a strictly smaller distance replaces the
            // pick, so ties go to the entry inserted first. A view above or below the line counts
            // the same.
            tabRelationInfoMap.values.forEach {
                val view = it.view ?: return@forEach
                val diffHeight = abs(ViewUtils.getViewY(view) - tabBottomY)
                if (targetView == null) {
                    targetView = it.view
                    curDiff = diffHeight
                } else {
                    if (diffHeight < curDiff) {
                        targetView = it.view
                        curDiff = diffHeight
                    }
                }
            }

            // 找到对应Tab索引，在主线程做UI操作
            targetView?.run {
                // The map keeps insertion order, so this is the key's position among the visible
                // entries.
                val index = tabRelationInfoMap.filterValues { it.visible }.keys.indexOf(id)
                tabIndex = index
                uiThread {
                    // 如果已是当前选中的tab，则不重复点击
                    if (index != tabLayout?.selectedTabPosition) performTabClick(tabLayout?.getTabAt(tabIndex))
                    // The listener is told even when no click was needed.
                    listener?.onTabSelected(tabIndex, 0)
                }
            }
        }
    }

    /**
     * 绑定view，做tab和scrollView的联动
     * @param scrollView ScrollView
     * @param tabLayout TabLayout
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindViews(scrollView: ScrollView?, tabLayout: TabLayout?) {
        this.tabLayout = tabLayout
        this.scrollView = scrollView

        // Only a ScrollerTabLayout gets the interceptor. With a plain TabLayout, tapping a tab
        // does not scroll.
        if (tabLayout is ScrollerTabLayout) {
            tabLayout.setInterceptorListener { _, ev ->
                if (ev.action == MotionEvent.ACTION_UP) {
                    handleTouchUp(ev)
                }
                false
            }
        }
    }

    /**
     * 设置滚动阈值
     * 当scrollView滚动距离小于阈值时会默认选中第一个TabLayout的item，这个阈值默认是屏幕宽度的四分之三
     * @param threshold the distance that Tab can start being select
     */
    fun setScrollThreshold(threshold: Int) {
        // A non-zero value stops scrollToOffset from replacing it with the screen-width default.
        scrollThreshold = threshold
    }

    /**
     * 设置滚动距离表达式
     * @ScrollToByDyListener 用以监听某个Tab滚动变化对应ScrollerView的滚动距离
     */
    fun setScrollToByDyListener(listener: ScrollToByDyListener?) {
        this.scrollToByDyListener = listener
    }

    /**
     * 执行Tab的点击事件
     * @param tab 需要触发的tab
     */
    private fun performTabClick(tab: TabLayout.Tab?) {
        if (tab == null) return
        // Returns without acting when the view cannot be read from the tab.
        getTabView(tab)?.performClick()
    }

    /**
     * 处理TabLayout点击后ScrollView滚动位置变化
     * @param ev MotionEvent
     */
    private fun handleTouchUp(ev: MotionEvent) {

        // 逐个寻找TabLayout的可点击点，判断点击点是否在其内部完成滚动
        for (index in 0 until tabLayout!!.tabCount) {
            // Every tab view gets its pressed state and focus cleared, whether or not it was hit.
            val tab = tabLayout?.getTabAt(index)
            val view = getTabView(tab) ?: continue

            view.run {
                clearFocus()
                isPressed = false
                // The tap hits this tab when ev.x lies in [startX, startX + width], e.g. 200..350
                // for startX 200 and width 150. A tab scrolled fully off the left edge is
                // excluded.
                val startX = ViewUtils.getScreenX(view)
                // 滚动切换
                if (measuredWidth + startX > 0f && startX <= ev.x && ev.x <= (startX + measuredWidth)) {
                    // TabLayout中的顺序和其对应的View在布局中的顺序是一致的，因此取出Tab的position即可取出对应的View
                    val viewInLayout = tabRelationInfoMap.values.filter {
                        it.visible
                    }.toTypedArray()[tab!!.position].view ?: return

                    // 如果是切换到第一个Tab，则直接将屏幕滚动到顶
                    if (tab.position == 0) {
                        // The first tab scrolls to the top instead of aligning its view under the
                        // tabs.
                        scrollView?.smoothScrollTo(0, 0) // 滚动到最上面
                        return
                    }

                    // 计算出需要滚动的距离
                    if (null == scrollToByDyListener) {
                        // The built-in alignment is used unless a ScrollToByDyListener is set.
                        // Either way, the returned Int is ignored here.
                        scrollViewIntoTabArea(viewInLayout, tabLayout!!, scrollView)
                    } else {
                        scrollToByDyListener!!.computeScrollOffset(viewInLayout, tabLayout!!, scrollView)
                    }
                }
            }
        }
    }

    /**
     * 调整屏幕的滚动位置，使指定View完全出现在Tab下方
     * @param view an View which need scroll to specify area
     * @param tabLayout TabLayout
     * @param scrollView the scrollView include view
     * @return Int Tab底部的屏幕坐标
     */
    private fun scrollViewIntoTabArea(view: View, tabLayout: TabLayout, scrollView: ScrollView?): Int {
        // GONE views have no usable position, so nothing scrolls and 0 is returned.
        if (view.visibility == View.GONE) {
            return 0
        }
        val viewTopY = ViewUtils.getViewY(view)
        val tabBottomY = tabLayout.run {
            ViewUtils.getViewY(this) + this.measuredHeight
        }
        // 将view移动到指定位置
        if (viewTopY >= tabBottomY) {
            // Example: view top 900, tab bottom 300, so the view scrolls up by 600 and lands just
            // under the tabs.
            val diff = viewTopY - tabBottomY
            scrollView?.smoothScrollBy(0, diff)
        } else {
            if (view.top >= tabBottomY) {
                val diff = viewTopY - tabBottomY
                scrollView?.smoothScrollBy(0, diff)
            } else {
                // The view's top edge is above the tab bottom, so the negative diff scrolls back
                // until it sits under the tabs.
                val diff = viewTopY - tabBottomY
                scrollView?.smoothScrollBy(0, diff)
            }
        }
        return tabBottomY
    }

    /**
     * Appends after the current last tab.
     */
    fun addTab(title: String, relatedViewId: Int) {
        val insertIndex = tabLayout?.tabCount ?: 0
        insertTab(insertIndex, title, relatedViewId)
    }

    fun insertTab(index: Int, title: String, relatedViewId: Int) {
        // Ids 0 and View.NO_ID (-1) cannot be found with findViewById, so they are rejected.
        if (null == tabLayout || relatedViewId == 0 || relatedViewId == -1) return

        // 先将不显示的view和tab的关联关系设为显示
        if (relatedViewId in tabRelationInfoMap.keys) {
            // This runs before the duplicate-title check, so an existing entry is marked visible
            // again even when the call then returns early.
            tabRelationInfoMap[relatedViewId]?.visible = true
        }

        val tabCount = tabLayout!!.tabCount
        // Duplicates are detected by title, not id. An early return here adds no map entry.
        for (i in 0 until tabCount) { // 这里防止重复添加相同名字的Tab
            if (title == tabLayout!!.getTabAt(i)?.text) {
                return
            }
        }

        val newTab = tabLayout!!.newTab()
        newTab.text = title
        tabLayout!!.addTab(newTab, index)

        val info = TabRelationInfo()
        info.visible = true
        info.tabId = relatedViewId
        // Null when bindViews has not run or the id is not inside scrollView. Such entries are
        // then ignored by scroll matching and checkTabAvailable.
        info.view = scrollView?.findViewById(relatedViewId)
        info.title = title
        // Reassigning an existing key leaves its place in the LinkedHashMap unchanged, so the tab
        // order stays stable.
        tabRelationInfoMap[relatedViewId] = info
    }

    fun removeTab(relatedViewId: Int) {
        // Ids that were never added are ignored.
        if(!tabRelationInfoMap.containsKey(relatedViewId)){
            return
        }
        doTry {
            val title = tabRelationInfoMap[relatedViewId]?.title
            var tabToRemove: TabLayout.Tab? = null
            // TabLayout中找到需要删除的Tab
            tabLayout?.run {
                if (this.tabCount > 0) {
                    for (i in 0 until this.tabCount) {
                        // The tab is found by title, and the first match wins.
                        if (title.toString() == this.getTabAt(i)!!.text) {
                            tabToRemove = this.getTabAt(i)
                            break
                        }
                    }
                }
            }
            tabToRemove?.run {
                tabLayout?.removeTab(this)
                // The entry is kept so that checkTabAvailable or insertTab can restore the tab
                // later.
                tabRelationInfoMap[relatedViewId]?.visible = false // 删除后设置可见状态为false
            }
        }
    }

    // ScrollView滚动事件
    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        //防抖
        val nowTime = System.currentTimeMillis()
        // Runs the availability check at most once per throttleMillis while scrolling continues.
        if(nowTime - lastScrollTime > throttleMillis) {
            lastScrollTime = nowTime
            checkTabAvailable()
        }

        pendingScroll?.run {
            handler?.removeCallbacks(this)
        }

        // Only t, the vertical offset, is used. Each event cancels the previous runnable, so
        // scrollToOffset runs once, with the latest t, after 300 ms without scrolling.
        val runnable = Runnable{ this.scrollToOffset(t)}
        pendingScroll = runnable
        handler?.postDelayed(runnable, 300)
    }

    // 反射取出Tab中的view字段
    private fun getTabView(tab: TabLayout.Tab?): View? {
        var view: View? = null
        tab?.run {
            // Reads the Tab's field named "view" from its runtime class by reflection.
            val tabClz = this::class.java
            if (NetUtil.isBlankText("view")) return null
            ReflectJavaUtils runSafely {
                val viewField = tabClz.getDeclaredField("view")
                viewField.isAccessible = true
                view = viewField.get(this) as? View
            }
        }
        return view
    }

    /**
     * 因为页面内的view有可能在有些条件下出现或者消失，因此遍历View检测是否需要添加或者删除TabLayout的Tab
     */
    fun checkTabAvailable() {
        doAsync {
            val targetViewList = ArrayList<View>()
            val targetInfoList = ArrayList<TabRelationInfo>()
            // An entry counts as hidden if its view is GONE, or if its view is a container whose
            // only child is GONE.
            for (mutableEntry in tabRelationInfoMap) {
                if (mutableEntry.value.view != null && mutableEntry.value.view!!.visibility == View.GONE) {
                    targetViewList.add(mutableEntry.value.view!!)
                } else {
                    // view本身是容器且唯一的子view为GONE时，也视为不可见
                    val parent = mutableEntry.value.view as? ViewGroup
                    parent?.run {
                        if (this.childCount == 1 && this.getChildAt(0).visibility == View.GONE) {
                            targetViewList.add(this)
                        }
                    }
                }
                // Every non-hidden entry with a view is queued for insertTab, including tabs
                // already shown; insertTab skips those by title.
                if (mutableEntry.value.view != null && !targetViewList.contains(mutableEntry.value.view)) {
                    targetInfoList.add(mutableEntry.value)
                }
            }

            uiThread {
                targetViewList.forEach {
                    // Map keys are the view ids, because each view was looked up with
                    // findViewById(relatedViewId).
                    removeTab(it.id)
                }
                targetInfoList.forEach {
                    // index需要按照原有顺序，因此要找到原列表内的索引
                    val index = tabRelationInfoMap.values.takeWhile { v -> v !== it }.count { v -> v.visible }
                    // Titles already present make insertTab return early, so only missing tabs are
                    // added; the index counts the visible entries before it in the map.
                    insertTab(index, it.title.toString(), it.tabId)
                }
            }
        }
    }

    // 更新tab textView的样式，粗体或者普通体
    fun updateTabTextStyles(tabLayout: TabLayout?, selectTabIndex: Int) {
        // The TextView is cached in tab.tag. Reflection runs only while the tag is null, so a
        // failed lookup is tried again on the next call.
        if (tabLayout == null) return

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            doTry {
                if (tab?.tag == null) {
                    // 反射取出Tab的view，再从中取出textView，缓存到tag中
                    var mViewField: Any? = null
                    if (tab != null && !NetUtil.isBlankText("view")) {
                        ReflectJavaUtils runSafely {
                            val viewField = tab::class.java.getDeclaredField("view")
                            viewField.isAccessible = true
                            mViewField = viewField.get(tab)
                        }
                    }
                    val tabView = mViewField
                    var textViewField: Any? = null
                    if (tabView != null && !NetUtil.isBlankText("textView")) {
                        ReflectJavaUtils runSafely {
                            val field = tabView::class.java.getDeclaredField("textView")
                            field.isAccessible = true
                            textViewField = field.get(tabView)
                        }
                    }
                    tab?.tag = textViewField
                }
                val view = tab?.tag
                (view as? TextView)?.run {
                    // Only the tab at selectTabIndex gets the bold typeface; the rest get the
                    // default one.
                    this.typeface = NetUtil.choose(i == selectTabIndex, Typeface.defaultFromStyle(Typeface.BOLD), Typeface.DEFAULT)
                }
            }
        }
    }

    /**
     * Lets callers supply their own scroll for a tapped tab; handleTouchUp ignores the returned
     * value.
     */
    interface ScrollToByDyListener{
        /**
         * 自定义Tab点击后对应的View滚动到期望距离
         * @param view ScrollView中易于寻址和定位的View
         * @param tabLayout TabLayout
         * @param scrollView View对应的ScrollView父容器
         */
        fun computeScrollOffset(view: View, tabLayout: TabLayout, scrollView: ScrollView?): Int
    }

    /**
     * One record per related view id, linking the tab title to the view in the ScrollView.
     */
    class TabRelationInfo {
        var view: View? = null
        /**
         * Holds the related view id, the same value as the map key.
         */
        var tabId: Int = 0
        var visible: Boolean = true
        var title: String? = ""
    }
}
