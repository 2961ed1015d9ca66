/*
 * Shows an input row whose tap opens MaintainerMobileSetDialog. The public fields are copied into
 * a new dialog only when it is created, so set them before the tap. A weak reference to the last
 * dialog blocks opening a second one while the first is still attached.
 */
package com.alsavia.main.component.module.maintainer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.support.v7.app.AppCompatActivity
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.component.detail.R
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.cc.CCReactCall
import java.lang.ref.WeakReference

class HouseMaintainerSetMobileView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context): this(context, null)

    var mHouseOrderId: String? = null
    var mBusinessType = BusinessType.SELL.category
    /**
     * A null value is treated as false when it is passed to the dialog as needRefresh.
     */
    var mNeverSetMaintainerFlag: Boolean? = false
    /**
     * The dialog receives this callback only through a WeakReference, so the dialog alone does not
     * keep it alive.
     */
    var mParentCallback: CCReactCall<Any>? = null

    private var contentView: View? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.main_house_maintainer_set_by_mobile, this)
        contentView?.findViewById<View>(R.id.tvMaintainerInput)?.setOnClickListener {
            showSetDialog()
        }
    }

    /**
     * Held weakly so this view does not keep a dismissed dialog alive. Once the dialog is
     * collected, the guard below lets a new one open.
     */
    private var dialogRef: WeakReference<MaintainerMobileSetDialog>? = null

    private fun showSetDialog() {
        // 连续触发两次时只展示一个弹窗
        val dt = dialogRef?.get()
        // This only returns early while the earlier dialog is still added and not being removed. A
        // dismissed dialog passes the check.
        if (dt != null && dt.isAdded && !dt.isRemoving) {
            return
        }
        val dialog = MaintainerMobileSetDialog()
        // The reference is stored before the dialog is shown. If showing is skipped below, isAdded
        // stays false and the next tap tries again.
        dialogRef = WeakReference(dialog)
        dialog.type = mBusinessType
        dialog.houseOrderId = mHouseOrderId
        dialog.callRef = WeakReference(mParentCallback)
        dialog.needRefresh = mNeverSetMaintainerFlag ?: false
        dialog.setOnOutAndBackCancel(false, false)
        // The dialog is only shown when the top activity is an AppCompatActivity. Otherwise
        // nothing appears.
        val activity = KKActivityStack.getInstance().getTopActivity() as? AppCompatActivity
        activity?.supportFragmentManager?.let {
            dialog.show(it, "maintainerMobileSetDialog")
        }
    }

}
