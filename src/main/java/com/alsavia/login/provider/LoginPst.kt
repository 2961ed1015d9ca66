/*
 * Runs the login screen's network flows: password, SMS-code, hardware-token and WeChat-code
 * logins, account existence checks, SMS dispatch and password reset. Each entry point builds
 * headers, sends a request through LoginService and routes the response string or the throwable to
 * a private handler. The synchronized login entry points share the busy flag, so only one blocking
 * login runs at a time. Those four logins all end in getAccountInfo, whose parsed result the view
 * receives as navigation or a toast. Failures go through handleLoginError or handleModelError,
 * which log the error model, hide progress and pick a message for the view.
 */
package com.alsavia.login.provider

import android.os.Bundle
import android.os.Handler
import android.util.Base64
import com.alibaba.fastjson.JSON
import com.android.lib2.ui.mvp.BaseMvp.FAView
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.login.R
import com.alsavia.login.helper.LoginBusinessHelper
import com.alsavia.login.helper.LoginLogHelper
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.module.login.LoginMessageType
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.LoginAccountManager
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 登录相关
 */

class LoginPst<V : FAView> : BasePresenter<V>(), LoginMvp.LoginPst {
    /**
     * Set true by each synchronized login entry point and checked first, so a repeated tap returns
     * silently while a login is in flight. It is cleared by the error handlers, by a failed parse,
     * by a missing-account result, or 1000 ms after account info is shown.
     */
    private val busy = AtomicBoolean(false)

    /**
     * 用户token登录流程
     */

    @Synchronized
    override fun loginBySms(account: String, code: String) {
        // The get and the later set are separate calls, so @Synchronized is what stops two callers
        // from both passing here; a rejected call does nothing, not even logging.
        if (busy.get()) return
        logLoginType("loginWithAppTokenBySMS")
        busy.set(true)
        sendToView { it.showBlockingProgress(0) }
        val service = LoginService.create()
        val postUrl = LoginService.URL.LOGIN_PASS_WORD_OR_SMS.toUrl()
        val header = HashMap<String, String>()
        // Joins the client id, grant type 1, account and code with colons; account "a" and code
        // "123" give "your_client_id:1:a:123" before encoding.
        val grantUtf8 = String.format(
                "%s:%s:%s:%s",
                "your_client_id",
                1,
                account,
                code
        ).toByteArray()
        // NO_WRAP keeps the Base64 text on one line, since a line break inside a header value
        // would break the Authorization header.
        val grant = Base64.encodeToString(grantUtf8, Base64.NO_WRAP)
        header["Authorization"] = "api " + grant
        header["REQ_LOG_FLAG"] = "true"
        header["TOKEN_REFRESH_CLEAR"] = "true"
        header["Accept"] = "application/json; charset=utf-8"
        // retryAccountInfo ignores the body and starts the account info request. Failures go to
        // onUnknownError, whose empty tip can never be chosen, so the server's errors text is
        // shown instead.
        makeThrowableCall(service.postRequest(postUrl, header), ::retryAccountInfo, ::onUnknownError)
    }

    @Synchronized
    override fun loginByHardware(token: String) {
        if (busy.get()) return
        logLoginType("loginWithTokenByHardware")
        busy.set(true)
        sendToView { it.showBlockingProgress(0) }
        val service = LoginService.create()
        val loginWithHardUrl = LoginService.URL.LOGIN_HARDWARE.toUrl()
        val header = HashMap<String, String>()
        // The hardware grant has three fields, grant type 4 and the token, with no account.
        val grantUtf8 = String.format(
                "%s:%s:%s",
                "your_client_id",
                4,
                token
        ).toByteArray()
        val grant = Base64.encodeToString(grantUtf8, Base64.NO_WRAP)
        header["Authorization"] = "api " + grant
        header["REQ_LOG_FLAG"] = "true"
        header["TOKEN_REFRESH_CLEAR"] = "true"
        header["Accept"] = "application/json; charset=utf-8"
        // On success the token response body is ignored and account info is fetched; on failure
        // the view gets the HARDWARE_ERROR message.
        makeThrowableCall(service.postRequest(loginWithHardUrl, header), ::retryAccountInfoAfterToken, ::onHardwareError)
    }

