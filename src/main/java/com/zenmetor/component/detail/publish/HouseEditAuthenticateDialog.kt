/*
 * A confirmation dialog with a checkbox that asks whether the user agrees before an edit goes
 * ahead. The caller sets the suffix and callback before the view is created; initViews then puts
 * the suffix into the content text, links the checkbox to the warning tip and blocks dismissal by
 * cancel. Button clicks are reported through Callback, and the companion offers a dismiss that
 * ignores failures.
 */
package com.zenmetor.component.detail.publish

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmetor.component.detail.databinding.FragmentHouseEditAuthorityBinding
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.BaseDialog

class HouseEditAuthenticateDialog : BaseDialog(), View.OnClickListener {

    private lateinit var vBind: FragmentHouseEditAuthorityBinding
    /**
     * Read only in initViews, so setting it after the view exists has no effect on the shown text.
     */
    private var suffix: String? = null
    private var callback: Callback? = null

    private fun initViews() {


        // A null suffix inserts nothing; for example, "A1" becomes "(A1)".
        val contentVal = if (suffix == null) "" else "($suffix)"
        // The text from the layout is used as the format string, so it must contain one
        // placeholder for the suffix.
        vBind.tvContent.text = String.format(vBind.tvContent.text.toString(), contentVal)
        vBind.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            vBind.tvWarnTip.visibility = if (isChecked) View.GONE else View.VISIBLE
        }

        // Together with setOnOutAndBackCancel, this stops the back key and outside touches from
        // closing the dialog.
        isCancelable = false
        vBind.btnOk?.setOnClickListener(this)
        vBind.btnCancel?.setOnClickListener(this)
        setOnOutAndBackCancel(false, false)
    }

    fun setSuffix(suffix: String?) {
        this.suffix = suffix
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            com.zenmetor.component.detail.R.id.btnOK -> {
                // With the box unchecked, OK only shows the warning and sends no callback; with it
                // checked, the callback gets (true, true).
                vBind.tvWarnTip.visibility = NetUtil.choose(!vBind.checkBox.isChecked, View.VISIBLE, View.GONE)
                if (vBind.checkBox.isChecked) {
                    callback?.onResult(true, true)
                }
            }
            com.zenmetor.component.detail.R.id.btnCancle -> {
                // Cancel always reports edit false, along with the checkbox's current state.
                callback?.onResult(false, vBind.checkBox.isChecked)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the layout is not attached here.
        vBind = FragmentHouseEditAuthorityBinding.inflate(inflater, null, false)
        return vBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    interface Callback {
        fun onResult(edit: Boolean, checked: Boolean)
    }

    companion object {

        @JvmStatic
        fun dismissSafely(dialog: DialogFragment?) {
            try {
                dialog?.dismissAllowingStateLoss()
            } catch (e: Exception) {
                // dismissing may fail once the state is lost; ignore
            }
        }
    }

}
