/*
 * A process-wide singleton drives one-tap phone-number login through PhoneNumberAuthHelper.
 * initPhoneAuth must run before the other calls: it builds one internal TokenResultListener,
 * creates the SDK helper, picks the SDK key and sets a dialog-style login UI sized from the screen
 * width. requestLoginToken shows a wait dialog and asks the SDK for a token. Each result goes
 * through handleTokenResult first, which passes a successful token to the init-time callback, and
 * is then forwarded to listeners added with addListener. release drops the helper and the internal
 * listener so that a later initPhoneAuth builds them again.
 */
package com.alsavia.login.module.fragment

import android.app.Activity
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.view.View
import com.alsavia.login.R
import com.alsavia.nonui.base.AppConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.Component
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import timber.log.Timber

/**
 * 硬件登录助手
 */
class HardwareHelper private constructor() {
    private val tag = "HardwareHelper"

    companion object {
        /**
         * Created eagerly and never replaced, so listeners, waitDialog and authHelper are shared
         * by every caller of getInstance.
         */
        private val instance = HardwareHelper()

        fun getInstance() = instance
    }

    /**
     * These observers are notified after handleTokenResult has run for each SDK result.
     */
    private val listeners: ArrayList<TokenResultListener> = ArrayList()
    /**
     * Kept in a field so that handleTokenResult and the preload failure callback can dismiss the
     * dialog that requestLoginToken creates.
     */
    private var waitDialog: NetWaitDialog? = null
    /**
     * Null is ignored and duplicates are not filtered, so a listener added twice is notified
     * twice.
     */
    fun addListener(listener: TokenResultListener?) {
        if (null == listener) return
        listeners.add(listener)
    }

    /**
     * ArrayList.remove deletes only the first matching entry, so one duplicate stays registered.
     */
    fun removeListener(listener: TokenResultListener?) {
        if (null == listener) return
        if (!listeners.contains(listener)) return
        listeners.remove(listener)
    }

    private var loginListener: TokenResultListener? = null
    private var authHelper: PhoneNumberAuthHelper? = null

    fun initPhoneAuth(
        activity: Activity?,
        callback: Callback<Pair<String, String>>
    ) {
        if (null == activity) return
        // Once both are set, later calls return here, and the callback from the first successful
        // call stays in use until release.
        if (null != loginListener && null != authHelper) return
        loginListener = object : TokenResultListener {
            override fun onTokenFailed(ret: String?) {
                handleTokenResult(ret ?: "", null, callback)
                // The callbacks iterate over a copy, so a listener can add or remove itself during
                // the callback without a ConcurrentModificationException.
                ArrayList<TokenResultListener>(listeners).also {
                    it.forEach { listener ->
                        if (null == listener) return@forEach
                        listener.onTokenFailed(ret)
                    }
                }
            }

            override fun onTokenSuccess(ret: String?) {
                handleTokenResult(ret ?: "", null, callback)
                ArrayList<TokenResultListener>(listeners).also {
                    it.forEach { listener ->
                        if (null == listener) return@forEach
                        listener.onTokenSuccess(ret)
                    }
                }
            }
        }
        // loginListener is registered with the SDK here, so SDK results reach handleTokenResult
        // and then the listeners.
        authHelper = PhoneNumberAuthHelper.getInstance(
            activity.application,
            loginListener!!
        )

        // 按运行环境选择认证密钥
        var isMainProcess = true
        // The second key is used only when the app is not debuggable and runs in the
        // "com.alsavia.app.pro" process.
        if (!Component.isDebuggable(activity.application)
            && Component.isMainProcess(
                activity.application,
                "com.alsavia.app.pro"
            )
        ) {
            // Despite the variable's name, false selects the second key passed to setAuthSDKInfo
            // below.
            isMainProcess = false
        }
        authHelper?.setAuthSDKInfo(if (isMainProcess)
            "YOUR_AUTH_SDK_SECRET"
        else
            "YOUR_PRO_AUTH_SDK_SECRET"
        )
        val screenWidth = AppConfig.INSTANT.screenWidth
        // Example: if dp2px gives 1080 px, dialogWidth is 864.0, dialogHeight is 294*864/311 ≈
        // 816.8 and heightUnit ≈ 81.7, so the button is 122 px high, sits at offset 316 and is 834
        // px wide.
        val dialogWidth =
            DensityUtils.dp2px(activity.applicationContext, screenWidth) * 0.8
        // 弹窗宽高比 311:294
        val dialogHeight = 294 * dialogWidth / 311
        // 以弹窗高度的十分之一为布局单位
        val heightUnit = dialogHeight / 10
        // The margin is applied on each side, which is why the button width below subtracts it
        // twice.
        val leftRightMargin = 15
        val loginBtnHeight = (1.5 * heightUnit).toInt()
        authHelper?.reporter?.setLoggerEnable(true)
        // The number, slogan, button and privacy offsets are all multiples of heightUnit, so the
        // layout scales with the dialog height.
        val builder: AuthUIConfig.Builder = AuthUIConfig.Builder()
            .setLightColor(true)
            .setDialogHeight(dialogHeight.toInt())
            .setNavReturnHidden(false)
            .setNavReturnImgDrawable(activity.resources.getDrawable(R.drawable.ic_close))
            .setNumFieldOffsetY((heightUnit / 4).toInt())
            .setNumberSizeDp(24)
            .setLogBtnOffsetY((4 * heightUnit - 10).toInt())
            .setLogBtnWidth((dialogWidth - leftRightMargin * 2).toInt())
            .setLogBtnMarginLeftAndRight(leftRightMargin)
            .setLogBtnHeight(loginBtnHeight)
            .setLogBtnTextColor(activity.resources.getColor(R.color.font_black))
            .setLogBtnBackgroundDrawable(activity.resources.getDrawable(R.drawable.login_bg_selector_send_cod))
            .setLogBtnTextSizeDp(16)
            .setLogBtnText("本机号码一键登录")
            .setSloganOffsetY((1.8 * heightUnit).toInt())
            .setSloganTextSizeDp(14)
            .setDialogWidth(dialogWidth.toInt())
            .setSwitchAccHidden(true)
            .setNavText(" ")
            .setNavColor(activity.resources.getColor(R.color.bg_white))
            .setNavTextColor(activity.resources.getColor(R.color.font_black))
            .setPrivacyState(false)
            .setPrivacyBefore("我已阅读并同意")
            .setPrivacyEnd("，未注册的手机号将自动创建账号。")
            .setPrivacyOffsetY((heightUnit * 6).toInt())
        authHelper?.setAuthUIConfig(
            builder.create()
        )
    }