    @Synchronized
    override fun getAppTokenByWeChat(code: String) {
        if (busy.get()) return
        logLoginType("getAppTokenByWeChatCode")
        busy.set(true)
        sendToView { it.showBlockingProgress(0) }
        val service = LoginService.create()
        val wechatUrl = LoginService.URL.LOGIN_WE_CHAT.toUrl()
        val header = HashMap<String, String>()
        // No Authorization header here; the WeChat code travels as query parameters with action
        // "app", and the tokens are expected back in the response body.
        header["REQ_LOG_FLAG"] = "true"
        header["TOKEN_REFRESH_CLEAR"] = "true"
        val params = HashMap<String, String>()
        params["code"] = code
        params["action"] = "app"
        // onGrantResponse checks the body for both token keys before storing them and continuing.
        makeThrowableCall(service.getRequest(wechatUrl, header, params), ::onGrantResponse, ::onWeChatLoginError)
    }

    /**
     * Not gated by busy and does not set it; this is the shared last step of every gated login,
     * and onAccountInfoResult releases the flag.
     */
    override fun getAccountInfo() {
        logLoginType("getAccountInfo")
        val service = LoginService.create()
        val getUserInfoUrl = LoginService.URL.LOGIN_ACCOUNT_INFO.toUrl()
        val getUserHeaders = HashMap<String, String>()
        getUserHeaders["REQ_LOG_FLAG"] = "true"
        makeThrowableCall(service.postRequest(getUserInfoUrl, getUserHeaders), ::onAccountInfoResult, ::onDefaultError)
    }

    /**
     * Same request as the overload above, but the result goes through onAccountInfoWorkResult,
     * which hands the callback to the view instead of navigating.
     */
    override fun getAccountInfo(work: (String?) -> Unit) {
        logLoginType("getAccountInfo(work)")
        val service = LoginService.create()
        val getUserInfoUrl = LoginService.URL.LOGIN_ACCOUNT_INFO.toUrl()
        val getUserHeaders = HashMap<String, String>()
        getUserHeaders["REQ_LOG_FLAG"] = "true"
        makeThrowableCall(service.postRequest(getUserInfoUrl, getUserHeaders), { onAccountInfoWorkResult(work, it) }, ::onWorkError)
    }

    @Synchronized
    override fun getAppTokenByPassword(account: String, password: String) {
        if (busy.get()) return
        logLoginType("getAppTokenByPassword")
        busy.set(true)
        sendToView { it.showBlockingProgress(0) }
        // The account is checked before credentials are sent. An unknown account clears busy and
        // shows the unregistered message; a known one keeps busy set through requestPasswordToken.
        checkAccount(account) { exist ->
            if (!exist) {
                busy.set(false)
                sendToView { it.hideProgress() }
                sendToView { it.showMessage(R.string.login_tips_account_unregister, R.string.login_tips_account_unregister) }
            } else requestPasswordToken(account, password)
        }
    }

    /**
     * Reads the boolean "userExist" from the response and passes it to work; a request failure
     * never calls work and shows the default error instead.
     */
    override fun checkAccount(account: String, work: (Boolean) -> Unit) {
        logLoginType("checkAccount")
        val service = LoginService.create()
        val accountCheckUrl = LoginService.URL.LOGIN_REG_ACCOUNT_CHECK.toUrl()
        val header = HashMap<String, String>()
        header["REQ_LOG_FLAG"] = "true"
        header["TOKEN_REFRESH_CLEAR"] = "true"
        val params = HashMap<String, String>()
        params["account"] = account
        makeThrowableCall(service.getRequest(accountCheckUrl, header, params), { showUserExisted(work, it) }, ::onCheckAccountError)
    }

