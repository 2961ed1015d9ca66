/*
 * Shows a dialog-sized picker with year, month and day wheels and returns the chosen date as a
 * yyyy-MM-dd string under KEY_RESULT_DATE. The caller passes the title, tips, button texts and an
 * extra tips height as intent extras. uiSetting fills the labels and wheels, and onStart sizes and
 * centres the window. The year wheel's listener refills the month wheel, and the month wheel's
 * listener refills the day wheel, so months and days before today are left out of the current year
 * and month.
 */
package com.alsavia.app.rent.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.android.lib.wheel.PickerView
import com.android.lib.wheel.WheelAdapter
import com.alsavia.app.rent.R
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.widgets.NavigateBar
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * 带提示文字和自定义按钮的年/月/日三列日期选择器。
 *
 * - 提供取消/确定按钮，支持自定义文字
 * - 支持顶部提示文字（有则显示，无则隐藏）
 */
class RentPeriodPickerActivity : CommonActivity(), View.OnClickListener {

    /**
     * Shared scratch calendar: initPickers, the year listener and getDaysOfMonth all reset or
     * overwrite its fields, so its value at any moment depends on the last of these calls.
     */
    private var calendar: Calendar = Calendar.getInstance()
    private lateinit var years: Array<String>
    /**
     * The day and month adapters are kept as fields and refilled on each change, so those wheels
     * keep the same adapter instances.
     */
    private val dayAdapter = TimeAdapter()
    private val monthAdapter = TimeAdapter()
    /**
     * Full month list 1..12, used for every year except the current one.
     */
    private val months: Array<Int> = Array<Int>(12) { i -> i + 1 }

    override fun getContentViewId(): Int {
        return R.layout.rent_activity_rent_period_picker
    }

    override fun uiSetting() {
        setTitle(null)

        findViewById<NavigateBar>(R.id.navigateBar).setOnOperateClickListener({ v ->
            onCancelClicked(this, v)
        })

        listenClicks(R.id.btnCancel, R.id.btnOK)
        initPickers()
        bindTips()
        setupButtons()
    }

    /** 按内容计算对话框窗口的大小并居中显示 */
    override fun onStart() {
        super.onStart()
        // Extra height in pixels from the caller, added on top of the measured tips text; it
        // defaults to 0.
        val tipsHeight = intent?.getIntExtra(KEY_TIPS_HEIGHT, 0)

        // 1. 计算总高度
        val carer = window.attributes
        // measure(0, 0) uses an UNSPECIFIED spec, so measuredHeight below is the text's natural
        // height.
        findViewById<TextView>(R.id.tvTips).measure(0, 0)
        // Example: with no extra height and an 18dp tips line, the height is 42 + 18 + 200 + 24 +
        // 42 = 326 dp, converted to pixels.
        var totalHeight = (DensityUtils.dip2px(AppConfig.INSTANT.getApp()!!, 42f) // navigationBar height
                + (findViewById<TextView>(R.id.tvTips).measuredHeight + (tipsHeight ?: 0)) // tips height
                + DensityUtils.dip2px(AppConfig.INSTANT.getApp()!!, 200f) // picker view height
                + 3 * DensityUtils.dip2px(AppConfig.INSTANT.getApp()!!, 8f) // margin 8dp x3
                + DensityUtils.dip2px(AppConfig.INSTANT.getApp()!!, 42f) // confirm button height
                )

        (findViewById<View>(android.R.id.content) as? ViewGroup)
            ?.getChildAt(0)?.measure(0, 0)// measure all views
        carer.height = totalHeight

        // 2. 计算宽度
        carer.width = (AppConfig.INSTANT.screenWidth - DensityUtils.dip2px(
            AppConfig.INSTANT.getApp()!!, 32f))

        // With the width set to the screen width minus 32dp and CENTER gravity, the window leaves
        // 16dp on each side; windowAnimations 0 sets no window animation resource.
        carer.gravity = Gravity.CENTER
        carer.windowAnimations = 0
        // Assigning the attributes back is what applies the new size and gravity to the window.
        window.attributes = carer
    }

    /**
     * Empty string when the extra is absent, which bindTips treats as blank text.
     */
    val tips: String
        get() = intent?.getStringExtra(KEY_TIPS) ?: ""

    val titleText: String
        get() = intent?.getStringExtra(KEY_TITLE) ?: ""

    /**
     * The navigation bar's cancel reports RESULT_CANCELED, while the bottom cancel button reports
     * RESULT_FIRST_USER; both parameters are unused.
     */
    private fun onCancelClicked(activity: RentPeriodPickerActivity, v: View) {
        setResult(RESULT_CANCELED)
        closePicker()
    }

