/*
 * Password-reset screen: the user enters a phone, passes a check in VerifyPopupActivity to get a
 * verification code, then submits a new password. A code request first asks LoginCC whether the
 * account exists. If it does, the returned jsUrl opens VerifyPopupActivity under request 1007, and
 * its ticket and randstr come back through onActivityResult to sendCodeWithTicket.
 * voiceCodeRequested is set by the voice link or cleared by the code button before that chain
 * starts, and it is read only at the end, where it is passed to LoginCC.sendVerifyCode. A
 * successful reset returns result code 101 to the caller.
 */
package com.alsavia.login.module

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.LinearLayout
import com.billy.cc.core.component.IComponentCallback
import com.alsavia.login.R
import com.alsavia.login.helper.DataCheck
import com.alsavia.login.helper.LoginAnimalUtil
import com.alsavia.login.provider.LoginCC
import com.zenmetor.mgr.KKCompatActivity
import com.zenmetor.mgr.UI
import com.zenmetor.ui.helper.InputCheck
import com.zenmetor.ui.widgets.ButtonWithTimer
import android.view.View
import android.widget.TextView
import com.zenmetor.ui.widgets.EditTextExtend

class FindBackPswActivity : KKCompatActivity() {
    private var voiceCodeRequested = false
    /**
     * Each of these getters runs findViewById on every access, so they are usable only after
     * setContentView in onCreate.
     */
    private val editPhone get() = findViewById<EditTextExtend>(R.id.editPhone)
    private val editCode get() = findViewById<EditTextExtend>(R.id.editCode)
    private val editPwd get() = findViewById<EditTextExtend>(R.id.editPwd)
    private val btnVCode get() = findViewById<ButtonWithTimer>(R.id.btnVCode)
    private val voicePinCode get() = findViewById<TextView>(R.id.voicePinCode)
    private val pswTip get() = findViewById<TextView>(R.id.pswTip)
    /**
     * Ids not listed fall into else and do nothing.
     */
    fun onClick(view: View) = when (view.id) {
        R.id.close -> finish()
        R.id.voicePinCode -> requestVoiceCode()
        R.id.btnVCode -> {
            voiceCodeRequested = false
            checkUserAndSendCode()
        }
        R.id.login_btnSaveLogin -> submitPasswordReset()
        R.id.tvQuestion -> LoginCC.openHelp()
        else -> null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.login_activity_findback_psw)
        // When the timer button's listener fires, the voice code link gets wrap-content height and
        // is shown; its layout params are cast to LinearLayout's, so its parent must be a
        // LinearLayout.
        val listener = ButtonWithTimer.OnTimerListener {
            val view = voicePinCode
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            voicePinCode.layoutParams = params
            voicePinCode.visibility = View.VISIBLE
        }
        btnVCode.setListener(listener)
        fillPhoneFromIntent()
    }

    private fun fillPhoneFromIntent() {
        // The phone typed on the login screen arrives under the phone extra; a missing or empty
        // value leaves the field untouched.
        val phone = intent?.getStringExtra("phone")
        if (!TextUtils.isEmpty(phone)) {
            editPhone.setText(phone)
        }
    }

    private fun checkUserAndSendCode() {
        // If the account fails DataCheck, no network call is made.
        if (!DataCheck.checkAccount(editPhone.content())) {
            return
        }
        val callback = IComponentCallback { _, result ->
            runOnUiThread {
                // A missing userExist item counts as false, so only a successful result with
                // userExist true leads to the verification popup.
                val userExists = result?.getDataItem<Boolean>("userExist") ?: false
                if (result.isSuccess && userExists) {
                    val jsUrl = result.getDataItem<Any>("jsUrl") as String
                    val data = Intent()
                    data.putExtra("jsurl", jsUrl)
                    data.setClass(this@FindBackPswActivity, VerifyPopupActivity()::class.java)
                    startActivityForResult(data, 1007)
                } else {
                    // A failure whose errorMessage equals LoginCC.forbiddenMessage() shows the
                    // forbidden notice; otherwise a successful call means the user does not exist
                    // and a failed one means a network error.
                    val code = if (result == null) "" else result.errorMessage
                    if (LoginCC.forbiddenMessage() == code) {
                        LoginCC.showForbidden()
                    } else {
                        UI.toast(if (result.isSuccess) "用户不存在" else "访问网络异常")
                    }
                }
            }
        }

        LoginCC.checkUserExist(editPhone.content(), callback)
    }

    private fun submitPasswordReset() {
        val pwd = editPwd.content()
        val vCode = editCode.content()
        val phone = editPhone.content()
        val IsPwdValid = InputCheck.isPasswordValid(pwd)
        pswTip?.visibility = if (IsPwdValid) View.GONE else View.VISIBLE
        LoginAnimalUtil.shake(pswTip)
        if (IsPwdValid == false) {
            return
        }
        val callback = IComponentCallback { _, result ->
            runOnUiThread {
                if (result.isSuccess) {
                    // LoginActivity checks for 101 under request 1004 and then closes itself as
                    // well.
                    setResult(101)
                    finish()
                } else {
                    UI.toast(result.errorMessage)
                }
            }
        }
        // Besides the password rule above, phone, code and password must all pass DataCheck, or
        // nothing is sent.
        if (DataCheck.checkPhone(phone) && DataCheck.checkVerifyCode(vCode) && DataCheck.checkPassword(pwd)) {
            LoginCC.resetPassword(phone, vCode, pwd, callback)
        }
    }

    private fun requestVoiceCode() {
        // Ignored while the code button is disabled, for example after sendCodeWithTicket has
        // disabled it following a successful send.
        if (btnVCode.isEnabled) {
            voiceCodeRequested = true
            checkUserAndSendCode()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The send runs only when the verification popup returns RESULT_OK with data under request
        // 1007.
        if (data != null && requestCode == 1007 && resultCode == Activity.RESULT_OK) {
            val ticket = data.getStringExtra("ticket")
            val randstr = data.getStringExtra("randstr")
            sendCodeWithTicket(ticket, randstr)
        }
    }

    private fun sendCodeWithTicket(ticket: String, randstr: String) {
        val callback = IComponentCallback { _, result ->
            runOnUiThread {
                if (result.isSuccess) {
                    // Disabling the button after a successful send also blocks requestVoiceCode
                    // until the button is enabled again.
                    btnVCode.isEnabled = false
                } else {
                    UI.toast(result.errorMessage)
                }
            }
        }
        LoginCC.sendVerifyCode(editPhone.content(), voiceCodeRequested, ticket, randstr, callback)
    }

}
