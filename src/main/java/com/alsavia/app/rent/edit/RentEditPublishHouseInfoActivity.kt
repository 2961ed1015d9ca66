package com.alsavia.app.rent.edit

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.lib.toast.UI
import com.alsavia.app.rent.R
import com.alsavia.app.rent.RentMvp
import com.alsavia.app.rent.RentPst
import com.alsavia.app.rent.model.RentHouseEditModel
import com.alsavia.nonui.util.IntentUtil
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.widgets.CommonInputBar
import com.zenmetor.ui.widgets.initBar

/**
 * 编辑已发布的出租房源信息：租金、房源描述、看房说明和备用电话；也可以下架房源并预约自动上线时间。
 * 启动参数 KEY_RELATION_ID 为出租房源 id。保存或下架成功后以 RESULT_OK 返回，结果里带
 * METHOD_TAB_PUBLISHED_HOUSE_UNIT_PRICE_CHANGE 或 METHOD_TAB_PUBLISHED_HOUSE_HOUSE_STATE_CHANGE。
 */
class RentEditPublishHouseInfoActivity : CommonMVPActivity<RentMvp.RentEditHouseView, RentPst<RentMvp.RentEditHouseView>>(),
    RentMvp.RentEditHouseView {

    private var orderId: String? = null
    private var editModel: RentHouseEditModel? = null

    override fun layout(): Int = R.layout.rent_activity_edit_publish_house_info

    override fun providePresenter(): RentPst<RentMvp.RentEditHouseView> = RentPst()

    override fun dataSetting() {
        orderId = intent?.getStringExtra("KEY_RELATION_ID")
    }

    override fun uiSetting() {
        initBar(R.string.rent_edit_house_info_title, true)
        listenClicks(R.id.btnSave, R.id.btnOffline)
        presenter.loadEditOrderInfo(false, orderId.toString())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSave -> saveHouseInfo()
            R.id.btnOffline -> {
                val intent = Intent(this, RentPeriodPickerActivity::class.java)
                intent.putExtra(RentPeriodPickerActivity.KEY_TITLE, "预约自动上线时间")
                intent.putExtra(RentPeriodPickerActivity.KEY_CONFIRM_BUTTON, "下架并预约上线")
                intent.putExtra(RentPeriodPickerActivity.KEY_CANCEL_BUTTON, "直接下架")
                startActivityForResult(intent, REQUEST_OFFLINE_PERIOD)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_OFFLINE_PERIOD) return
        // OK carries the chosen auto-online date; the cancel button takes the house down without one.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_FIRST_USER) {
            val params = hashMapOf("id" to orderId.toString())
            data?.getStringExtra(RentPeriodPickerActivity.KEY_RESULT_DATE)?.let { params["expirationDate"] = it }
            presenter.takeHouseOffline(params)
        }
    }

    private fun saveHouseInfo() {
        val price = findViewById<CommonInputBar>(R.id.price).editContent
        if (CheckUtil.isBlank(price)) {
            UI.showToast("请填写租金")
            return
        }
        val params = hashMapOf(
            "id" to orderId.toString(),
            "pricePerMonth" to price,
            "description" to findViewById<CommonInputBar>(R.id.description).editContent,
            "lookTimeNote" to findViewById<CommonInputBar>(R.id.lookNote).editContent,
            "landlordSparePhone" to findViewById<CommonInputBar>(R.id.sparePhone).editContent
        )
        presenter.updateHouseInfo(params)
    }

    override fun showEditOrderInfo(info: String) {
        val model = JSON.parseObject(info, RentHouseEditModel::class.java) ?: return
        editModel = model
        findViewById<CommonInputBar>(R.id.price).editContent = model.pricePerMonth.orEmpty()
        findViewById<CommonInputBar>(R.id.description).editContent = model.description.orEmpty()
        findViewById<CommonInputBar>(R.id.lookNote).editContent = model.lookTimeNote.orEmpty()
        findViewById<CommonInputBar>(R.id.sparePhone).editContent = model.landlordSparePhone.orEmpty()
    }

    override fun showEditHouseSuccess() {
        UI.showToast("保存成功")
        val data = JSONObject().apply {
            put("id", orderId)
            put("unitPrice", findViewById<CommonInputBar>(R.id.price).editContent.toDoubleOrNull() ?: 0.0)
        }
        finishWithAction("METHOD_TAB_PUBLISHED_HOUSE_UNIT_PRICE_CHANGE", data)
    }

    override fun showOfflineSuccess(expirationDate: String?) {
        UI.showToast("房源已下架")
        val data = JSONObject().apply {
            put("id", orderId)
            put("houseState", "0")
            put("period", expirationDate)
        }
        finishWithAction("METHOD_TAB_PUBLISHED_HOUSE_HOUSE_STATE_CHANGE", data)
    }

    private fun finishWithAction(action: String, data: JSONObject) {
        setResult(Activity.RESULT_OK, Intent().putExtras(IntentUtil.createActionBundle(action, data.toJSONString())))
        finish()
    }

    override fun showError2(msg: String) {
        showErrorMessage(msg)
    }

    override fun hideLoading3() {
        hideProgress()
    }

    override fun showLoading() {
        showBlockingProgress(0)
    }

    companion object {
        private const val REQUEST_OFFLINE_PERIOD = 4357
    }
}