    /**
     * A null expectRegState accepts either state; otherwise the account's existence must equal it
     * before the verify dialog opens.
     */
    override fun wakeTencentCode(account: String, expectRegState: Boolean?, voice: Boolean, requestCode: Int, work: () -> Unit) {
        logLoginType("wakeTencentAuthor")
        sendToView { it.showBlockingProgress(0) }
        checkAccount(account) { exist ->
            if (expectRegState == null || expectRegState == exist) sendToView {
                (it as? LoginMvp.LoginView)?.showVerifyDialog(account, requestCode, voice, work)
            }
            else {
                busy.set(false)
                sendToView {
                    it.hideProgress()
                    // expectRegState true with no account shows the unregistered tip; false with
                    // an existing account shows the already-registered tip.
                    val tips = NetUtil.choose(expectRegState, R.string.login_tips_account_unregister, R.string.login_tips_account_already_register)
                    it.showMessage(tips, tips)
                }
            }
        }
    }

    /**
     * parameters must be non-null: the !! below throws before any request is sent, while the
     * blocking progress is already showing.
     */
    override fun dispatchSMSCode(requestCode: Int, parameters: HashMap<String, String>?) {
        logLoginType("dispatchSMSCode")
        sendToView { it.showBlockingProgress(0) }
        val service = LoginService.create()
        val getSmsCodeUrl = LoginService.URL.LOGIN_DISPATCH_CODE.toUrl()
        val header = HashMap<String, String>()
        header["REQ_LOG_FLAG"] = "true"
        // Only request codes 16385 and 16386 add the TOKEN_REFRESH_CLEAR header; every other code
        // sends just the log flag.
        if (requestCode == 16385 || requestCode == 16386) header["TOKEN_REFRESH_CLEAR"] = "true"
        // On success the same requestCode is passed to the view's setLoginType, so the view knows
        // which flow the code was sent for.
        makeThrowableCall(service.getRequest(getSmsCodeUrl, header, parameters!!.toMap()), { onDispatchResult(requestCode, it) }, ::onDispatchSmsError)
    }

    override fun getAppTokenBySms(account: String, code: String, worker: () -> Unit) {
        // Sends the same grant as loginBySms but is not gated by busy, and on success calls the
        // view's onSuccess(worker) without fetching account info.
        logLoginType("getAppTokenBySMS")
        sendToView { it.showBlockingProgress(0) }
        val service = LoginService.create()
        val postUrl = LoginService.URL.LOGIN_PASS_WORD_OR_SMS.toUrl()
        val header = HashMap<String, String>()
        val grantUtf8 = String.format(
                "%s:%s:%s:%s",
                "your_client_id",
                1,
                account,
                code
        ).toByteArray()
        val grant = Base64.encodeToString(grantUtf8, Base64.NO_WRAP)
        header["Authorization"] = "api " + grant
        header["REQ_LOG_FLAG"] = "true"
        header["TOKEN_REFRESH_CLEAR"] = "true"
        header["Accept"] = "application/json; charset=utf-8"
        makeThrowableCall(service.postRequest(postUrl, header), { onSmsTokenResult(worker, it) }, ::onSmsLoginError)
    }

    /**
     * 更新密码处理
     */

    override fun setNewPassword(newPwd: String, newPwd1: String, args: Bundle?) {
        // Both password fields go as a form body through postUrl. The response data carries the
        // new tokens, which onSetNewPasswordResult stores and copies into args.
        logLoginType("setNewPassword")
        sendToView { it.showBlockingProgress(0) }
        val service = LoginService.create()
        val postUrl = LoginService.URL.LOGIN_SET_PSW.toUrl()
        val postBody = HashMap<String, String>()
        postBody["newPwd"] = newPwd
        postBody["newPwd1"] = newPwd1
        makeThrowableCall(service.postUrl(postUrl, postBody), { onSetNewPasswordResult(args, it) }, ::onSetPasswordError)
    }

