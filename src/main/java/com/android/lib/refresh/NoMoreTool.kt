/*
 * Shows a "no more content" text footer under a ListView and decides when to reveal it by watching
 * the adapter's data-set changes. attachNoMoreView builds the footer and registers an observer
 * that, on each change, counts items, leaves aside items whose twinsViewClsName was registered
 * through addViewClass, and compares the count with the previous count and the page size. Each
 * decision also ends refreshing on a BGARefreshLayout parent. ignoreNextUpdate makes the observer
 * skip exactly one change, and reset clears lastCount and sets loadingFinished so that the next
 * unchanged count is not read as the end of the list.
 */
package com.android.lib.refresh

import android.content.Context
import android.database.DataSetObserver
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Space
import android.widget.TextView

import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alsavia.nonui.util.useSafely
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.orEmpty

/**
 * 列表底部“已全部显示，无更多内容”提示
 */
@Suppress("MemberVisibilityCanBePrivate")
open class NoMoreTool {
    private val TAG = "NoMoreTool"

    /**
     * Item count seen at the last decided change, used to measure how many items a load added; it
     * is not updated when the adapter is empty or holds only registered-class items.
     */
    private var lastCount = 0
    /**
     * Canonical names of item view classes that are not counted as content; must be filled before
     * data arrives to affect the observer.
     */
    private val viewClassNames = arrayListOf<String>()
    private var adapter: BaseAdapter? = null
    var footerLayout: LinearLayout? = null
        private set
    private var skipNextUpdate = false
    /**
     * Set only by reset and cleared after the next handled change, so it suppresses the "count did
     * not grow" rule for one change.
     */
    private var loadingFinished = false

    open fun ignoreNextUpdate() {
        skipNextUpdate = true
    }

    private fun stopRefreshing(view: View?) {
        if (view !is BGARefreshLayout) return
        view.endRefreshing()
    }

    /**
     * True when at least one item is not of a registered class; false with no adapter or an empty
     * adapter, since 0 > 0 fails.
     */
    val isAdapterNotAllCover: Boolean
        get() {
            val adapter = adapter ?: return false
            var nCount = 0
            val count = adapter.count
            if (count > 0) {
                for (i in 0 until count) {
                    useSafely(TAG) {
                        val item = this.adapter?.getItem(i)
                        if (item is KKBean) {
                            val clzn = item.twinsViewClsName
                            if (CheckUtil.isNotEmpty(clzn) && viewClassNames.contains(clzn)) {
                                nCount++
                            }
                        }
                    }
                }
            }
            return count > nCount
        }

    @JvmOverloads
    fun attachNoMoreView(listView: ListView?, adapter: BaseAdapter?, dPageSize: Int, footerHeight: Int = 0) {
        this.adapter = adapter

        // The parent is kept so the observer can end refreshing or loading on it when it is a
        // BGARefreshLayout.
        val parentView = listView?.parent as View
        val textView = TextView(listView.context)
        textView.text = "—— 已全部显示，无更多内容 ——"
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.gravity = Gravity.CENTER
        // The helper's dp value sets the height (40 dp here), while the width is the screen width.
        textView.layoutParams = createLayoutParams(listView.context, 40)

        footerLayout = LinearLayout(listView.context)
        footerLayout?.orientation = LinearLayout.VERTICAL
        // Returning true consumes every touch on the footer so it does not reach the list.
        footerLayout?.setOnTouchListener { _, _ -> true }

        if (footerHeight > 0) {
            val spaceView = Space(listView.context)
            spaceView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(listView.context, footerHeight))
            footerLayout?.addView(spaceView)
        }

        footerLayout?.addView(textView)
        listView.addFooterView(footerLayout, null, true)
        // Only the text is hidden; the footer, and any Space above it, stays in the list.
        textView.visibility = View.GONE

        adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()

                // One skipped change leaves lastCount and loadingFinished untouched, so the next
                // change is compared with the state before the skip.
                if (skipNextUpdate) {
                    skipNextUpdate = false
                    return
                }

                val count = adapter.count
                if (count > 0) {
                    var nCount = 0
                    if (count > 0) {
                        var i = 0
                        do {
                            try {
                                val item = adapter.getItem(i)
                                if (item is KKBean) {
                                    val clzn = item.twinsViewClsName
                                    if (CheckUtil.isNotEmpty(clzn) && viewClassNames.contains(clzn)) {
                                        nCount++
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            i++
                        } while (i < count)
                    }

                    // When every item is a registered-class item, nothing real has loaded, so the
                    // hint is hidden and lastCount is kept.
                    if (nCount == count) {
                        stopRefreshing(parentView)
                        textView.visibility = View.GONE
                        loadingFinished = false
                        return
                    }

                    // With dPageSize 20 and lastCount 20, a count of 35 gives 35 % 20 = 15 > 0 and
                    // 15 < 20, so the hint shows; a count of 40 gives remainder 0 and shows only
                    // if lastCount was already 40 and reset was not called.
                    val byAllCounter = !loadingFinished && lastCount == count
                    val byPageSize = count % dPageSize > 0 && (count - lastCount) < dPageSize
                    if (byAllCounter || byPageSize) {
                        textView.visibility = View.VISIBLE

                        (parentView as? BGARefreshLayout)?.endLoadingMore()
                        stopRefreshing(parentView)
                    } else {
                        stopRefreshing(parentView)
                        textView.visibility = View.GONE
                    }

                    lastCount = count
                } else {
                    stopRefreshing(parentView)
                    textView.visibility = View.GONE
                }

                loadingFinished = false
            }
        })
    }

    /**
     * A value of 0 stays 0 px rather than going through the dp conversion.
     */
    private fun createLayoutParams(context: Context, widthDp: Int): AbsListView.LayoutParams {
        return AbsListView.LayoutParams(DensityUtils.getScreenWidth(context), if (widthDp == 0) 0 else DensityUtils.dp2px(context, widthDp))
    }

    /**
     * The view argument is not used; only the counters change.
     */
    open fun reset(view: View?) {
        lastCount = 0
        loadingFinished = true
    }

    fun addViewClass(clz: Class<*>) {
        viewClassNames.add(clz.canonicalName.orEmpty())
    }

}
