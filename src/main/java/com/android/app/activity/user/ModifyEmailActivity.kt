/*
 * Lets the user set or replace the account email. On save, the text is format-checked and the
 * server is asked whether an account with that email exists. A verification email is requested
 * only if none does. A first-time user sees just the new-email field, while otherwise the current
 * email is shown read-only above it.
 */
package com.android.app.activity.user

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.app.activity.AppBaseActivity
import com.android.app.databinding.ActivityModifyEmailBinding
import com.android.app.util.Utils
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.view.NavigateBar
import com.android.volley.VolleyError
import com.alsavia.nonui.util.URLParam
import com.braledex.network.net.URL
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.SendEmailRequest
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class ModifyEmailActivity : AppBaseActivity(), NavigateBar.OnOperateClickListener {
    private lateinit var binding: ActivityModifyEmailBinding
    private var waitDialog: NetWaitDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityModifyEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.navigateBar!!.setOnOperateClickListener(this)

        // An empty stored email means first entry, so only the title is set and the old-email row
        // is left as the layout defines it.
        if (TextUtils.isEmpty(UserStore.getEmail())) {
            // 首次输入
            binding.navigateBar?.setCenterTitle("验证邮箱")
        } else {
            binding.oldEmailEdit?.editText?.setText(UserStore.getEmail())
            // Turning off focus, click and touch focus makes the current email display-only.
            binding.oldEmailEdit?.editText?.isFocusable = false
            binding.oldEmailEdit?.editText?.isClickable = false
            binding.oldEmailEdit?.editText?.isFocusableInTouchMode = false

            binding.navigateBar?.setCenterTitle("更换邮箱")
            binding.emailEdit?.requestFocus()
            binding.oldEmailContainer?.isClickable = false
            binding.oldEmailContainer?.visibility = View.VISIBLE
        }
        binding.emailEdit?.editText?.hint = "请输入邮箱"
        Utils.prepareInput(binding.emailEdit!!.editText)
        binding.saveButton?.setOnClickListener {
            // Invalid input only shows a toast, and no request is sent.
            if (CheckUtil.isEmail(binding.emailEdit?.text.toString())) {
                checkAccountExists()
            } else {
                UI.showToast("邮箱格式有误")
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOperateClick(v: View) {

    }

    fun checkAccountExists() {
        // Each call creates a new wait dialog in this field, and both response paths dismiss it.
        waitDialog = NetWaitDialog()
        waitDialog?.showInActivity(this@ModifyEmailActivity)

        val urlParam = URLParam.create(URL.ACCOUNT_CHECK)
        urlParam.addParam("account", binding.emailEdit.text.toString())

        ServiceUtils.requestAuto(urlParam.build(), JsonObject::class.java, object : ResponseListener<JsonObject> {
            override fun onSuccessResponse(data: JsonObject) {
                waitDialog?.dismissAllowingStateLoss()
                try {
                    // A false userExist means the address is free, so the flow moves on to sending
                    // the email. A true value shows a dialog whose button only closes it, so the
                    // user can enter another address.
                    if (!data.get("userExist").asBoolean) {
                        sendVerificationEmail()
                    } else {
                        val dialog = CommonDialog()
                        dialog.setTitleAndContentLegacy("", "邮箱已存在")
                        dialog.setConfirmButton("重新输入") { dialog.dismissAllowingStateLoss() }
                        dialog.show(supportFragmentManager, "dialog")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A network failure only closes the wait dialog, with no message shown.
            override fun onErrorResponse(error: VolleyError) {
                waitDialog?.dismiss()
            }
        })
    }

    /**
     * Runs only after the existence check reports the address free, and it shows no wait dialog of
     * its own.
     */
    private fun sendVerificationEmail() {
        val newEmail = binding.emailEdit?.text.toString()
        val request = SendEmailRequest(newEmail, "true")

        ServiceUtils.requestWithParams(request, JsonObject::class.java, object : ResponseListener<JsonObject> {
            override fun onSuccessResponse(data: JsonObject) {
                val dialog = CommonDialog()
                dialog.show(supportFragmentManager, "dialog")
                dialog.setTitleAndContentLegacy("", String.format("验证链接已发送到%s 点击邮件中验证链接，即可设置新邮箱", binding.emailEdit?.text.toString()))
                // Confirming closes both the dialog and this screen.
                dialog.setConfirmButton("知道了") {
                    dialog.dismissAllowingStateLoss()
                    finish()
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                // Failures appear as a toast with the message that ErrorAnalysis takes from the
                // network response.
                UI.showToast(ErrorAnalysis.getErrorMessage(error.networkResponse))
            }
        })
    }
}
