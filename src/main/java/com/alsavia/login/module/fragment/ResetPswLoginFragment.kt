/*
 * Runs the password-reset screen: the user enters a phone number and a texted or spoken code, then
 * moves on to setting a new password. The submit StateButton is tied to the two fields by
 * patterns, and onClick dispatches clicks by view id. Submitting checks the input, then goes
 * through the protocol checkbox, a confirm dialog and a result callback that switches to
 * SetPswLoginFragment with the returned code. The phone field is shared with the host's
 * ISynchronizeAccount: each edit is reported to it, the field is refilled from it on resume or on
 * request, and startSynchronize is called on destroy.
 */
package com.alsavia.login.module.fragment

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.alsavia.login.R
import com.alsavia.login.helper.DataCheck
import com.alsavia.login.module.BaseLoginFragment
import com.alsavia.login.module.FullLoginActivity
import com.alsavia.login.provider.LoginCC
import com.alsavia.ui.StateButton
import com.alsavia.ui.widget.KKCheckBox
import com.zenmetor.mgr.UI
import com.zenmetor.ui.findView
import com.zenmetor.ui.orEmpty
import com.zenmetor.ui.widgets.EditTextExtend
import com.zenmetor.ui.widgets.ListenerTimerBt

class ResetPswLoginFragment : BaseLoginFragment(), View.OnClickListener, IChildSynchronizeAccount {
    private var login: ILogin? = null
    /**
     * Readable from outside and set only here; stays null until uiSetting runs.
     */
    var timer: ListenerTimerBt? = null
        private set
    var editCode: EditTextExtend? = null
        private set
    var editPhone: EditTextExtend? = null
        private set
    private var syncAccount: ISynchronizeAccount? = null
    /**
     * Set by the code button click just before sendCode, then passed on to showCountdownDialog.
     */
    private var isVoicePinMode = false

    override fun getLayoutId(): Int {

        return R.layout.login_fragment_reset_password
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        login = activity as? ILogin
        syncAccount = activity as? ISynchronizeAccount
    }

    /**
     * Each of these ids is given this fragment as its click listener in uiSetting, and onClick
     * then branches on the id.
     */
    private val clickIds = arrayOf(R.id.close, R.id.btnVCode, R.id.tvLogin, R.id.weChatLl, R.id.tvQuestion, R.id.voicePinCode)

    override fun uiSetting() {
        consumeThroughTouch()
        for (id in clickIds) {
            findView<View>(id, view)?.setOnClickListener(this)
        }
        (activity as? FullLoginActivity)?.styleTextView(findView(R.id.tvProtocol, view) as TextView?)

        // The fields must be assigned before the StateButton block below, which dereferences them
        // with !!.
        editCode = findView(R.id.editCode, view) as EditTextExtend?
        editPhone = findView(R.id.editPhone, view) as EditTextExtend?
        timer = findView(R.id.btnVCode, view) as ListenerTimerBt?
        editPhone?.editText?.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        editCode?.editText?.setTextColor(resources.getColor(R.color.font_white))
        editPhone?.editText?.setTextColor(resources.getColor(R.color.font_white))
        (findView(R.id.tvLogin, view) as StateButton?)?.apply {
            // The code field must be exactly four digits: "1234" matches, "12345" does not.
            bindTextView(editCode!!.editText, "^\\d{4}$", false);
            // The phone must be 11 digits starting with 1: "13912345678" matches, "23912345678"
            // does not.
            bindTextView(editPhone!!.editText, "^((1[0-9]))\\d{9}$", false)
        }
        // Each edit passes the current phone text to the host through notifySyncError.
        editPhone?.setTextWatcher { _, editable -> syncAccount?.notifySyncError(editable.toString()) }
        // The WeChat entry is made visible only if privacy was already accepted at setup;
        // otherwise it keeps the visibility the layout gives it.
        if (login?.isPrivacyChecked() == true) {
            findView<View>(R.id.weChatLl, view)?.visibility =View.VISIBLE
        }
        timer?.setListener(ListenerTimerBt.OnTimerListener {
            (view?.findViewById<TextView>(R.id.voicePinCode))?.isEnabled = true
            (view?.findViewById<TextView>(R.id.voicePinCode))?.visibility = View.VISIBLE
        })
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        val id = v?.id
        when (id) {
            R.id.close -> {
                goBack()
            }
            R.id.weChatLl -> {
                // Only an explicit unchecked state blocks the call; if the checkbox is missing,
                // the comparison is not false and WeChat sign-in goes ahead.
                if(view?.findViewById<KKCheckBox>(R.id.tvProtocol)?.isChecked == false){
                    UI.instance.show(resources.getString(R.string.login_protocol_check_tips))
                    return
                }
                LoginCC.wakeWeChatLogin()
            }
            R.id.btnVCode -> {
                isVoicePinMode = false
                sendCode()
            }
            R.id.voicePinCode -> {
                isVoicePinMode= true
                sendCode()
            }
            R.id.tvQuestion -> {
                login?.dismissLoading()
            }

            // Order: validate the number, validate the code, gate on the protocol checkbox,
            // confirm the number and code, then wait for the verify code before switching
            // fragments.
            R.id.tvLogin -> {
                if (!DataCheck.checkAccount(getTextNoSpaces(editPhone)))
                    return
                if (!DataCheck.checkVerifyCode(editCode?.content))
                    return
                login?.bindCheckBox(view?.findViewById<CheckBox>(R.id.tvProtocol)!!) {
                    login?.showConfirmDialog(getTextNoSpaces(editPhone), editCode?.content.orEmpty()) {
                        login?.setResultCallback { verifyCode: String? ->
                            login?.switchFragment(SetPswLoginFragment.newInstance(1, verifyCode),"fragment_tag_reset_pass_word")
                        }
                    }
                }
            }
        }
    }

    /**
     * It returns early on a bad number; otherwise the countdown callback turns off both code
     * buttons until the timer listener turns the voice one back on.
     */
    private fun sendCode() {
        if (!DataCheck.checkAccount(getTextNoSpaces(editPhone)))
            return
        login?.showCountdownDialog(getTextNoSpaces(editPhone), true,isVoicePinMode,16387) {
            timer?.isEnabled = false
            (view?.findViewById<TextView>(R.id.voicePinCode))?.isEnabled = false
        }
    }

    /**
     * The host calls this so the phone field can pick up the shared account text.
     */
    override fun synchronizeAccount() {
        fillPhoneFromSync()
    }

    override fun onResume() {
        super.onResume()
        fillPhoneFromSync()
    }

    /**
     * This runs only once uiSetting has found the field; a null sync status is passed to setText
     * as it is.
     */
    private fun fillPhoneFromSync() {
        if (editPhone != null) {
            val content = syncAccount?.getSyncStatus()
            editPhone?.setText(content)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        login = null
        // The host is told to start synchronizing before its reference is dropped, so the call
        // reaches it one last time.
        syncAccount?.startSynchronize()
        syncAccount = null
    }
}
