/*
 * Hosts a local H5 VIP page in a full-screen WebView and acts as its native bridge: the page calls
 * startAction2, getToken, savePostData2 and the other overrides through the object exposed as
 * AndroidBridge. Page requests to URLs containing ".housing." are re-sent through
 * HttpURLConnection and handed back with permissive CORS headers. A POST body cannot be read from
 * WebResourceRequest, so the page must first pass it to savePostData2 under an ID that it also
 * sends as the X-Request-ID header; forwardPostRequest then takes that body out once. A "pay"
 * action records mallOrderId and starts Alipay or WeChat Pay, and payListener returns that ID as
 * the activity result on success.
 */
package com.alsavia.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.fastjson.JSON
import com.android.lib.utils.DeviceUtil
import com.android.lib2.helper.PrefHelper
import com.alsavia.app.pro.R
import com.alsavia.littlebusiness.uni.CachedBody
import com.alsavia.littlebusiness.uni.web.WebAppBridge
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.util.BuildReader
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.pay.alipay.Alipay
import com.alsavia.pay.weixin.WeiXinPay
import com.braledex.network.net.URL
import com.braledex.network.service.response.GetAppointmentPayResponse
import com.braledex.network.store.UserStore
import com.braledex.network.token.TokenManager
import com.braledex.network.tools.BlackPrinter
import com.zenmetor.mgr.UI
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import org.jetbrains.anko.backgroundColor
import timber.log.Timber
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap

class BecomeVipActivity : CommonActivity(), WebAppBridge.BridgeCallback {

    private lateinit var webView: WebView
    private var loadingDialog: NetWaitDialog? = null
    /**
     * The bind-phone screen is started with this code, and onActivityResult matches it but does
     * nothing with the result.
     */
    private val bindPhoneRequestCode = 11001

    // ======================= 支付回调相关 =======================

    // 记录当前正在支付的商城订单ID
    private var mallOrderId: String = ""

    /**
     * Fallback texts shown when a payment step fails, is cancelled or succeeds.
     */
    private val payFailMessage = "支付失败，请稍后重试。"
    private val operationFailMessage = "操作失败，请稍后重试。"
    private val cancelMessage = "支付取消"
    private val paySuccessMessage = "支付成功"
    
    // 用于接收 POST 请求 Body 的缓存 Map (线程安全)
    private val cachedBodies = ConcurrentHashMap<String, CachedBody>()

    // 支付回调处理
    private val payListener = object : JPay.JPayListener {
        // The result string is ignored; the ID returned is whatever the latest "pay" action stored
        // in mallOrderId.
        override fun onSuccess(result: String) {
            setPayResult(mallOrderId)
        }

        // An empty message from the payment SDK falls back to the generic failure text; the code
        // is not used.
        override fun onFailure(code: Int, message: String) {
            UI.instance.show(if (message.isNotEmpty()) message else payFailMessage)
        }
        override fun onCancel() {
            UI.instance.show(cancelMessage)
        }
    }
    /**
     * Passed as the code for failures found locally, before any payment SDK is called.
     */
    private val errorCode = -1

    /**
     * 转发 POST 请求
     */
    private fun forwardPostRequest(request: WebResourceRequest): WebResourceResponse? {
        val urlStr = request.url.toString()
        
        // 尝试获取 X-Request-ID
        val requestId = request.requestHeaders["X-Request-ID"]
        Timber.d("POST 请求 requestId: $requestId")
        
        // 获取缓存的 Body
        val cached = if (!requestId.isNullOrEmpty()) {
            // The body is removed as it is read, so each request ID serves one forward; a repeat
            // with the same ID finds nothing.
            cachedBodies.remove(requestId) // 用完即删
        } else {
            null
        }
        Timber.d("POST 请求 cachedBody: ${JSON.toJSONString(cached)}")

        // 如果无法获取 Body，无法转发，返回 null 交给 WebView 处理
        if (cached == null) {
            Timber.e("POST 请求未找到缓存 Body，交由 WebView 处理: $urlStr")
            // Returning null lets the WebView send the request itself, without the substituted
            // body or the added CORS headers.
            return null
        }

        val bodyStr = cached.body

        Timber.d("Forwarding POST: $urlStr, Body Length: ${bodyStr.length}")
        
        val url = java.net.URL(urlStr)
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            doInput = true
            // Connect and read timeouts are 10 seconds each.
            connectTimeout = 10000
            readTimeout = 10000
            
            // 复制所有 Header
            request.requestHeaders.forEach { (key, value) ->
                setRequestProperty(key, value)
            }
            // 确保 Content-Type 存在
            if (request.requestHeaders["Content-Type"] == null) {
                // This lookup is exact-case, and JSON is assumed only when the page sent no
                // Content-Type.
                setRequestProperty("Content-Type", "application/json")
            }
        }

