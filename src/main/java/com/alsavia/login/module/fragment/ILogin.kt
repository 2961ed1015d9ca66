/*
 * Host contract for the login screen: one-tap login, privacy checkbox state, message, confirmation
 * and countdown dialogs, phone number display, credential saving and fragment switching, so that
 * children can drive the screen without knowing its class.
 */
package com.alsavia.login.module.fragment

import android.support.v4.app.Fragment
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

interface ILogin {

    fun hardwareLogin(v: View)

    fun styleTextView(tv: TextView?)

    fun bindCheckBox(checkBox: CheckBox, clickListener: () -> Unit)

    /**
     * The phone number passed to the result callback may be null.
     */
    fun setResultCallback(resultCallback: (phone: String?) -> Unit)

    fun isPrivacyChecked(): Boolean

    fun dismissLoading()

    fun showConfirmDialog(title: String, message: String, onPositive: () -> Unit)

    fun showErrorMessage2(title: String, message: String, btnText: String?)

    fun showMessage2(title: String, message: String)

    /**
     * timeOverDo is the action supplied for when the countdown ends; isSuccess is nullable, so
     * callers may leave it unset.
     */
    fun showCountdownDialog(
        message: String,
        isSuccess: Boolean?,
        isContainSelf: Boolean,
        countdown: Int,
        timeOverDo: () -> Unit
    )

    fun setPhoneNumber(phoneNumber: String?)

    fun refreshView()

    fun saveCredentials(token: String, phone: String)

    fun switchFragment(fragment: Fragment, tag: String)

    companion object {
        const val begin = true
    }
}
