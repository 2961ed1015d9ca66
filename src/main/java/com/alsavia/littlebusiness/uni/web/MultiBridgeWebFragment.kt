/*
 * Hosts a WebView that runs page scripts with a JavaScript bridge, proxies each request whose URL
 * contains ".brightestate." through HttpURLConnection, and drives its own back-button navigation.
 * Requests go from the client's shouldInterceptRequest to forwardGet or forwardPost, and both end
 * in buildResponse. A WebResourceRequest carries no body, so POST bodies come from cachedBodies,
 * which the bridge fills beforehand under an X-Request-ID. The client also records followed links
 * in currentPageEntries and moves them into pageHistory when a page finishes, and handleBack reads
 * that history to decide how far to go back.
 */
package com.alsavia.littlebusiness.uni.web

import android.net.Uri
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
import com.alsavia.littlebusiness.uni.bridge.AndroidBridge
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil

import io.realm.Realm

import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

import kotlin.text.Charsets

import timber.log.Timber

abstract class MultiBridgeWebFragment : Fragment() {

    /**
     * Created in onCreateView and destroyed in onDestroyView; the !! uses elsewhere assume they
     * run between those two calls.
     */
    private var webView: WebView? = null
    /**
     * When true, handleBack skips the pageHistory logic and calls a plain goBack.
     */
    private var useSimpleBack = false

    // 缓存 POST Body，key 为 requestId；由 AndroidBridge.savePostData 存入
    internal val cachedBodies = ConcurrentHashMap<String, CachedBody>()

    // 用于记录当前页面的入口
    private val currentPageEntries = mutableListOf<String>()

    // 用于记录历史页面的入口
    private val pageHistory = mutableListOf<List<String>>()

