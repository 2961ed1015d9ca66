/*
 * Gathers helpers that send the app to H5 pages and related screens. Most openers build an address
 * from URL constants, add query parameters, and pass it with a title to DetailCC under the
 * "navigate_token_web_view" action, but only while KKActivityStack reports a top activity.
 * navigateJsWebViewForResult asks the main component for an activity class name and launches it
 * through an IntentResultFragment attached to the given Fragment or Activity. parseH5LoginResult
 * reads tokens from H5 JSON and opens WrapActivity with them, while the remaining helpers inspect
 * WebView state, links and phone numbers.
 */
package com.alsavia.main.component.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.webkit.WebBackForwardList
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.android.lib.utils.DeviceUtil
import com.android.lib.utils.TextTool
import com.alsavia.littlebusiness.module.account.AccountInfoSynByTokenFragment
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.safety
import com.alsavia.ui.WrapActivity
import com.alsavia.ui.base.IntentResultFragment
import com.alsavia.ui.base.showFragmentFromContext
import com.alsavia.ui.base.showFragmentFromFragment
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import org.jetbrains.anko.startActivity

//webUrl 工具类
object WebUtils {

    /**
     * Returns the first of title, currentTitle and the WebView's own title that is usable; a
     * WebView title of null or "about:blank" gives "", so title null, currentTitle "" and a blank
     * page yield "".
     */
    fun resolveTitle(title: String?, currentTitle: String?, webView: WebView?): String? {
        if (CheckUtil.isNotEmpty(title)) {
            return title
        }
        if (CheckUtil.isNotEmpty(currentTitle)) {
            return currentTitle
        }
        val per = webView?.title
        return if (per != null && "about:blank" != per) per else ""
    }