    private fun requestPasswordToken(account: String, password: String) {
        // Uses grant type 2 with account and password. HTTP header names ignore case, so the
        // lowercase "authorization" key acts as the Authorization header.
        logLoginType("getPasswordToken")
        val credentials = String.format(
                "%s:%s:%s:%s",
                "your_client_id",
                2,
                account,
                password
        )
        val encoded = credentials.toByteArray()
        val grant = Base64.encodeToString(encoded, Base64.NO_WRAP)
        val service = LoginService.create()
        val postUrl = LoginService.URL.LOGIN_PASS_WORD_OR_SMS.toUrl()
        val header = HashMap<String, String>()
        header["authorization"] = "api " + grant
        header["Non-Accept"] = "Null"
        header["REQ_LOG_FLAG"] = "true"
        header["Accept"] = "application/json; charset=utf-8"
        header["TOKEN_REFRESH_CLEAR"] = "true"
        // Success goes through onPasswordTokenNoop to retryAfterGrant and then to account info;
        // failure goes to onPasswordLoginError.
        makeThrowableCall(service.postRequest(postUrl, header), ::onPasswordTokenNoop, ::onPasswordLoginError)
    }

    private fun onCheckAccountError(throwable: Throwable) {
        handleLoginError(LoginMessageType.ERROR_DEFAULT.failMsg, throwable)
    }

    /**
     * On a successful model, consumePendingLogin decides the route: a first value of true
     * navigates with the raw response; otherwise, including a null pair, the raw string is shown
     * as a toast.
     */
    private fun onAccountInfoResult(s: String) = parseLoginActionResult(s) {
        sendToView {
            val pair = LoginAccountManager.consumePendingLogin()
            if (pair?.first == true) (it as? LoginMvp.LoginView)?.navigateTo(s) else (it as? LoginMvp.LoginView)?.showToast(s)
            // Handler() binds to the current thread's Looper. busy stays set for one more second
            // after navigation, so taps in that window still return early.
            Handler().postDelayed({ busy.set(false) }, 1000)
        }
    }

    private fun onDefaultError(throwable: Throwable) {
        handleLoginError(LoginMessageType.ERROR_DEFAULT.failMsg, throwable)
    }

    private fun onUnknownError(throwable: Throwable) {
        handleLoginError("", throwable)
    }

    private fun onAccountInfoWorkResult(work: (String?) -> Unit, s: String) {
        // Cleared before parsing, so the flag is released whether the model succeeds or fails.
        busy.set(false)
        parseLoginActionResult(s) {
            sendToView { (it as? LoginMvp.LoginView)?.showPicker(work, s) }
        }
    }

    private fun onHardwareError(throwable: Throwable) =
            handleLoginError(LoginMessageType.HARDWARE_ERROR.failMsg, throwable)

    private fun onSmsLoginError(throwable: Throwable) =
            handleLoginError(LoginMessageType.LOGIN_ERROR_SMS_CODE.failMsg, throwable)

    /**
     * The response string is not inspected; any call that reaches the success path counts as a
     * login.
     */
    private fun onSmsTokenResult(worker: () -> Unit, s: String) =
            sendToView {
                it.hideProgress()
                (it as? LoginMvp.LoginView)?.onSuccess(worker)
            }

    private fun onDispatchSmsError(throwable: Throwable) =
            handleLoginError(LoginMessageType.DISPATCH_ERROR_SMS_CODE.failMsg, throwable)

    private fun onWorkError(throwable: Throwable) =
            handleLoginError(LoginMessageType.ERROR_DEFAULT.failMsg, throwable)

    private fun onDispatchResult(requestCode: Int, s: String) {
        parseLoginActionResult(s) {
            sendToView { view ->
                view.showMessage(R.string.login_tips_dispatch_sms_success, R.string.login_tips_dispatch_sms_success)
                (view as? LoginMvp.LoginView)?.setLoginType(requestCode)
            }
        }
    }

