package com.alsavia.login.provider

import android.os.Bundle
import com.android.lib2.ui.mvp.BaseMvp

/**
 * Login screen contract on the BaseMvp types. The empty View and Presenter interfaces only group
 * it under FAView and FAPresenter.
 */
interface LoginMvp {
    interface View : BaseMvp.FAView {

    }

    interface LoginView : View {
        fun setLoginType(loginType: Int)

        fun showLoginData(data: Bundle)

        fun hideLoading()

        fun showVerifyDialog(phoneNumber: String, loginType: Int, isPasswordLogin: Boolean, confirmCallBack: () -> Unit)

        fun showToast(message: String)

        fun showError(message: String)

        fun showPicker(data: (province: String) -> Unit, title: String)

        fun navigateTo(uri: String)

        fun onSuccess(callback: () -> Unit)
    }

    interface Presenter : BaseMvp.FAPresenter {

    }

    interface LoginPst : Presenter {

    }
}
