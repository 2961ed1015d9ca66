/*
 * Collects a house owner's name and mobile number and hands them back through
 * PublishPerfectOwnerInfoHelper. onCreate first reads any earlier values from the intent extras
 * into ownerName and ownerPhone through a callback, then prefills the two inputs, so dataSetting
 * must run before uiSetting. On submit, the inputs are checked, and only valid values are returned
 * before the activity finishes.
 */
package com.android.app.activity.publish

import android.os.Bundle
import android.view.View

import com.android.app.databinding.ActivityPerfectHouseOwnerInfoBinding
import com.android.lib.toast.UI
import com.alsavia.ui.FixedV26TranslateKKActivity
import com.braledex.network.store.UserStore
import com.zenmetor.ui.helper.CheckUtil

class PublishPerfectHouseOwnerInfoActivity : FixedV26TranslateKKActivity() {

    private lateinit var binding: ActivityPerfectHouseOwnerInfoBinding

    private var ownerName: String? = null
    private var ownerPhone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPerfectHouseOwnerInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dataSetting()
        uiSetting()
    }

    /**************************** 数据部分 ****************************/

    private fun dataSetting() {
        // 数据拆解
        if (intent != null) {
            // setOwnerInfo is handed over as the callback that stores the values read from the
            // extras.
            PublishPerfectOwnerInfoHelper.readOwnerInfo(intent.extras, this::setOwnerInfo)
        }
    }

    private fun setOwnerInfo(ownerName: String?, ownerPhone: String?) {
        this.ownerName = ownerName
        this.ownerPhone = ownerPhone
    }

    /**************************** UI部分 ****************************/

    private fun uiSetting() {
        binding.submit?.setOnClickListener(this::onSubmitClick)

        // 数据填充
        if (CheckUtil.isNotEmpty(ownerName))
            // An input is only prefilled when the value is not empty, and otherwise keeps
            // the layout's content.
            binding.name?.setEditContent(ownerName)
        if (CheckUtil.isNotEmpty(ownerPhone))
            binding.phone?.setEditContent(ownerPhone)
    }

    private fun onSubmitClick(view: View) {
        // 检查
        if (validateInput()) return

        // 数据拼装
        val nameEdit = binding.name?.editContent
        val phoneEdit = binding.phone?.editContent
        // The values are read again from the inputs rather than taken from the fields, so the
        // user's edits are what get returned.
        PublishPerfectOwnerInfoHelper.returnOwnerInfo(this, nameEdit, phoneEdit)
        finish()
    }

    /**
     * 输入检查
     * @return true - 不合法；false - 合法
     */
    fun validateInput(): Boolean {
        val nameEdit = binding.name?.editContent
        val phoneEdit = binding.phone?.editContent
        // 姓名
        if (CheckUtil.isEmpty(nameEdit)) {
            UI.showToast("填写业主姓名")
            return true
        }

        // 电话号码
        when {
            // The checks run in order, and only the first failing one shows its toast; an empty
            // number never reaches the format check.
            CheckUtil.isEmpty(phoneEdit) -> {
                UI.showToast("填写业主手机号码")
                return true
            }
            !CheckUtil.isMobileNumber(phoneEdit) -> {
                UI.showToast("填写正确的业主手机号码")
                return true
            }
            // This check uses exact string equality with the signed-in user's stored phone, and it
            // rejects the user's own number.
            phoneEdit == UserStore.getPhone() -> {
                UI.showToast("请勿填写本人手机号码。若你是房子业主，请选择“发布自己的房子”完成挂牌。")
                return true
            }
        }

        // Reached only when the name is filled in and the phone passes all three checks.
        return false
    }
}
