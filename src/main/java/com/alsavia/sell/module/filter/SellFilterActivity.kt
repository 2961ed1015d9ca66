/*
 * Filter screen that hosts SellFilterFragmentV2 in mainContainer with a clear/confirm bar along
 * the bottom. A deep copy of GlobalCache.sellFilterData() is taken when the activity is
 * constructed. Back writes that copy back, clear resets the fragment to defaults, and confirm lets
 * the fragment write into the shared data and saves the scroll offset before returning RESULT_OK.
 * The fragment calls back through action by name, and the saved offset is reapplied 300 ms after
 * uiSetting.
 */
package com.alsavia.sell.module.filter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.base.AppConfig
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.R
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getContextDimension
import com.zenmetor.ui.helper.getStringFromActivity
import com.zenmetor.ui.widgets.initBar

/**
 *  Description : 更多筛选页面
 */
class SellFilterActivity : CommonActivity(), CCReactCall<Any> {

    private var scrollView: ScrollView? = null

    /**
     * 进入页面时的筛选数据副本, 取消时用来还原
     */
    private var filterData: SellFilterData = GlobalCache.sellFilterData().deepCopy()

    private val filterFragment: SellFilterFragmentV2 by lazy {
        SellFilterFragmentV2()
    }

    /**
     * Index 0 is the clear button and index 1 the confirm button that action updates; assigned in
     * uiSetting, so refreshing the text before then throws.
     */
    private lateinit var buttons: Array<Pair<TextView, LinearLayout.LayoutParams>>

    /**
     * 创建底部的清空/确定button
     */
    private fun createButtons(): Array<Pair<TextView, LinearLayout.LayoutParams>> {
        val width = DensityUtils.getScreenWidth(this)
        val list = arrayListOf<Pair<TextView, LinearLayout.LayoutParams>>()

        // clear
        TextView(this).apply {
            text = R.string.sell_filter_button_clear.getStringFromActivity(this@SellFilterActivity)
            paint.isFakeBoldText = true
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.bg_selector_global_btn_rect_white)
            setTextAppearance(this@SellFilterActivity, R.style.style_font_2_main)
        }
                .apply {
                    // The clear button takes a quarter of the screen width; the confirm button has
                    // width 0 and weight 100, so on a 1080px screen it gets the remaining 810px.
                    list.add(Pair(this, LinearLayout.LayoutParams((width * 1 / 4.0f).toInt(), 42.getContextDimension(this@SellFilterActivity).toInt())))
                }

