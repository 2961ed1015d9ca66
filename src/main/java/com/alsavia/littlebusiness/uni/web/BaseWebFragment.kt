/*
 * Hosts a WebView in a fragment, records the URLs it navigates to so that Back can skip over
 * groups of pages, and proxies same-site requests through HttpURLConnection.
 * shouldOverrideUrlLoading collects entries for the page being loaded, onPageFinished moves them
 * into history as one group, and handleBack reads the last group to decide how far to step back
 * and whether to finish the activity. POST requests are replayed from cachedBodies, matched by the
 * X-Request-ID header and used once. onCreateView must run before the WebView helpers, and
 * onDestroy wipes cookies, WebView databases and the cache directory.
 */
package com.alsavia.littlebusiness.uni.web

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.uni.CachedBody
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil

import io.realm.Realm

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

import timber.log.Timber

/**
 * Subclasses supply the page to load and may replace the WebViewClient, but the navigation
 * bookkeeping lives only in the default client from createWebViewClient.
 */
abstract class BaseWebFragment() : Fragment(), WebAppBridge.BridgeCallback {
    private var webView: WebView? = null
    /**
     * When true, handleBack ignores history and does a plain one-step goBack.
     */
    private var forceSimpleBack = false

    /**
     * Keyed by request id; forwardPost removes an entry when it reads it, so each cached body is
     * sent at most once.
     */
    val cachedBodies = ConcurrentHashMap<String, CachedBody>()
    /**
     * Entries of the form "decodedUrl\|historySize", gathered while one page loads.
     */
    private val currentPageEntries = ArrayList<String>()
    /**
     * One list of entries per finished page load; the last list is what handleBack inspects and
     * pops.
     */
    private val history = ArrayList<List<String>>()

