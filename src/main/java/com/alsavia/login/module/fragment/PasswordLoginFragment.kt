/*
 * Shows the password login screen, wires its controls to the hosting activity and passes valid
 * credentials on for sign-in. onAttach picks up the host activity as ILogin and
 * ISynchronizeAccount. uiSetting then styles the views, binds click listeners and validation
 * patterns, and makes each phone edit report back to the synchronizer. A boolean argument from
 * newInstance is copied into the shared Params object in dataSetting; that flag decides how
 * closing works and is passed on to the SMS login screen. The phone field is refilled from the
 * synchronizer on resume and whenever synchronizeAccount is called.
 */
package com.alsavia.login.module.fragment

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat

import com.alsavia.login.R
import com.alsavia.login.helper.DataCheck
import com.alsavia.login.helper.LoginButtonHelper
import com.alsavia.login.module.FullLoginActivity
import com.alsavia.login.provider.LoginCC
import com.alsavia.ui.StateButton
import com.melnera.htmltext.HtmlButter
import com.zenmetor.ui.CommonFragment
import android.os.Bundle
import android.support.v4.app.Fragment
import com.zenmetor.ui.findView
import com.zenmetor.ui.orEmpty
import com.zenmetor.ui.resetHighlightColor
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getStringFromContext
import com.zenmetor.ui.helper.InputCheck
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.widgets.EditTextExtend

import org.jetbrains.anko.alert

class PasswordLoginFragment : CommonFragment() , View.OnClickListener,IChildLogin,IChildSynchronizeAccount {

    private var loginCallback: ILogin? = null

    private var accountSynchronizer: ISynchronizeAccount? = null

    private var passwordField: EditTextExtend? = null
    private var phoneField: EditTextExtend? = null


    private val clickableIds = arrayOf(R.id.close, R.id.tvLogin, R.id.tvQuestion, R.id.btnForgetPsw, R.id.tvCodeLogin,
            R.id.tvRegisterNow, R.id.llSMSLogin, R.id.llWeChatLogin,R.id.vSMSLogin,R.id.vRegister)


    /**
     * A process-wide holder, so the flag is shared by every instance of this fragment and outlives
     * it; the most recent dataSetting call wins.
     */
    object Params {

        var isMainPage = false
    }

    override fun getLayoutId() = R.layout.login_fragment_password

    override fun dataSetting() {
        // If the arguments are missing, as when the fragment is built without newInstance, the
        // flag falls back to false.
        Params.isMainPage = arguments?.getBoolean("key_flag_main_page", false) ?: false
    }