    private fun onSetPasswordError(throwable: Throwable) {
        handleLoginError(LoginMessageType.ERROR_DEFAULT.failMsg, throwable)
    }

    /**
     * The model's data is turned into a string and parsed as JSON. Both token values go into args
     * even when blank, but they are cached only when both are non-blank, after the old tokens and
     * pending login are cleared.
     */
    private fun onSetNewPasswordResult(args: Bundle?, s: String) {
        parseLoginActionResult(s) { model ->
            val head = JsonUtils.getJsonObject("${model.data}")
            if (head != null) {
                val token = JsonUtils.getString(head, "Www-Authenticate")
                val tokenRefresh = JsonUtils.getString(head, "X-Www-Authenticate")
                args?.putString("Www-Authenticate", token)
                args?.putString("X-Www-Authenticate", tokenRefresh)
                if (!NetUtil.isBlankText(token) && !NetUtil.isBlankText(tokenRefresh)) {
                    LoginAccountManager.clearTokens()
                    LoginAccountManager.clearPendingLogin()
                    LoginAccountManager.cacheTokens(token, tokenRefresh)
                }
            }
            // Runs even when the data held no JSON. The callback goes to the view's showPicker, so
            // args gets USER_ACCOUNT_INFO_V3 and showLoginData runs only when the view calls it
            // back.
            getAccountInfo { details ->
                args?.putString("USER_ACCOUNT_INFO_V3", details)
                sendToView { (it as? LoginMvp.LoginView)?.showLoginData(args) }
            }
        }
    }

    private fun onPasswordLoginError(throwable: Throwable) {
        val detail = BaseModel.getErrorModel(throwable)
        logError(detail)
        // Only a 401 whose message contains "User credentials have expired" gets the
        // expired-password prompt; every other failure takes the general password error path.
        if (detail.status == 401 && "${detail.errorRequestMessage}".contains("User credentials have expired")) {
            busy.set(false)
            sendToView { it.hideProgress(); (it as? LoginMvp.LoginView)?.showError("密码已过期,请点击'忘记密码'更新")}
        }
        else handleModelError(LoginMessageType.LOGIN_ERROR_PASSWORD.failMsg, detail)
    }

    private fun onGrantResponse(s: String) {
        // Because "X-Www-Authenticate" contains "Www-Authenticate", this test passes whenever the
        // refresh key appears in the text.
        val hasTokens = s.contains("Www-Authenticate") && s.contains("X-Www-Authenticate")
        if (NetUtil.isBlankText(s) || !hasTokens) {
            sendToView { it.hideProgress() }
            sendToView { it.showMessage(R.string.login_tips_wx_grant_error, R.string.login_tips_wx_grant_error) }
            busy.set(false)
        } else {
            val json = JsonUtils.getJsonObject(s)
            if (json != null) {
                val token = JsonUtils.getString(json, "Www-Authenticate")
                val tokenRefresh = JsonUtils.getString(json, "X-Www-Authenticate")
                LoginBusinessHelper.setTokens(token, tokenRefresh)
            }
            // Account info is requested 300 ms later on a Handler of the current thread, whether
            // or not the JSON parsed and tokens were stored.
            Handler().postDelayed({ getAccountInfo() }, 300)
        }
    }

    private fun onWeChatLoginError(throwable: Throwable) =
            handleLoginError(LoginMessageType.LOGIN_ERROR_WE_CHAT.failMsg, throwable)

    private fun showUserExisted(work: (Boolean) -> Unit, s: String?) {
        // String templating turns a null response into the text "null" before parsing.
        val json = JsonUtils.getJsonObject("$s")
        val ret = JsonUtils.getBoolean(json, "userExist")
        work(ret)
    }

    private fun onPasswordTokenNoop(s: String) {
        retryAfterGrant(s)
    }

    /**
     * 通用处理
     */

    private fun retryAccountInfo(s: String) {
        // This helper and the two below ignore the response body and only start the account info
        // request.
        getAccountInfo()
    }

