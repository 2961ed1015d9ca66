/*
 * Hosts a property-transaction inquiry web page and links it to native screens. The page sends
 * JSON messages to startAction2, which dispatches on their "action" field and opens native
 * activities, most of them only after a login check. Results come back through onActivityResult,
 * which pushes the chosen neighborhood or refresh calls into the page with evaluateJavascript, 300
 * ms later. neighborhoodInfo and upgradeType are stored before a screen is launched and read again
 * when its result arrives. The overrides also supply request headers, user info, login and VIP
 * answers, and a short-lived cache of POST bodies for BaseWebFragment.
 */
package com.alsavia.littlebusiness.module.property.inquiry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.android.lib.utils.DeviceUtil
import com.android.lib.utils.Numb
import com.android.lib2.helper.PrefHelper
import com.alsavia.littlebusiness.common.UniConstants
import com.alsavia.littlebusiness.uni.CachedBody
import com.alsavia.littlebusiness.uni.web.BaseWebFragment
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.util.JsonUtils
import com.braledex.network.store.UserStore
import com.braledex.network.token.TokenManager
import com.braledex.network.tools.BlackPrinter
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil

/**
 * 房产交易查询网页，处理 JS 发来的跳转动作
 */
class PropertyTransactionInquireFragment : BaseWebFragment() {

    /**
     * Holds the last neighborhood chosen; it is filled in onActivityResult and sent to the page by
     * resetNGHInfo.
     */
    private var neighborhoodInfo: NeighborhoodInfo? = null
    /**
     * Set from the "type" field of an upgradeVipLevel action and sent back to the page in
     * doRefresh once the VIP screen returns OK.
     */
    private var upgradeType: String? = null
    /**
     * Request codes that onActivityResult uses to tell which launched screen is returning; they
     * must stay distinct.
     */
    private val wechatRequestCode: Int = 0x1102
    private val bindPhoneRequestCode: Int = 0x2af9
    private val vipRequestCode: Int = 0x1103
    private val loginRequestCode: Int = 0x1104
    private val areaRequestCode: Int = 0x1283
    private var url = UniConstants.buildEmbedPagePath(UniConstants.PROPERTY.inquiryPagePath)
    /**
     * Argument key whose non-blank value replaces the default page path in uiSetting.
     */
    private val mainUrlKey = "KEY_MAIN_URL"

    //小区数据有效时，延迟发送给页面
    private fun resetNGHInfo(): Boolean {
        // A missing object or missing areaId counts as -1, so nothing is sent unless the id is
        // positive and the name is non-blank; for example, areaId 0 is skipped.
        val hasValidArea =
            (neighborhoodInfo?.areaId ?: -1) > 0 && NetUtil.isNotBlankText(neighborhoodInfo?.areaName)
        if (hasValidArea) {
            // The JS call runs 300 ms after posting, and getWebView is checked again because the
            // view may be gone by then.
            getWebView()?.postDelayed({
                getWebView()?.evaluateJavascript("setSelectedNGH(${JSON.toJSONString(neighborhoodInfo)})") {
                    onSelectedNeighborhoodSent(it)
                }
            }, 300)
        }
        return hasValidArea
    }

    private fun onSelectedNeighborhoodSent(value: String?) {
        //JS 返回值不做处理
    }

    private fun uiSetting() {
        // With no arguments an empty Bundle gives null, so the default url is kept.
        val url = (arguments ?: Bundle()).getString(mainUrlKey)
        if (NetUtil.isNotBlankText(url)) {
            this.url = url!!
        }
        loadHtmlAsset(this.url)
    }

    /**
     * Builds the request headers as a JSON object string. "yys" is put before putAll, so a client
     * header with the same key replaces it, while ymodel and Authorization come later and win.
     */
    override fun getToken(): String {
        val headerParams = HashMap<String, String>()
        headerParams["yys"]="3"
        headerParams.putAll(BlackPrinter.buildClientHeaders())
        val ymodel = DeviceUtil.getBrand()
        headerParams["ymodel"] = ymodel
         // Authorization is added only when TokenManager returns a non-empty token.
         val token=TokenManager.getToken(false,false)
        if (CheckUtil.isNotEmpty(token)){
            headerParams["Authorization"]=token
        }
        return JSON.toJSONString(headerParams)
    }

