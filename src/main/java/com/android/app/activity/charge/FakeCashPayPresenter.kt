/*
 * Runs the credit and Alipay-account checks around a payment through ServiceUtils requests,
 * reporting each outcome through a FakeCallback. verifyCreditAli chains two calls:
 * checkCreditAliValid queries the credit-check URL, and only when that passes does
 * requestCreditAliOrder fetch the order, whose response becomes the caller's result.
 * sendCreditAliSuccess reports the Alipay result afterwards and turns the reply into null for
 * success or a message for failure. With a null callback, requests still run but their results are
 * dropped.
 */
package com.android.app.activity.charge

import com.android.app.presenter.FakeCallback
import com.android.volley.VolleyError
import com.braledex.network.net.URL
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.CreditAliOrderRequest
import com.braledex.network.service.request.CreditAliResultRequest
import com.braledex.network.service.response.CreditAliOrderResponse
import com.braledex.network.tools.ResponseListener
import timber.log.Timber

object FakeCashPayPresenter {
    /**
     * 支付前调用验证征信情况和ali账户情况验证返回的callback
     */
    private fun onCreditChecked(callback: FakeCallback<CreditAliOrderResponse>?, response: CreditAliOrderResponse?) {
        // The check response itself is not passed on; only the order response from the second
        // request reaches the caller.
        if (callback == null) return
        if (response != null) {//提交确认后的订单信息
            requestCreditAliOrder(callback)
        } else {
            callback.onResult(null)
        }
    }

    /**
     * 确认订单信息,预付款支付宝确认订单信息
     */
    private fun requestCreditAliOrder(callback: FakeCallback<CreditAliOrderResponse>?) {
        ServiceUtils.requestWithParams(CreditAliOrderRequest(), CreditAliOrderResponse::class.java, object : ResponseListener<CreditAliOrderResponse> {
            override fun onSuccessResponse(response: CreditAliOrderResponse) {
                if (callback == null) return
                // A result of 1 is success; any other value, or a network error, is reported as
                // null.
                if (response.result == 1) {
                    callback.onResult(response)
                } else {//ali账号不存在或者已经认证应该显示误差
                    callback.onResult(null)
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                callback?.onResult(null)
            }
        })
    }

    fun verifyCreditAli(callback: FakeCallback<CreditAliOrderResponse>?) {
        // Wraps the caller's callback so the check result is routed through onCreditChecked before
        // the caller is reached.
        checkCreditAliValid(FakeCallback<CreditAliOrderResponse> { response -> onCreditChecked(callback, response) })
    }

    /**
     * 验证征信以及ali情况
     */
    fun checkCreditAliValid(callback: FakeCallback<CreditAliOrderResponse>?) {
        ServiceUtils.requestAuto(URL.CHARGE_ALI_CREDIT_CHECK.toString(), CreditAliOrderResponse::class.java, object : ResponseListener<CreditAliOrderResponse> {
            override fun onSuccessResponse(response: CreditAliOrderResponse) {
                if (callback == null) return
                if (response.result == 1) {//可以进入流程中
                    callback.onResult(response)
                } else {//ali账号不存在或者已经认证应该显示误差
                    callback.onResult(null)
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                callback?.onResult(null)
            }
        })
    }

    //回调结果为空表示成功，非空为错误信息
    fun sendCreditAliSuccess(aliResult: String?, callback: FakeCallback<String>?) {
        val request = CreditAliResultRequest()
        request.resultBodyStr = aliResult
        ServiceUtils.requestWithParams(request, CreditAliOrderResponse::class.java, object : ResponseListener<CreditAliOrderResponse> {
            override fun onSuccessResponse(response: CreditAliOrderResponse) {
                if (callback == null) return
                // Defaults of -1 make a failed read count as failure; the inner try lets a missing
                // data block still keep the account result.
                var alipayAccountResult = -1
                var creditCoolDownResult = -1
                var creditCoolDownErrorType = 0
                try {
                    alipayAccountResult = response.result
                    try {
                        creditCoolDownResult = response.data.result
                        creditCoolDownErrorType = response.data.result_fail_reason
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
                if (alipayAccountResult == 1 && creditCoolDownResult == 1) {//验证成功
                    callback.onResult(null)
                } else {
                    val message: String //错误的原因，是否需要提示
                    // Example: result 1 with data.result 0 and result_fail_reason 3 gives the
                    // change-account message; result 1 with reason 0 gives the re-login message; a
                    // result other than 1 uses the server's errorCodeMsg.
                    message = if (response.result != 1) {//ali账号不存在或者已经认证应该显示误差
                        response.errorCodeMsg
                    } else if (creditCoolDownErrorType == 0) {
                        "该账号已申请过综合信用认证，请检查并重新登录后再申请"
                    } else {
                        "该支付宝账号已申请过综合信用认证，请更换支付宝账号后重新申请"
                    }
                    callback.onResult(message)
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                val message: String
                if (null != callback) {
                    // Network failures are reported as a message built from the error's network
                    // response.
                    message = ErrorAnalysis.getErrorMessage(error.networkResponse)
                    callback.onResult(message)
                }
            }
        })
    }

}
