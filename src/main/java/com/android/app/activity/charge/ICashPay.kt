/*
 * Declares the payment actions a cash-pay screen exposes: choosing the JPay pay mode, starting
 * Alipay with a credit order string, and paying for an amount of an item type.
 */
package com.android.app.activity.charge

import com.alsavia.pay.JPay

interface ICashPay {
    /**
     * 设置关联购买的页面
     */
    fun setPayMode(payMode: JPay.PayMode)

    /**
     * 信用支付：以信用订单串调起支付宝
     */
    fun startAlipay(sign: String?)

    /**
     * 支付回调流程：购买商品（itemType）的数量 amount
     */
    fun startPayWithAmount(itemType: String?, amount: Int)
}
