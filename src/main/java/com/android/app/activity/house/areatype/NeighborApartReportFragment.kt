/*
 * Shows a dialog for reporting an error in the floor plan on the current page, with a choice group
 * and a text field. Submitting checks that the text is not empty, turns the selected choice into
 * an error type and hands both to the parent NeighborApartLayoutFragment, which sends the report
 * and closes this dialog on success. The link to the parent is set in onAttach and cleared on
 * every dismissal path.
 */
package com.android.app.activity.house.areatype

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Checkable
import com.android.app.R
import com.android.app.databinding.FragmentApartReportBinding
import com.android.lib.toast.UI
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.DensityUtils
import com.zenmetor.ui.widgets.bindClickListeners
import com.zenmetor.ui.widgets.dialog.BaseDialog

class NeighborApartReportFragment : BaseDialog() {
    private lateinit var binding: FragmentApartReportBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentApartReportBinding.inflate(layoutInflater)
        val view = binding.root
        bindClickListeners(view, R.id.btnDismiss, R.id.btnSubmit)
        initViews()
        return binding.root
    }

    private fun initViews() {
        (binding.rgChoices.getChildAt(0) as Checkable).isChecked = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        // The link is set only when the dialog is a child of that fragment; otherwise a submit
        // does nothing after the text check.
        if (parentFragment is NeighborApartLayoutFragment) {
            layoutFragment = parentFragment
        }
    }

    override fun onStart() {
        // Uses a transparent background and a width of 8/9 of the screen, for example 960 px on a
        // 1080 px screen. Any exception, such as a missing dialog, is ignored and leaves the
        // default window.
        try {
            val window = dialog!!.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams: WindowManager.LayoutParams? = window?.attributes
            val width = 8 * DensityUtils.getScreenWidth(context) / 9
            layoutParams?.width = width
            setShowPosition(layoutParams)
            window?.attributes = layoutParams
        } catch (ignored: Exception) {
        }
        super.onStart()
    }

    fun dismissReport() {
        layoutFragment = null
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        // Clearing the link here also covers a dismissal by the parent after a successful report,
        // so no stale reference is kept.
        layoutFragment = null
        super.dismissAllowingStateLoss()
    }

    fun submitReport() {
        if (CheckUtil.isEmpty(binding.etInput.text.toString())) {
            UI.showToast("请输入说明，以便错误被尽快更正！")
            return
        }
        if (layoutFragment != null) {
            // "0" when the first choice is selected, "1" otherwise
            val errorType =
                if ((binding.rgChoices.getChildAt(0) as Checkable).isChecked) "0" else "1"
            val content = binding.etInput.text.toString()
            layoutFragment!!.submitReport(this, errorType, content)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnDismiss -> dismissReport()
            R.id.btnSubmit -> submitReport()
        }
    }

    private var layoutFragment: NeighborApartLayoutFragment? = null
}
