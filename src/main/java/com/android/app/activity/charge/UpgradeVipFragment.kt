/*
 * Web fragment for the VIP upgrade page that answers calls from the page and passes payment
 * requests to the host activity. onViewCreated calls uiSetting, which takes the URL from the
 * arguments or keeps the built default, passes it through H5TokenSynTools and loads it. The host
 * is kept as payListener only while attached and only if it implements ICashPay. startAction2
 * routes page actions to it or to another screen, and onActivityResult reports a successful
 * upgrade back to the page by running script.
 */
package com.android.app.activity.charge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSON
import com.android.lib.utils.DeviceUtil
import com.android.lib2.helper.PrefHelper
import com.alsavia.littlebusiness.common.UniConstants
import com.alsavia.littlebusiness.uni.CachedBody
import com.alsavia.littlebusiness.uni.web.BaseWebFragment
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.pay.JPay.PayMode
import com.braledex.network.store.UserStore
import com.braledex.network.token.TokenManager
import com.braledex.network.tools.BlackPrinter
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.parseIntOrZero

class UpgradeVipFragment : BaseWebFragment() {
    private var upgradeType: String? = null
    private var payListener: ICashPay? = null
    private val bindPhoneRequestCode = 11001;//绑定手机
    private val upgradeRequestCode = 0x1103
    private val loginRequestCode = 0x1104

    private var webUrl = UniConstants.buildEmbedPagePath(UniConstants.VIP.upgradePagePath)

    //获取H5地址key
    private val mainUrlKey = "KEY_MAIN_URL"


    private fun uiSetting() {
        //获取主页面传参
        val mainActivityArguments = arguments ?: Bundle()
        val mainUrl = mainActivityArguments.getString(mainUrlKey)
        // A null or blank argument URL leaves the default path in place.
        if (NetUtil.isNotBlankText(mainUrl)) {
            webUrl = mainUrl!!
        }
        webUrl = H5TokenSynTools.buildSynUrlPlain(webUrl)
        loadHtmlAsset(webUrl)
    }

    /**
     * 判断是否已登录，未登录时可跳转登录页面
     * @param isCheckNetWork 未登录时是否跳转登录页面
     * @return 是否已登录
     */
    override fun checkLogin(isCheckNetWork: Boolean): Boolean {
        //首先判断当前是否已登录
        val isLogin: Boolean = UserStore.isLogin()

        // The login screen opens only when not logged in and the flag is set; the method still
        // returns the current state at once, not the outcome of that login.
        if (isLogin.not() && isCheckNetWork) {
            ICC.loginForResult(this@UpgradeVipFragment, loginRequestCode)
        }
        return isLogin
    }


    /**
     * Always returns true, so no VIP check blocks this page.
     */
    override fun checkVip(handled: Boolean): Boolean {
        return true
    }

    override fun savePostData2(requestId: String, body: String) {
        cachedBodies.put(requestId, CachedBody(body))
        // 移除超过5秒的缓存
        cachedBodies.entries.removeIf { System.currentTimeMillis() - it.value.timestamp > 5000L }
    }

    override fun getToken(): String {
        // Builds the header map sent to the page as JSON: the fixed yys entry, then the client
        // headers, then the brand, then Authorization only when the token is non-empty. putAll
        // lets a client header overwrite yys if they share the key.
        val nativeInterFaceMap = HashMap<String, String>()
        nativeInterFaceMap["yys"] = "3"
        nativeInterFaceMap.putAll(BlackPrinter.buildClientHeaders())
        val ymodel = DeviceUtil.getBrand()
        nativeInterFaceMap["ymodel"] = ymodel
        //token
        val token: String? = TokenManager.getToken(false, false)
        if (CheckUtil.isNotEmpty(token)) {
            nativeInterFaceMap["Authorization"] = token!!
        }
        return JSON.toJSONString(nativeInterFaceMap)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // payListener stays null when the host does not implement ICashPay, and every payment call
        // in startAction2 then does nothing through the safe calls.
        if (context is ICashPay) {
            payListener = context
        }
    }

    override fun getUserInfo2(): String {
        // Falls back to an empty JSON object when the stored value is null.
        return PrefHelper.getString("USER_INFO_LOGGED") ?: "{}"
    }

    /**
     * Class.forName throws ClassNotFoundException if the bind-phone activity class cannot be
     * loaded, which is why the method declares it.
     */
    @Throws(ClassNotFoundException::class)
    override fun startAction2(params: String) {
        val jsonObject = JsonUtils.getJsonObject(params);
        val action = JsonUtils.getString(jsonObject, "action");
        if (action == "bindPhone") {
            val intent = Intent(context, Class.forName("com.android.app.activity.user.bindphone.BindPhoneActivity"))
            startActivityForResult(intent, bindPhoneRequestCode)
        } else if (action == "preH5PayCheck") {
            val type = JsonUtils.getString(jsonObject, "type")
            val creditOrder = JsonUtils.getString(jsonObject, "credit_order")
            val cgId = JsonUtils.getString(jsonObject, "cgId")
            val numb = JsonUtils.getString(jsonObject, "numb").parseIntOrZero()
            // Type "2" pays with CREDIT using credit_order. Type "1" selects WXPAY, and any other
            // value, including a missing one, selects ALIPAY; both of these start a payment of
            // cgId with numb.
            if (type == "2") {
                payListener?.setPayMode(PayMode.CREDIT)
                payListener?.startAlipay(creditOrder)
            } else {
                if (type == "1") {
                    payListener?.setPayMode(PayMode.WXPAY)
                } else {
                    payListener?.setPayMode(PayMode.ALIPAY)
                }
                payListener?.startPayWithAmount(cgId, numb)
            }

        }

    }

    /**
     * Only RESULT_OK for upgradeRequestCode is handled. After 300 ms the page runs doRefresh and
     * then onUpgradeResult, and each getWebView call is null-checked, so a missing web view just
     * skips that script.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == upgradeRequestCode) {
                getWebView()?.postDelayed({
                    val map = mapOf("type" to upgradeType.toString())
                    getWebView()?.evaluateJavascript("javascript:doRefresh(${com.alibaba.fastjson.JSON.toJSONString(map)})") {
                    }
                    getWebView()?.evaluateJavascript("javascript:onUpgradeResult(true)") {
                    }
                }, 300)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that no payment call reaches an activity the fragment has left.
        payListener = null
    }

    override fun onResume() {
        super.onResume()

        // Notifies the page on every resume; the script's result is ignored.
        getWebView()?.evaluateJavascript("javascript:onResume()") {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        uiSetting()
    }
}