        // confirm
        TextView(this).apply {
            updateConfirmButtonText(this, GlobalCache.sellFilterData().getMoreTabCount())
            paint.isFakeBoldText = true
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.bg_selector_global_btn_rect_yellow)
            setTextAppearance(this@SellFilterActivity, R.style.style_font_2_main)
        }
                .apply {
                    list.add(Pair(this, LinearLayout.LayoutParams(0, 42.getContextDimension(this@SellFilterActivity).toInt()).apply {
                        weight = 100f
                    }))
                }

        return list.toTypedArray()
    }

    private fun updateConfirmButtonText(view: TextView, moreTabCount: Int) {
        // Keeps only the first four characters of the resource string and appends the count, so a
        // count of 3 adds "(3)"; a string shorter than four characters throws.
        view.text = R.string.sell_filter_button_confirm.getStringFromActivity(this).subSequence(0, 4).toString() + "($moreTabCount)"
    }


    override fun action(name: String?, bundle: Bundle?): Any? {
        // The height falls back to 0 while the fragment has no view; the other two names and any
        // unknown name return null.
        when (name) {

            "ACTION_ROOT_MEASURE_HEIGHT" -> return filterFragment.view?.measuredHeight ?: 0

            "action_refresh_buttons_text" -> updateConfirmButtonText(buttons[1].first, filterFragment.getFilteringCount())

            "ACTION_CLICK_SMOOTH_SCROLL" -> Handler(Looper.getMainLooper()).postDelayed({ smoothScrollDown() }, 100)

            else -> return null
        }
        return null
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.exit_none, R.anim.activity_translate_bottom_exit)
    }

    override fun getContentViewId(): Int {
        return R.layout.sell_activity_filter_more
    }

    private fun onBackClick(v: View?) {
        cancelFilter()
        finish()
    }

    /**
     * Writes the construction-time snapshot back, dropping every change made since the screen
     * opened.
     */
    fun cancelFilter() {
        GlobalCache.sellFilterData().setFilterData(filterData)
        filterFragment.reset(filterData, false)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back cancels first, and the key still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelFilter()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onClearClick(v: View?) {
        clearFilter()
    }

    /**
     * 清空重置为开始进入的时候的默认值
     */
    fun clearFilter() {
        // The default comes from the initial filter data and must be a SellFilterData or the cast
        // throws; its saved scroll offset is dropped and the confirm count is refreshed from the
        // fragment.
        val data: SellFilterData = GlobalCache.getInitSaleFilterDataV2().createDefault() as SellFilterData
        filterFragment.reset(data)
        data.itemsExpandState.remove("key_scroll_y")
        scrollView?.smoothScrollTo(0, 0)
        action("action_refresh_buttons_text", null)
    }

    private fun onConfirmClick(v: View?) {
        confirmFilter()
    }

    fun confirmFilter() {
        val data = GlobalCache.sellFilterData()
        filterFragment.confirm(data)
        // Saved so restoreScrollPosition can return here the next time the screen opens; 0 is
        // stored when the scroll view is missing.
        data.itemsExpandState["key_scroll_y"] = scrollView?.scrollY ?: 0
        setResult(RESULT_OK)
        finish()
    }

    override fun uiSetting() {

        scrollView = findViewById(R.id.scroll)

        //设置返回/标题
        initBar(R.string.filter_title, true).apply {
            findViewById<View>(R.id.navigator_back)?.setOnClickListener { v -> onBackClick(v) }
        }

        // 将更多筛选的内容添加到activity视图上
        filterFragment.arguments = intent?.extras
        // The fragment receives the intent extras as arguments before the add; commit() only
        // schedules it, so the fragment's views do not exist yet when uiSetting returns.
        supportFragmentManager?.beginTransaction()?.apply {
            add(R.id.mainContainer, filterFragment, "SellFilterFt")
            commit()
        }

        // 底下的按钮
        buttons = createButtons()
        buttons[0].first.setOnClickListener { v -> onClearClick(v) }
        buttons[1].first.setOnClickListener { v -> onConfirmClick(v) }

        // The bar is added over the content at bottom gravity and spans the screen width, outside
        // the scroll view.
        addContentView(LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            buttons.forEach {
                addView(it.first, it.second)
            }

        }, FrameLayout.LayoutParams(DensityUtils.getScreenWidth(this@SellFilterActivity), FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        })

        Handler(Looper.getMainLooper()).postDelayed({ restoreScrollPosition() }, 300)
    }

    private fun restoreScrollPosition() {
        val items = GlobalCache.sellFilterData().itemsExpandState
        val y = items.get("key_scroll_y") ?: 0
        // A missing or 0 offset leaves the view at the top; otherwise it jumps there without
        // animation.
        if (y != 0) {
            scrollView?.scrollTo(0, y)
        }
    }

    /**
     * Runs 100 ms after an ACTION_CLICK_SMOOTH_SCROLL request and does nothing while scrollView is
     * null.
     */
    private fun smoothScrollDown() {
        scrollView?.apply {
            val currentY = scrollY
            val y = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 300f)
            // smoothScrollBy takes a distance, not a target. At scrollY 200px with 300dp = 900px,
            // it moves a further 900px.
            smoothScrollBy(0, y)
        }
    }

    companion object
}
