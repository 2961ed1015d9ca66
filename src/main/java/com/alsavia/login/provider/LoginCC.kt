package com.alsavia.login.provider

import android.support.v7.app.AppCompatActivity
import android.view.View
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.IComponentCallback
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.widgets.dialog.CommonDialog

/**
 * Wraps calls to the login component; every call targets the name built by getComponentName.
 */
class LoginCC {
    companion object {
        private fun getComponentName(): String {
            return CCReactManager.buildTarget(KKComponent.Login.toString(), true)!!
        }

        /**
         * Blocking call. Returns false when there is no result or no "wxState" item.
         */
        fun isWxState(): Boolean {
            val cc = CC.obtainBuilder(getComponentName())
                .setActionName("wechat_state")
                .build()
            return (cc.call()?.getDataItem<Boolean>("wxState") ?: false)
        }

        /**
         * The launchers below fire asynchronously and ignore the result.
         */
        fun wakeWeChatLogin() {
            CC.obtainBuilder(getComponentName())
                .setActionName("method_wake_we_chat_login")
                .build().callAsync()
        }

        fun launchRegisterHelper() {
            CC.obtainBuilder(getComponentName())
                .setActionName("login_register_helper")
                .build().callAsync()
        }

        fun launchRegisterService() {
            CC.obtainBuilder(getComponentName())
                .setActionName("login_register_service")
                .build().callAsync()
        }

        fun launchRegisterSecret() {
            CC.obtainBuilder(getComponentName())
                .setActionName("login_register_secret")
                .build().callAsync()
        }

        fun launchProcessFinish() {
            CC.obtainBuilder(getComponentName())
                .setActionName("login_process_finish")
                .build().callAsync()
        }

        /**
         * The help center, as the full login screen's question link opens it.
         */
        fun openHelp() {
            launchRegisterHelper()
        }

        /**
         * The error message of checkUserExist for a blocked phone (AccountLoginInfoManager's
         * "Forbidden").
         */
        fun forbiddenMessage(): String = "Forbidden"

        /**
         * The blocked-user dialog of showForbiddenDialog, with no phone for the appeal page.
         */
        fun showForbidden() {
            showForbiddenDialog(null)
        }

        /** Calls the login component's action with the params; the callback gets its result. */
        private fun callAction(action: String, callback: IComponentCallback, vararg params: Pair<String, Any?>) {
            val builder = CC.obtainBuilder(getComponentName()).setActionName(action)
            params.forEach { builder.addParam(it.first, it.second) }
            builder.build().callAsync(callback)
        }

        /**
         * The callback gets success with "userExist" (Boolean) and "jsUrl" (String), or an error
         * whose message is forbiddenMessage() for a blocked phone.
         */
        fun checkUserExist(phone: String, callback: IComponentCallback) {
            callAction("check_user_exist", callback, "phone" to phone)
        }

        /**
         * Sets a new password with the phone's SMS code. The callback gets success or the server's
         * error message.
         */
        fun resetPassword(phone: String, vCode: String, pwd: String, callback: IComponentCallback) {
            callAction("reset_password", callback, "phone" to phone, "vCode" to vCode, "pwd" to pwd)
        }

        /**
         * Password log-in (account token, then account info, as the full login screen does). The
         * callback gets success, or an error whose message is "forbidden" for a blocked account.
         */
        fun login(phone: String, pwd: String, callback: IComponentCallback) {
            callAction("login_password", callback, "phone" to phone, "pwd" to pwd)
        }

        /**
         * Registers the phone with its SMS code and password, then logs in with them. The callback
         * gets success or the error message.
         */
        fun register(phone: String, vCode: String, pwd: String, callback: IComponentCallback) {
            callAction("register", callback, "phone" to phone, "vCode" to vCode, "pwd" to pwd)
        }

        fun loginByWeChat() {
            wakeWeChatLogin()
        }

        fun weChatLogin() {
            wakeWeChatLogin()
        }

        fun openUserProtocol() {
            launchRegisterService()
        }

        fun openServiceTerms() {
            launchRegisterService()
        }

        fun openPrivacyPolicy() {
            launchRegisterSecret()
        }

        fun openQuestions() {
            launchRegisterHelper()
        }

        /**
         * The error message of checkUserExist that needs its own handling: a blocked phone.
         */
        fun specialErrorMessage(): String = forbiddenMessage()

        fun handleSpecialError() {
            showForbidden()
        }

        /**
         * As the full login screen's destroy: finishes the login process.
         */
        fun onLoginPageDestroy() {
            launchProcessFinish()
        }

        /**
         * Sends a text or voice code with the verification popup's ticket and randstr. The
         * callback gets success or the server's error message.
         */
        fun sendVerifyCode(phone: String, voice: Boolean, ticket: String?, randstr: String?, callback: IComponentCallback) {
            callAction("dispatch_code", callback, "phone" to phone, "voice" to voice, "ticket" to ticket, "rand" to randstr)
        }

        /**
         * Shows an appeal/cancel dialog on the top activity, and nothing when the stack has none.
         * The top activity is cast to AppCompatActivity to get its fragment manager.
         */
        fun showForbiddenDialog(phone: String?) {
            val forbiddenDialog = CommonDialog()
            val mForbiddenListener =
                View.OnClickListener { onAppealClick(forbiddenDialog, phone, it) }
            val mCancelClickListener =
                View.OnClickListener { onCancelClick(forbiddenDialog, it) }
            forbiddenDialog.setTitleAndContent("提示", "很抱歉，您的账号登录受限！")
            forbiddenDialog.setButtons(
                "我要申诉", mForbiddenListener,
                "取消", mCancelClickListener
            )
            KKActivityStack.getInstance().getTopActivity()?.also {
                forbiddenDialog.show((it as AppCompatActivity).supportFragmentManager, "")
            }
        }

        /**
         * Dismisses the dialog first, then forwards the phone, which may be null, as the "phone"
         * param.
         */
        private fun onAppealClick(forbiddenDialog: CommonDialog, phone: String?, view: View) {
            CommonDialog.dismissSafely(forbiddenDialog)
            CC.obtainBuilder(getComponentName())
                .setActionName("login_register_forbidden")
                .addParam("phone", phone)
                .build().callAsync()
        }

        private fun onCancelClick(forbiddenDialog: CommonDialog, view: View) {
            CommonDialog.dismissSafely(forbiddenDialog)
        }

        /**
         * actionName is sent unchanged. params are added only when non-null.
         */
        fun dispatchAction(actionName: String, params: Map<String, String>?) {
            val builder = CC.obtainBuilder(getComponentName())
                .setActionName("$actionName")
            params?.let { builder.addParams(it) }
            builder.build().callAsync()
        }

        /**
         * Null or empty content is dropped without making a call.
         */
        fun uploadLoginLog(content: String?) {
            if (CheckUtil.isEmpty(content)) {
                return
            }
              CC.obtainBuilder(getComponentName())
                  .setActionName("USER_LOGIN_WRITE_LOG")
                  .addParam("content", content)
                  .build().callAsync()
        }

    }
}
