/*
 * Runs the SMS-code login screen: it reads a main-pager flag from its arguments, finds and styles
 * its views, and forwards each tap to the host activity through ILogin for sending codes, logging
 * in and third-party login. onAttach takes both callbacks from the activity. uiSetting fills
 * phoneField, codeField and timerButton, which the click handlers then read. The phone field is
 * kept in step with ISynchronizeAccount: it is refilled on resume and on synchronizeAccount, edits
 * are reported back, and onDestroy starts a synchronize before dropping both callbacks.
 */
package com.alsavia.login.module.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.alsavia.login.R
import com.alsavia.login.helper.DataCheck
import com.alsavia.login.helper.LoginButtonHelper
import com.alsavia.login.module.BaseLoginFragment
import com.alsavia.login.module.FullLoginActivity
import com.alsavia.login.provider.LoginCC
import com.alsavia.ui.StateButton
import com.melnera.htmltext.HtmlButter
import com.zenmetor.ui.orEmpty
import com.zenmetor.ui.resetHighlightColor
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getStringFromContext
import com.zenmetor.ui.widgets.EditTextExtend
import com.zenmetor.ui.widgets.ListenerTimerBt
import org.jetbrains.anko.alert

/** 首页登入 **/
class SMSLoginFragment : BaseLoginFragment(), View.OnClickListener, IChildLogin, IChildSynchronizeAccount {

    /**
     * When true, close finishes the whole activity and the close icon is tinted white; when false,
     * close pops the back stack to the first-login fragment.
     */
    private var fromMainPager = false


    override fun dataSetting() {
        fromMainPager = arguments?.getBoolean("key_main_pager") ?: false
    }

    override fun getLayoutId() = R.layout.login_fragment_sms

    /**
     * Null until uiSetting assigns it, so getPhoneNumber returns an empty string before then.
     */
    var phoneField: EditTextExtend? = null
        private set
    var codeField: EditTextExtend? = null
        private set
    var timerButton: ListenerTimerBt? = null
        private set

