/*
 * Login screen: it restores the last account from preferences, turns two phrases in the protocol
 * text into links, and validates account and password before calling LoginCC.login. Register and
 * password recovery open as child activities with the typed phone, under request codes 1003 and
 * 1004; if either returns 101, this screen also finishes. On destroy, LoginCC is notified through
 * onLoginPageDestroy.
 */
package com.alsavia.login.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.alsavia.login.R
import com.alsavia.login.helper.DataCheck
import com.alsavia.login.provider.LoginCC
import com.melnera.htmltext.HtmlButter
import com.melnera.htmltext.SpanClick
import com.zenmetor.mgr.KKCompatActivity
import com.billy.cc.core.component.IComponentCallback
import android.widget.TextView
import com.zenmetor.ui.widgets.EditTextExtend

class LoginActivity : KKCompatActivity() {
    private val editPhone get() = findViewById<EditTextExtend>(R.id.editPhone)
    private val editPwd get() = findViewById<EditTextExtend>(R.id.editPwd)
    private val tvProtocol get() = findViewById<TextView>(R.id.tvProtocol)
    fun onClick(view: View) = when (view.id) {
        R.id.close -> finish()
        R.id.btnLogin -> login()
        R.id.weChatLl -> LoginCC.loginByWeChat()
        R.id.register -> openRegister()
        R.id.forgetPwd -> openFindBackPsw()
        R.id.tvQuestion -> LoginCC.openHelp()
        else -> null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.login_activity_login)
        fillLastAccount()
        setupProtocolText()
    }

    private fun fillLastAccount() {
        val prefs = getSharedPreferences("user_config", Context.MODE_PRIVATE)
        // A missing lastAccount reads as empty, which leaves the phone field as the layout defines
        // it.
        val account = prefs.getString("lastAccount", "")
        if (!TextUtils.isEmpty(account)) {
            editPhone.setText(account)
        }
    }

    private fun setupProtocolText() {
        val textView = tvProtocol
        val text = textView.text.toString()
        val color = resources.getColor(R.color.font_yellow)
        // Each phrase is wrapped in a click tag from HtmlButter. The span callback receives the
        // tagged text as s and opens the user protocol or the privacy policy, depending on which
        // phrase it contains. If the layout text lacks a phrase, that replace changes nothing and
        // no link is made for it.
        val afterProtocol = text.replace("服务协议", HtmlButter.wrapClickTag("服务协议"))
        val afterPrivacy = afterProtocol.replace("隐私政策", HtmlButter.wrapClickTag("隐私政策"))
        HtmlButter.setClickableHtml(tvProtocol, afterPrivacy, color, SpanClick { _, _, s, _, _ ->
            if (s.contains("服务协议")) {
                LoginCC.openUserProtocol()
            } else if (s.contains("隐私政策")) {
                LoginCC.openPrivacyPolicy()
            }
        })
        // A transparent highlight removes the coloured background shown when a link span is
        // pressed.
        tvProtocol.highlightColor = resources.getColor(android.R.color.transparent)
    }

    private fun openRegister() {
        val data = Intent()
        data.putExtra("phone", editPhone.text.toString())
        data.setClass(this, RegisterActivity()::class.java)
        startActivityForResult(data, 1003)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes when either child returns 101; FindBackPswActivity returns it after a
        // successful reset.
        val forgotPwd = (requestCode == 1003 || requestCode == 1004) && resultCode == 101
        if (forgotPwd) {
            finish()
        }
    }

    private fun openFindBackPsw() {
        val data = Intent()
        // The phone text is passed as typed, even when empty; FindBackPswActivity fills its field
        // only when the value is non-empty.
        data.putExtra("phone", editPhone.text.toString())
        data.setClass(this, FindBackPswActivity()::class.java)
        startActivityForResult(data, 1004)
    }

    private fun login() {
        // Both checks must pass before anything is sent; the request then reads the values again
        // through text.
        if (DataCheck.checkAccount(editPhone.content())) {
            if (DataCheck.checkPassword(editPwd.content())) {
                val pwd = editPwd.text.toString()
                val phone = editPhone.text.toString()
                val callback = IComponentCallback { _, result ->
                    runOnUiThread {
                        if (result.isSuccess) {
                            finish()
                        } else if ("forbidden" == result.errorMessage) {
                            LoginCC.showForbidden()
                        }
                    }
                }
                LoginCC.login(phone, pwd, callback)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // LoginCC is notified on every destroy, whether or not login succeeded.
        LoginCC.onLoginPageDestroy()
    }
}