    private fun retryAccountInfoAfterToken(s: String) {
        getAccountInfo()
    }

    private fun retryAfterGrant(s: String) {
        getAccountInfo()
    }

    private fun handleLoginError(errorTips: String, fault: Throwable) {
        // 将加载阻止层移除
        busy.set(false)
        sendToView { it.hideProgress() }
        // The throwable becomes a BaseModel error. A blacklisted result just hides loading;
        // anything else shows either the caller's tip or the server's errors text.
        val detail = BaseModel.getErrorModel(fault)
        logError(detail)
        // 黑名单限制
        if (LoginBusinessHelper.isBlacklisted(detail)) sendToView {
            (it as? LoginMvp.LoginView)?.hideLoading()
        } else {
            // The tip is used only if the error mentions "Unauthorized" and "Bad credentials" and
            // the tip is non-empty. For example, error "Unauthorized" with errors "Bad
            // credentials" shows the tip, while errors "Bad credentials" alone shows those errors.
            val addressError = "${detail.error}".contains("Unauthorized") || detail.errors.contains("Unauthorized")
            val passwordError = "${detail.error}".contains("Bad credentials") || detail.errors.contains("Bad credentials") || detail.getMessage().contains("Bad credentials")
            sendToView {
                (it as? LoginMvp.LoginView)?.showError(NetUtil.choose(addressError && CheckUtil.isNotEmpty(errorTips) && passwordError, errorTips, detail.errors))
            }
        }
    }

    /**
     * Same decision as handleLoginError, but for a model already built from the throwable; callers
     * pass it when they have inspected the model first.
     */
    private fun handleModelError(errorMessage: String, model: BaseModel<*>) {
        logError(model)
        busy.set(false)
        sendToView { it.hideProgress() }
        if (LoginBusinessHelper.isBlacklisted(model)) sendToView { (it as? LoginMvp.LoginView)?.hideLoading() }
        else {
            val addressError = "${model.error}".contains("Unauthorized") || model.errors.contains("Unauthorized")
            val passwordError = "${model.error}".contains("Bad credentials") || model.errors.contains("Bad credentials") || model.getMessage().contains("Bad credentials")
            sendToView {
                (it as? LoginMvp.LoginView)?.showError(NetUtil.choose(addressError && CheckUtil.isNotEmpty(errorMessage) && passwordError, errorMessage, model.errors))
            }
        }
    }

    private fun logError(throwable: BaseModel<*>?) {
        // A null model is skipped; otherwise the model is serialized to JSON with fastjson,
        // Base64-encoded on one line and appended to the login log inside doTry.
        throwable?.let {
            // 记录登录返回详情
            doTry { LoginLogHelper.getInstance().append("interceptorLoginWithErrors ==>" + Base64.encodeToString(JSON.toJSONString(throwable).toByteArray(), Base64.NO_WRAP)) }
        }
    }

    private fun logLoginType(type: String) {
        LoginLogHelper.getInstance().append("logLoginType ==>$type")
    }

    /**
     * Every caller in this class keeps the default, so progress is always hidden before the model
     * is checked.
     */
    private fun parseLoginActionResult(s: String, fadeProgress: Boolean = true, function: (BaseModel<Any>) -> Unit) {
        logLoginType("parseLoginActionResultWithNextWork")
        if (fadeProgress) {
            sendToView { it.hideProgress() }
        }
        val model = BaseModel.getNextModel(s)
        // Only a successful model reaches the caller's continuation. A failure releases busy and
        // either hides loading for a blacklisted result or shows the model's errors.
        if (model.isSuccess()) {
            function(model)
        } else {
            busy.set(false)
            // 黑名单限制
            if (LoginBusinessHelper.isBlacklisted(model)) sendToView {
                (it as? LoginMvp.LoginView)?.hideLoading()
            } else sendToView { (it as? LoginMvp.LoginView)?.showError(model.errors) }
        }
    }
}
