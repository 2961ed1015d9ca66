/*
 * Edits the user's display name. The field is prefilled from UserStore, and the navigation bar's
 * operate action submits the name together with the stored gender. The name is saved locally only
 * when the server accepts it, and the screen then closes.
 */
package com.android.app.activity.user

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.android.app.R
import com.android.app.activity.AppBaseActivity
import com.android.app.databinding.ActivityModifyNameBinding
import com.android.app.util.Utils
import com.android.lib.toast.UI
import com.android.lib.view.NavigateBar
import com.android.volley.VolleyError
import com.android.app.provider.modelv3.BaseModelV3
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.ModifyAccountRequest
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class ModifyNameActivity : AppBaseActivity(), NavigateBar.OnOperateClickListener {
    /**
     * A single wait dialog is reused for every submit and shown without a tag.
     */
    val waitDialog: NetWaitDialog = NetWaitDialog()

    private lateinit var binding: ActivityModifyNameBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityModifyNameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.navigateBar.setOnOperateClickListener(this)
        binding.navigateBar.setBlackStyle()

        binding.nameEdit.setText(UserStore.getName())
        binding.nameEdit.editText.setHint(R.string.hint_modify_name)

        applyTitleTextSize()

        Utils.prepareInput(binding.nameEdit.editText)
    }

    override fun onOperateClick(v: View) {
        // Empty names are rejected with a toast before any request, but a name of only spaces
        // passes this check.
        if (binding.nameEdit.getText().toString().isNotEmpty()) {
            //修改者信息
            val modifyAccountRequest = ModifyAccountRequest()
            // Gender is re-sent from UserStore: a stored "male" maps to 1, and anything else,
            // including null, maps to 0.
            modifyAccountRequest.setGenders(if ("male" == UserStore.getSex()) 1 else 0)
            modifyAccountRequest.setUsername(binding.nameEdit.getText().toString())

            waitDialog.show(supportFragmentManager, null)
            ServiceUtils.requestWithParams(modifyAccountRequest, BaseModelV3::class.java, object : ResponseListener<BaseModelV3> {
                override fun onSuccessResponse(data: BaseModelV3) {
                    if (BaseModelV3.respOk(data)) {
                        // The name is stored only after respOk, and the 200 ms delay keeps the
                        // wait dialog up briefly before it is dismissed and the screen finishes.
                        UserStore.setName(binding.nameEdit.getText().toString())
                        binding.nameEdit.postDelayed({
                            NetWaitDialog.dismissSafely(waitDialog)
                            finish()
                        }, 200)
                    } else {
                        NetWaitDialog.dismissSafely(waitDialog)
                        val errorCodeMsg = data.getErrorCodeMsg() ?: "修改信息异常"
                        // Error code EC_1002 gets a fixed message about forbidden words in the
                        // nickname, while other failures show the server message or a default
                        // text.
                        if ("EC_1002" == data.getErrorCode()) {
                            UI.showToast("你的昵称含有违规文字，请修改后保存。")
                        } else {
                            UI.showToast(errorCodeMsg)
                        }
                    }
                }

                override fun onErrorResponse(error: VolleyError) {
                    // A network failure shows the extracted message, or the default text when none
                    // is found.
                    waitDialog.dismissAllowingStateLoss()
                    val errorMessage = ErrorAnalysis.extractErrorMessage(error.networkResponse)
                    UI.showToast(errorMessage ?: "修改信息异常")
                }
            })
        } else {
            UI.showToast("请输入用户称呼")
        }
    }

    /**
     * Colours the bar's operate text and sets it to 16sp, finding it by the tvOperate id and
     * casting it to TextView.
     */
    private fun applyTitleTextSize() {
        binding.navigateBar.setOperateBlueColor()
        val operateTextView = binding.navigateBar.findViewById<View>(R.id.tvOperate) as TextView
        operateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }
}
