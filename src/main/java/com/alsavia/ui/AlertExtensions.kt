/*
 * Shows Anko alert dialogs and, once they are on screen, can recolour one button and reshape the
 * stock AlertDialog layout. Both show helpers go through showDialog, which builds the dialog,
 * attaches one show listener only when a colour or a listener is given, and then shows it. That
 * listener runs applyButtonColor, which recolours the button before passing control on to any
 * caller listener. KK1BtnWithCloseShow supplies such a listener: it finds ancestors of the message
 * view, adds a close icon and a bold title, and removes the message's top spacing.
 */
package com.alsavia.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.support.annotation.ColorRes
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import com.company.lib.ktextension.doIf
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.KKLytParams
import com.zenmetor.ui.R
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppColor

import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.imageResource

/**
 * With the defaults, color is 0 and no listener is passed, so showDialog sets no show listener and
 * the dialog is only built and shown.
 */
fun <D : DialogInterface> AlertBuilder<out D>.show(
    buttonID: Int = AlertDialog.BUTTON_NEGATIVE,
    @ColorRes color: Int = 0
): D {
    return showDialog(buttonID, color, null)
}

/**
 * These lookups return null until the dialog's content is installed, so they are only used from
 * the show callback.
 */
fun AlertDialog.getMessageView() = findViewById<TextView>(android.R.id.message)
fun AlertDialog.getMessageParent() = findViewById<TextView>(android.R.id.message)?.parent as? LinearLayout
/**
 * Walks three parents up from the message view; if the layout nests differently, the safe cast
 * gives null and the close icon is skipped.
 */
fun AlertDialog.getMessageFrame() = findViewById<TextView>(android.R.id.message)?.parent?.parent?.parent as? FrameLayout

fun <D : DialogInterface> AlertBuilder<out D>.KK1BtnWithCloseShow(
    title: String = "提示",
    buttonID: Int = AlertDialog.BUTTON_NEGATIVE,
    @ColorRes color: Int = 0,
    showListener: DialogInterface.OnShowListener? = null,
    clickListener: View.OnClickListener? = null
): D {
    return showDialog(buttonID, color, object : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface) {
            // If the built dialog is not an AlertDialog, every view change is skipped, but the
            // caller's showListener still runs at the end.
            val realDialog = di as? AlertDialog
            val realMessageView = realDialog?.getMessageView()
            if (realDialog != null) {
                realDialog.getMessageFrame()?.let { realMessageFrame ->
                    ImageView(realMessageFrame.context).apply {
                        // A tap dismisses the dialog first and then forwards the click to
                        // clickListener.
                        setOnClickListener {
                            realDialog.dismiss()
                            clickListener?.onClick(it)
                        }
                        imageResource = R.drawable.ic_close
                        setPadding(
                            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f),
                            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f),
                            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f),
                            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f)
                        )
                        // The icon is a 25dp square with 2dp padding on every side.
                        val closeWidth = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 25f)
                        val closeHeight = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 25f)
                        // layout params are created reflectively inside the guarded block
                        var closeParams: FrameLayout.LayoutParams? = null
                        // closeParams is only set inside the useSafely block; if it stays null,
                        // the apply below is skipped and null is assigned as the layout params.
                        KKLytParams.instance.useSafely("LayoutParamsExtension") {
                            closeParams = FrameLayout.LayoutParams::class.java
                                .getConstructor(Int::class.java, Int::class.java)
                                .newInstance(closeWidth, closeHeight)
                        }
                        layoutParams = closeParams?.apply {
                            topMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f)
                            marginEnd = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f)
                            // Pins the icon to the frame's top-right corner, inset 12dp from the
                            // top and the end.
                            gravity = Gravity.TOP or Gravity.RIGHT
                        }
                        realMessageFrame.addView(this)
                    }
                }
            }

            if (realDialog != null) {
                realDialog.getMessageParent()?.let { realMessageParent ->
                    val first = realMessageParent.getChildAt(0)
                    // A leading Space spacer is shrunk to 8dp before the title is inserted above
                    // it.
                    doIf(first is Space) {
                        first.layoutParams.height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f)
                    }

                    TextView(realMessageParent.context).apply {
                        text = title
                        typeface = Typeface.DEFAULT_BOLD
                        // The left padding of the message is reused on both sides, so the title
                        // lines up with the message text.
                        setPadding(
                            realMessageView?.paddingLeft ?: 0,
                            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f),
                            realMessageView?.paddingLeft ?: 0,
                            0
                        )
                        setTextColor(R.color.font_black_333.getAppColor())
                        // The size is set in pixels from an 18dp value, so the user's font scale
                        // does not change it.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 18f).toFloat())

                        val titleWidth = KKLytParams.instance.wrapContent
                        val titleHeight = KKLytParams.instance.wrapContent
                        var titleParams: FrameLayout.LayoutParams? = null
                        KKLytParams.instance.useSafely("LayoutParamsExtension") {
                            titleParams = FrameLayout.LayoutParams::class.java
                                .getConstructor(Int::class.java, Int::class.java)
                                .newInstance(titleWidth, titleHeight)
                        }
                        // Index 0 puts the title above every existing child, including the spacer.
                        // Its margins copy the message's left margin on both sides.
                        realMessageParent.addView(this, 0, titleParams?.apply {
                            leftMargin = (realMessageView?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                            rightMargin = leftMargin
                        })
                    }
                }
            }

            // The message's top padding and top margin are cleared so that it sits right under the
            // added title.
            realMessageView?.setPadding(realMessageView.paddingLeft, 0, realMessageView.paddingRight, realMessageView.paddingBottom)
            (realMessageView?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0f)
            }
            // The caller's listener runs last, after all the layout changes.
            showListener?.onShow(di)
        }
    })
}

fun <D : DialogInterface> AlertBuilder<out D>.showDialog(
    buttonID: Int,
    @ColorRes color: Int,
    listener: DialogInterface.OnShowListener?
): D {
    // The show listener has to be attached before show() is called, or it would not fire for this
    // showing.
    val dialog = build()
    (dialog as? AlertDialog)?.apply {
        if (color != 0 || listener != null) {
            // A single listener handles both the colour and the caller's listener, because a later
            // setOnShowListener would replace an earlier one.
            setOnShowListener { di -> applyButtonColor(this, buttonID, listener, color, di) }
        }
        show()
    }
    return dialog
}

private fun applyButtonColor(
    alert: AlertDialog,
    buttonID: Int,
    listener: DialogInterface.OnShowListener?,
    @ColorRes color: Int,
    di: DialogInterface
) {
    if (color != 0) {
        // getButton gives null for a button the dialog lacks, and the recolour is then skipped.
        alert.getButton(buttonID)?.setTextColor(alert.context.resources.getColor(color))
    }
    listener?.onShow(di)
}
