/*
 * Shows a housing request form from a bundled HTML page in a WebView and sends what the user
 * submits to the server. The page talks back through a WantBuyHouse object that is exposed to
 * script as "Android". Each action(act, json) call is forwarded to a callback set in uiSetting(),
 * which posts a request for "submit" and opens a terms screen for "service". A valid phone number
 * from UserStore is pushed into the page's setPhone function shortly after loading starts. vBind
 * is set in onCreateView and must exist before uiSetting() runs.
 */
package com.alsavia.app.rent.module.m_home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alsavia.app.rent.R
import com.alsavia.app.rent.databinding.MHomeFramgentWantHouseBinding
import com.alsavia.app.rent.provider.RentService
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.toastError
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.ui.base.CommonDialog
import com.alsavia.ui.base.CustomChromeClient
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil

import org.json.JSONObject

import java.io.File

class HelpCustomerFindHouseFragment : CommonFragment() {

    private lateinit var vBind: MHomeFramgentWantHouseBinding
    /**
     * One bridge instance is both registered with the WebView and given the callback, so the page
     * and the handler refer to the same object.
     */
    private val wantBuyHouse = WantBuyHouse()
    private var chromeClient: CustomChromeClient? = null

    override fun getLayoutId(): Int {
        return R.layout.m_home_framgent_want_house
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBind = MHomeFramgentWantHouseBinding.inflate(inflater)
        return vBind.root
    }

    override fun uiSetting() {
        vBind.webView.run {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            chromeClient = CustomChromeClient(null)
            webChromeClient = chromeClient
            settings.javaScriptCanOpenWindowsAutomatically = true
            // Script must be enabled for the page to call Android.action; addJavascriptInterface
            // exposes only the @JavascriptInterface method of WantBuyHouse to the page.
            settings.javaScriptEnabled = true
            DensityUtils.adaptWebView(this)

            settings.setDefaultFontSize(16)
            addJavascriptInterface(wantBuyHouse, "Android")
            // File.separator is "/" on Android, so this loads
            // find_house/help_customer_find_house.html from the app's assets.
            loadUrl("file:///android_asset/find_house${File.separator}help_customer_find_house.html")
        }

        val phone = UserStore.getPhone()
        // Only a phone number that passes isValidPhone is sent. The 300 ms delay gives the page,
        // which loads asynchronously, time before setPhone is called.
        if (CheckUtil.isValidPhone(phone)){
            vBind.webView.postDelayed({
                setPhoneToWebView(phone)
            },300)
        }

        // Runs on the thread that calls the JavaScript bridge, not the main thread; the first
        // element is the action name and the second is the page's JSON text.
        wantBuyHouse.callback = object : Callback<Pair<String, String>> {
            override fun onResult(result: Pair<String, String>) {
                when (result.first) {
                    "submit" -> {
                        // A logged-out user is sent to login instead, and nothing is posted.
                        if (UserStore.isLogin()) {
                            val map = HashMap<String, String>()
                            // If no JSON object is obtained, this block is skipped and the request
                            // goes out with an empty map.
                            JsonUtils.getJsonObject(result.second ?: "")?.let {
                                val minPrice = JsonUtils.getString(it, "minPrice")
                                val maxPrice = JsonUtils.getString(it, "maxPrice")
                                val layout = JsonUtils.getString(it, "layout")
                                val layoutIndex = JsonUtils.getString(it, "layoutIndex")
                                val purpose = JsonUtils.getString(it, "purpose")
                                val purposeIndex = JsonUtils.getString(it, "purposeIndex")
                                val area = JsonUtils.getString(it, "area")
                                val note = JsonUtils.getString(it, "note")
                                // Price, area and note are optional and are sent only when
                                // non-empty; the note is sent under the key "remark".
                                if (CheckUtil.isNotEmpty(minPrice)) {
                                    map["minPrice"] = minPrice
                                }
                                if (CheckUtil.isNotEmpty(maxPrice)) {
                                    map["maxPrice"] = maxPrice
                                }
                                if (CheckUtil.isNotEmpty(area)) {
                                    map["area"] = area
                                }
                                if (CheckUtil.isNotEmpty(note)) {
                                    map["remark"] = note
                                }
                                // yys is fixed at "3", and the layout and purpose choices are sent
                                // as their index strings under hx and yt, so a page layoutIndex of
                                // 2 is posted as hx=2.
                                map["yys"] = "3"
                                map["hx"] = layoutIndex.toString()
                                map["yt"] = purposeIndex.toString()

                                // The phone number is added without any emptiness check.
                                val phone = JsonUtils.getString(it, "phone")
                                map["phone"] = phone
                            }
                            val url = URL.POST_USER_HOUSE_WANT.toString()
                            val observable = RentService.createService().postUrl(url, map)
                            // add() takes a success handler and an error handler. The body is
                            // parsed as a BaseModel, and the dialog appears only when isSuccess()
                            // is true; any other model shows nothing.
                            add(observable, { _str ->
                                val model =
                                    JSON.parseObject<BaseModel<Any>>(_str, object :
                                        TypeReference<BaseModel<Any>>() {})
                                model?.let {
                                    if (model.isSuccess()) {
                                        activity?.supportFragmentManager?.let { _fm ->
                                            CommonDialog().let {
                                                // Touches outside do not close the dialog, and any
                                                // dismissal finishes the hosting activity.
                                                it.outCancelFlag = false
                                                it.setTitleAndContent(
                                                    "",
                                                    "需求提交成功"
                                                )
                                                it.setOnDismissListener { _ ->
                                                    activity?.finish()
                                                }
                                                it.setOkButtonDismissOnClick(ResUtil.getString3(R.string.bt_dialog_i_know))
                                                it.show(_fm, "submitSuccess")
                                            }
                                        }
                                    }
                                }
                            }, {
                                // Request errors are shown as a toast.
                                it.toastError()
                            })
                        } else {
                            ICC.loginForResult(null, 0)
                        }
                    }
                    "service" -> {
                        // The target activity class name comes from an ICC lookup and is cast to
                        // String, which throws if the lookup returns anything else; tab position 0
                        // is passed along.
                        context?.let {
                            val i = Intent()
                            i.setClassName(
                                it,
                                ICC.getWant(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_SERVICE_TERMS", true) as String
                            )
                            i.putExtra("key_tab_position", 0)
                            IntentUtil.jump(i, it)
                        }
                    }
                }
            }
        }

    }


    /**
     * The page calls action(act, jsonStr), and the pair is handed to callback; while no callback
     * is set, the call is dropped.
     */
    class WantBuyHouse {
        var callback: Callback<Pair<String, String>>? = null

        @JavascriptInterface
        fun action(act: String, jsonStr: String) {
            callback?.onResult(Pair(act, jsonStr))
        }
    }

    private fun setPhoneToWebView(phone: String?) {
        vBind.webView.run {
            // The phone is quoted as a JS string literal so it cannot alter the script
            evaluateJavascript("javascript:setPhone(${JSONObject.quote(phone)})") {
                onJsEvaluated(it)
            }
        }
    }

    private fun onJsEvaluated(it: String?) {

    }

}
