/*
 * Provides the entry point for assigning a maintainer by phone number: tapping tvMaintainerInput
 * opens a MaintainerMobileSetDialog configured from the public fields. The fields are copied into
 * the dialog only when it is created, so callers must set them before the tap. A weak reference to
 * the last dialog stops repeated taps from opening a second one while the first is still shown.
 */
package com.alsavia.main.component.module.housemaintainer

import android.app.Activity
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.lib.activity.KKControlStack
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.component.detail.R
import com.zenmetor.mgr.cc.CCReactCall
import java.lang.ref.WeakReference

/**
 * Description: 通过手机号手动指定维护人的视图
 */
class HouseMaintainerSetMobileView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    var mHouseOrderId: String? = null
    var mBusinessType: Int = BusinessType.SELL.category
    /**
     * A null value is passed to the dialog as false.
     */
    var mNeverSetMaintainerFlag: Boolean? = false
    var mParentCallback: CCReactCall<Any>? = null

    /**
     * Weak, so this view does not keep a closed dialog alive; a cleared reference counts as no
     * dialog shown.
     */
    private var dialogRef: WeakReference<MaintainerMobileSetDialog>? = null

    private var rootView: View? = LayoutInflater.from(context)
            .inflate(R.layout.main_house_maintainer_set_by_mobile, this)

    init {
        //手动指定维护人
        rootView?.findViewById<View>(R.id.tvMaintainerInput)?.apply {
            setOnClickListener {
                showSetMobileDialog()
            }
        }
    }

    //打开手机号指定维护人对话框（已显示时不重复打开）
    private fun showSetMobileDialog() {
        // A new dialog is built unless the previous one is still added and not being removed.
        // Example: a cleared reference gives null, null != true holds, and a new dialog opens.
        if (dialogRef?.get()?.isAdded != true || dialogRef?.get()?.isRemoving != false) {
            val dialog = MaintainerMobileSetDialog()
            dialogRef = WeakReference(dialog)

            //设置业务类型
            dialog.setBusinessType(mBusinessType)

            //设置房源id
            dialog.setHouseOrderId(mHouseOrderId)

            //设置回调的弱引用
            dialog.setReactCallRef(WeakReference(mParentCallback))

            //传入是否从未设置过维护人的标识
            dialog.setAutoMatched(mNeverSetMaintainerFlag ?: false)

            dialog.setOnOutAndBackCancel(false, false)

            // The dialog is shown only over an AppCompatActivity. Otherwise dialogRef points at a
            // dialog that was never added, so the next tap builds another.
            var hosterActivty: Activity? = KKControlStack.getInstance().getTopActivity()
            if (hosterActivty is AppCompatActivity) {
                val supportFragmentManager = hosterActivty.supportFragmentManager
                if (supportFragmentManager != null) {
                    dialog.show(supportFragmentManager, "maintainerMobileSetDialog")
                }
            }
        }
    }
}
