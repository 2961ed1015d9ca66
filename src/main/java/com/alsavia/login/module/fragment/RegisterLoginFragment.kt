/*
 * Runs the phone-number sign-in screen, where the user enters a number and a texted or spoken
 * code, or chooses WeChat sign-in. Every click arrives in onClick, which tells views apart by
 * comparing them with the views found in the layout. Input is checked with DataCheck before the
 * host ILogin is called, and each host action runs only through bindCheckBox with the protocol
 * box. The text-code and voice-code buttons share sendCode, so voicePinMode must be set before it
 * is called. The countdown turns both buttons off, and the timer listener turns the voice button
 * back on when it ends.
 */
package com.alsavia.login.module.fragment

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.alsavia.login.R
import com.alsavia.login.helper.DataCheck
import com.alsavia.login.helper.LoginButtonHelper
import com.alsavia.login.module.BaseLoginFragment
import com.alsavia.login.module.FullLoginActivity
import com.alsavia.login.provider.LoginCC
import com.zenmetor.ui.findView
import com.zenmetor.ui.helper.getContextColor
import com.zenmetor.ui.orEmpty
import com.zenmetor.ui.widgets.EditTextExtend
import com.zenmetor.ui.widgets.ListenerTimerBt

class RegisterLoginFragment : BaseLoginFragment() {
    /**
     * Host activity as ILogin. It is null when the activity does not implement it, and then every
     * login call here does nothing.
     */
    private var login : ILogin? = null

    /**
     * Written by the code button click just before sendCode, so the countdown dialog learns which
     * delivery was asked for.
     */
    private var  voicePinMode:Boolean = false
    override fun getLayoutId() = R.layout.login_fragment_register;

    override fun uiSetting() {
        login = activity as? ILogin
        bindClicks(intArrayOf(R.id.close, R.id.ivClose, R.id.llWeChatCtr, R.id.llSMSLogin, R.id.btnVCode, R.id.voicePinCode, R.id.tvQuestion))

        LoginButtonHelper.applyBackgrounds(view)
        (activity as? FullLoginActivity)?.styleTextView(findView(R.id.tvProtocol, view) as TextView?)

        (view?.findViewById<ListenerTimerBt>(R.id.btnVCode))?.setListener(ListenerTimerBt.OnTimerListener {
            (view?.findViewById<TextView>(R.id.voicePinCode))?.isEnabled = true
            (view?.findViewById<TextView>(R.id.voicePinCode))?.visibility = View.VISIBLE
        })
        view?.findViewById<EditTextExtend>(R.id.editCode)?.editText?.setTextColor(R.color.font_white.getContextColor(context))
        view?.findViewById<EditTextExtend>(R.id.registerPhone)?.editText?.setTextColor(R.color.font_white.getContextColor(context))
    }



    override fun onClick(v: View?) {
        super.onClick(v)


        // This matches by view instance, so a click from a view that is not in this layout falls
        // through every branch.
        if (v == view?.findViewById<View>(R.id.close) || v == view?.findViewById<View>(R.id.ivClose)) {
            goBack()
        } else if (v == view?.findViewById<View>(R.id.llSMSLogin)) {


            // The number is read with spaces removed; a failed check returns before the code is
            // checked or the host is called.
            if (!DataCheck.checkAccount( getTextNoSpaces(view?.findViewById<EditTextExtend>(R.id.registerPhone))))
                return
            if (!DataCheck.checkVerifyCode(view?.findViewById<EditTextExtend>(R.id.editCode)?.content))
                return

            // The credentials are saved only inside the callback handed to bindCheckBox together
            // with the protocol checkbox.
            login?.bindCheckBox(view?.findViewById<CheckBox>(R.id.tvProtocol)!!) {
                login?.saveCredentials(getTextNoSpaces(view?.findViewById<EditTextExtend>(R.id.registerPhone)), view?.findViewById<EditTextExtend>(R.id.editCode)?.content.orEmpty())
            }

        } else if (v == view?.findViewById<View>(R.id.llWeChatCtr)) {
            login?.bindCheckBox(view?.findViewById<CheckBox>(R.id.tvProtocol)!!) {
                LoginCC.wakeWeChatLogin()
            }
        } else if (v == view?.findViewById<View>(R.id.btnVCode)) {
            voicePinMode = false
            sendCode()
        }else if (v == view?.findViewById<View>(R.id.voicePinCode)) {
            voicePinMode = true
            sendCode()
        } else if (v == view?.findViewById<View>(R.id.tvQuestion)) {
            // The question link only dismisses the host's loading state.
            login?.dismissLoading()
        }
    }

    /**
     * The number is checked again here, because both code buttons reach this path without the
     * checks in the sign-in branch.
     */
    private fun sendCode(){
        if (!DataCheck.checkAccount( getTextNoSpaces(view?.findViewById<EditTextExtend>(R.id.registerPhone))))
            return
        // The lambda turns off both code buttons; the voice one is turned back on only by the
        // timer listener set in uiSetting.
        login?.showCountdownDialog(getTextNoSpaces(view?.findViewById<EditTextExtend>(R.id.registerPhone)), false, voicePinMode,16386) {
            (view?.findViewById<ListenerTimerBt>(R.id.btnVCode))?.isEnabled = false
            (view?.findViewById<TextView>(R.id.voicePinCode))?.isEnabled = false
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host reference is also taken here, so onClick calls made before uiSetting still have
        // it.
        login = activity as? ILogin
        (activity as? ISynchronizeAccount)?.also {}
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is dropped with the view; after this, login calls do nothing until
        // onAttach or uiSetting runs again.
        login=null
    }

    /**
     * This returns the raw content, spaces included, unlike the trimmed value used for checks; it
     * is null when there is no view.
     */
    fun getPhone() = view?.findViewById<EditTextExtend>(R.id.registerPhone)?.content

}
