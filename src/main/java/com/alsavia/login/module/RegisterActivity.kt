/*
 * Runs the phone registration screen: the code button, or the voice option that appears when its
 * timer finishes, first asks LoginCC whether the phone is already registered. If it is not,
 * VerifyPopupActivity opens with the returned jsUrl, and the ticket and randstr it sends back
 * trigger the actual code request. The isVoiceCode field carries the text-or-voice choice across
 * that round trip. Register validates password, phone and code before calling LoginCC.register.
 * Each LoginCC callback moves to the UI thread before touching views.
 */
package com.alsavia.login.module

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.alsavia.login.R
import com.alsavia.login.helper.DataCheck
import com.alsavia.login.helper.LoginAnimalUtil
import com.alsavia.login.provider.LoginCC
import com.zenmetor.mgr.KKCompatActivity
import com.zenmetor.mgr.UI
import com.zenmetor.ui.helper.InputCheck
import com.zenmetor.ui.widgets.ButtonWithTimer
import com.zenmetor.ui.widgets.EditTextExtend
import com.zenmetor.ui.widgets.ListenerTimerBt

class RegisterActivity : KKCompatActivity() {
    /**
     * Set on the click path just before checkUserExist and read later in sendVerifyCode, so it
     * must survive the verification popup round trip.
     */
    private var isVoiceCode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window rather than resizing it when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.login_activity_register)
        val onTimerListener = object : ButtonWithTimer.OnTimerListener {
            override fun onTimerFinished() {
                val weChatLl = findViewById<TextView>(R.id.voicePinCode)
                // Resets both height and visibility, so the voice entry is shown and sized to its
                // content once the countdown ends.
                val params = weChatLl.layoutParams as LinearLayout.LayoutParams
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                weChatLl.layoutParams = params
                weChatLl.visibility = View.VISIBLE
            }
        }
        val btnVCode = findViewById<ListenerTimerBt>(R.id.btnVCode)
        btnVCode.setListener(onTimerListener)
        val cbProtocol = findViewById<CheckBox>(R.id.cbProtocol)
        // The register button and WeChat entry are enabled only while the protocol checkbox is
        // checked.
        cbProtocol.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                val weChatLl = findViewById<LinearLayout>(R.id.weChatLl)
                weChatLl.isEnabled = isChecked
                val btnRegister = findViewById<TextView>(R.id.btnRegister)
                btnRegister.isEnabled = isChecked
            }
        })
        fillPhoneFromIntent()
    }

    private fun fillPhoneFromIntent() {
        // A missing or empty "phone" extra leaves the phone field as it is.
        val phone = intent?.getStringExtra("phone")

        if (!TextUtils.isEmpty(phone)) {
            val editPhone = findViewById<EditTextExtend>(R.id.editPhone)
            editPhone.setText(phone)
        }
    }

    /**
     * Gates every code request: only a phone that passes DataCheck and is reported as not
     * registered reaches the verification popup.
     */
    private fun checkUserExist() {
        val phone = findViewById<EditTextExtend>(R.id.editPhone).content()
        // An invalid phone stops here, so no network call is made.
        if (!DataCheck.checkPhoneInput(phone)) {
            return
        }
        val chekExistCall = object : IComponentCallback {
            override fun onResult(cc: CC, result: CCResult) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // a missing "userExist" flag counts as an existing user
                        val userExist =
                            result.getDataItem<Boolean?>("userExist") ?: true

                        // Only a successful result with userExist false goes on; for example,
                        // success with the flag absent is treated as true and falls through to the
                        // "already registered" toast.
                        if (result.isSuccess && !userExist) {
                            val jsUrl: String = result.getDataItem("jsUrl")
                            val intent = Intent()
                            intent.putExtra("jsurl", jsUrl)
                            intent.setClass(
                                this@RegisterActivity,
                                VerifyPopupActivity()::class.java
                            )
                            // This request code must match the check in onActivityResult, or the
                            // popup's result is dropped.
                            startActivityForResult(intent, 1006)
                        } else {
                            val error = result.errorMessage
                            // One error message is passed to LoginCC for special handling instead
                            // of being toasted; otherwise the toast depends on whether the call
                            // itself succeeded.
                            if (LoginCC.specialErrorMessage() == error) {
                                LoginCC.handleSpecialError()
                            } else {
                                UI.toast(if (result.isSuccess) "用户已注册" else "网络访问异常")
                            }
                        }
                    }
                })
            }
        }
        LoginCC.checkUserExist(
            findViewById<EditTextExtend>(R.id.editPhone).content(),
            chekExistCall
        )
    }

    private fun requestVoiceCode() {
        val ctButton = findViewById<ListenerTimerBt>(R.id.btnVCode)
        // The code button is disabled after a successful send, and while it stays disabled voice
        // requests are ignored as well.
        if (!ctButton.isEnabled) {
            return
        }
        isVoiceCode = true
        checkUserExist()
    }


    /**
     * Dispatches by view id; an id not listed gives null and does nothing.
     */
    fun onClick(view: View) = when (view.id) {
        R.id.close -> {
            finish()
        }
        R.id.btnVCode -> {
            // Clears any earlier voice choice so this request sends a text code.
            isVoiceCode = false
            checkUserExist()
        }
        R.id.voicePinCode -> {
            requestVoiceCode()
        }
        R.id.btnRegister -> {
            register()
        }

        R.id.weChatLl -> {
            LoginCC.weChatLogin()
        }
        R.id.secret -> {
            LoginCC.openPrivacyPolicy()
        }
        R.id.tvQuestion -> {
            //常见问题
            LoginCC.openQuestions()
        }

        R.id.serviceTerms -> {
            LoginCC.openServiceTerms()
        }
        else -> null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on the popup's OK result that carries data; a cancelled popup sends nothing.
        if (data != null && requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            val ticket: String = data.getStringExtra("ticket")
            val randstr: String = data.getStringExtra("randstr")
            sendVerifyCode(ticket, randstr)
        }
    }

    private fun sendVerifyCode(ticket: String, randstr: String) {
        val sendVerifyCodeCall = object : IComponentCallback {
            override fun onResult(cc: CC, result: CCResult) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // On success the code button is disabled; on failure the server's error
                        // message is toasted.
                        if (result.isSuccess) {
                            val ctButton = findViewById<ListenerTimerBt>(R.id.btnVCode)
                            ctButton.setEnabled(false)
                        } else {
                            val error = result.errorMessage
                            UI.toast(error)
                        }
                    }
                })
            }
        }
        // The phone is read from the field again at send time, so an edit made during the popup is
        // what gets sent.
        LoginCC.sendVerifyCode(
            findViewById<EditTextExtend>(R.id.editPhone).content(),
            isVoiceCode,
            ticket,
            randstr,
            sendVerifyCodeCall
        )
    }

    private fun register() {
        val pwd = findViewById<EditTextExtend>(R.id.editPwd).content()
        val code = findViewById<EditTextExtend>(R.id.editCode).content()
        val phone = findViewById<EditTextExtend>(R.id.editPhone).content()
        val verifyCorrect = InputCheck.isPasswordValid(pwd)
        // The password tip is shown only when the password is invalid, but the animation below
        // runs on it either way.
        findViewById<TextView>(R.id.pswTip)?.visibility =
            if (verifyCorrect) View.GONE else View.VISIBLE
        val pswTip = findViewById<TextView>(R.id.pswTip)
        LoginAnimalUtil.startDefaultAnimation(pswTip)

        if (!verifyCorrect) {
            return
        }

        val loginCall = object : IComponentCallback {
            override fun onResult(cc: CC, result: CCResult) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // Result code 101 is returned to the caller only on success; a failed
                        // registration is silent here.
                        if (result.isSuccess) {
                            this@RegisterActivity.setResult(101)
                            this@RegisterActivity.finish()
                        }
                    }
                })
            }
        }

        // Registration is sent only if phone, code and password all pass their DataCheck rules.
        if (DataCheck.checkPhone(phone) && DataCheck.checkCode(code) && DataCheck.checkPassword(pwd)) {
            LoginCC.register(phone, code, pwd, loginCall)
        }
    }
}