    /**
     * 清理 WebView 数据和缓存的敏感信息
     */
    private fun clearWebData() {
        // Any exception ends the cleanup silently, so the steps after the failing one are skipped.
        try {
            val cookieManager = CookieManager.getInstance()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookies(null)
                cookieManager.flush()
            } else {
                // Before Lollipop, CookieSyncManager must be created before cookies can be removed
                // and synced.
                val context = context
                CookieSyncManager.createInstance(context)
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                CookieSyncManager.getInstance().sync()
                CookieSyncManager.getInstance().startSync()
            }
            // 删除 WebView 数据库
            context?.deleteDatabase("webview.db")
            context?.deleteDatabase("webviewCache.db")
            // 删除缓存目录
            deleteRecursively(File(getCacheDirPath()))
        } catch (e: Exception) {

        }
    }

    /**
     * 获取缓存目录路径
     */
    private fun getCacheDirPath(): String {
        // Result is "<app cacheDir>/cache", created if missing; an empty string means no cache
        // directory could be found.
        val cacheDirPath =
            Realm.getApplicationContext()?.cacheDir?.absolutePath
        if (NetUtil.isBlankText(cacheDirPath)) {
            return ""
        }
        val cacheDir = File("$cacheDirPath${File.separator}cache")
        // 如果不存在则创建缓存目录
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        return "$cacheDirPath${File.separator}cache"
    }

    private fun handleBack() {
        // 强制使用简单返回
        if (forceSimpleBack) {
            getWebView()!!.goBack()
            return
        }
        // 获取当前 WebView 的历史记录
        val webBackForwardList = getWebView()!!.copyBackForwardList()
        // The last group's first entry is split on the pipe; its number is the history size when
        // it was recorded. Example: history [["a\|0"], ["b\|1","c\|1"]] gives tag index 1, and 1 +
        // 1 == 2 matches, so the branch below runs.
        synchronized(history) {
            val obj = if (history.isEmpty()) null else history[history.size - 1]
            val objTag = if (obj != null && !obj.isEmpty()) obj[0] else null
            // A missing tag formats as "null", which splits into one part and so takes the plain
            // goBack path.
            val tagArr = String.format("%s", objTag)
            val tagInfoArr = tagArr.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val tagIndex = if (tagInfoArr.size > 1) Numb.toInt(tagInfoArr[1]) else 0
            // 最后一条历史记录的序号与历史记录数量吻合
            if (tagInfoArr.size > 1 && Numb.toInt(tagInfoArr[1]) + 1 == history.size) {
                val objUrl = if (obj != null && obj.size > 1) obj[1] else null
                val urlArr = "${objUrl}".split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val urlIndex = if (urlArr.size > 1) Numb.toInt(urlArr[1]) else 0
                // 更新 history 列表和返回导航
                if (history.size > 0 && (urlIndex > 0 || tagIndex > 0)) {
                    // 导航回之前的页面
                    var backCount = -1
                    // A group with two or more entries steps back two WebView pages, otherwise
                    // one; in the example above the step is -2 and history shrinks to one group.
                    if (obj != null && obj.size != 1) {
                        backCount = -2
                    }
                    getWebView()!!.goBackOrForward(backCount)
                    // 移除最后一条历史记录
                    history.removeAt(history.size - 1)
                } else {
                    getWebView()!!.goBack()
                }
                // 如果没有历史记录则退出当前页面
                if (history.isEmpty() || webBackForwardList.size == 0) {
                    activity?.finish()
                }
            } else {
                getWebView()!!.goBack()
            }
        }
    }

    /**
     * 创建 WebViewClient 供子类覆盖
     */
    protected open fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // 如果当前页面条目非空，将其推入并应用于 history 列表
                if (currentPageEntries.isNotEmpty()){
                    history.add(ArrayList(currentPageEntries))
                }
                // 清空当前页面条目，准备接收下一个页面的条目
                currentPageEntries.clear()

            }

            /**
             * Runs off the main thread; only hosts containing the marker checked here are proxied,
             * and returning null lets the WebView load the resource itself.
             */
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val url = request?.url?.toString() ?: return null
                val host = request.url?.host ?: ""
                // 仅拦截本站域名的请求，避免干扰其他请求
                if (!host.contains(".example.")) {
                    return super.shouldInterceptRequest(view, request)
                }
                var response: WebResourceResponse? = null
                try {
                    // 判断请求方法
                    response = if (request.method.equals("POST", ignoreCase = true)) {
                        forwardPost(request)
                    } else {
                        forwardGet(request)
                    }
                } catch (e: Exception) {
                    // After an exception, response stays null, so the WebView falls back to its
                    // own loading.
                    Timber.d(e, "WebView 拦截请求异常: $url")
                    // 返回 null，交由 WebView 自身处理
                }
                return response
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // The index recorded is the history size now, which equals the position this
                // page's group will take once onPageFinished pushes it.
                val index = history.size
                // 将当前 URL 和 index 以格式化字符串添加到 currentPageEntries
                currentPageEntries.add(String.format(
                    "%s\\|%s",
                    String(URLUtil.decode(url.toByteArray(Charsets.UTF_8)), Charsets.UTF_8),
                    index
                ))
                // 返回 false 表示不拦截 URL 加载，继续正常加载
                return false
            }
        }
    }

    /**
     * 获取 WebView 实例
     */
    protected fun getWebView(): WebView? {
        return webView
    }

    /**
     * Builds a fresh WebView on each call and returns it as the fragment's whole view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        webView = WebView(requireContext())
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.allowFileAccess = true
        webView?.settings?.defaultFontSize = 16 // 更改全局默认字体大小为 16px
        webView?.settings?.allowUniversalAccessFromFileURLs = false // 禁止本地文件访问任意来源的内容
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.allowContentAccess = true

        // 配置 WebView 缓存
        val cacheDir = getCacheDirPath() // 设置缓存文件目录
        if (NetUtil.isNotBlankText(cacheDir)) {
            webView?.settings?.setAppCachePath(cacheDir)
        }
        webView?.settings?.setAppCacheEnabled(true) // 启用应用缓存
        // 将缓存最大值设为 8MB
        webView?.settings?.setAppCacheMaxSize((8 * 1024 * 1024).toLong())

        // 添加 JavaScript 桥接
        webView?.addJavascriptInterface(WebAppBridge(this), "AndroidBridge")
        // 设置 WebViewClient
        webView?.webViewClient = createWebViewClient()
        // 使用View 适配
        webView?.let {
            DensityUtils.apply(it)
        }
        return webView
    }

    override fun onDestroy() {
        super.onDestroy()
        clearWebData()
    }


    /**
     * The view is destroyed here, while cookies and caches are only cleared later in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        webView?.stopLoading()
        webView?.destroy()
    }

    // 点击back返回上一个页面
    fun onKeyDown(keyCode: Int) : Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView!!.canGoBack()) {
            handleBack()
            return true
        }
        return false
    }

    /**
     * 拦截并转发 GET 请求
     */
    @Throws(IOException::class)
    private fun forwardGet(request: WebResourceRequest): WebResourceResponse? {
        val urlStr = request.url.toString()
        Timber.d("Forwarding GET: $urlStr")

        val url = URL(urlStr)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 10 * 1000
        connection.readTimeout = 10 * 1000

        // 复制请求头
        for ((key, value) in request.requestHeaders) {
            connection.setRequestProperty(key, value)
        }

        return toWebResourceResponse(connection)
    }

    /**
     * 拦截并转发 POST 请求
     */
    @Throws(IOException::class)
    private fun forwardPost(request: WebResourceRequest): WebResourceResponse? {
        val urlStr = request.url.toString()
        // 使用缓存的方式来传输 POST 请求的原始 Body
        val requestId = request.requestHeaders["X-Request-ID"]
        Timber.d("POST 请求requestId: $requestId")
        // A missing or empty X-Request-ID header skips the lookup, so the WebView handles that
        // POST itself.
        val cachedBody = if (!requestId.isNullOrEmpty()) {
            cachedBodies.remove(requestId)
        } else null
        Timber.d("POST 请求cachedBody: " + JSON.toJSONString(cachedBody))
        if (cachedBody == null) {
            // 如果没有缓存的 Body，交给 WebView 自行处理
            Timber.e("POST 请求未找到缓存 Body，交由 WebView 处理: $urlStr")
            return null
        }
        Timber.d("Forwarding POST: $urlStr, Body Length: ${cachedBody.body.length}, Timestamp: ${cachedBody.timestamp}")
        val url = URL(urlStr)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.doInput = true
        connection.connectTimeout = 10 * 1000
        connection.readTimeout = 10 * 1000

        // 复制原始的请求头
        for ((key, value) in request.requestHeaders) {
            connection.setRequestProperty(key, value)
        }
        // 确保 Content-Type 被正确设置
        if (request.requestHeaders["Content-Type"] == null) {
            connection.setRequestProperty("Content-Type", "application/json")
        }

        // 写入 POST 数据
        connection.outputStream.use { os ->
            val postData = cachedBody.body.toByteArray(Charsets.UTF_8)
            os.write(postData)
            os.flush()
        }

        return toWebResourceResponse(connection)
    }

    /**
     * 将 HttpURLConnection 转换为 WebResourceResponse
     */
    @Throws(IOException::class)
    private fun toWebResourceResponse(connection: HttpURLConnection): WebResourceResponse {
        // Reading responseCode sends the request; non-2xx responses use errorStream, which can be
        // null.
        val responseCode = connection.responseCode
        val inputStream = if (responseCode in 200..299) {
            connection.inputStream
        } else {
            connection.errorStream
        }

        // Only the part before ';' is kept, e.g. "text/html; charset=gbk" gives "text/html", and
        // the encoding is always reported as UTF-8.
        val contentType = connection.contentType ?: "application/json"
        val mimeType = contentType.split(";")[0].trim()

        val headers = mapOf(
            "Access-Control-Allow-Origin" to "*",
            "Access-Control-Allow-Headers" to "*",
            "Access-Control-Allow-Methods" to "GET, POST, PUT, DELETE, OPTIONS"
        )

        // WebResourceResponse rejects an empty reason phrase, so a blank server message is
        // replaced with "OK" or "Error".
        val reasonPhrase = connection.responseMessage?.takeUnless { it.isBlank() }
            ?: if (responseCode in 200..299) "OK" else "Error"
        return WebResourceResponse(mimeType, "UTF-8", responseCode, reasonPhrase, headers, inputStream)
    }

    /**
     * 递归删除文件或目录
     */
    private fun deleteRecursively(file: File) {
        // Children are removed first because File.delete only removes empty directories.
        if (file.exists() && file.isDirectory) {
            val children = file.list()
            for (child in children!!) {
                deleteRecursively(File(file, child))
            }
        }
        file.delete()
    }

    /**
     * 加载本地 H5 页面
     * @param htmlFileName HTML 文件名，如 "index.html"
     */
    protected fun loadHtmlAsset(htmlFileName: String) {
        val assetUrl = "file:///android_asset/$htmlFileName"

        // 添加缓存破坏参数
        val uriBuilder = Uri.parse(assetUrl).buildUpon()
        // The timestamp query, e.g. "index.html?t=<current millis>", gives each load a new URL so
        // cached copies are not reused.
        uriBuilder.appendQueryParameter("t", System.currentTimeMillis().toString())
        val modifiedUrl = uriBuilder.build().toString()

        webView?.loadUrl(modifiedUrl)
    }
}
