/*
 * Shared helper for a published house's rent contract. It decides from bean flags whether to offer
 * signing or fee payment. It opens the contract page through DetailCC's token web view action and
 * starts the payment activity for a result.
 */
package com.alsavia.main.component.item.view

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.android.lib.utils.TextTool
import com.alsavia.main.component.activity.PayRentOrderServiceActivity
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.modelv3.PublishedHouseItemBean
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.component.detail.provider.DetailService

class BusRentContract private constructor() {
    fun hasServiceFeePayment(bean: PublishedHouseItemBean?): Boolean {
        // A null bean never offers payment.
        bean ?: return false
        return bean.serviceFeePaymentBtn == 1
    }

    fun openContract(bean: PublishedHouseItemBean?) {
        val url = String.format(
            DetailService.URL.H5_RENT_ORDER_CONTRACT.toH5(),
            bean?.signContractId ?: "")
        val format = TextTool.appendParam(url, "type=myhouse")
        DetailCC.callMainAction("navigate_token_web_view",
            HashMap<String, String>().apply {
                put("url", format)
                put("title", "查看合同")
            }
        )
    }

    fun isSignAvailable(bean: PublishedHouseItemBean?): Boolean {
        bean ?: return false
        // Only houses that HouseCardUtil reports as business type one can be signed, whatever
        // their flags.
        if (!HouseCardUtil.isBusinessTypeOne(bean.houseCardInfo)) return false
        return bean.signContractBtn == 1 || bean.serviceFeePaymentBtn == 1
    }

    fun startPayRentOrder(
        wrapper: Fragment,
        context: Context,
        id: String,
        requestCode: Int,
    ) {
        Intent().apply {
            putExtra("id", id)
            setClass(context, PayRentOrderServiceActivity::class.java)
            // The result returns to the fragment's onActivityResult under requestCode, not to the
            // hosting activity.
            wrapper.startActivityForResult(this, requestCode)
        }
    }

    companion object {
        /**
         * Created eagerly with the companion; the private constructor leaves this as the only
         * instance.
         */
        private val instance = BusRentContract()
        fun getInstance() = instance
    }
}
