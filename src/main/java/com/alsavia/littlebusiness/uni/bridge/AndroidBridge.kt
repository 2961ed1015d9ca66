/*
 * Exposes methods to page JavaScript through @JavascriptInterface: a header map with the current
 * token, stored user info, the login state, a short-lived POST body cache, and simple actions.
 * savePostData writes into a map that is shared with the host when it is a MultiBridgeWebFragment,
 * so the page can later read the body by instance id. Otherwise the map belongs only to this
 * bridge. startAction reuses isLogin to start the login flow.
 */
package com.alsavia.littlebusiness.uni.bridge

import android.support.v4.app.Fragment
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.android.lib.utils.DeviceUtil
import com.android.lib2.helper.PrefHelper
import com.alsavia.littlebusiness.uni.CachedBody
import com.alsavia.littlebusiness.uni.web.MultiBridgeWebFragment
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.util.JsonUtils
import com.braledex.network.store.UserStore
import com.braledex.network.token.TokenManager
import com.braledex.network.tools.BlackPrinter
import com.google.gson.JsonObject
import com.zenmetor.ui.helper.CheckUtil
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class AndroidBridge(fragment: Fragment) : BaseBridge(fragment) {

    // 与页面共用，页面转发 POST 时从中取出 Body
    private val postBodyCache = (fragment as? MultiBridgeWebFragment)?.cachedBodies ?: ConcurrentHashMap<String, CachedBody>()

    @JavascriptInterface
    fun getToken(): String {
        val header: MutableMap<String, String> = HashMap()
        header["yys"] = "3"
        header.putAll(BlackPrinter.buildClientHeaders())
        header["ymodel"] = DeviceUtil.getBrand()

        // Authorization is added only when the token is non-empty, so logged-out pages get the
        // other headers without it.
        val token = TokenManager.getToken(false, false)
        if (CheckUtil.isNotEmpty(token)) {
            header["Authorization"] = token
        }
        return JSON.toJSONString(header)
    }

    @JavascriptInterface
    fun getUserInfo(): String {
        // Falls back to an empty JSON object when the preference is null.
        return PrefHelper.getString("USER_INFO_LOGGED") ?: "{}"
    }

    @JavascriptInterface
    fun isLogin(bTo: Boolean): Boolean {
        val isLogin = UserStore.isLogin()
        // 如果没登录，里面进行跳转登录
        if (!isLogin && bTo) {
            ICC.loginForResult(null, 4356)
        }
        return isLogin
    }

    @JavascriptInterface
    fun savePostData(instanceId: String, body: String) {
        // A repeated instanceId overwrites the earlier body and resets its timestamp.
        postBodyCache[instanceId] = CachedBody(body)
        // 清理超过 5 秒的缓存
        postBodyCache.entries.removeIf { System.currentTimeMillis() - it.value.timestamp > 5_000 }
    }

    @JavascriptInterface
    fun startAction(params: String) {
        val jsonObject: JsonObject? = JsonUtils.getJsonObject(params)

        val type: String = JsonUtils.getString(jsonObject, "action")

        // Actions other than these two are ignored.
        when (type) {
            "NAV_BACK" -> {
                fragment?.activity?.finish()
            }
            "ACT_LOGIN" -> {
                isLogin(true)
            }
        }
    }
}
