/*
 * Lets the user change their password. A navigation-bar action validates the old password and both
 * new-password fields, shows a non-cancelable wait dialog and hands all three values to the
 * presenter. The presenter reports back through onModifyResult, which dismisses the dialog and
 * toasts the outcome. On success it also stores the tokens carried in the response and closes the
 * screen.
 */
package com.android.app.activity.user.password

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.app.R
import com.android.app.activity.user.ModifyInfoPresenter
import com.android.app.databinding.ActivityModifyPwdBinding
import com.android.app.util.InputCheck
import com.android.app.util.Utils
import com.android.lib.toast.UI
import com.android.lib.view.NavigateBar
import com.android.lib2.ui.BaseActivity
import com.braledex.network.store.UserStore
import com.braledex.network.token.TokenManager
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.GistModel
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class ModifyPwdActivity : BaseActivity<ModifyPwdActivityMvp.View, ModifyInfoPresenter>(),
    NavigateBar.OnOperateClickListener, ModifyPwdActivityMvp.View {

    /**
     * Returns 0; the content view is instead set from the view binding inflated in onCreate.
     */
    override fun layout(): Int {

        return 0
    }

    /**
     * Assigned in onCreate, and every other method reads its views through it, so none of them may
     * run before onCreate.
     */
    private lateinit var binding: ActivityModifyPwdBinding

    /**
     * Kept in a field so onModifyResult can dismiss the dialog that onOperateClick created; it
     * stays null until the first submit.
     */
    private var waitDialog: NetWaitDialog? = null

    /**
     * Called after setBlackStyle in onCreate, so the blue operate color and the 16sp cancel text
     * are applied on top of that style.
     */
    private fun initNavBar() {

        binding.navigateBar.setOperateBlueColor()

        (binding.navigateBar.findViewById<View>(R.id.cancel_txt) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityModifyPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.navigateBar.setBlackStyle()

        binding.navigateBar.setOnOperateClickListener(this)

        initNavBar()

        Utils.requestInputFocus(binding.editPwd.editText)
    }

    /**
     * Each check returns early on failure, so the dialog is not shown and the presenter is not
     * called. The two new entries are validated one by one and passed on as typed.
     */
    override fun onOperateClick(view: View) {

        val pwdOld = binding.editPwd.getTextString()
        val pwdOne = binding.editPwd1.getTextString()
        val pwdTwo = binding.editPwd2.getTextString()

        if (!CheckUtil.checkOldPassword(pwdOld)) {
            return
        }

        if (!InputCheck.checkPassword(pwdOne)) {
            return
        }
        if (!InputCheck.checkPassword(pwdTwo)) {
            return
        }

        waitDialog =
            NetWaitDialog.createNonCancelableInActivity(waitDialog, this)

        presenter.changePassword2(pwdOld, pwdOne, pwdTwo)

    }

    override fun providePresenter(): ModifyInfoPresenter {
        return ModifyInfoPresenter()
    }

    /**
     * Receives the raw response text. The dialog is dismissed first so it goes away whatever the
     * outcome.
     */
    override fun onModifyResult(result: String) {

        NetWaitDialog.dismissSafely(waitDialog)

        // The body is parsed as a GistModel whose data field is itself a JSON string, parsed again
        // below.
        val respModel: GistModel<String> =
            JSON.parseObject(result, object : TypeReference<GistModel<String>>() {})

        UI.showToast(
            if (GistModel.respOk(respModel))
                "修改密码成功"
            else respModel.errorCodeMsg
        )

        if (GistModel.respOk(respModel)) {

            // The response data carries the renewed tokens
            val json = JSON.parseObject(respModel.data)

            // fastjson's getString yields null for a missing key, so either token can reach
            // setTokens as null; note that setTokens takes sid first.
            val tokenValue: String? = json.getString(UserStore.authenticateHeader)

            val sid:  String? = json.getString(UserStore.xWwwAuthenticateHeader)

            TokenManager.setTokens(sid,tokenValue)

        }

        // Tokens are stored before finish. On failure the screen stays open with the error message
        // shown.
        if (GistModel.respOk(respModel)) {

            finish()
        }

    }

}
