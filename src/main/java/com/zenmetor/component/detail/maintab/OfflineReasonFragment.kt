/*
 * A dialog that asks why a listing goes offline, with sold and not-wanted choices worded for
 * renting or selling according to isRentType. Pressing OK first runs mOkListener. If
 * mDialogInterface is set, OK then maps the checked radio button to a reason code and passes it as
 * the second argument. Cancel only dismisses the dialog. isRentType is read only while the view is
 * built, so it must be set before the dialog is shown.
 */
package com.zenmetor.component.detail.maintab

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView

import com.alsavia.ui.toVisibility
import com.zenmetor.component.detail.R
import com.zenmetor.ui.helper.findViewById
import com.zenmetor.ui.widgets.dialog.BaseDialog

import kotlin.jvm.JvmField

class OfflineReasonFragment : BaseDialog(), View.OnClickListener {
    var mOkListener: View.OnClickListener? = null

    @JvmField
    var publish_reasonRp: RadioGroup? = null

    var mDialogInterface: DialogInterface.OnClickListener? = null

    var isRentType: Boolean = false
    var btnOK: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_publish_offline_reason, null)
        publish_reasonRp = view.findViewById(R.id.publish_reasonRp)

        val btnCancle = view.findViewById<View>(R.id.btnCancle)
        btnCancle.setOnClickListener { dismissAllowingStateLoss() }

        btnOK = view.findViewById<View>(R.id.btnOK) as Button
        btnOK!!.setOnClickListener {
            if (mOkListener != null) {
                mOkListener!!.onClick(it)
            }
            if (mDialogInterface != null) {
                // Sold gives 0. Not wanted gives 1 when renting and 7 when selling. No choice (id
                // -1) or any other id gives 0.
                val reason = when(publish_reasonRp!!.checkedRadioButtonId) {
                    R.id.publish_reason_sold -> 0
                    R.id.publish_reason_noWant -> {
                        if (isRentType)
                            1
                        else
                            7
                    }
                    else -> 0
                }
                mDialogInterface!!.onClick(null, reason)
            }
        }

        val soldView = view.findViewById<TextView>(R.id.publish_reason_sold)
        val noWantView = view.findViewById<TextView>(R.id.publish_reason_noWant)

        val tipsView: View? = R.id.tvOfflineTips.findViewById<View>(view)
        tipsView?.visibility = toVisibility(isRentType)
        soldView.text = if (isRentType) "已租出" else "已售出"
        noWantView.text = if (isRentType) "不租了" else "不卖了"

        return view
    }

    override fun onClick(v: View) {}

    fun setOkListener(okListener: View.OnClickListener?) {
        mOkListener = okListener
        // Once the view exists, this replaces the whole OK handler, so the reason code no longer
        // reaches mDialogInterface. Before that, the listener is only stored and is called by the
        // handler built in onCreateView.
        if (btnOK != null) {
            btnOK!!.setOnClickListener(mOkListener)
        }
    }


    fun setDialogInterface(dialogInterface: DialogInterface.OnClickListener?) {
        mDialogInterface = dialogInterface
    }
}
