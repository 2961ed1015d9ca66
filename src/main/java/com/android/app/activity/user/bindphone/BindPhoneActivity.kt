/*
 * Binds a phone number through an MVP presenter, with this activity as its view. To get a code,
 * the code button checks the number and sendSMSCode asks AccountLoginInfoManager whether the
 * account exists. When it does, a verify popup opens for a result, and onActivityResult passes the
 * returned ticket and random string to dispatchCode. dispatchCode asks the login component through
 * CC to send the code. The save button asks the presenter to check the bind state. submit
 * validates the phone and code before calling presenter.bindPhone, and onPhoneVerified ends the
 * screen with RESULT_OK.
 */
package com.android.app.activity.user.bindphone

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.app.R
import com.android.app.databinding.ActivityBindPhoneBinding
import com.android.app.provider.login.MainLoginProvider
import com.android.app.util.InputCheck
import com.android.lib.fragment.CommonDialog
import com.android.lib2.ui.BaseActivity
import com.billy.cc.core.component.CC
import com.alsavia.littlebusiness.module.account.AccountLoginInfoManager
import com.alsavia.littlebusiness.module.account.AccountRegCheckRsltModel
import com.alsavia.littlebusiness.provider.LitterCC
import com.alsavia.nonui.component.ICC
import com.zenmetor.mgr.UI
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class BindPhoneActivity :
    BaseActivity<BindPhoneActivityMvp.View, BindPhoneActivityPresenter>(),
    BindPhoneActivityMvp.View {
    private lateinit var binding: ActivityBindPhoneBinding
    private var waitDialog: NetWaitDialog? = null
    /**
     * Read from the "KEY_BIND_TYPE" extra with a default of 0; only the value 1 can start password
     * setup in onPhoneVerified.
     */
    private var bindType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        if (intent != null) {
            bindType = intent.getIntExtra("KEY_BIND_TYPE", 0)
        }
    }

    override fun showBlockingProgress(resId: Int) {
        // resId is not used; the previous dialog is passed in and replaced by the returned one,
        // which hideProgress dismisses.
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
    }

    override fun showErrorMessage(msgRes: String) {
        // Any exception thrown while showing the message is caught and dropped, so the call never
        // throws back into the presenter.
        try {
            UI.show(msgRes)
        } catch (e: Exception) {
        }
    }

    override fun providePresenter(): BindPhoneActivityPresenter {
        return BindPhoneActivityPresenter()
    }

    override fun layout(): Int {
        // The content view comes from the binding in onCreate, not from this id.
        return 0
    }

    override fun onPhoneVerified(encData: Boolean) {
        UI.show("验证手机号成功")
        // Password setup starts only when bindType is 1 and encData is true; in every case the
        // result is RESULT_OK and the screen finishes.
        if (bindType == 1 && encData) {
            ICC.loginWithType(this, "SET_PASSWORD")
        }
        setResult(RESULT_OK)
        finish()
    }

    override fun submit() {
        // Both the phone and the code must pass InputCheck; otherwise the presenter is not called.
        if (InputCheck.checkPhoneNumber(binding.editPhone.getTextString()) &&
            InputCheck.checkVerifyCode(binding.editCode.getTextString())
        ) {
            presenter.bindPhone(binding.editPhone.getTextString(), binding.editCode.getTextString())
        }
    }

    /**
     * 人机验证通过后请求发送验证码
     *
     * @param ticket 票据
     * @param randStr 随机字符串
     */
    private fun dispatchCode(ticket: String?, randStr: String?) {
        // The argument is ignored by showBlockingProgress.
        showBlockingProgress(0)
        val phone = binding.editPhone.text.toString()
        // Calls the login component's "dispatch_code" action with the popup's ticket and random
        // string, the typed phone number and voice set to false.
        val cc: CC.Builder = CC.obtainBuilder(MainLoginProvider.Constant.NAME)
        cc.setActionName("dispatch_code")
        cc.addParam("rand", randStr)
        cc.addParam("voice", false)
        cc.addParam("phone", phone)
        cc.addParam("ticket", ticket)
        // The progress is hidden; the code button is disabled only when sending succeeded.
        cc.build().callAsyncCallbackOnMainThread { _, result ->
            hideProgress()
            if (result.isSuccess) {
                binding.btnVCode.setEnabled(false)
            }
        }
    }

    /**
     * 检查用户是否存在
     */
    fun sendSMSCode() {
        val phone = binding.editPhone.text.toString()
        AccountLoginInfoManager.instance.checkAccountExists(
            phone,
            object : Callback<AccountRegCheckRsltModel> {
                override fun onResult(accountRegCheckRsltModel: AccountRegCheckRsltModel) {
                    // A failed check whose message is forbidden reports the number as a blocked
                    // user, and a successful check opens the verify popup. Any other failure does
                    // nothing here.
                    if (!accountRegCheckRsltModel.success &&
                        LitterCC.instance.isForbidden(accountRegCheckRsltModel.msg)
                    ) {
                        LitterCC.instance.notifyWxBlackUser(phone)
                    } else if (accountRegCheckRsltModel.success) {
                        val intent = Intent()
                        // The popup is opened by class name, and its result comes back to
                        // onActivityResult under VERIFY_CODE.
                        intent.setClassName(this@BindPhoneActivity, "com.alsavia.login.module.VerifyPopupActivity")
                        startActivityForResult(intent, VERIFY_CODE)
                    }
                }
            }, true
        )
    }

    override fun showWarnDialog(message: String) {
        val commonDialog = CommonDialog()
        commonDialog.applyDefaultStyle()
        commonDialog.setTitleAndContent(null, message)
        commonDialog.setOnOutAndBackCancel(false, false)
        // The first button runs submit and then dismisses the dialog; the second only dismisses
        // it.
        commonDialog.setButtons(
            "更换绑定微信",
            { v ->
                submit()
                CommonDialog.dismissSafely(commonDialog)
            },
            "取消",
            { v ->
                CommonDialog.dismissSafely(commonDialog)
            }
        )
        commonDialog.show(supportFragmentManager, "bindWarnDialog")
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without result data nothing happens, so no code is sent.
        if (data == null) {
            return
        }
        // Only an OK result for VERIFY_CODE sends a code, using the "ticket" and "randstr" extras.
        if (requestCode == VERIFY_CODE && resultCode == RESULT_OK) {
            dispatchCode(data.getStringExtra("ticket"), data.getStringExtra("randstr"))
        }
    }

    fun onClick(v: View) {
        val phone = binding.editPhone.getTextString()
        when (v.id) {
            // Both buttons require a valid phone number: save asks the presenter for the bind
            // state, and the code button starts the account check.
            R.id.btnSave -> if (InputCheck.checkPhoneNumber(phone)) {
                presenter.checkBindState(phone)
            }
            R.id.btnVCode -> if (InputCheck.checkPhoneNumber(phone)) {
                sendSMSCode()
            }
        }
    }

    companion object {
        /**
         * The request code that onActivityResult matches against the verify popup's result.
         */
        private const val VERIFY_CODE = 1009
    }
}