        // 写入 Body
        conn.outputStream.use { os ->
            os.write(bodyStr.toByteArray())
            os.flush()
        }

        // The connection is not closed here, because the WebView reads the response stream after
        // this returns.
        return toWebResourceResponse(conn)
    }

    /**
     * 转发 GET 请求
     */
    private fun forwardGetRequest(request: WebResourceRequest): WebResourceResponse {
        val urlStr = request.url.toString()
        Timber.d("Forwarding GET: $urlStr")
        
        val url = java.net.URL(urlStr)
        val conn = (url.openConnection() as HttpURLConnection).apply {
            // Every method other than POST comes here, so PUT or DELETE is sent with the page's
            // headers but no body.
            requestMethod = request.method.uppercase()
            connectTimeout = 10000
            readTimeout = 10000
            
            request.requestHeaders.forEach { (key, value) ->
                setRequestProperty(key, value)
            }
        }
        return toWebResourceResponse(conn)
    }

    /**
     * 将 HttpURLConnection 转换为 WebResourceResponse，并添加 CORS 头
     */
    private fun toWebResourceResponse(conn: HttpURLConnection): WebResourceResponse {
        // Reading the response code is what runs the request; an IOException here reaches the
        // catch in shouldInterceptRequest.
        val code = conn.responseCode
        // Status codes outside 2xx are read from errorStream, so the page still receives the error
        // body.
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        val contentType = conn.contentType ?: "application/json"
        // Only the media type is kept, so "application/json; charset=utf-8" becomes
        // "application/json", and the encoding is always reported as UTF-8.
        val mimeType = contentType.split(";").firstOrNull()?.trim() ?: "application/json"
        
        // 注入 CORS Header
        val corsHeaders = mapOf(
            "Access-Control-Allow-Origin" to "*",
            "Access-Control-Allow-Headers" to "*",
            "Access-Control-Allow-Methods" to "GET, POST, PUT, DELETE, OPTIONS"
        )
        
        // WebResourceResponse rejects 3xx codes and codes outside 100–599, so these are reported
        // as 200; for example, 304 becomes 200 with the reason "OK".
        val status = if (code in 100..299 || code in 400..599) code else 200
        // The reason phrase must not be empty, so the server's phrase is kept only when the status
        // was not changed.
        val reason = conn.responseMessage?.takeIf { it.isNotBlank() && status == code } ?: "OK"
        // The page receives only these three headers; the server's own response headers are not
        // copied.
        return WebResourceResponse(mimeType, "UTF-8", status, reason, corsHeaders, stream)
    }

    // ======================= Activity 生命周期与 Native 能力 =======================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the window fill the screen, since the page is drawn edge to edge in the WebView.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.textZoom = 100
            // textZoom at 100 and a fixed default size stop the system font scale from changing
            // the page layout.
            settings.defaultFontSize = 16 // 锁定默认字号
            
            // Exposes the bridge to page scripts as window.AndroidBridge; its calls land on the
            // overrides below.
            addJavascriptInterface(WebAppBridge(this@BecomeVipActivity), "AndroidBridge")

            this.webViewClient = object : WebViewClient() {
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    if (request == null) return null
                    val urlStr = request.url?.toString() ?: return null
                    // 拦截业务域名下的请求
                    if (urlStr.contains(".housing.")) {
                        try {
                            // GET 和 POST 都自行代理转发，以确保 CORS 生效
                            if (request.method.equals("POST", ignoreCase = true)) {
                                // The WebView calls shouldInterceptRequest off the UI thread, so
                                // the blocking connection here does not freeze the screen.
                                return forwardPostRequest(request)
                            } else {
                                return forwardGetRequest(request)
                            }
                        } catch (e: Exception) {
                            // On any failure the method falls through to return null, and the
                            // WebView then loads the URL itself.
                            Timber.d(e, "WebView 拦截请求异常: $urlStr")
                        }
                        return null
                    }
                    return super.shouldInterceptRequest(view, request)
                }
                
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Returning false keeps every navigation inside this WebView.
                    return false
                }
            }
            
            backgroundColor = R.color.transparent.getAppColor()
            DensityUtils.fitWebView(this)
        }
        setContentView(webView)
        loadVipPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == bindPhoneRequestCode) {
            // 绑定手机号返回后暂不处理
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading is stopped before destroy so no page work keeps running against a destroyed
        // view.
        webView.stopLoading()
        webView.destroy()
        // 清空缓存
        cachedBodies.clear()
    }

    /**
     * 缓存 H5 提交的 POST Body，转发请求时按 requestId 取出
     */
    override fun savePostData2(requestId: String, body: String) {
        // A second save under the same ID replaces the earlier body.
        cachedBodies[requestId] = CachedBody(body)
        Timber.d("savePostData: requestId=$requestId, bodyLength=${body.length}")
    }

    private fun loadVipPage() {
        // On Android, File.separator is "/", so this loads the bundled index.html with the VIP
        // page as its hash route.
        webView.loadUrl("file:///android_asset/uni_embed_module${File.separator}index.html#${File.separator}pages/singles/BecomeVipPage/BecomeVipPage")
    }

    /**
     * 返回支付成功的商城订单ID并关闭页面
     */
    private fun setPayResult(mallOrderId: String) {
        val intent = Intent().apply {
            putExtra("key_pay_mall_order_id", mallOrderId)
        }
        // The caller reads the order ID under "key_pay_mall_order_id" with RESULT_OK; this happens
        // only on a successful payment.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 构建客户端请求头 JSON
     */
    override fun getToken(): String {
        val map = HashMap<String, String>()
        // Fixed entries are set first, so the same keys from buildClientHeaders replace them, and
        // ymodel is set after and always wins.
        map["yys"] = "3"
        map.putAll(BlackPrinter.buildClientHeaders())
        map["ymodel"] = DeviceUtil.getBrand()

        val securedToken = TokenManager.getToken(false, false)
        // Authorization is sent only when a non-empty token is available, so a logged-out page
        // gets the other headers alone.
        if (CheckUtil.isNotEmpty(securedToken)) {
            map["Authorization"] = securedToken
        }

        // Returned to the page as one JSON object string of header names and values.
        return JSON.toJSONString(map)
    }

    override fun getUserInfo2(): String {
        // "{}" is returned when no logged-in user info is stored, so the page always gets valid
        // JSON.
        return PrefHelper.instance.getString("USER_INFO_LOGGED") ?: "{}"
    }

    /**
     * 执行支付宝支付
     */
    fun payByAliPay(resJson: String?) {
        // A null or empty order string reports failure without calling the Alipay SDK.
        if (TextUtils.isEmpty(resJson)) {
            payListener.onFailure(errorCode, operationFailMessage)
            return
        }
        try {
            // payListener receives the outcome, and its onSuccess finishes this activity with the
            // order ID.
            Alipay.getInstance(this).pay(resJson, payListener)
        } catch (e: Exception) {
            e.printStackTrace()
            payListener.onFailure(errorCode, payFailMessage)
        }
    }

    /**
     * 执行微信支付
     */
    fun payByWeiXin(data: GetAppointmentPayResponse) {
        val payInfo = data.payInfo
        // A missing signature means the order cannot be paid, so failure is reported before the
        // SDK is touched.
        if (TextUtils.isEmpty(payInfo.sign)) {
            payListener.onFailure(errorCode, operationFailMessage)
            return
        }
        try {
            // The app ID passed to WeiXinPay is read from the manifest meta-data entry "WIRE_ID".
            val wireId = BuildReader.getMetaDataString(this, "WIRE_ID")
            val weixinPay = WeiXinPay.getInstance(this)
            weixinPay.setStatus(PayBusinessType.RESERVE_NUMBER.category)
            weixinPay.pay(
                wireId, payInfo.partnerid, payInfo.prepayid, payInfo.noncestr,
                payInfo.timestamp, payInfo.sign, payListener
            )
        } catch (e: Exception) {
            e.printStackTrace()
            payListener.onFailure(errorCode, payFailMessage)
        }
    }

    override fun checkVip(showToast: Boolean): Boolean {
        // Always false, so the page never treats the user as already VIP.
        return false
    }

    override fun checkLogin(showDialog: Boolean): Boolean {
        val isLogin = UserStore.isLogin()
        // The login screen opens only when the user is logged out and the page asked for the
        // dialog; the return value is the state at call time.
        if (!isLogin && showDialog) {
            ICC.loginWithType(this, "LOGIN")
        }
        return isLogin
    }

    /**
     * 处理 H5 发来的 action
     */
    @Synchronized
    override fun startAction2(actionStr: String) {
        // Bridge calls arrive on a WebView background thread; the method is synchronized, so
        // actions are handled one at a time.
        Timber.e("native:receive: $actionStr")

        val action = JsonUtils.getJsonObject(actionStr)
        // Actions not listed below are only logged.
        when (JsonUtils.getString(action, "action")) {
            "showLoading" -> {
                loadingDialog = NetWaitDialog.createNonCancelableInActivity(loadingDialog, this)
            }
            "hideLoading" -> {
                NetWaitDialog.dismissSafely(loadingDialog)
            }
            "pay" -> {
                val data = JsonUtils.getString(action, "data")
                val payTypeTemp = JsonUtils.getString(action, "payType")
                // 记录当前准备支付的商城订单ID
                mallOrderId = JsonUtils.getString(action, "mallOrderId")
                
                // mallOrderId is stored before the checks below, so it is replaced even if the
                // payment never starts.
                val appointmentPayResponse =
                    JSON.parseObject(data, GetAppointmentPayResponse::class.java)

                // Any payType other than "aliPay" or "weixinPay" does nothing.
                if (payTypeTemp == "aliPay") {
                    if (NetUtil.isBlankText(appointmentPayResponse.payInfo.resJson)) {
                        UI.instance.show("支付失败，请稍后重试。")
                    } else {
                        payByAliPay(appointmentPayResponse.payInfo.resJson)
                    }
                } else if (payTypeTemp == "weixinPay") {
                    if (NetUtil.isBlankText(appointmentPayResponse.payInfo.prepayid)) {
                        UI.instance.show("支付失败，请稍后重试。")
                    } else {
                        payByWeiXin(appointmentPayResponse)
                    }
                }
            }
            "finish" -> {
                finish()
            }
            "bindPhone" -> {
                val intent = Intent()
                // The activity class is loaded by name at runtime, and its result comes back to
                // onActivityResult with bindPhoneRequestCode.
                intent.setClass(this, Class.forName("com.android.app.activity.user.bindphone.BindPhoneActivity"))
                startActivityForResult(intent, bindPhoneRequestCode)
            }
            "jumpFeeDesc" -> {
                // The blog ID is formatted into the H5 path, then a fixed device and source query
                // is added.
                val url = String.format(URL.H5_BLOG_PATH.toH5(), URL.H5_BLOG_ID_WHY_CHARGE.hardCode)
                Intent().also {
                    it.putExtra("url", "$url?device=2&source=app")
                    it.putExtra("navTitle", "示例房产VIP用户权益与规则")
                    it.putExtra("titleBack", false)
                    it.setClass(this, Class.forName("com.android.app.activity.set.web.JsBridgeWebActivity"))
                    startActivity(it)
                }
            }
            "toast" -> {
                val message = JsonUtils.getString(action, "message")
                runOnUiThread {
                    // A toast needs the UI thread, and bridge calls do not run on it, so it is
                    // posted with runOnUiThread.
                    com.android.lib.toast.UI.showToast(message)
                }
            }
            else -> {
                Timber.e("native:未处理的 H5 action: $actionStr")
            }
        }
    }

}