    // 清理WebView的缓存和数据
    private fun clearWebData() {
        // Any failure is swallowed, so once a step throws, every later cleanup step is skipped.
        try {
            val cookieManager = CookieManager.getInstance()
            // removeAllCookies and flush exist from API 21; older releases need the
            // CookieSyncManager instance created before removing and syncing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookies(null)
                cookieManager.flush()
            } else {
                CookieSyncManager.createInstance(this.context)
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                CookieSyncManager.getInstance().sync()
                CookieSyncManager.getInstance().startSync()
            }

            // 清除 WebView 数据库
            context?.deleteDatabase("webview.db")
            context?.deleteDatabase("webviewCache.db")

            // 删除缓存目录
            val cacheDir = File(this.getCachePath())
            deleteRecursive(cacheDir)
        } catch (_: Exception) {
        }
    }

    // 获取WebView缓存路径
    private fun getCachePath(): String {
        // Takes the cache directory from the context Realm returns, not from the fragment; if that
        // is null or blank, an empty string comes back and onCreateView sets no app cache path.
        val filesDir = (Realm.getApplicationContext())?.cacheDir?.absolutePath

        if (NetUtil.instance.isBlankText(filesDir)) {
            return ""
        }

        val cacheDir = "$filesDir${File.separator}cache"

        // 确保缓存目录存在
        val cacheDirFile = File(cacheDir)
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdir()
        }
        return cacheDir
    }

    /**
     * Steps the WebView back one or two history entries based on what was recorded for the latest
     * page, and finishes the activity when no recorded history remains; onKeyDown calls it only
     * after canGoBack is true.
     */
    private fun handleBack() {
        if (!useSimpleBack) {
            val historyList = webView!!.copyBackForwardList()
            synchronized(this.pageHistory) {
                // 检查pageHistory是否为空，如果为空则currentEntry为null
                val currentEntry =
                    if (this.pageHistory.isEmpty()) null else this.pageHistory[this.pageHistory.size - 1]
                val firstEntry = if (currentEntry == null || currentEntry.isEmpty()) null else currentEntry[0]


                // A missing entry formats as the text "null", which has no pipe and so takes the
                // plain goBack path below.
                val text = String.format("%s", firstEntry)

                val regex = "\\|".toRegex()
                // Entries are stored as "<url>\|<n>", so splitting on the pipe yields the URL with
                // a trailing backslash and n, the pageHistory size when the link was followed.
                val arr = text.split(regex)
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val arrCount = if (arr.size > 1) Numb.toInt(arr[1]) else 0

                // Example: a link followed while pageHistory held 2 lists is stored as "...\|2";
                // after its page finishes the list holds 3, and 2 + 1 == 3 passes. Any other
                // count, or no number, falls back to goBack.
                if (arr.size <= 1 || Numb.toInt(arr[1]) + 1 != this.pageHistory.size) {
                    webView!!.goBack()
                    return
                }

                val cssCount = if (currentEntry == null || currentEntry.size <= 1) null else currentEntry[1]


                var text2 = "$cssCount"

                val regex2 = "\\|".toRegex()
                val arr2 = text2.split(regex2).dropLastWhile { it.isEmpty() }.toTypedArray()
                val arrCount2 = if (arr2.size > 1) Numb.toInt(arr2[1]) else 0

                // Example: entries ["a\|0"] on a one-list history give 0 and 0, so one goBack runs
                // and nothing is popped; ["a\|1", "b\|1"] on a two-list history give 1, so the
                // view steps back two and the last list is removed.
                if ((this.pageHistory.size > 0) && (arrCount2 > 0 || arrCount > 0)) {
                    // currentEntry cannot be null here, because a null entry already returned
                    // through the goBack path above.
                    val goCount =
                        -if (currentEntry == null || currentEntry.size == 1) 1 else 2

                    getWebView()!!.goBackOrForward(goCount)
                    this.pageHistory.removeAt(this.pageHistory.size - 1)
                } else {
                    getWebView()!!.goBack()
                }

                // historyList was copied before stepping back, so its size is the count from
                // before this navigation.
                if ((pageHistory.isEmpty()) || (historyList.size == 0)) {
                    activity?.finish()
                }
            }
        } else {
            this.webView!!.goBack()
        }
    }

    // 自定义的WebViewClient
    protected open fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {

            /**
             * All URLs followed before a load ends become one pageHistory list; a copy is stored
             * because currentPageEntries is cleared and reused.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                if (currentPageEntries.isNotEmpty()) {
                    // 把当前页面入口放入历史记录
                    pageHistory.add(ArrayList(currentPageEntries))
                }

                // 页面加载完成后，清空当前页面入口
                currentPageEntries.clear()
            }

            /**
             * WebView calls this off the UI thread; returning null lets it load the resource
             * itself.
             */
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?,
            ): WebResourceResponse? {
                if (request == null) return null
                val urlStr = request.url?.toString() ?: return null

                if (!urlStr.contains(".brightestate.")) {

                    return super.shouldInterceptRequest(view, request)
                }

                // Connection or I/O failures are logged and turned into null, so the WebView
                // performs the request itself.
                return try {
                    if (request.method.equals("POST", ignoreCase = true)) {
                        forwardPost(request)
                    } else {
                        // GET 逻辑
                        forwardGet(request)
                    }
                } catch (e: Exception) {
                    Timber.d(e, "WebView 拦截请求异常: $urlStr")
                    null
                }
            }

            // 处理 URL 跳转，记录跳转入口
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The current pageHistory size is stamped into each entry so handleBack can tell
                // which page the entry belongs to.
                val path = this@MultiBridgeWebFragment.pageHistory.size
                val entry = String.format(
                    "%s\\|%s",
                    String(URLUtil.decode(url!!.toByteArray(Charsets.UTF_8)), Charsets.UTF_8),
                    path
                )
                this@MultiBridgeWebFragment.currentPageEntries.add(entry)

                // Returning false lets the WebView load the URL itself; this override only records
                // it.
                return false
            }

        }
    }

    protected fun getWebView(): WebView? {
        return this.webView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.webView = WebView(this.requireContext()).apply {
            this.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                defaultFontSize = 16

                // 禁止文件访问外部
                allowUniversalAccessFromFileURLs = false

                this.domStorageEnabled = true

                this.allowContentAccess = true

                // 设置缓存目录
                val cachePath = getCachePath()
                if (NetUtil.instance.isNotBlankText(cachePath)) {
                    this.setAppCachePath(cachePath)
                }
                // 允许应用缓存
                this.setAppCacheEnabled(true)
                // 设置缓存大小为8MB
                this.setAppCacheMaxSize((8 * 1024 * 1024).toLong())
            }

            // 注入 JavaScript 桥接
            this.addJavascriptInterface(AndroidBridge(this@MultiBridgeWebFragment), "AndroidBridge")

            // A subclass that overrides createWebViewClient replaces both the request proxying and
            // the history recording that handleBack depends on.
            this.webViewClient = createWebViewClient()
        }

        DensityUtils.instance.adaptView(this.webView!!)

        return this.webView
    }

    /**
     * Runs after onDestroyView, so the WebView is already destroyed when its cookies, databases
     * and cache directory are wiped.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 清除WebView缓存和数据
        this.clearWebData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        this.webView?.stopLoading()
        this.webView?.destroy()
    }

    /**
     * This is not an override, so the hosting activity must pass key presses here; it returns true
     * only when the back key was handled as in-page navigation.
     */
    fun onKeyDown(keyCode: Int): Boolean {

        // Check if the key event was the Back button
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView!!.canGoBack()) {
            handleBack()
            return true
        }
        return false
    }

    // 转发 GET 请求
    private fun forwardGet(request: WebResourceRequest): WebResourceResponse {
        val urlStr = request.url.toString()
        Timber.d("Forwarding GET: $urlStr")
        val url = URL(urlStr)
        // Every header of the WebView request is copied, and connect and read each time out after
        // 10 seconds.
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 10000
            readTimeout = 10000
            // 透传 Header
            request.requestHeaders.forEach { (key, value) -> setRequestProperty(key, value) }
        }

        return buildResponse(conn)
    }

    // 转发 POST 请求
    private fun forwardPost(request: WebResourceRequest): WebResourceResponse? {
        val urlStr = request.url.toString()

        // 从 Header 中获取 X-Request-ID
        val requestId = request.requestHeaders["X-Request-ID"]

        Timber.d("POST 请求requestId: $requestId")

        val cachedBody = if (requestId.isNullOrEmpty()) {
            null
        } else {
            // Using remove rather than get makes each cached body usable once, so a repeated ID
            // finds nothing and the request falls back to the WebView.
            cachedBodies.remove(requestId) // 取出并移除 Body
        }

        Timber.d("POST 请求cachedBody: ${JSON.toJSONString(cachedBody)}")


        // 没取到缓存的 Body 时返回 null，交由 WebView 自行处理该请求
        if (cachedBody == null) {
            Timber.e("POST 请求未找到缓存 Body，交由 WebView 处理: $urlStr")
            return null
        }

        Timber.d("Forwarding POST: $urlStr, Body Length: ${cachedBody.body.length}, Timestamp: ${cachedBody.timestamp}")

        // 创建 HttpURLConnection
        val url = URL(urlStr)
        // doOutput lets the connection send a body; Content-Type is set to JSON only when the page
        // sent no such header.
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            doInput = true
            connectTimeout = 10000
            readTimeout = 10000
            // 透传 Header
            request.requestHeaders.forEach { (key, value) -> setRequestProperty(key, value) }
            // 确保Content-Type正确（如有需要，可根据请求实际内容设置）
            if (request.requestHeaders["Content-Type"] == null) {
                setRequestProperty("Content-Type", "application/json")
            }
        }
        // 写入 Body 流
        conn.outputStream.use {
            // toByteArray encodes as UTF-8, and use closes the stream before buildResponse reads
            // the reply.
            it.write(cachedBody.body.toByteArray())
            it.flush()
        }

        return buildResponse(conn)
    }

    // 构建 WebResourceResponse
    private fun buildResponse(conn: HttpURLConnection): WebResourceResponse {
        // Reading responseCode sends the request and waits, so timeouts and connection errors
        // surface here and reach the catch in shouldInterceptRequest.
        val responseCode = conn.responseCode
        // errorStream can be null when the server sends no body, and then the WebView gets a
        // response without data.
        val inputStream: InputStream? = if (responseCode in 200..299) {
            conn.inputStream
        } else {
            conn.errorStream
        }

        // 获取 Content-Type，默认为 application/json
        val contentType = conn.contentType ?: "application/json"
        // 分离出 MimeType 用于 Response
        val mimeType = contentType.split(";").firstOrNull()?.trim() ?: "application/json"

        // 构建通用的 CORS Headers
        val responseHeaders = mapOf(
            "Access-Control-Allow-Origin" to "*",
            "Access-Control-Allow-Headers" to "*",
            "Access-Control-Allow-Methods" to "GET, POST, PUT, DELETE, OPTIONS"
        )

        // Only the three CORS headers go to the page, not the server's own headers;
        // WebResourceResponse rejects an empty reason phrase, hence the "OK" fallback.
        return WebResourceResponse(
            mimeType,
            "UTF-8",
            responseCode,
            conn.responseMessage?.takeIf { it.isNotBlank() } ?: "OK",
            responseHeaders,
            inputStream
        )
    }

    // 递归删除文件
    private fun deleteRecursive(fileOrDirectory: File) {
        // Children are deleted first because File.delete fails on a non-empty directory.
        if (fileOrDirectory.exists() && fileOrDirectory.isDirectory) {
            fileOrDirectory.list().forEach {
                deleteRecursive(File(fileOrDirectory, it))
            }
        }
        fileOrDirectory.delete()
    }


    // ********** 触发 HTML 文件时间更新的方法 **********
    protected fun loadAssetPage(htmlFileName: String) {
        // 生成一个基于时间戳的 URL，确保每次都会刷新 HTML
        val newUrl =
            Uri.parse("file:///android_asset/$htmlFileName").buildUpon().appendQueryParameter(
                "t", System.currentTimeMillis().toString()
            ).build().toString()
        webView?.loadUrl(newUrl)

    }
}