    // ========== implementation ==========

    private fun initPickers() {
        // Mutable flag captured by both wheel listeners and by the delayed callback; it stays true
        // until endInitializing runs 300 ms after setup.
        val isIniting = Ref.BooleanRef()
        isIniting.element = true

        calendar.time = Date(currentTimeMillis)

        // init year picker
        val yearArray = ArrayList<String>()
        (0 until 10).forEach { inc -> yearArray.add((calendar[Calendar.YEAR] + inc).toString()) }
        // years holds ten entries starting at the current year, e.g. 2025 gives 2025..2034.
        years = yearArray.toTypedArray()

        findViewById<PickerView>(R.id.yearPicker)?.apply {
            val adapter = TimeAdapter()
            adapter.setItems(years)
            setWheelAdapter(adapter)
        }
        findViewById<PickerView>(R.id.yearPicker).setChangeListener {
                parent, oldSelect, newSelect -> run {
            // Index 0 is the current year, so its months start at the current month: in May this
            // yields 5..12, eight items, while later years get all twelve.
            val months = if (newSelect == 0) {
                val currentMonths = ArrayList<Int>()
                calendar.time = Date(currentTimeMillis)
                (calendar.get(Calendar.MONTH) until 12)
                    .forEach { month -> currentMonths.add(month + 1) }
                currentMonths.toTypedArray()
            } else {
                months
            }
            findViewById<PickerView>(R.id.monthPicker).apply {
                setWheelAdapter(monthAdapter)
                val timeAdapter = monthAdapter
                timeAdapter.setItems(months.map { it.toString() }.toTypedArray())
                // Once initialization has ended, any year change resets the month wheel to its
                // first entry.
                if (isIniting.element == false) {
                    setSelected(0)
                } else {
                    // 进入界面时选择当月
                    setSelected(calendar.get(Calendar.MONTH))
                }
            }
        } }

        findViewById<PickerView>(R.id.monthPicker).setChangeListener {
                parent, oldSelect, newSelect -> run {
            // The year and month are read back from the wheels' displayed text and parsed to Int
            // before the day list is built.
            val selectedYear = (findViewById<PickerView>(R.id.yearPicker).getItemText(
                    findViewById<PickerView>(R.id.yearPicker).selected
                ).toString()).parseIntOrZero()
            val selectedMonth = monthAdapter.getItem(newSelect).toString().parseIntOrZero()

            val days: Array<Int> = getDaysOfMonth(selectedYear, selectedMonth)

            findViewById<PickerView>(R.id.dayPicker).apply {
                val dayStrings = days.map { it.toString() }.toTypedArray()
                setWheelAdapter(dayAdapter)
                dayAdapter.setItems(dayStrings)
                // 当月或初始化结束后切换月份时，选中列表第一天
                if (isCurrentMonth(selectedYear, selectedMonth) || isIniting.element == false) {
                    setSelected(0)
                }
            }
        } }

        // The month and day wheels get items only inside the change listeners, so this year
        // selection is what is expected to fill them; index 1 is the year after the current one.
        findViewById<PickerView>(R.id.yearPicker).selected = 1
        // The flag is cleared after 300 ms, so listener calls triggered during setup still run
        // with the initializing behaviour.
        findViewById<PickerView>(R.id.yearPicker)?.postDelayed({
            endInitializing(isIniting)
        }, 300L)
    }

    /**
     * The single source of "now" for every date comparison in this class.
     */
    val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    private fun bindTips() {
        val tips = tips
        findViewById<TextView>(R.id.tvTips).text = tips
        findViewById<TextView>(R.id.tvTips).visibility =
            NetUtil.choose(NetUtil.isNotBlankText(tips), View.VISIBLE, View.GONE)
        findViewById<NavigateBar>(R.id.navigateBar).setCenterTitle(titleText)
    }

    /**
     * The cancel button and its divider are made visible only when a non-blank cancel text is
     * passed; otherwise their visibility is left as the layout sets it. The OK text is always
     * assigned, even when it is empty.
     */
    fun setupButtons() {
        val btnCancelText = intent?.getStringExtra(KEY_CANCEL_BUTTON) ?: ""
        val btnOKText = intent?.getStringExtra(KEY_CONFIRM_BUTTON) ?: ""

        if (NetUtil.isNotBlankText(btnCancelText)) {
            findViewById<Button>(R.id.btnCancel)?.visibility = View.VISIBLE
            findViewById<View>(R.id.middleLine)?.visibility = View.VISIBLE
            findViewById<Button>(R.id.btnCancel).text = btnCancelText
        }
        findViewById<Button>(R.id.btnOK).text = btnOKText
    }

