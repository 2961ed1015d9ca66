/*
 * Hosts the rental filter screen: it adds a RentFilterFragment for the filter content, lays a bar
 * with a clear button and a confirm button over the bottom of the screen, and keeps the scroll
 * offset between visits. Each way out goes through the fragment first. Cancel calls cancel(),
 * reset calls resetFilters() and then restoreSelections(), and confirm calls saveFilterState()
 * before storing the offset and returning RESULT_OK. The offset is kept in the itemsExpandState
 * map of the shared object from RentCache.filterDataProvider, so it outlives this activity.
 * uiSetting() must run before any other member here touches the lateinit filterFragment or
 * buttons.
 */
package com.alsavia.app.rent.module.filter

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.FilterData
import com.alsavia.app.rent.helper.RentCache
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getContextDimension
import com.zenmetor.ui.helper.getStringFromActivity
import com.zenmetor.ui.scaleByDensity
import com.zenmetor.ui.widgets.initBar

/**
 * Through CCReactCall.action, other code can also ask this activity by name to refresh the confirm
 * count or to scroll the list.
 */
class RentFilterActivity : CommonActivity(), CCReactCall<Any> {

    private lateinit var filterFragment: RentFilterFragment
    /**
     * Index 0 is the clear button and index 1 is the confirm button; each is paired with the
     * layout params it is added with.
     */
    private lateinit var buttons: Array<Pair<TextView, LinearLayout.LayoutParams>>

    override fun getContentViewId(): Int = R.layout.rent_activity_filter

    /**
     * The back key discards uncommitted choices through cancelFilter() and still passes the key on
     * to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelFilter()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun uiSetting() {
        val headBar = initBar(R.string.filter_title, true)
        headBar.findViewById<View?>(R.id.navigator_back)?.setOnClickListener {
            onBackClicked(it)
        }

        // filterFragment is assigned only here, so applyFilter, cancelFilter, resetFilter and
        // confirmFilter may be called only after uiSetting.
        filterFragment = RentFilterFragment()
        supportFragmentManager?.beginTransaction()?.apply {
            add(R.id.mainContainer, filterFragment, "RentFilterFt")
            commit()
        }

        buttons = createFilterButtons()
        buttons[0].first.setOnClickListener { onResetClicked(it) }
        buttons[1].first.setOnClickListener { onConfirmClicked(it) }

        val filterButtons = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            for ((v, lp) in buttons) {
                addView(v, lp)
            }
        }
        // The bar spans the full screen width, and addContentView places it at the bottom of the
        // content frame, on top of the existing layout.
        val layoutParams =
            FrameLayout.LayoutParams(DensityUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
        addContentView(filterButtons, layoutParams)

        // Restores the scroll position saved when the filter was last confirmed
        val runnable = {
            val scrollY = RentCache.filterDataProvider.invoke().itemsExpandState.get(KEY_SCROLL_Y) ?: 0
            if (scrollY != 0) {
                findViewById<ScrollView>(R.id.scroll).scrollTo(0, scrollY)
            }
        }
        // The restore runs 300 ms after setup rather than at once, because commit() above only
        // schedules the fragment transaction; a stored 0 or a missing key skips the scroll.
        Handler(Looper.getMainLooper()).postDelayed(runnable, 300)
    }

    override fun finish() {
        super.finish()
        // The exit animation is set right after super.finish() so that it replaces the default
        // transition for this close.
        overridePendingTransition(R.anim.exit_none, R.anim.activity_translate_bottom_exit)
    }

    @SuppressLint("SetTextI18n")
    override fun action(name: String?, bundle: Bundle?): Any? {
        when (name) {
            ACTION_REFRESH_BUTTONS_TEXT -> {
                val counts = bundle?.getInt("count") ?: 0
                setConfirmCount(buttons[1].first, counts)
            }
            ACTION_CLICK_SMOOTH_SCROLL -> {
                // The smooth scroll starts 100 ms after the request arrives.
                Handler(Looper.getMainLooper()).postDelayed({
                    smoothScrollDown()
                }, 100)
            }
        }

        return null
    }

    private fun createFilterButtons(): Array<Pair<TextView, LinearLayout.LayoutParams>> {
        // Widths come from the screen width. On a 1080 px screen the clear button gets 270 px, and
        // the confirm button, with width 0 and weight 100, takes the remaining 810 px because it
        // is the only weighted child.
        val schemes = DensityUtils.getScreenWidth(this)
        return arrayOf(
            TextView(this).apply {
                text = R.string.rent_filter_button_clear.getStringFromActivity(this@RentFilterActivity)
                paint.isFakeBoldText = true
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.bg_selector_global_btn_rect_white)
                setTextAppearance(this@RentFilterActivity, R.style.style_font_2_main)
            } to LinearLayout.LayoutParams(
                (schemes * 1 / 4f).toInt(), 42.getContextDimension(this@RentFilterActivity).toInt()
            ),
            TextView(this).apply {
                // The confirm label starts out with the number of filters that are active in the
                // shared filter data.
                setConfirmCount(this, RentCache.filterDataProvider.invoke().countActiveFilters())
                paint.isFakeBoldText = true
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.bg_selector_global_btn_rect_yellow)
                setTextAppearance(this@RentFilterActivity, R.style.style_font_2_main)
            } to LinearLayout.LayoutParams(
                0, 42.getContextDimension(this@RentFilterActivity).toInt()
            ).apply {
                weight = 100f
            }
        )
    }

    private fun setConfirmCount(textView: TextView, filterCount: Int) {
        // Keeps only the first four characters of the confirm string and appends the count, so 3
        // filters gives those four characters followed by "(3)". The string must have at least
        // four characters, or subSequence throws.
        textView.text = R.string.rent_filter_button_confirm.getStringFromActivity(this@RentFilterActivity).subSequence(0, 4).toString() + "($filterCount)"
    }

    private fun smoothScrollDown() {
        // The distance does not depend on the current offset. At scrollY 200 with a scaled value
        // of 900 px, the view moves by 900 px.
        findViewById<ScrollView>(R.id.scroll).smoothScrollBy(
            0, scaleByDensity(300f, this).toInt()
        )
    }

    /**
     * The back arrow in the head bar acts like the back key: it discards uncommitted choices and
     * closes the screen.
     */
    private fun onBackClicked(view: View) {
        cancelFilter()
        finish()
    }

