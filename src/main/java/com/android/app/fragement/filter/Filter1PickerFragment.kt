/*
 * Shows a bottom-sheet dialog holding one wheel of string choices and reports the chosen index.
 * Callers build its arguments with createArgs. onCreateDialog inflates the layout and sizes it to
 * half the screen height, and onResume loads the arguments into the wheel each time the fragment
 * resumes. Wheel changes update mSelect and also write the index back into the arguments, so a
 * later resume restores the latest pick. Submit hands mSelect to the listener while cancel does
 * not; both then ask the FilterInterface host to close its other filter dialog and dismiss this
 * one.
 */
package com.android.app.fragement.filter

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.app.R
import com.android.app.databinding.FragmentFitlerSingleChoiceBinding
import com.android.lib.utils.DensityUtils
import com.android.lib.wheel.WheelAdapter
import com.alsavia.nonui.filter.PickerResultListener
import com.zenmetor.ui.databinding.MainIncludePickerHeaderBinding
import com.zenmetor.ui.widgets.bindClickListeners

/**
 * 描述：过滤选择框
 */
class Filter1PickerFragment : BottomSheetDialogFragment(), View.OnClickListener {
    companion object {
        private const val KEY_TITLE = "TITLE"
        private const val KEY_VALUES = "VALUES"
        private const val KEY_SELECT = "SELECT"

        /**
         * select is a wheel index. A null title leaves the title text empty, and null values keep
         * whatever array mValues already holds, which starts empty.
         */
        @JvmStatic
        fun createArgs(
                select: Int,
                title: String?,
                values: Array<String>?
        ): Bundle {
            val bundle = Bundle()
            bundle.putInt(KEY_SELECT, select)
            bundle.putString(KEY_TITLE, title)
            bundle.putStringArray(KEY_VALUES, values)
            return bundle
        }
    }

    private lateinit var binding: FragmentFitlerSingleChoiceBinding
    private lateinit var vHeader: MainIncludePickerHeaderBinding
    var filterInterface: FilterInterface? = null
    private var pickResultListener: PickerResultListener? = null
    /**
     * Current wheel index; starts at 0 and is replaced from KEY_SELECT in initViews.
     */
    private var mSelect: Int = 0
    private var mValues = arrayOf<String>()

    fun setPickResultListener(pickResultListener: PickerResultListener?) {
        this.pickResultListener = pickResultListener
    }

    /**
     * Runs on every onResume, so it re-reads the arguments and reattaches the adapter and
     * listeners each time; binding must already have been set in onCreateDialog.
     */
    private fun initViews() {
        arguments?.let {
            mSelect = it.getInt(KEY_SELECT)
            it.getStringArray(KEY_VALUES)?.let { v -> mValues = v }
            binding.root.findViewById<TextView>(R.id.title).text = arguments?.getString(KEY_TITLE)
        }
        binding.choosePickerView.setWheelAdapter(ChooseAdapter())
        binding.choosePickerView.setSelected(mSelect)
        binding.choosePickerView.setChangeListener { _, _, index ->
            mSelect = index
            // Storing the index in the arguments keeps the pick across a pause and resume, because
            // initViews reloads mSelect from KEY_SELECT.
            arguments?.putInt(KEY_SELECT, index)
        }
        // Keep the bottom sheet from stealing vertical drags while the wheel is being scrolled
        binding.choosePickerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> binding.choosePickerView.parent.requestDisallowInterceptTouchEvent(false)
                else -> binding.choosePickerView.parent.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the event for the wheel's own scrolling.
            false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(context!!)
        val inflater = LayoutInflater.from(context)
        binding = FragmentFitlerSingleChoiceBinding.inflate(inflater, null, false)
        vHeader = binding.includeHeader
        this.bindClickListeners(binding.root, R.id.tv_submit, R.id.cancel)
        // For example, a 1920 px tall screen gives a sheet height of 960 px.
        val height = DensityUtils.getScreenHeight(context) * 1 / 2
        val layoutParams = ViewGroup.LayoutParams(
                DensityUtils.getScreenWidth(context),
                height
        )
        val headerLayout = vHeader.root
        val cancelButton = binding.root.findViewById<View>(R.id.tv_submit)
        // Measuring with 0 (UNSPECIFIED) specs makes both views report their natural heights
        // before any layout pass.
        headerLayout.measure(0, 0)
        cancelButton.measure(0, 0)
        val headerHeight = headerLayout.measuredHeight
        val bottomBtnHeight = cancelButton.measuredHeight
        binding.root.layoutParams = layoutParams
        dialog.setContentView(binding.root)

        val pickerParams = binding.choosePickerView.layoutParams
        // The wheel takes what remains; with a 120 px header and a 144 px button it gets 960 - 120
        // - 144 = 696 px.
        pickerParams.height = height - headerHeight - bottomBtnHeight
        binding.choosePickerView.layoutParams = pickerParams
        return dialog
    }

    override fun onResume() {
        super.onResume()
        initViews()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FilterInterface) {
            filterInterface = context
        }
    }

    /**
     * The clicked view is compared by identity with the bound views; any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.tvSubmit -> {
                result()
            }
            vHeader.cancel -> {
                cancel()
            }
        }
    }


    fun result() {
        pickResultListener?.onResult(mSelect)
        filterInterface?.closeFilterOtherDialog()
        // dismissAllowingStateLoss still dismisses when the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    fun cancel() {
        filterInterface?.closeFilterOtherDialog()
        dismissAllowingStateLoss()
    }

    private inner class ChooseAdapter : WheelAdapter {

        override fun getItem(index: Int): CharSequence {
            return mValues[index]
        }

        override fun getCount(): Int {
            return mValues.size
        }

        override fun getMaxLength(): Int {
            return 0
        }

        /**
         * Sets each item's text to 15 dp converted to pixels; without a context the paint comes
         * back unchanged.
         */
        override fun getItemPaint(paint: Paint, index: Int): Paint {
            context?.let {
                paint.textSize = DensityUtils.dp2px(it, 15f).toFloat()
            }
            return paint
        }
    }

}
