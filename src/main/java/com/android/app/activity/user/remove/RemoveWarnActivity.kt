/*
 * Confirms account cancellation and passes the reason received from RemoveAccountActivity to the
 * presenter. Tapping the remove button opens a confirm dialog, and confirming calls
 * checkRemoveAccount. The view callback onCancelSuccess then shows a notice dialog. Dismissing
 * that notice clears login state, cancels queued network requests and finishes with
 * RESULT_CLOSE_ALL.
 */
package com.android.app.activity.user.remove

import android.os.Bundle
import android.view.View
import com.android.app.databinding.ActivityRemoveWarnBinding
import com.android.lib.CenterPlug
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.android.lib2.ui.BaseActivity
import com.braledex.network.LoginManager
import com.android.volley.RequestQueue
import com.braledex.network.net.QueueHelpter
import com.braledex.network.store.UserStore
import com.zenmetor.ui.helper.CheckUtil

class RemoveWarnActivity : BaseActivity<RemoveWarnActivityMvp.View, RemoveWarnActivityPresenter>(),
    RemoveWarnActivityMvp.View {
    private lateinit var binding: ActivityRemoveWarnBinding
    override fun providePresenter(): RemoveWarnActivityPresenter {
        return RemoveWarnActivityPresenter()
    }

    override fun layout(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoveWarnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnRemove.setOnClickListener { onViewClick(it) }
    }

    fun onViewClick(view: View?) {
        val commonDialog = CommonDialog()
        commonDialog.setTitleAndContentLegacy(null, "账号注销将无法找回，是否确认注销？")
        // The first button only closes the dialog, while the second closes it and then starts the
        // cancellation request.
        commonDialog.setButtons("我再想想",
            { CommonDialog.dismissSafely(commonDialog) },
            "确定注销",
            {
                CommonDialog.dismissSafely(commonDialog)
                // Falls back to an empty reason when there is no intent, or when CheckUtil.isEmpty
                // reports the extra as empty.
                var selectReason = if (intent != null) intent!!.getStringExtra("reason") else ""
                if (CheckUtil.isEmpty(selectReason)) {
                    selectReason = ""
                }
                presenter.checkRemoveAccount(selectReason)
            })
        commonDialog.show(supportFragmentManager, "warn")
    }

    override fun onCancelSuccess() {
        showSuccessDialog()
    }

    /**
     * The user is logged out only after tapping the notice's single button, not when the
     * cancellation succeeds.
     */
    private fun showSuccessDialog() {
        val dialog = CommonDialog()
        dialog.setTitleAndContentLegacy(null, "你的示例应用账号已经注销成功，感谢你对示例应用的关注与支持。如你还需使用示例应用的服务，请重新注册。")
        dialog.setConfirmButton("知道了", View.OnClickListener {
            CommonDialog.dismissSafely(dialog)
            logoutAndExit()
        })
        dialog.show(supportFragmentManager, "tips")
    }


    private fun logoutAndExit() {

        // Clears the stored login flag, ends the session, broadcasts the logged-out state through
        // CenterPlug, and then drops pending requests.
        UserStore.setLoginState(false)
        LoginManager.logout()
        CenterPlug.sendLoginChange(false)
        // The filter returns true for every request, so all requests in the shared queue are
        // cancelled.
        QueueHelpter.getRequestQueue().cancelAll(RequestQueue.RequestFilter { true })
        UserStore.setRoles("")
        UI.showToast("请重新登录")
        // RESULT_CLOSE_ALL is handed back to the activity that started this one.
        setResult(BaseActivity.RESULT_CLOSE_ALL)
        finish()
    }

}
