/*
 * Web fragment that exposes an AndroidMarket bridge to its page and loads it once the view exists.
 * Results from screens it started come back through onActivityResult. For an OK result it posts a
 * 300 ms delayed JavaScript refresh whose kind depends on the request code. onResume calls the
 * page's onPageShow. Every JavaScript result callback here is empty.
 */
package com.alsavia.littlebusiness.module.neighbor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alsavia.littlebusiness.common.UniConstants
import com.alsavia.littlebusiness.uni.bridge.AndroidMarket
import com.alsavia.littlebusiness.uni.web.MultiBridgeWebFragment
import com.zenmetor.ui.net.NetUtil

class NeighborMarketFragment : MultiBridgeWebFragment() {

    /**
     * 17 * 256 + 2 is 4354; the type and upgrade codes that follow are 4355 and 4356.
     */
    private val authRequestCode = 17 * 256 + 2

    private val settingRequestCode = 11001

    private val typeRequestCode = 17 * 256 + 3

    private val upgradeRequestCode = 17 * 256 + 4

    /**
     * Default page, replaced by the KEY_MAIN_URL argument when uiSetting accepts it.
     */
    private var mainUrl = UniConstants.buildEmbedV3PagePath(UniConstants.NEIGHBOR.marketPagePath)

    private val mainUrlKey = "KEY_MAIN_URL"

    private var type: String? = null

    private fun uiSetting() {
        getWebView()?.addJavascriptInterface(AndroidMarket(this), "AndroidMarket")
        // Use the url passed in the arguments when it is valid, else the local page
        val targetUrl = arguments?.getString(mainUrlKey) ?: mainUrl
        // A missing argument already falls back to mainUrl through the elvis operator, so this
        // check only decides whether a passed value replaces it.
        if (NetUtil.isNotBlankText(targetUrl)) {
            mainUrl = targetUrl
        }
        loadAssetPage(mainUrl)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is dropped for all request codes.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == authRequestCode) {
            // A missing extra counts as false, so only an explicit true refreshes.
            if (data?.getBooleanExtra("authorized_result_state", false) != true) {
                return
            }
            // The refresh runs on the web view's message queue 300 ms later, not inside this
            // callback.
            getWebView()?.postDelayed({ refreshOnAuthorized() }, 300)
        } else if (requestCode == settingRequestCode || requestCode == upgradeRequestCode) {
            getWebView()?.postDelayed({ refreshOnSetting() }, 300)
        } else if (requestCode == typeRequestCode) {
            getWebView()?.postDelayed({ refreshOnType() }, 300)
        }
    }

    override fun onResume() {
        super.onResume()
        getWebView()?.evaluateJavascript("javascript:onPageShow()") { value -> onPageShown(value) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiSetting()
    }

    private fun refreshOnAuthorized() {
        getWebView()?.evaluateJavascript("javascript:doRefresh()") { s -> onAuthRefreshed(s) }
    }

    private fun refreshOnSetting() {
        getWebView()?.evaluateJavascript("javascript:doRefresh()") { s -> onSettingRefreshed(s) }
    }

    private fun refreshOnType() {
        // The string template turns a null type into the text "null", so the page gets
        // {"type":"null"} while type is unset.
        val params = mapOf("type" to "$type")
        getWebView()?.evaluateJavascript("javascript:doRefresh(" + JSON.toJSONString(params) + ")") { s -> onTypeRefreshed(s) }
        // Only the type result also calls onUpgradeResult(true), right after the refresh is
        // queued.
        getWebView()?.evaluateJavascript("javascript:onUpgradeResult(true)") { s -> onUpgradeResult2(s) }
    }

    private fun onSettingRefreshed(s: String?) {
    }

    private fun onTypeRefreshed(s: String?) {
    }

    private fun onUpgradeResult2(s: String?) {
    }

    private fun onAuthRefreshed(s: String?) {
    }

    private fun onPageShown(value: String?) {
    }
}
