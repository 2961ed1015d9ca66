/*
 * Exposes a fixed set of methods to page JavaScript, each passing its arguments and result
 * unchanged to a BridgeCallback, sometimes under another name (getUserInfo calls getUserInfo2,
 * isLogin calls checkLogin).
 */
package com.alsavia.littlebusiness.uni.web

class WebAppBridge(private val callback: BridgeCallback) {

    // 定义回调接口
    interface BridgeCallback {
        fun getToken(): String?
        fun getUserInfo2(): String?
        fun checkLogin(needToLogin: Boolean): Boolean
        fun checkVip(needToPay: Boolean): Boolean

        @Throws(ClassNotFoundException::class)
        fun startAction2(jsonString: String)

        fun savePostData2(requestId: String, jsonString: String)
    }

    /**
     * WebView runs these methods on its own background thread rather than the main thread, so
     * callback code that touches views must switch threads.
     */
    @android.webkit.JavascriptInterface
    fun getToken(): String? = callback.getToken()

    @android.webkit.JavascriptInterface
    fun getUserInfo(): String? = callback.getUserInfo2()

    @android.webkit.JavascriptInterface
    fun isLogin(needLogin: Boolean): Boolean = callback.checkLogin(needLogin)

    @android.webkit.JavascriptInterface
    fun isVip(needCharge: Boolean): Boolean = callback.checkVip(needCharge)

    @android.webkit.JavascriptInterface
    fun savePostData(requestId: String, body: String) =
        callback.savePostData2(requestId, body)

    @android.webkit.JavascriptInterface
    @Throws(ClassNotFoundException::class)
    fun startAction(params: String) = callback.startAction2(params)
}