    /**
     * Only the SDK helper and internal listener are cleared; registered listeners and waitDialog
     * are kept.
     */
    fun release() {
        authHelper = null
        loginListener = null
    }

    fun checkEnvironment() {
        // This does nothing until initPhoneAuth has set authHelper.
        authHelper?.checkEnvAvailable(2)
    }

    /**
     * The result JSON is parsed into TokenRet. Code 600000 closes the login page and passes the
     * token and message to the callback.
     */
    fun handleTokenResult(
        result: String, activity: Activity?,
        callback: Callback<Pair<String, String>>
    ) {
        Timber.d("parseResult==>$result")
        val ret = TokenRet.fromJson(result)
        authHelper?.hideLoginLoading()
        // Every matched branch returns, so only codes not listed here reach the final
        // quitLoginPage call.
        when (ret.code) {
            "600000" -> {     // 获取token成功
                authHelper?.quitLoginPage()
                callback.onResult(Pair(ret.token, ret.msg))
                return
            }
            "600001" -> {
                // This branch only dismisses the wait dialog and leaves the login page open.
                NetWaitDialog.dismissSafely(waitDialog)
                return
            }
            "600008" -> {
                authHelper?.quitLoginPage()
                return
            }
            "600024" -> {
                // The login page is preloaded again; if that fails, the wait dialog is dismissed,
                // and success does nothing.
                authHelper?.accelerateLoginPage(
                    3,
                    object : PreLoginResultListener {
                        override fun onTokenSuccess(vendor: String?) {

                        }

                        override fun onTokenFailed(vendor: String?, ret: String?) {
                            NetWaitDialog.dismissSafely(waitDialog)
                        }
                    })
                return
            }
        }
        authHelper?.quitLoginPage()
    }

    private fun restoreClickable(view: View) {
        view.isClickable = true
    }

    fun requestLoginToken(v: View, activity: Activity) {
        // The view is disabled for 1000 ms, so repeated taps cannot start overlapping token
        // requests.
        v.isClickable = false
        v.postDelayed({
            restoreClickable(v)
        }, 1000)
        var act: FragmentActivity? = null
        if (activity is FragmentActivity) {
            act = activity
        }
        // A wait dialog is shown only for a FragmentActivity; otherwise the token is requested
        // without one.
        if (act != null) {
            // The previous dialog is passed in so the helper can reuse it or replace it.
            waitDialog = NetWaitDialog.createNonCancelableInActivity(
                waitDialog,
                act
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                waitDialog?.setTintColor(act.resources.getColor(R.color.bg_yellow))
            }
            waitDialog?.setOnOutAndBackCancel(true, true)
        }
        // This does nothing before initPhoneAuth; the result comes back through loginListener.
        authHelper?.getLoginToken(activity, 5000)
    }
}