    /**
     * Parses the page's message and acts on its "action" field; unknown actions do nothing.
     */
    override fun startAction2(data: String) {
        val model = JsonUtils.getJsonObject(data)
        when (JsonUtils.getString(model, "action")) {
            "jumpNGBDetail" -> {
                if (UserStore.isLogin()) {
                    val areaId = JsonUtils.getString(model, "id")
                    // The detail screen opens only when Numb.toInt gives a positive id.
                    if (Numb.toInt(areaId) > 0) {
                        //跳转小区详情页
                        startActivity(Intent(context, Class.forName("com.android.app.activity.house.area.NeighborDetailActivity")).apply {
                            putExtra("areaId", Numb.toInt(areaId))
                        })
                    }
                } else {
                    ICC.loginForResult(this, 0)
                }
            }
            "bindPhone" -> startActivityForResult(
                Intent(context, Class.forName("com.android.app.activity.user.bindphone.BindPhoneActivity"))
                , bindPhoneRequestCode
            )
            "jumpHouseDetail" -> {
                val houseId = JsonUtils.getString(model, "id")
                if (NetUtil.isNotBlankText(houseId)) {
                    startActivity(Intent(context, Class.forName("com.alsavia.sell.module.detail.HouseDetailActivity")).apply {
                        putExtra("id", houseId)
                    })
                }
            }
            "upgradeVipLevel" -> {
                // Stored before the login check, so the type is also kept when the user is sent to
                // log in first.
                upgradeType = JsonUtils.getString(model, "type")
                if (UserStore.isLogin()) {
                    startActivityForResult(
                        Intent(context, Class.forName("com.alsavia.pay.BecomeVipActivity"))
                        , vipRequestCode
                    )
                } else {
                    ICC.loginForResult(this, 0)
                }
            }
            "jumpPriceTrend" -> {//价格走势跳转
                if (UserStore.isLogin()) {
                    val relationId = JsonUtils.getString(model, "id")
                    val nhbName = JsonUtils.getString(model, "name")
                    val houseInfo = JsonUtils.getString(model, "room")
                    startActivity(
                        Intent(context, Class.forName("com.alsavia.main.component.module.house.graph.PriceGraphActivity")
                        ).apply {
                            putExtra("relationId", relationId)
                            putExtra("KEY_NHB_NAME", nhbName)
                            putExtra("KEY_ROOM_INFO", houseInfo)
                            putExtra("durationType", 8)
                            // A non-blank relationId selects the "house" graph; a blank one
                            // selects "nbh".
                            putExtra("graphType", NetUtil.choose(NetUtil.isNotBlankText(relationId), "house", "nbh"))
                        }
                    )
                } else {
                    ICC.loginForResult(this, 0)
                }
            }
            "selectedNeighbor" ->
                if (UserStore.isLogin()) {
                    // Passes the current neighborhood name, or "" if none, as the starting
                    // content.
                    startActivityForResult(Intent(context, Class.forName("com.android.app.activity.publish.PublishAreaSelectedActivity"))
                        .apply { putExtra("content", neighborhoodInfo?.areaName ?: "") }
                        , areaRequestCode
                    )
                } else {
                    ICC.loginForResult(this, 0)
                }
            "bindWeChat" ->
                if (UserStore.isLogin()) {
                    //跳转微信授权页面
                    startActivityForResult(
                        Intent(context, Class.forName("com.alsavia.app.pro.wxapi.WXAuthorizeActivity"))
                            .putExtra("action_key", "action_bind_wx")
                            .putExtra("successRsltFlags", Bundle().apply { putBoolean("authorized_result_state", true) })
                        , wechatRequestCode
                    )
                } else {
                    ICC.loginForResult(this, 0)
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            //小区选择
            if (requestCode == areaRequestCode) {
                // Reuses the existing object or creates one; missing extras fall back to -1 or "",
                // and an areaId of -1 makes resetNGHInfo skip sending.
                neighborhoodInfo = (neighborhoodInfo ?: NeighborhoodInfo()).apply {
                    areaId = data?.getIntExtra("areaId", -1) ?: -1
                    areaPlate = data?.getStringExtra("areaPlate") ?: ""
                    areaName = data?.getStringExtra("areaName") ?: ""
                    areaAddress = data?.getStringExtra("areaAddress") ?: ""
                }
                resetNGHInfo()
            } else if (requestCode == wechatRequestCode) {//微信绑定
                // Only a true authorized_result_state extra triggers the refresh; the launch sends
                // this key in its successRsltFlags bundle.
                val isSuccessful = data?.getBooleanExtra("authorized_result_state", false) == true
               if (isSuccessful) {
                    getWebView()?.postDelayed({
                        getWebView()?.evaluateJavascript("javascript:doRefresh()") {
                            onLoginRefreshed(it)
                        }
                    }, 300)
                }
            } else if ((requestCode == bindPhoneRequestCode) || (requestCode == loginRequestCode)) {
                getWebView()?.postDelayed({
                    getWebView()?.evaluateJavascript("javascript:doRefresh()") {
                        onRefreshed(it)
                    }
                }, 300)
            }
            else if (requestCode == vipRequestCode) {
                getWebView()?.postDelayed({
                    // The type is wrapped in a JSON object; with type "2" the call becomes
                    // doRefresh({"type":"2"}), and a null type is sent as the text "null".
                    getWebView()?.evaluateJavascript("javascript:doRefresh(${JSON.toJSONString(mapOf("type" to upgradeType.toString()))})") {
                        onUpgradeRefreshed(it)
                    }
                    // Runs in the same delayed block right after doRefresh, telling the page the
                    // upgrade succeeded.
                    getWebView()?.evaluateJavascript("javascript:onUpgradeResult(true)") {
                        onUpgradeResultSet(it)
                    }
                }, 300)
            }

        }
    }

    private fun onLoginRefreshed(value: String) {
        //JS 返回值不做处理
    }

    private fun onRefreshed(value: String) {
        //JS 返回值不做处理
    }

    private fun onUpgradeRefreshed(value: String) {}
    private fun onUpgradeResultSet(value: String) {
        //JS 返回值不做处理
    }

    /**
     * Calls the page's onResume hook each time the fragment resumes; its return value is ignored.
     */
    override fun onResume() {
        super.onResume()
        getWebView()?.evaluateJavascript("javascript:onResume()") {
            onResumeJsDone(it)
        }
    }
    private fun onResumeJsDone(value: String?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiSetting()
    }

    /**
     * Falls back to an empty JSON object when no logged-in user info is stored.
     */
    override fun getUserInfo2() = PrefHelper.getString("USER_INFO_LOGGED") ?: "{}"

    override fun checkLogin(action: Boolean): Boolean {
        val isLogin = UserStore.isLogin()
        // Login is started with loginRequestCode only when the user is logged out and the caller
        // asks for it, so onActivityResult refreshes the page afterwards.
        if (!isLogin and action) ICC.loginForResult(this, loginRequestCode)
        return isLogin
    }

    /**
     * Stores the body under its request id, then prunes old entries from the shared map.
     */
    override fun savePostData2(requestId: String, post: String) {
        cachedBodies[requestId] = CachedBody(post)
        //并且移除过期数据
        cachedBodies.entries.removeIf {
            System.currentTimeMillis() - it.value.timestamp > 5000L
        }

    }

    /**
     * Always reports the user as VIP, whatever value is passed in.
     */
    override fun checkVip(ret: Boolean) = true
}