    override fun uiSetting() {

        consumeThroughTouch()
        val tvTitle = view!!.findViewById<TextView>(R.id.tvTitle)!!
        // 更改文案
        val title = tvTitle.text.toString()
        // The first two characters of the title text become a clickable link. Tapping it opens a
        // list of login types, and only position 0 leads anywhere, to the SMS screen.
        val toSmsPage = title.substring(0, 2)
        title.substring(0, 2).let {
            HtmlButter.setClickableHtml(tvTitle, title.replace(toSmsPage, HtmlButter.wrapClickTag(it)), R.color.font_yellow.getAppColor()) { _, _, _, _, _ ->
                context?.alert {
                    items(ResUtil.getStringArray2(R.array.login_types).toList(),
                            { dialog, position ->
                                dialog.dismiss()
                                if (position == 0) {
                                    openSmsLogin()
                                }
                            })
                }?.show()
            }
        }

        resetHighlightColor(tvTitle)

        if (Params.isMainPage) {
            // 如果是从主页进来的, 关闭按钮应该是 ×
            findView<ImageView>(R.id.ivClose, view)?.let {
                val close = ContextCompat.getDrawable(context!!, R.drawable.ic_close)
                val wrappedDrawable = DrawableCompat.wrap(close!!)
                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context!!, R.color.white))
                it.setImageDrawable(wrappedDrawable)
            }
        }


        // Every id in clickableIds is routed to onClick; ids that findView cannot find in this
        // layout are skipped through the null-safe call.
        clickableIds.forEach { childId -> findView<View>(childId, view)?.setOnClickListener(this) }
        (activity as? FullLoginActivity)?.styleTextView(findView<TextView>(R.id.tvProtocol, view))

        LoginButtonHelper.highlightTag(findView<TextView>(R.id.tvRegisterNow, view), R.string.login_register_now.getStringFromContext(context))

        LoginButtonHelper.applyBackgrounds(view)

        passwordField = findView(R.id.editPwd, view)
        phoneField = findView(R.id.editPhone, view)
        passwordField?.editText?.transformationMethod = PasswordTransformationMethod()
        phoneField?.editText?.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        passwordField?.editText?.setTextColor(resources.getColor(R.color.font_white))
        passwordField?.editText?.setHintTextColor(resources.getColor(R.color.font_grey_input))
        phoneField?.editText?.setTextColor(resources.getColor(R.color.font_white))
        phoneField?.editText?.setHintTextColor(resources.getColor(R.color.font_grey_input))
        findView<StateButton>(R.id.tvLogin, view)?.let {
            // The login button is bound to both fields. The password must be 6 to 20 characters
            // from letters, digits, space and the listed symbols. The phone must be 11 digits
            // starting with 1.
            it.bindTextView(passwordField?.editText!!, "^[a-zA-Z\\d!@#\$%^&* _\\-+?.]{6,20}\$", false)
            it.bindTextView(phoneField?.editText!!, "^((1[0-9]))\\d{9}\$", false)
        }

     // Every phone edit passes the current text to the synchronizer's notifySyncError.
     phoneField?.setTextWatcher { _, s -> accountSynchronizer?.notifySyncError(s.toString()) }

        // The WeChat row is made visible only when the host reports privacy as already checked;
        // otherwise it keeps its layout visibility.
        if (loginCallback?.isPrivacyChecked() == true) {
            findView<View>(R.id.weChatLl, view)?.visibility= View.VISIBLE
        }

    }

    override fun synchronizeAccount() {
        fillPhoneFromSync()
    }

    override fun setLoginEnabled(enabled: Boolean) {

    }

    private fun fillPhoneFromSync()
    {
        // With no synchronizer, setText receives null. phoneField is null until uiSetting runs, so
        // calls made before then do nothing.
        phoneField?.setText(accountSynchronizer?.getSyncStatus())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llWeChatLogin -> {
                // The WeChat start call is handed to bindCheckBox together with the protocol
                // checkbox; the !! throws if the view or the checkbox is absent.
                loginCallback?.bindCheckBox(view?.findViewById<CheckBox>(R.id.tvProtocol)!!) {
                    LoginCC.wakeWeChatLogin()
                }
            }
            R.id.tvQuestion -> loginCallback?.dismissLoading()
            // When opened from the main page, close finishes the whole activity; otherwise it only
            // pops the back stack.
            R.id.close -> if (Params.isMainPage) activity?.finish() else goBack()
            R.id.btnForgetPsw -> (activity as? FullLoginActivity)?.switchFragment(ResetPswLoginFragment(), "fragment_tag_reset_pass_word")
            R.id.llSMSLogin -> loginCallback?.hardwareLogin(v)
            R.id.tvCodeLogin,R.id.vSMSLogin -> openSmsLogin()
            R.id.tvRegisterNow,R.id.vRegister -> openRegister()
            R.id.tvLogin -> {
                login()
            }
        }
    }





    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe casts leave either callback null when the activity lacks that interface, and
        // each later use goes through a null-safe call.
        loginCallback = activity as? ILogin
        accountSynchronizer = activity as? ISynchronizeAccount
    }


    override fun onResume() {
        super.onResume()
        fillPhoneFromSync()
    }

    override fun onDestroy() {
        resources.getDrawable(R.drawable.arrow_black_left).setColorFilter(null) //恢复正常的黑色
        super.onDestroy()
        loginCallback = null
        // After the login callback is released, the synchronizer is told to start syncing and is
        // then released too.
        accountSynchronizer?.startSynchronize()
        accountSynchronizer=null
    }

    private fun phoneNoSpaces(): String {

        // Removes every space, so "1 23 45" becomes "12345"; the result is empty when the field or
        // its content is null.
        return phoneField?.content?.replace(Regex(" "),"")?:""

    }


    fun getPasswordField() = passwordField

    fun getPhoneField() =   phoneField

    fun login() {

        (activity as? FullLoginActivity)?.run { hideKeyboard() }
        // The checks run in order: the space-free account first, then the password. Only when both
        // pass are the credentials handed to showMessage2, through bindCheckBox with the protocol
        // checkbox. A failed check does nothing here.
        if (DataCheck.checkAccount(phoneNoSpaces())) {
            if (InputCheck.isValidPassword(passwordField?.content)) {
                loginCallback?.bindCheckBox(view?.findViewById<CheckBox>(R.id.tvProtocol)!!) {
                    loginCallback?.showMessage2(phoneNoSpaces(), passwordField?.content.orEmpty())
                }
            }
        }

    }

    private fun goBack() {
        activity?.also {
            it.supportFragmentManager?.popBackStack()
        }
    }

    private fun openRegister() {
        (activity as? FullLoginActivity)?.switchFragment(RegisterLoginFragment(), "fragment_tag_register_now")

    }

    /**
     * Pops this screen first, then shows the SMS screen with the same main-page flag.
     */
    private fun openSmsLogin() {
        goBack()
        (activity as? FullLoginActivity)?.switchFragment(SMSLoginFragment.newInstance(Params.isMainPage), "fragment_tag_sms")

    }

    companion object {
        /**
         * The only place the main-page argument is set; its key string must match the one
         * dataSetting reads.
         */
        fun newInstance(mainPage: Boolean): Fragment {
            val fragment = PasswordLoginFragment()
            fragment.arguments = Bundle().apply { putBoolean("key_flag_main_page", mainPage) }
            return fragment
        }
    }


}
