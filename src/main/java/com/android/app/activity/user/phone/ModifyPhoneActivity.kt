/*
 * Lets the user replace their phone number in two stages. Tapping the code button checks that the
 * new number is not registered yet and opens a verification popup. Its result then sends a code
 * request, with the popup's ticket and random string, through a CC component call. The
 * navigation-bar action validates the number and code and asks the presenter to modify the phone;
 * a successful result stores the number and closes the screen. The progress and error overrides
 * belong to the view contract, and sendVerifyCode also calls the progress pair directly.
 */
package com.android.app.activity.user.phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.android.app.R
import com.android.app.databinding.ActivityModifyPhoneBinding
import com.android.app.provider.login.MainLoginProvider
import com.android.app.util.InputCheck
import com.android.app.util.Utils
import com.android.lib.view.NavigateBar
import com.android.lib2.ui.BaseActivity
import com.billy.cc.core.component.CC
import com.alsavia.littlebusiness.module.account.AccountLoginInfoManager
import com.alsavia.littlebusiness.module.account.AccountRegCheckRsltModel
import com.alsavia.littlebusiness.provider.LitterCC
import com.android.app.provider.model.BaseModel
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.UI
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class ModifyPhoneActivity : BaseActivity<ModifyPhoneActivityMvp.View, ModifyPhoneActivityPresenter>(),
    NavigateBar.OnOperateClickListener, ModifyPhoneActivityMvp.View {

    /**
     * Returns 0; the content view is instead set from the view binding inflated in onCreate.
     */
    override fun layout(): Int {

        return 0
    }

    private lateinit var binding: ActivityModifyPhoneBinding

    /**
     * Shared by showBlockingProgress and hideProgress, including around the verification-code
     * request.
     */
    private var waitDialog: NetWaitDialog? = null

    private fun initNavBar() {

        binding.navigateBar.setOperateBlueColor()

        (binding.navigateBar.findViewById<View>(R.id.cancel_txt) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

    }

    /**
     * A member extension, so it is usable only inside this activity. Pixel units are used, so the
     * value from ResUtil.getDimension2 is applied as pixels.
     */
    fun TextView.applyTextSize(){
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimension2(R.dimen.edit_text_size))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityModifyPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The code button starts the registration check, the first step of the verification-code
        // flow.
        binding.btnVCode.setOnClickListener{
            checkPhoneRegistered()
        }

        binding.navigateBar.setBlackStyle()

        binding.navigateBar.setOnOperateClickListener(this)

        initNavBar()

        binding.etPwd.getEditText().applyTextSize()
        binding.etPhone.getEditText().applyTextSize()
        binding.etCode.getEditText().applyTextSize()
        binding.btnVCode.applyTextSize()

        Utils.requestInputFocus(binding.etPhone.editText)
    }

    /**
     * The number is checked before the code, and either failure stops without calling the
     * presenter. No dialog is shown here.
     */
    override fun onOperateClick(view: View) {

        val code = binding.etCode.text.toString()
        val newPhone = binding.etPhone.text.toString()

        if (!InputCheck.checkPhoneNumber(newPhone)) {
            return
        }

        if (!InputCheck.checkVerifyCode(code)) {
            return
        }

        presenter.modifyPhone2(newPhone, code)
    }

    override fun providePresenter(): ModifyPhoneActivityPresenter {
        return ModifyPhoneActivityPresenter()
    }

    /**
     * The stored number is read from the phone field when the result arrives, not taken from the
     * value passed to modifyPhone2.
     */
    override fun handleModifyResult(model: BaseModel) {
        UserStore.setPhone(binding.etPhone.text.toString())
        finish()
    }

    /**
     * resId is ignored; the same wait dialog is shown for every request.
     */
    override fun showBlockingProgress(resId: Int) {
        waitDialog =
            NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    override fun showErrorMessage(msgRes: String) {
        UI.show(msgRes)
    }

    //region vcode proc

    private fun checkPhoneRegistered() {
        val phone = binding.etPhone.text.toString()
        if (!InputCheck.checkPhoneNumber(phone)) return
        AccountLoginInfoManager.instance
            .checkAccountExists(phone, object : Callback<AccountRegCheckRsltModel> {
                override fun onResult(t: AccountRegCheckRsltModel) {
                    // Proceeds only when the lookup succeeded and no account uses the number.
                    // Request code 1008 links the popup's result to onActivityResult.
                    if (t.success && !t.userExist) {
                        // Show the verification popup before a code can be requested
                        val intent = Intent()
                        intent.setClassName(this@ModifyPhoneActivity, "com.alsavia.login.module.VerifyPopupActivity")
                        this@ModifyPhoneActivity.startActivityForResult(intent, 1008)
                    } else {
                        // A failed lookup whose message counts as forbidden triggers the
                        // blocked-user notice. Every other case, including a failure that is not
                        // forbidden, shows the already-exists message.
                        if (!t.success && LitterCC.instance.isForbidden(t.msg)) {
                            LitterCC.instance.notifyWxBlackUser(phone)
                        } else{
                            UI.show("该手机号用户已存在")
                        }
                    }
                }
            }, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold, so a cancelled popup or one returning no Intent sends
        // nothing. Either extra may be null and is passed on as it is.
        if (data != null) {
            if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
                val ticket = data.getStringExtra("ticket")
                val randstr = data.getStringExtra("randstr")
                sendVerifyCode(ticket, randstr)
            }
        }
    }

    /**
     * Shows the wait dialog, then asks the MainLoginProvider component's dispatch_code action for
     * a code with voice set to false. The phone is read from the field again at this point, so it
     * may differ from the number checked earlier.
     */
    fun sendVerifyCode(ticket: String?, randstr: String?) {
        showBlockingProgress(0)

        val phone = binding.etPhone.text.toString()

        val cc = CC.obtainBuilder(MainLoginProvider.Constant.NAME)
        cc.setActionName("dispatch_code")
        cc.addParam("rand", randstr)
        cc.addParam("voice", false)
        cc.addParam("phone", phone)
        cc.addParam("ticket", ticket)

        // The button is disabled only when the call succeeds, after the dialog is dismissed.
        cc.build().callAsyncCallbackOnMainThread { _, result ->
            hideProgress()
            if (result.isSuccess) {
                binding.btnVCode.setEnabled(false)
            }
        }
    }

    //endregion
}