    private var loginCallback: ILogin? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts: if the activity does not implement an interface, that callback stays null
        // and every action routed through it does nothing.
        loginCallback = activity as? ILogin
        accountSynchronizer = activity as? ISynchronizeAccount
    }

    /**
     * Set by the btnVCode or voicePinCode click just before sendVerifyCode reads it, so it always
     * matches the button that was last tapped.
     */
    private var isVoiceCode = false
    private var accountSynchronizer: ISynchronizeAccount? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close -> exitPage()
            R.id.tvRegisterNow, R.id.vRegister -> openRegister()
            R.id.tvPswLogin, R.id.vPWDLogin -> openPasswordLogin()
            R.id.llWeChatLogin -> loginCallback?.bindCheckBox(view?.findViewById<CheckBox>(R.id.tvProtocol)!!) { LoginCC.wakeWeChatLogin() }
            R.id.tvQuestion -> loginCallback?.dismissLoading()
            R.id.btnVCode -> {
                isVoiceCode = false
                sendVerifyCode()
            }
            R.id.voicePinCode -> {
                isVoiceCode = true
                sendVerifyCode()
            }
            R.id.tvLogin -> {
                val account = getPhoneNumber()
                // Login goes ahead only if the space-free phone number and the entered code both
                // pass DataCheck; the credential save is wrapped in bindCheckBox together with the
                // protocol checkbox.
                if (DataCheck.checkAccount(account) && DataCheck.checkVerifyCode(codeField?.getContent()))
                    loginCallback?.bindCheckBox(view?.findViewById<CheckBox>(R.id.tvProtocol)!!) {
                        loginCallback?.saveCredentials(
                            getPhoneNumber(),
                            codeField?.getContent().orEmpty()
                        )
                    }
            }
            R.id.llSMSLogin -> {
                loginCallback?.bindCheckBox(view?.findViewById<CheckBox>(R.id.tvProtocol)!!) {
                    loginCallback?.hardwareLogin(v)
                }
            }

            else -> Unit
        }
    }

    /** 打开注册页 **/
    private fun openRegister() {
        (activity as? FullLoginActivity)
            ?.switchFragment(RegisterLoginFragment(), "fragment_tag_register_now")
    }

    /** 打开密码登入 **/
    private fun openPasswordLogin() {
        // goBack runs before the switch, so this fragment is left first and the password page is
        // shown in its place.
        goBack()
        (activity as? FullLoginActivity)
            ?.switchFragment(PasswordLoginFragment(), "fragment_tag_pass_word")
    }

    /** 发送验证码 **/
    private fun sendVerifyCode() {
        val account = getPhoneNumber()
        // An invalid number returns early, so no dialog opens and the buttons stay enabled.
        if (!DataCheck.checkAccount(account)) return
        // The lambda disables both the timer button and the voice-code button; showVoicePinCode
        // enables the voice button again when the timer listener fires.
        loginCallback?.showCountdownDialog(account, null, isVoiceCode, 16385) {
            timerButton?.isEnabled = false
            view?.findViewById<TextView>(R.id.voicePinCode)?.let {
                it.isEnabled = false
            }
        }
    }

    /** 取得手机号 **/
    private fun getPhoneNumber() = phoneField?.getContent()?.replace(Regex(" "), "") ?: ""

    /** 还原上次登入账号 **/
    private fun restoreLastAccount() {
        activity?.getSharedPreferences("user_config", Context.MODE_PRIVATE)
            ?.getString("lastAccount", "")
            ?.let { account ->
                if (TextUtils.isEmpty(account)) return
                // A stored "13812345678" becomes "138 12345678" after the first insert and then
                // "138 1234 5678", because offset 8 already counts the first space;
                // StringBuffer.insert throws if the account has fewer than 7 characters.
                val builder = StringBuffer(account)
                builder.insert(3, " ").insert(8, " ")
                phoneField?.setText(builder.toString())
            }
    }

    /** 填入同步账号 **/
    private fun fillPhoneFromAccount() {
        // Replaces whatever is in the phone field with the synchronizer's status on every resume;
        // with no synchronizer the field is set to null.
        phoneField?.setText(accountSynchronizer?.getSyncStatus())
    }

    private fun exitPage() {
        if (fromMainPager)
            activity?.finish()
        else
            activity?.supportFragmentManager
                ?.popBackStack("fragment_tag_first_login", 0)
    }


    override fun onDestroy() {
        super.onDestroy()
        loginCallback = null
        // startSynchronize runs before the reference is cleared, so the activity is told to
        // synchronize once, as this fragment is destroyed.
        with(accountSynchronizer) {
            this?.startSynchronize()
            accountSynchronizer = null
        }
    }

    override fun onResume() {
        super.onResume()
        fillPhoneFromAccount()
    }

    override fun uiSetting() {
        consumeThroughTouch()
        styleTitle()
        //setClick
        for (id in clickableIds) {
            // IDs not present in the layout are skipped through the safe call.
            view!!.findViewById<View>(id)?.setOnClickListener(this)
        }
        //set protocol
        (activity as? FullLoginActivity)
            ?.styleTextView(view!!.findViewById(R.id.tvProtocol))
        //set register
        LoginButtonHelper.highlightTag(view!!.findViewById(R.id.tvRegisterNow), R.string.login_register_now.getStringFromContext(context))
        LoginButtonHelper.applyBackgrounds(view!!)

        if (fromMainPager) {
            view!!.findViewById<ImageView>(R.id.ivClose)?.let {
                it.setImageDrawable(
                    DrawableCompat.wrap(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)!!)
                        .apply { DrawableCompat.setTint(this, ContextCompat.getColor(requireContext(), R.color.white)) }
                )
            }
        }

        //开始设置
        codeField = view!!.findViewById(R.id.editCode)
        timerButton = view!!.findViewById(R.id.btnVCode)
        phoneField = view!!.findViewById(R.id.editPhone)
        // Numeric raw input type: the digit keyboard is shown without filtering other characters
        // that are pasted or set in code.
        phoneField?.getEditText()?.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        codeField?.getEditText()?.setTextColor(resources.getColor(R.color.font_white))
        phoneField?.getEditText()?.setTextColor(resources.getColor(R.color.font_white))
        restoreLastAccount()
        //tvLogin
        view!!.findViewById<StateButton>(R.id.tvLogin)?.apply {
            // The login StateButton is tied to the raw text: exactly 4 digits for the code, and 11
            // digits starting with 1 for the phone.
            bindTextView(codeField!!.getEditText(), "^\\d{4}$", false)
            bindTextView(phoneField!!.getEditText(), "^((1[0-9]))\\d{9}$", false)
        }

        // Every phone edit is passed to the synchronizer's notifySyncError.
        phoneField?.setTextWatcher { view, editable -> onPhoneTextChanged(view, editable) }
        // The WeChat row is shown only when the callback reports privacy as checked.
        if (loginCallback?.isPrivacyChecked() == true)
            view!!.findViewById<View>(R.id.weChatLl)?.visibility = View.VISIBLE
        timerButton?.apply {
            setListener(ListenerTimerBt.OnTimerListener {
                showVoicePinCode()
            })
        }

    }

    /**
     * This property initializer runs during construction, so the array is filled before uiSetting
     * loops over it even though it is declared later.
     */
    private val clickableIds = arrayOf(
        R.id.forgetPwd, R.id.close, R.id.tvLogin, R.id.tvPswLogin, R.id.tvQuestion, R.id.btnVCode, R.id.voicePinCode, R.id.tvRegisterNow, R.id.llSMSLogin, R.id.llWeChatLogin
        , R.id.vPWDLogin, R.id.vRegister
    )

    private fun styleTitle() {
        // The title needs at least 3 characters; replace wraps every occurrence of those first 3
        // characters in a click tag, not just the leading one.
        val text = view!!.findViewById<TextView>(R.id.tvTitle)!!.text.toString()

        HtmlButter.setClickableHtml(
            view!!.findViewById(R.id.tvTitle),
            text.replace(text.substring(0, 3), HtmlButter.wrapClickTag(text.substring(0, 3))),
            R.color.font_yellow.getAppColor()
        ) { view, text, id, start, end -> showLinkDialog(view, text, id, start, end) }
        resetHighlightColor(view!!.findViewById(R.id.tvTitle))
    }

    private fun showLinkDialog(
        view: View?,
        text: String?,
        id: String?,
        start: Int,
        end: Int
    ) {
        context?.alert {
            // Only index 1 leads anywhere (password login); every item dismisses the dialog first.
            items(ResUtil.getStringArray2(R.array.login_types).toList()) { dialog, index ->
                dialog.dismiss()
                if (index == 1) openPasswordLogin()
            }
        }?.show()
    }

    companion object {

        /** 创建页面 **/
        fun newInstance(mainPager: Boolean): Fragment {

            // Stores the flag under the same "key_main_pager" key that dataSetting reads back.
            val args = Bundle()
            val fragment = SMSLoginFragment()
            args.putBoolean("key_main_pager", mainPager)
            fragment.arguments = args
            return fragment
        }
    }

    private fun showVoicePinCode() {
        view?.findViewById<TextView>(R.id.voicePinCode)?.let {
            it.isEnabled = true
            it.visibility = View.VISIBLE
        }

    }

    private fun onPhoneTextChanged(view: View?, text: Editable?) {
        // A null Editable is passed on as the string "null", since Kotlin's toString on a null
        // receiver returns that text.
        accountSynchronizer?.notifySyncError(text.toString())
    }

    /**
     * Does the same as onResume, so a sync result can refill the phone field while the page is
     * already visible.
     */
    override fun synchronizeAccount() {
        fillPhoneFromAccount()
    }

    override fun setLoginEnabled(enable: Boolean) {

    }

}
