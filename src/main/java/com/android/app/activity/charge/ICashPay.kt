package com.android.app.activity.charge

import com.alsavia.pay.JPay

/**
 * Callbacks a cash-pay screen implements for pay mode, payment result and error display.
 */
interface ICashPay {
    /**
     * 设置关联购买的页面
     */
    fun setPayMode(payMode: JPay.PayMode?)

    /**
     * 支付回调流程
     */
    fun onPayResult(statusCode: String?, orderId: Int)

    fun showError(errmsg: String?)
}