    private fun onResetClicked(view: View) {
        resetFilter()
    }

    private fun onConfirmClicked(view: View) {
        confirmFilter()
    }

    fun applyFilter() {
        filterFragment.restoreSelections()
    }

    /**
     * No result is set here, so the caller receives the default RESULT_CANCELED.
     */
    fun cancelFilter() {
        filterFragment.cancel()
        finish()
    }

    /**
     * Removing the stored offset makes the next opening start at the top. restoreSelections() runs
     * after resetFilters() on the fragment, and then the scroll view animates back to 0.
     */
    fun resetFilter() {
        filterFragment.resetFilters()
        RentCache.filterDataProvider.invoke().run {
            itemsExpandState.remove(KEY_SCROLL_Y)
        }
        applyFilter()
        findViewById<ScrollView>(R.id.scroll).smoothScrollTo(0, 0)
    }

    /**
     * The fragment state and the current offset are saved before RESULT_OK is set and the activity
     * finishes, so the next uiSetting() can restore that offset.
     */
    fun confirmFilter() {
        filterFragment.saveFilterState()

        RentCache.filterDataProvider.invoke().run {
            itemsExpandState[KEY_SCROLL_Y] = findViewById<ScrollView>(R.id.scroll).scrollY
        }

        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Key under which the confirmed scroll offset is kept in the shared itemsExpandState map.
         */
        private const val KEY_SCROLL_Y = "key_scroll_y"
        /**
         * These action names are private, so a caller must pass the same literal strings to reach
         * them through action().
         */
        private const val ACTION_REFRESH_BUTTONS_TEXT = "action_refresh_buttons_text"
        private const val ACTION_CLICK_SMOOTH_SCROLL = "action_click_smooth_scroll"
    }
}
