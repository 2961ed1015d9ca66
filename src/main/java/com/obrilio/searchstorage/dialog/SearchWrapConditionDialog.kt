/*
 * Shows a caller-supplied content view inside this dialog's container, with its background and
 * width chosen by a show type, and turns a "close" action into a dismissal plus a listener
 * callback. Both setContentView and setShowType must be called before the view is created, because
 * onViewCreated reads the stored view and type only once. setShowType also sets the width ratio
 * that setShowPosition applies to the window.
 */
package com.obrilio.searchstorage.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.android.lib.fragment.CommonDialog
import com.android.lib.utils.DensityUtils
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.widgets.dialog.BaseDialog
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.databinding.DialogSearchSaveBinding

class SearchWrapConditionDialog: BaseDialog(), CCReactCall<Any> {

    private lateinit var vBind: DialogSearchSaveBinding
    private var mType: ShowType? = null
    private var vContentView: View? = null
    private var buttonListener: android.view.View.OnClickListener? = null
    private var widthRatio = 0.9

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_search_save, null)
        this.vBind = DialogSearchSaveBinding.bind(v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SAVE gets a fully transparent background, while ALTER or a null type gets the rounded
        // white drawable.
        if (ShowType.SAVE == mType) {
            vContentView?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        } else {
            vContentView?.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.bg_corners_white_4dp))
        }
        // If no content view was set, the container stays empty and nothing else fails.
        vContentView?.let { vBind.container.addView(it) }
    }

    fun setContentView(contentView: View?) {
        this.vContentView = contentView
    }

    fun setButtonListener(buttonListener: View.OnClickListener?) {
        this.buttonListener = buttonListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Only "close" is handled: the dialog is dismissed first, then the listener receives a newly
     * created View rather than a clicked one. Any other action is ignored, and the result is
     * always null.
     */
    override fun action(action: String?, data: Bundle?): Any? {
        when(action) {
            "close" -> {
                CommonDialog.dismissSafely(this)
                buttonListener?.onClick(View(context))
            }
        }
        return null
    }

    override fun setShowPosition(lp: WindowManager.LayoutParams) {
        super.setShowPosition(lp)
        // For example, on a 1080 px wide screen SAVE gives 1080 * 0.95 = 1026 px, ALTER gives 945
        // px, and the default 0.9 gives 972 px.
        lp.width = (DensityUtils.getScreenWidth(context) * widthRatio).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    enum class ShowType{
        SAVE, ALTER
    }

    /**
     * A null type leaves widthRatio at its previous value (0.9 if never set), and onViewCreated
     * then uses the white background.
     */
    fun setShowType(type: ShowType?){
        this.mType = type
        when(type) {
            ShowType.SAVE -> widthRatio = 0.95
            ShowType.ALTER -> widthRatio = 0.875
            else -> {}
        }
    }
}