    /**
     * Does nothing for a null host. Each entry of data is copied as a string into the fragment's
     * arguments, so a key that newInstance already set is overwritten by a same-named entry, and
     * all data is dropped if arguments is null.
     */
    fun navigateJsWebViewForResult(host: Any?, requestCode: Int, data: HashMap<String, String>?, listener: IntentResultFragment.IntentResultListener?) {
        if (host == null) return
        val clazzName: String = ICC.getMainCC(KKComponent.Constant.toString())
                .setActionName("clazz_activity_js_webview")
                .addParam("reason", "onWebResult")
                .build()
                .call()
                .getDataItem("ClazzName")
        val resultFragment = IntentResultFragment.newInstance(clazzName, requestCode)
        val bundle = Bundle()
        data?.forEach {
            bundle.putString(it.key, it.value)
        }
        val arg = resultFragment.arguments
        arg?.putAll(bundle)
        //未设置回调时，通过反射把结果转给宿主的 onActivityResult
        resultFragment.setResultListener(listener ?: object : IntentResultFragment.IntentResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                safety("WebUtils") {
                    val c = host.javaClass
                    // getDeclaredMethod searches only the host's own class, so a host that
                    // inherits onActivityResult without overriding it throws NoSuchMethodException
                    // inside the safety block and the result is not delivered.
                    val activityField = c.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
                    activityField.isAccessible = true
                    activityField.invoke(host, requestCode, resultCode, data)
                }
            }

        })
        // A host that is neither a Fragment nor an Activity gets nothing shown, so the listener
        // set above never runs.
        when (host) {
            is Fragment -> resultFragment.showFragmentFromFragment(host)
            is Activity -> resultFragment.showFragmentFromContext(host)
        }

    }

    @JvmStatic
    fun openAdviserSelfPage() {
        if (KKActivityStack.getInstance().getTopActivity() != null) {
            val url = URL.H5_ADVISER_LOGGED_SELF_PAGE.toH5()
            DetailCC.shareUrl(url, "社区顾问志愿者主页", "navigate_token_web_view")
        }
    }

    @JvmStatic
    fun openAdviserDetail(id:String?) {
        if (KKActivityStack.getInstance().getTopActivity() != null) {
            // The id is formatted into the H5_ADVISER_DETAIL pattern by String.format, and the
            // login state comes from UserStore.
            var url: String = String.format(URL.H5_ADVISER_DETAIL.toH5(), id)
            //未登录情况下跳转顾问主页，添加noLogin=yes
            if(!UserStore.isLogin()) {
                url = TextTool.appendParam(url, "noLogin=yes")
            }
            DetailCC.shareUrl(url, "社区顾问志愿者主页", "navigate_token_web_view")
        }
    }
    /**
     * Same as openAdviserDetail, except that the caller supplies the login state instead of
     * UserStore.
     */
    @JvmStatic
    fun openAdviserDetailWithLoginFlag(id:String?, isLogin:Boolean) {
        if (KKActivityStack.getInstance().getTopActivity() != null) {
            var url: String = String.format(URL.H5_ADVISER_DETAIL.toH5(), id)
            //未登录情况下跳转顾问主页，添加noLogin=yes
            if(!isLogin) {
                url = TextTool.appendParam(url, "noLogin=yes")
            }
            DetailCC.shareUrl(url, "社区顾问志愿者主页", "navigate_token_web_view")
        }
    }

    @JvmStatic
    fun openFeedback() {
        var activity = KKActivityStack.getInstance().getTopActivity()
        if(!CCReactManager.isAlive(activity)) {
            return
        }
        // The !! relies on the isAlive check above having rejected a null activity; Uri.encode
        // keeps the device info inside the single info value.
        var url = URL.H5_BLOG_ID_FEED_BACK.idToH5Blog() + "?info=" + Uri.encode(DeviceUtil.getDeviceInfo(activity!!.application))
        var params = HashMap<String, String>()
        params.put("url", url)
        params.put("title", "意见反馈")
        DetailCC.callMainAction("navigate_token_web_view", params)
    }



    /**
     * The tokens and the canonical name of AccountInfoSynByTokenFragment travel as extras under
     * these keys; nothing starts when ctx is null.
     */
    private fun startWrapActivity(ctx: Context?, token: String, tokenRefresh: String?) {
        ctx?.startActivity<WrapActivity>(
                "TOKEN" to token,
                "TOKEN_REFRESH" to tokenRefresh,
                "KEY_FRAGMENT_NAME" to AccountInfoSynByTokenFragment::class.java.canonicalName
        )
    }

    @JvmStatic
    fun dialPhone(context: Context?, phone: String?) {
        // Trimming drops leading and trailing characters up to space, including control
        // characters; a null phone returns at once.
        val number = phone?.trim { it <= ' ' } ?: return
        context?.let {
            if ("" != number) {
                val intent = Intent(Intent.ACTION_DIAL)
                // "tel:" is added only when missing, so "  10086 " dials "tel:10086" and
                // "tel:10086" is kept as it is.
                intent.data = Uri.parse(if (number.startsWith("tel:")) number else "tel:$number")
                IntentUtil.jump(intent, it)
            }
        }
    }

    fun appendIdTypeTelParams(url: String, id: String?, type: String?, tel: String?): String {
        // Values are joined without encoding, and null becomes "null": id "7", type null, tel ""
        // gives "id=7&type=null&tel=".
        return TextTool.appendParam(url, "id=$id&type=$type&tel=$tel")
    }

    fun openSellReport(id: String?, type: String?) {
        // The phone number is sent only for a logged-in user whose stored phone passes validation;
        // otherwise tel is empty.
        val tel = if (UserStore.isLogin() && CheckUtil.isValidPhone(UserStore.getPhone())) UserStore.getPhone() else ""
        val Url = appendIdTypeTelParams(URL.H5_SELL_REPORT.toH5(), id, type, tel)
        val params = HashMap<String, String>()
        params["url"] = Url
        params["ignoreDensityAdapter"] = "true"
        params["title"] = ResUtil.getString(R.string.report)
        DetailCC.callMainAction("navigate_token_web_view", params)
    }

    @JvmStatic
    fun isTelLink(url: String?): Boolean {
        // True when the trimmed url is non-empty and contains "tel:" anywhere, not just at the
        // start, so " page?tel:1 " counts.
        return url?.trim { it <= ' ' }?.takeIf { it != "" }?.contains("tel:") ?: false
    }

    //    媒体文本页面加载处理
    fun isBlogOrVideoUrl(url: String?): Boolean {
        // Matches when the url contains either the BLOG or the adviser video hardCode fragment.
        return (NetUtil.isNotBlankText(url)&&(url!!.contains(URL.BLOG.hardCode)||url.contains(URL.H5_ADVISER_DESCRIPTION_VIDEO.hardCode)))
    }

    fun getCurrentUrl(webView: WebView?): String {
        var url = ""
        if (webView != null) {
            // Reads the current entry of the back-forward list and falls back to "" when there is
            // no WebView, list or item.
            val list: WebBackForwardList? = webView.copyBackForwardList()
            url = list?.currentItem?.url ?: ""
        }
        return url
    }

    //  解析h5返回的登录参数,并打开账户同步页面
    fun parseH5LoginResult(context: Context?, json: String?) {
        if (NetUtil.isBlankText(json) || context == null) return
        safety("WebUtils") {
            // Expects {"param":{"Www-Authenticate":...,"X-Www-Authenticate":...}}; a missing param
            // object skips everything, and parse errors stay inside safety.
            val param = JSON.parseObject(json).getJSONObject("param")
            param?.let {
                val token = it.getString("Www-Authenticate")
                val tokenRefresh = it.getString("X-Www-Authenticate")
                // Only the access token is required; tokenRefresh may be null and is passed on as
                // it is.
                if (NetUtil.isBlankText(token)) return@safety

                startWrapActivity(context, token, tokenRefresh)
            }
        }
    }

}
