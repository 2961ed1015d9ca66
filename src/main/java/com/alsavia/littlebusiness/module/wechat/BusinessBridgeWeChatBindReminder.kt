/*
 * Shows a non-cancelable dialog, on the top activity of KKActivityStack, asking a logged-in user
 * to bind WeChat. Callers set bindRequired on an instance, then call show(). If binding isn't
 * required, show() only records a pending reminder, which isReminderPending exposes. dialogShown
 * and reminderPending live in the companion, so every instance shares them, while bindRequired
 * belongs to each instance.
 */
package com.alsavia.littlebusiness.module.wechat

import android.app.Activity
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.alsavia.littlebusiness.provider.LitterCC
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.net.NetUtil

/**
 * type selects the dialog text: 1 gives the first text, and any other value, null included, gives
 * the second.
 */
class BusinessBridgeWeChatBindReminder(private val type: Int? = 0) {
    private var bindRequired = false

    fun canShow(): Boolean {
        // dialogShown is private and nothing in this class clears it, so once one dialog has been
        // shown, every instance returns false for the rest of the process.
        return !dialogShown && UserStore.isLogin()
    }

    @Synchronized
    fun show() {
        if (!canShow()) return
        // When binding isn't required, the reminder is only flagged; a later show() on an instance
        // with bindRequired true clears the flag.
        if (!bindRequired) {
            reminderPending = true
            return
        }
        reminderPending = false
        val dialog = CommonDialog()
        val content = NetUtil.instance.choose(
            type == 1,
            "绑定微信，当前挂牌房源可获得更多曝光机会。还能在第一时间接收预约看房通知、下家留言及看房反馈等信息。",
            "绑定微信，第一时间接收已关注房源和小区最新挂牌/降价通知。同时还能接收看房确认通知、业主回复等信息。"
        )
        dialog.isCancelable = false
        dialog.outCancelFlag = false
        dialog.setTitleAndContent(null, content)
        dialog.setDefaultButtonStyle()
        dialog.setOkAndCancelButtons("立即绑定", { view -> openBindPage(dialog,view) }, "稍后绑定") { view ->
            dismissDialog(
                dialog,
                view
            )
        }

        // If the top activity is missing or isn't an AppCompatActivity, no dialog appears, though
        // reminderPending has already been cleared above.
        when (val activity = KKActivityStack.getInstance().getTopActivity()) {
            is AppCompatActivity -> {
                // Set only when the dialog is shown; show() is synchronized, so a repeated call
                // fails canShow() and cannot show a second dialog.
                dialogShown = true
                dialog.show(activity.supportFragmentManager, "weChatBind")
            }
        }
    }

    fun setBindRequired(required: Boolean) {
        bindRequired = required
    }

    companion object {
        private var dialogShown = false
        private var reminderPending = false

        val isReminderPending: Boolean
            get() = reminderPending

        private fun openBindPage(dialog: CommonDialog, view:View) {
            when (val activity = KKActivityStack.getInstance().getTopActivity()) {
                is Activity -> {
                    val wechatTipsClazz = LitterCC.instance.getClazzName("GET_WECHAT_TIPS_CLAZZ")
                    val intent = Intent().apply {
                        setClassName(activity,wechatTipsClazz)
                        // chatStatus is chosen from 0 and 1 by UserStore.isWXPublicBind().
                        putExtra("chatStatus", NetUtil.instance.choose(UserStore.isWXPublicBind(), 0, 1))
                    }
                    activity.startActivity(intent)
                }
            }
            // Runs whether or not an activity was found, so the dialog closes even when nothing is
            // launched.
            CommonDialog.dismissSafely(dialog)
        }

        private fun dismissDialog(dialog: CommonDialog,view:View) {
            CommonDialog.dismissSafely(dialog)
        }
    }
}
