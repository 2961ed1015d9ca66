/*
 * Declares the login screen's MVP contract: LoginView is what a presenter calls to update the
 * screen, and LoginPst is what the view calls to start logins, code sends, account checks and
 * password changes. Several methods take Kotlin lambdas so the caller's next step runs when the
 * work reports back, for example checkAccount hands a Boolean to work.
 */
package com.alsavia.login.provider

import android.os.Bundle
import com.android.lib2.ui.mvp.BaseMvp

interface LoginMvp {
    /**
     * Empty marker types that only join the login contract to BaseMvp's view and presenter types.
     */
    interface View : BaseMvp.FAView {

    }

    interface LoginView : View {
        fun setLoginType(loginType: Int)

        fun showLoginData(data: Bundle?)

        fun showVerifyDialog(phoneNumber: String, loginType: Int, isPasswordLogin: Boolean, confirmCallBack: () -> Unit)

        fun showToast(message: String?)

        fun showPicker(data: (province: String?) -> Unit, title: String?)

        fun navigateTo(uri: String?)

        fun onSuccess(callback: () -> Unit)
    }

    interface Presenter : BaseMvp.FAPresenter {

    }

    interface LoginPst : Presenter {
        fun loginBySms(account: String, code: String)

        fun loginByHardware(token: String)

        fun getAppTokenByWeChat(code: String)

        fun getAccountInfo()

        fun getAccountInfo(work: (String?) -> Unit)

        fun getAppTokenByPassword(account: String, password: String)

        fun checkAccount(account: String, work: (Boolean) -> Unit)

        fun wakeTencentCode(account: String, expectRegState: Boolean?, voice: Boolean, requestCode: Int, work: () -> Unit)

        fun dispatchSMSCode(requestCode: Int, parameters: HashMap<String, String>?)

        fun getAppTokenBySms(account: String, code: String, worker: () -> Unit)

        fun setNewPassword(newPwd: String, newPwd1: String, args: Bundle?)
    }
}
