/*
 * Registers with the CC framework under the login name built by LitterCC, and onCall routes each
 * action name to its handler. Every branch sends its CCResult with the call id before onCall
 * returns false. Unknown actions get an error with an empty message. A WeChat login code is
 * forwarded to LoginThirdPartManager.
 */
package com.alsavia.login.provider

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.alsavia.littlebusiness.provider.LitterCC
import com.alsavia.login.module.FullLoginActivity
import com.alsavia.login.module.LoginThirdPartManager
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.mgr.UI

class LoginUIProvider : IComponent {

    override fun getName(): String {
        return LitterCC.instance.run { KKComponent.Login.toString().toReactUrl() }
    }

    override fun onCall(cc: CC): Boolean {
        when (cc.getActionName()) {
            "login_wx_black_user" -> {
                // The phone may be null; the dialog is then shown without a phone for the appeal
                // page.
                LoginCC.showForbiddenDialog(cc.getParamItem<String>("phone"))
                CC.sendCCResult(cc.callId, CCResult.success())
                return false
            }
            "loginForUserInfo" -> {
                UI.startActivity(FullLoginActivity::class.java)
                CC.sendCCResult(cc.callId, CCResult.success())
                return false
            }
            "login_we_chat_login" -> {
                handleWeChatLogin(cc)
                return false
            }
            else -> {
                // No handler matches, so the error carries an empty message.
                CC.sendCCResult(cc.callId, CCResult.error(""))
            }
        }

        return false
    }

    private fun handleWeChatLogin(cc: CC) {
        // The code is forwarded unchecked, and success is sent once notifyWeChatResult returns.
        val code = cc.getParamItem<String>("login_code_we_chat")
        LoginThirdPartManager.INSTANCE.notifyWeChatResult(code)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    companion object {

    }
}
