/*
 * Shows a bottom-sheet dialog with two wheels for choosing a numeric range from miniValue to
 * maxValue. Each wheel has one extra no-limit entry: first on the left wheel, last on the right.
 * Callers build the arguments with createArguments. On every resume, initViews reads them,
 * installs the adapters, restores the earlier choice and wires listeners that keep the minimum
 * below the maximum. Each wheel change writes the choice back into the arguments as "min|max",
 * with -1 for a no-limit end. Submit sends that string to the PickerResultListener, and both
 * submit and cancel ask the hosting FilterInterface to close before dismissing.
 */
package com.android.app.fragement.filter

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.app.R
import com.android.app.databinding.FragmentFitlerDoubleChoiceBinding
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.android.lib.wheel.PickerView
import com.android.lib.wheel.WheelAdapter
import com.alsavia.nonui.filter.PickerResultListener
import com.zenmetor.ui.databinding.MainIncludePickerHeaderBinding
import com.zenmetor.ui.widgets.bindClickListeners

/**
 * Implements View.OnClickListener so that onClick can route the header cancel button and the
 * submit button.
 */
class Filter2PickerFragment: BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var binding: FragmentFitlerDoubleChoiceBinding
    private lateinit var headerBinding: MainIncludePickerHeaderBinding

    /**
     * Raw "min|max" string taken from the arguments, which restoreSelection parses.
     */
    private var selectValue: String? = null
    private var pickResultListener: PickerResultListener? = null
    /**
     * Inclusive value bounds. Both wheels get maxValue - miniValue + 2 entries, and the extra
     * entry is the no-limit one.
     */
    private var miniValue = 0
    private var maxValue = 0

    private var filterInterface: FilterInterface? = null

    companion object {
        private const val SELECT = "SELECT"
        private const val TITLE = "TITLE"
        private const val MINI_VALUE = "MINI_VALUE"
        private const val MAX_VALUE = "MAX_VALUE"
        /**
         * createArguments never writes this key, so unless a caller adds it, getBoolean returns
         * false and the toggle starts on.
         */
        private const val NOT_BUILDING_TOP = "notBuildingTop"

        @JvmStatic
        fun createArguments(select: String?, title: String?, miniValue: Int, maxValue: Int): Bundle {
            val args = Bundle()
            args.putString(SELECT, select)
            args.putString(TITLE, title)
            args.putInt(MINI_VALUE, miniValue)
            args.putInt(MAX_VALUE, maxValue)
            return args
        }
    }


    private fun initViews() {
        if (arguments != null) {
            val titleTv = binding.root.findViewById<TextView>(R.id.tv_title)
            titleTv.text = arguments!!.getString(TITLE)
            selectValue = arguments!!.getString(SELECT)
            miniValue = arguments!!.getInt(MINI_VALUE)
            maxValue = arguments!!.getInt(MAX_VALUE)
            // Adapters are installed only when the range holds at least two values. Picker2 then
            // starts on its last entry, the no-limit one, after a 100 ms delay.
            if (miniValue < maxValue) {
                binding.picker1.setWheelAdapter(ChooseAdapter(true))
                binding.picker1.selected = 0
                val chooseAdapter = ChooseAdapter(false)
                binding.picker2.setWheelAdapter(chooseAdapter)
                binding.picker2.postDelayed({ this.selectPicker2Last(chooseAdapter) }, 100L)
            }
            // restoreSelection posts its picker2 move after selectPicker2Last with the same delay,
            // so a saved maximum replaces the default no-limit position.
            restoreSelection()
        }
        binding.picker1.setChangeListener { picker, oldVal, newVal ->
            keepSelection()
            if (binding.picker2 != null) {
                binding.picker2.stopScroll()
                // While the user is dragging picker2, its own listener settles the order, so no
                // correction is pushed onto it.
                if (binding.picker2.isTouching) {
                    return@setChangeListener
                }
                // Example with miniValue 1: picker1 at index 8 (value 8) and picker2 at index 4
                // (value 5) gives 8 >= 5, so picker2 moves to index 7 (value 8). The no-limit ends
                // never trigger this, because they yield miniValue - 1 and maxValue + 1.
                if (selectedMin >= selectedMax) {
                    val index = toPickerIndex(false, selectedMin)
                    binding.picker2.postDelayed({ this.selectPicker2Index(index) }, 100L)
                }
            }
        }
        binding.picker2.setChangeListener { picker, oldVal, newVal ->
            keepSelection()
            if (binding.picker1 != null) {
                binding.picker1.stopScroll()
                if (binding.picker1.isTouching) {
                    return@setChangeListener
                }
                // Mirror rule: when the maximum drops to or below the minimum, picker1 is moved to
                // the same value, at index selectedMax - miniValue + 1.
                if (selectedMax <= selectedMin) {
                    val picker1Index = toPickerIndex(true, selectedMax)
                    binding.picker1.postDelayed({ this.selectPicker1(picker1Index) }, 100L)
                }
            }
        }
        setupPicker(binding.picker1)
        setupPicker(binding.picker2)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set only when the host context implements FilterInterface; otherwise closing skips the
        // host callback.
        if (context is FilterInterface) {
            filterInterface = context
        }
    }

    /**
     * Closes without reporting any result.
     */
    fun cancel() {
        if (filterInterface != null) {
            filterInterface!!.closeFilterOtherDialog()
        }
        dismissAllowingStateLoss()
    }


    /**
     * Subtracts the leading no-limit slot. Index 0 yields miniValue - 1, which is below every real
     * value.
     */
    val selectedMin: Int
        get() = miniValue + binding.picker1.selected - 1

    /**
     * The last index, the no-limit one, yields maxValue + 1, which is above every real value.
     */
    val selectedMax: Int
        get() = miniValue + binding.picker2.selected

    fun restoreSelection() {
        if (!TextUtils.isEmpty(selectValue)) {
            val temps = selectValue!!.split("\\|".toRegex()).toTypedArray()
            if (temps.size == 2) {
                if (!TextUtils.isEmpty(temps[0])) {
                    val minValue = Numb.toInt(temps[0])
                    // A stored -1 (no limit) fails this check, so picker1 stays on index 0.
                    if (minValue > 0 && minValue >= miniValue) {
                        binding.picker1.setSelected(toPickerIndex(true, minValue))
                    }
                }
                if (!TextUtils.isEmpty(temps[1])) {
                    val maxValue = Numb.toInt(temps[1])
                    // A -1 or out-of-range maximum is ignored, so picker2 stays on its no-limit
                    // entry.
                    if (maxValue >= miniValue && maxValue <= this.maxValue) {
                        binding.picker2.postDelayed({ this.selectPicker2Value(maxValue) }, 100L)
                    }
                }
            }
        }
    }

    /**
     * Stores the wheels' choice in the arguments in the "min|max" form that restoreSelection
     * reads, so a resume puts the wheels back where the user left them.
     */
    private fun keepSelection() {
        val min = if (binding.picker1.selected == 0) -1 else selectedMin
        // The last picker2 index, maxValue - miniValue + 1, is the no-limit entry. With miniValue
        // 1 and maxValue 10, that is index 10.
        val max = if (binding.picker2.selected == maxValue - miniValue + 1) -1 else selectedMax
        arguments?.putString(SELECT, "$min|$max")
    }

    private fun selectPicker2Value(value: Int) {
        binding.picker2.selected = toPickerIndex(false, value)
    }

    /**
     * Inverse of getItem. Picker1 keeps index 0 for "unlimited", so value v sits at v - miniValue
     * + 1 and any value below miniValue maps to 0. Picker2 puts v at v - miniValue. With
     * miniValue 1, value 5 is index 5 on picker1 and index 4 on picker2.
     */
    fun toPickerIndex(isPicker1: Boolean, value: Int): Int {
        return if (isPicker1) {
            if (value >= miniValue) value - miniValue + 1 else 0
        } else {
            value - miniValue
        }
    }


    override fun onClick(v: View?) {
        if (v == headerBinding.cancel) {
            cancel()
        }else if(v == binding.tvSubmit) {
            result()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = this.context!!
        val dialog = BottomSheetDialog(context)
        binding = FragmentFitlerDoubleChoiceBinding.inflate(LayoutInflater.from(context))
        headerBinding = binding.includeHeader

        bindClickListeners(binding.root, R.id.cancel, R.id.tv_submit)

        // Half the screen height, e.g. a 1920 px screen gives 960.
        val dialogHeight = 1 * DensityUtils.getScreenHeight(context) / 2//根据分辨率动态计算Dialog高度

        val screenWidth = DensityUtils.getScreenWidth(context)
        val rootParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(screenWidth, dialogHeight)
        val rootView = binding.root
        val bottomLayout = binding.root.findViewById<View>(R.id.tv_submit)
        // measure(0, 0) passes UNSPECIFIED specs, so the views report their natural sizes before
        // they are attached or given the layout params below.
        rootView.measure(0, 0)
        bottomLayout.measure(0, 0)
        //获取rootView的实际高度，不ADD TO WINDOW
        val rootHeight: Int = rootView.measuredHeight
        //获取bottomLayout的实际高度
        val bottomHeight: Int = bottomLayout.measuredHeight
        rootView.layoutParams = rootParams
        dialog.setContentView(binding.root)

        // The toggle row is shown only for this exact title, and result appends the toggle state
        // only for it as well.
        if ("楼层选择(楼)" == arguments!!.getString(TITLE)) {
            binding.toggleLl.visibility = View.VISIBLE
            if (arguments!!.getBoolean(NOT_BUILDING_TOP)) {
                binding.toggleTop.toggleOff()
            } else {
                binding.toggleTop.toggleOn()
            }
        }
        //设置选择器父布局的高度
        val pickerParams: ViewGroup.LayoutParams = binding.pickerParent.layoutParams
        // The pickers get the leftover height. With a 960 px dialog, a 400 px root and a 120 px
        // submit view, the picker area is 440 px.
        pickerParams.height = dialogHeight - rootHeight - bottomHeight
        binding.pickerParent.setLayoutParams(pickerParams)
        return dialog
    }


    /**
     * initViews runs on every resume, so adapters and listeners are reinstalled and the choice
     * kept in the arguments is restored.
     */
    override fun onResume() {
        super.onResume()
        initViews()
    }

    fun result() {
        if (pickResultListener != null) {
            // Uses the same -1 encoding for no-limit ends as keepSelection.
            val min = if (binding.picker1.selected == 0) -1 else selectedMin
            val max = if (binding.picker2.selected == maxValue - miniValue + 1) -1 else selectedMax
            if ("楼层选择(楼)" == arguments!!.getString(TITLE)) {
                // The toggle state follows an "&" after the range, e.g. "3|-1&true".
                pickResultListener!!.onResult("$min|$max&${binding.toggleTop.toggle}")
            } else {
                pickResultListener!!.onResult("$min|$max")
            }
        }
        // The host is closed even when no listener was set.
        if (filterInterface != null) {
            filterInterface!!.closeFilterOtherDialog()
        }
        dismissAllowingStateLoss()
    }

    fun setPickResultListener(pickResultListener: PickerResultListener?) {
        this.pickResultListener = pickResultListener
    }

    private inner class ChooseAdapter(private val unlimitedFirst: Boolean) : WheelAdapter {

        override fun getMaxLength(): Int {
            return 0
        }

        override fun getCount(): Int {
            // One slot per value from miniValue to maxValue, plus one no-limit slot. miniValue 1
            // and maxValue 10 gives 11.
            return maxValue - miniValue + 2
        }

        override fun getItem(index: Int): CharSequence {
            return if (this.unlimitedFirst) {
                // Picker1 shifts values by one to make room for its leading no-limit label.
                // Picker2 maps index to value directly and puts the no-limit label at the last
                // index.
                if (index == 0) "最低（不限）" else (miniValue + index - 1).toString() + ""
            } else if (index == maxValue - miniValue + 1) "最高（不限）" else (miniValue + index).toString() + ""
        }

        override fun getItemPaint(paint: Paint, itemIndex: Int): Paint {
            if (context != null) {
                paint.textSize = DensityUtils.sp2px(context, 15f)
            }
            return paint
        }

    }

    private fun selectPicker1(index: Int) {
        if (binding.picker1 != null) {
            binding.picker1.selected = index
        }
    }

    private fun selectPicker2Last(chooseAdapter: ChooseAdapter) {
        if (binding.picker2 != null) {
            // count - 1 is the no-limit maximum.
            binding.picker2.selected = chooseAdapter.getCount() - 1
        }
    }

    private fun selectPicker2Index(index: Int) {
        if (binding.picker2 != null) {
            binding.picker2.selected = index
        }
    }

    private fun onPickerTouch(rv: PickerView, v: View, event: MotionEvent): Boolean {
        // Until the finger lifts, ancestors are asked not to intercept, so drags turn the wheel
        // instead of being taken by the enclosing layout.
        if (event.action != MotionEvent.ACTION_UP) {
            rv.parent.requestDisallowInterceptTouchEvent(true)
        } else {
            rv.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false lets PickerView still receive and handle the event.
        return false
    }

    fun setupPicker(rv: PickerView) {
        rv.setOnTouchListener { v, event -> this.onPickerTouch(rv, v, event) }
    }

}
