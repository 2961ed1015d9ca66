/*
 * Shows confirmation dialogs about binding WeChat and launches the WeChat app. One CommonDialog at
 * a time is held in bindDialog: every new dialog first dismisses the previous one, and either
 * button dismisses it again before passing true or false to Callback. showBindDialogWithOpenWeChat
 * finds the top activity's fragment manager itself and opens WeChat when the user confirms. The
 * official-account permission prompt uses a top sheet with fixed button texts instead, reporting
 * through the same Callback.
 */
package com.alsavia.littlebusiness.helper

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.alsavia.littlebusiness.R
import com.alsavia.nonui.component.UserPreHelper
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.ui.base.CommonDialog
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.UI
import com.zenmetor.ui.net.NetUtil

object WeChatUtil {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this


    /**
     * Dialog most recently built by showConfirmDialog; kept so the next dialog or a button click
     * can dismiss it.
     */
    private var bindDialog: CommonDialog? = null

    /**
     * Same confirm dialog, with the "know" text on the confirm button and "ignore" on the cancel
     * button.
     */
    fun showBindTrendDialog(manager: FragmentManager?, content: String?, callback: Callback?) {
        showConfirmDialog(manager, content, R.string.bt_dialog_know, R.string.bt_dialog_ignore, callback)
    }

    /**
     * Does nothing without a context or a usable top activity; confirming opens WeChat, declining
     * only closes the dialog.
     */
    fun showBindDialogWithOpenWeChat(context: Context?) {
        val manager = topFragmentManager
        if (manager != null && context != null) {
            val callback = object : WeChatUtil.Callback {
                override fun onChoice(choice: Boolean) {
                    if (choice) {
                        WeChatUtil.openWeChat(context)
                    }
                }
            }
            // The saved user_house_selling flag, false when absent, goes to NetUtil.choose with
            // the two texts. The site description from SiteDescHelper then fills the %s slot.
            val default = UserPreHelper.getPreferences().getBoolean("user_house_selling", false)
            val content = String.format(NetUtil.choose(default,
                    "挂牌业主微信关注并绑定“%s”公众号，即时获取房东数据报告、用户留言通知及下家预约看房通知等重要信息！",
                    "微信关注并绑定“%s“，你可以即时获知房屋信息变动，洞察楼市先机！"), SiteDescHelper.getSiteDesc())
            showConfirmDialog(manager, content, R.string.bt_dialog_follow, R.string.bt_dialog_know, callback)
        }
    }

    /**
     * Null when the activity stack is empty or the top activity is not an AppCompatActivity, so
     * callers relying on it show nothing.
     */
    val topFragmentManager: FragmentManager?
        get() {
            if (KKActivityStack.getInstance().getActivityCount() > 0) {
                val activity = KKActivityStack.getInstance().getTopActivity()
                if (activity != null && activity is AppCompatActivity) {
                    return activity.supportFragmentManager
                }
            }
            return null
        }

    fun showConfirmDialog(manager: FragmentManager?, content: String?, okRes: Int,
                                   cancelRes: Int, callback: WeChatUtil.Callback?) {
        // The old dialog is dismissed before the field is overwritten; otherwise it would stay on
        // screen with no reference left to close it.
        CommonDialog.dismissSafely(bindDialog)
        bindDialog = CommonDialog()
        bindDialog!!.setTitleAndContentLegacy("", content)
        bindDialog!!.setDefaultButtonStyle()
        bindDialog!!.setOkAndCancelButtonsRes(okRes, View.OnClickListener {
            onConfirmClick(callback, it)
        }, cancelRes, View.OnClickListener {
            onIgnoreClick(callback, it)
        })
        // Without a manager the dialog is still built and stored but never shown.
        if (manager != null) {
            bindDialog!!.show(manager, "WeChatBindTrend")
        }
    }

    /**
     * Closes the dialog before reporting, so a callback that opens another dialog does not have it
     * dismissed straight away.
     */
    private fun onConfirmClick(callback: WeChatUtil.Callback?, view: View?) {
        CommonDialog.dismissSafely(bindDialog)
        if (callback != null) {
            callback.onChoice(true)
        }
    }

    private fun onIgnoreClick(callback: WeChatUtil.Callback?, view: View?) {
        CommonDialog.dismissSafely(bindDialog)
        if (callback != null) {
            callback.onChoice(false)
        }
    }

    /**
     * 启动微信
     */
    fun openWeChat(context: Context?) {
        // The explicit component targets WeChat's launcher activity, and NEW_TASK lets the start
        // work from a non-activity context.
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            IntentUtil.jump(intent, context)
        } catch (e: ActivityNotFoundException) {
            UI.show("检查到您手机没有安装微信，请安装后使用该功能")
        }

    }

    /**
     * 公众号权限开放引导框
     */
    fun showWeChatOfficePermissionDialog(manager: FragmentManager?, content: String?, okRes: Int,
                            cancelRes: Int, callback: WeChatUtil.Callback?) {
        // Closes any open bind dialog first. The sheet is not stored in bindDialog, and its
        // positive and negative buttons map to true and false.
        CommonDialog.dismissSafely(bindDialog)
        val topSheetDialog = TopSheetDialogFragment.newInstance(content, "保存二维码", "以后再说", object : TopSheetDialogFragment.Callback {
            override fun onNegative() {
                if (callback != null) {
                    callback.onChoice(false)
                }
            }

            override fun onPositive() {
                if (callback != null) {
                    callback.onChoice(true)
                }
            }
        })
        if (manager != null) {
            topSheetDialog.show(manager, "WeChatOfficePermission")
        }
    }

  /**
   * Receives true for the confirm or positive button and false for the cancel or negative one.
   */
  interface Callback {
    fun onChoice(choice: Boolean)
  }



}