    private fun endInitializing(isIniting: Ref.BooleanRef) {
        isIniting.element = false
    }

    /**
     * Uses its own Calendar so the shared field is not disturbed, and compares the year and the
     * 1-based month with now.
     */
    private fun isCurrentMonth(selectedYear: Int, selectedMonth: Int): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = Date(currentTimeMillis)
        return (calendar.get(Calendar.YEAR) == selectedYear
                && (calendar.get(Calendar.MONTH) + 1) == selectedMonth)
    }

    /**
     * The current month yields today through the month's end, e.g. on the 20th of a 30-day month
     * 20..30 (11 days); any other month yields 1 through its last day, e.g. February 2024 gives
     * 1..29.
     */
    private fun getDaysOfMonth(selectedYear: Int, selectedMonth: Int): Array<Int> {
        var days: Array<Int>
        if (isCurrentMonth(selectedYear, selectedMonth)) {
            calendar.time = Date(currentTimeMillis)
            val currentDays = ArrayList<Int>()
            calendar.time = Date(currentTimeMillis)
            (calendar.get(Calendar.DAY_OF_MONTH) .. calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                .forEach { day -> currentDays.add(day) }
            days = currentDays.toTypedArray()
        } else {
            // The day is set to 1 before the year and month so that a day such as 31 cannot roll
            // the lenient calendar into the next month when a shorter month is set.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, selectedYear)
            calendar.set(Calendar.MONTH, selectedMonth - 1)
            val tmpDays = ArrayList<Int>()
            (1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                .forEach { day -> tmpDays.add(day) }
            days = tmpDays.toTypedArray()
        }
        return days
    }

    /**
     * OK returns the formatted date with RESULT_OK; the bottom cancel button returns
     * RESULT_FIRST_USER with no data.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.btnOK)) {
            setResult(Activity.RESULT_OK, buildResult())
            finish()
        } else if (v == findViewById<Button>(R.id.btnCancel)) {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    fun closePicker() {
        finish()
    }

    /** build result of date value */
    fun buildResult(): Intent {
        // Each wheel's scrolling is stopped before its selected index is read.
        findViewById<PickerView>(R.id.yearPicker)?.stopScroll()
        findViewById<PickerView>(R.id.monthPicker)?.stopScroll()
        findViewById<PickerView>(R.id.dayPicker)?.stopScroll()

        val result = Intent()
        // The year text is inserted as it is, while the month and day are parsed and zero-padded:
        // 2025, 3 and 7 give 2025-03-07.
        val value = String.format("%s-%02d-%02d",
            findViewById<PickerView>(R.id.yearPicker)
                .getItemText(findViewById<PickerView>(R.id.yearPicker).selected),
            findViewById<PickerView>(R.id.monthPicker)
                .getItemText(findViewById<PickerView>(R.id.monthPicker).selected)
                ?.toString()?.let { it.parseIntOrZero() },
            findViewById<PickerView>(R.id.dayPicker)
                .getItemText(findViewById<PickerView>(R.id.dayPicker).selected)
                ?.toString()?.let { it.parseIntOrZero() }
        )
        result.putExtra(KEY_RESULT_DATE, value)
        return result
    }

    /** Wheel adapter */
    private class TimeAdapter : WheelAdapter {
        /**
         * The backing list is replaced wholesale by setItems; a null array leaves the wheel empty.
         */
        private val items = ArrayList<String>()
        fun setItems(items: Array<String>?) {
            this.items.clear()
            if (items != null) {
                this.items.addAll(items)
            }
        }

        override fun getItem(index: Int): CharSequence? {
            // Indexes at or past the end return an empty string instead of throwing.
            return if (items.size > index) items[index] else ""
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getMaxLength(): Int {
            return 0
        }

        override fun getItemPaint(paint: Paint, index: Int): Paint? {
            return null
        }
    }

    /**
     * Intent extra keys: the first five are read from the launching intent, and KEY_RESULT_DATE is
     * written to the result.
     */
    companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_CANCEL_BUTTON = "KEY_CANCEL_BUTTON"
        const val KEY_CONFIRM_BUTTON = "KEY_CONFIRM_BUTTON"
        const val KEY_TIPS = "KEY_TIPS"
        const val KEY_TIPS_HEIGHT = "KEY_TIPS_HEIGHT"
        const val KEY_RESULT_DATE = "KEY_RESULT_DATE"
    }
}
