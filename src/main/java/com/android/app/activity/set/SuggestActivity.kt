/*
 * Collects a phone number and feedback text, checks them, and posts them with device details
 * through ServiceUtils, closing the page on success. The navigation bar's operate button triggers
 * validateAndSubmit, which calls submitSuggestion only after every check passes. onCreate caps the
 * content length with a TextWatcher and picks which field gets the soft keyboard. onResume refills
 * or clears the phone field from UserStore each time the page resumes.
 */
package com.android.app.activity.set

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.android.app.R
import com.android.app.activity.AppBaseActivity
import com.android.app.databinding.ActivitySuggestBinding
import com.android.app.util.Utils
import com.android.lib.toast.UI
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.view.EditTextExtend
import com.android.volley.VolleyError
import com.alsavia.nonui.base.AppConfig
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.SuggestionRequest
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import org.json.JSONObject

/**
 * 意见反馈页面
 */
class SuggestActivity : AppBaseActivity(), EditTextExtend.ITextWatcher {
    private lateinit var binding: ActivitySuggestBinding

    /**
     * 验证并提交反馈
     */
    private fun validateAndSubmit() {
        // 验证手机号
        if (binding.editFrom.text.toString() != "") {
            // 验证手机号格式
            if (CheckUtil.isPhoneNumber(binding.editFrom.text.toString())) {
                // 验证反馈内容
                val content = binding.editContent.text.toString()
                // The checks run in this order: phone present, phone format, content non-blank, no
                // emoji. The first one that fails shows its toast and stops. Trimming drops every
                // character at or below a space, so content of only spaces or newlines counts as
                // empty.
                if (content.trim { it <= ' ' }.length > 0) {
                    // 过滤特殊字符
                    if (!Utils.containsEmoji(content)) {
                        submitSuggestion()
                    } else {
                        UI.showToast("输入框不支持表情等特殊字符，请修改")
                    }
                } else {
                    UI.showToast("反馈内容不能为空")
                }
            } else {
                UI.showToast("请填写正确的手机号码")
            }
        } else {
            UI.showToast("手机号码为必填项")
        }
    }

    /**
     * 提交反馈
     */
    private fun submitSuggestion() {
        // The wait dialog is shown before the request is sent and is dismissed in both the success
        // and the error callback.
        val waitDialog = NetWaitDialog()
        val request = SuggestionRequest()
        // Message carries the device model and operSystem carries the Android release, alongside
        // the note, phone and app version.
        request.setMessage("Android " + Build.MODEL)
        request.setNote(binding.editContent.text.toString())
        request.setOperSystem("Android " + Build.VERSION.RELEASE)
        request.setPhoneNum(binding.editFrom.text.toString())
        request.setVersion(AppConfig.INSTANT.appVersionName)
        waitDialog.showInActivity(this)

        ServiceUtils.requestWithParams(request, JSONObject::class.java, object : ResponseListener<JSONObject> {
            /**
             * 请求成功
             */
            override fun onSuccessResponse(data: JSONObject) {
                // On success the content is cleared, the dialog dismissed and the activity
                // finished. On error only the dialog closes, so the typed text stays for another
                // try.
                binding.editContent.setText("")
                UI.showToast("感谢你的宝贵意见，谢谢！")
                waitDialog.dismissAllowingStateLoss()
                this@SuggestActivity.finish()
            }

            /**
             * 请求失败
             */
            override fun onErrorResponse(error: VolleyError) {
                UI.showToast(ResUtil.getString(R.string.tip_get_lead_fail))
                waitDialog.dismissAllowingStateLoss()
            }
        })
    }

    /**
     * 输入框文本变化监听
     */
    override fun onEditTextChanged(view: View, s: Editable) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuggestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置提交按钮点击事件
        binding.navigateBar.setOnOperateClickListener { validateAndSubmit() }
        setupViews()
        // 设置输入框文本变化监听
        binding.editContent.addTextChangedListener(object : TextWatcher {
            /**
             * 文本变化后，超出长度限制时截断
             */
            override fun afterTextChanged(s: Editable) {
                // For example, with a limit of 200, pasting 205 characters keeps the first 200.
                // setText fires this callback again, but the length is then not above the limit,
                // so it does not loop.
                var limitNumber = ResUtil.getInteger(R.integer.edit_text_limit)
                var text = binding.editContent.text.toString()
                var length = text.length
                if (length > limitNumber) {
                    text = text.substring(0, limitNumber)
                    binding.editContent.setText(text)
                    // setText resets the cursor, so it is moved back to the end of the kept text.
                    binding.editContent.setSelection(text.length)
                }
                this@SuggestActivity.binding.inputNumberText.text = "${text.length}/200"
            }

            // 文本变化前
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // 文本变化时
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // 本地手机号有效时聚焦反馈内容，否则聚焦手机号输入框
        var focusView: View = binding.editFrom
        val phone = UserStore.getPhone()
        if (!TextUtils.isEmpty(phone) && CheckUtil.isPhoneNumber(phone)) {
            focusView = binding.editContent
        }
        // editFrom reports its edits to onEditTextChanged through the ITextWatcher this class
        // implements.
        binding.editFrom.setTextWatcher(this)
        Utils.showSoftInput(focusView)
    }

    override fun onResume() {
        super.onResume()
        // 如果用户已登录，自动填充手机号
        if (UserStore.isLogin() && CheckUtil.isPhoneNumber(UserStore.getPhone())) {
            // This runs on every resume, including right after onCreate. A phone typed but not
            // submitted is replaced or cleared when the user returns.
            binding.editFrom.setText(UserStore.getPhone())
        } else {
            binding.editFrom.setText("")
        }
    }

    /**
     * 设置视图
     */
    private fun setupViews() {
        binding.navigateBar.setOperateIconVisible(true)
        // tvOperate is looked up inside the navigation bar and cast to TextView so its size can be
        // set to 16sp.
        val view = binding.navigateBar.findViewById<View>(R.id.tvOperate) as TextView
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
    }
}
