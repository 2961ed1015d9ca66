/*
 * Checks whether an account is already registered by calling the account-check endpoint. The reply
 * or the error is turned into an AccountRegCheckRsltModel for the caller's callback.
 * checkAccountExists on the singleton instance builds the query URL and subscribes through
 * GistHelper.applySchedulers. It returns the Disposable so the caller can cancel the request. The
 * companion's private handlers parse the success and failure cases.
 */
package com.alsavia.littlebusiness.module.account

import com.alibaba.fastjson.JSON
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.toastError
import com.alsavia.nonui.util.URLParam
import com.braledex.network.net.URL
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.GistHelper
import com.zenmetor.ui.net.NetUtil
import io.reactivex.disposables.Disposable

class AccountLoginInfoManager private constructor() {

    fun checkAccountExists(
        account: String,
        callback: Callback<AccountRegCheckRsltModel>?,
        showToast: Boolean
    ): Disposable {
        val url = URL.ACCOUNT_CHECK.toString()
        val params = URLParam.fromUrl(url)
        params.addParam("account", account)
        return GistHelper.applySchedulers(LittleService.service.getUrl(params.build())).subscribe({ json: String ->
            onAccountCheckResponse(callback, json)
        }
        ) { err: Throwable ->
            onAccountCheckError(
                showToast,
                callback,
                err
            )
        }
    }

    companion object {
        @JvmStatic
        val instance = AccountLoginInfoManager()

        private fun onAccountCheckResponse(
            callback: Callback<AccountRegCheckRsltModel>?,
            json: String
        ) {
            val obj = JSON.parseObject(json)
            // A missing or non-boolean userExist field counts as false, and the success path
            // always reports success as true with no message.
            val exist: Boolean = obj.get("userExist") as? Boolean ?: false

            callback?.onResult(
                AccountRegCheckRsltModel(
                    true,
                    exist,
                    null
                )
            )
        }

        private fun onAccountCheckError(
            showToast: Boolean,
            callback: Callback<AccountRegCheckRsltModel>?,
            err: Throwable
        ) {
            val resp: BaseModel<Any> = BaseModel.getErrorModel(err)
            if (showToast) {
                // Toasting is optional, but the callback below is still invoked either way.
                resp.toastError()
            }
            var isBlackedReq = false
            var reqMsg: String? = null
            if (resp.status == 403 && resp.errorRequestMessage.toString()
                    .contains("Forbidden", true)
            ) {
                isBlackedReq = true
                reqMsg = "Forbidden"
            }
            var isBlocedRegi = false
            if (resp.getMessage().contains("BUG_BLACKLIST_USER", true)
                || resp.getMessage().contains("BUG_BLACKLIST_PHONE", true)
            ) {
                isBlocedRegi = true
            }
            // msg becomes "Forbidden" only when the status is 403 with Forbidden in the request
            // message and the message also names BUG_BLACKLIST_USER or BUG_BLACKLIST_PHONE.
            // Otherwise it carries resp.errors if not blank, else an empty string.
            callback?.onResult(
                AccountRegCheckRsltModel(
                    false, false,
                    if (isBlackedReq && isBlocedRegi) reqMsg else NetUtil.choose(
                        NetUtil.isNotBlankText(resp.errors),
                        resp.errors,
                        ""
                    )
                )
            )
        }
    }

}
