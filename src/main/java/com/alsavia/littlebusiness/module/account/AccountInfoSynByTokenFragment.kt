/*
 * Receives tokens handed over from a web login, stores them, fetches the account info and reports
 * the outcome to the hosting activity before finishing it. onViewCreated reads the TOKEN and
 * TOKEN_REFRESH arguments. With a non-empty token it sets the tokens and calls requestAccountInfo;
 * otherwise it finishes at once with failure. The request callback marks the user logged in and
 * caches the raw JSON only when the response succeeds and carries a non-blank userId. Every path
 * ends in finishWithResult, which sets the activity result and closes the activity.
 */
package com.alsavia.littlebusiness.module.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.lib.CenterPlug
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.nonui.model.AccountInfoModel
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.util.LoginAccountManager
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.braledex.network.token.TokenManager
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.databinding.UiFrameWaitBinding
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import timber.log.Timber

/**
 * h5 登录同步给app，app再获取用户信息再返回
 */
class AccountInfoSynByTokenFragment : CommonFragment() {
    private var token: String? = null
    private var tokenRefresh: String? = null
    private var binding: UiFrameWaitBinding? = null
    private val fragmentTag = "AccountInfoSynByTokenFr"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UiFrameWaitBinding.inflate(LayoutInflater.from(context), null, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        token = arguments?.getString("TOKEN")
        tokenRefresh = arguments?.getString("TOKEN_REFRESH")
        if (CheckUtil.isNotEmpty(token)) {
            // When no refresh token was passed, the access token is used in its place as the first
            // argument.
            TokenManager.setTokens(
                tokenRefresh ?: token,
                token
            )
            requestAccountInfo()
        } else {
            finishWithResult(null, false)
        }
    }

    private fun requestAccountInfo() {
        add(LittleService.service.getUrl(URL.ACCOUNT_INFO_V3.toString()), { json: String ->
            val bean: BaseModel<AccountInfoModel> = JSON.parseObject(
                json,
                object : TypeReference<BaseModel<AccountInfoModel>>() {})
            // fastjson may leave the payload as a raw JSONObject; convert it to the model type
            if ((bean.data as Any?) is JSONObject) {
                bean.data = JSON.parseObject(bean.data?.toString() ?: "", AccountInfoModel::class.java)
            }
            if (bean.isSuccess()) {
                // A successful response without a userId still counts as failure and falls through
                // to the failing result below.
                if (NetUtil.isNotBlankText(bean.data?.userId)) {
                    UserStore.setLoginState(true)
                    LoginAccountManager.cacheUserInfo(json)
                    CenterPlug.sendLoginChange(true)
                    finishWithResult(json, true)
                    return@add
                }
            }
            finishWithResult(json, false)
        }, { err: Throwable ->
            Timber.e(err)
            // On a request error, TokenManager.cleanAll runs before failure is reported with no
            // JSON.
            TokenManager.cleanAll()
            finishWithResult(null, false)
        })
    }

    private fun finishWithResult(json: String?, flag: Boolean) {
        Timber.d(getTag() + "", "H5TokenSynAccountInf ==> flag:$flag")
        activity?.let {
            // The result code is picked by NetUtil.choose from flag, between Activity.RESULT_OK
            // and 1.
            val result = NetUtil.choose(flag, Activity.RESULT_OK, 1).toInt()
            Intent().apply {
                // A null json becomes the text "null" through Kotlin's nullable toString, so
                // failure paths still put a string in the extra.
                putExtra("USER_ACCOUNT_INFO_V3", json.toString())
            }.let {
                activity?.setResult(result, it)
            }
        }
        // finish sits outside the let, so the activity is closed whether or not a result was set;
        // both calls do nothing once the fragment is detached.
        activity?.finish()
    }

    companion object
}
