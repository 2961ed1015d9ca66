/*
 * Shows a dialog holding a local HTML page in a WebView and answers the page's calls back into the
 * app. showInfoDetailDialog builds the WebView inside a LinearLayout container, registers this
 * object as the page's "Android" bridge and shows the dialog. navi then handles the close, publish
 * and load messages that the page sends. setJsonString and setModuleInfo should be called first,
 * because navi reads the stored JSON, the owner flag and the activity class name. The web,
 * container and alter fields link those later callbacks to the dialog built by
 * showInfoDetailDialog.
 */
package com.alsavia.littlebusiness.module.house.detail

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.show
import com.alsavia.ui.tools.KKLytParams
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppString
import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import java.io.File

class HouseVisit {

    private val TAG = "HouseVisit"

    companion object {
        const val ACT_PUBLISHED = "action_published"
        const val ACT_CLOSE = "close"
        const val ACT_LOAD = "load"
    }

    private var web: WebView? = null
    /**
     * Kept so close() can dismiss the dialog; its dismiss listener tears down the WebView.
     */
    internal var alter: AlertDialog? = null
    private var visitJsonStr: String? = null

    private var container: LinearLayout? = null
    private var mContext: Context? = null

    private var isOwner = false
    private var clzName: String? = null

    /**
     * Any action other than the two constants is parsed as JSON, and of those only an "action" of
     * "load" is handled; every other message is ignored.
     */
    @JavascriptInterface
    fun navi(action: String) {
        if (action == ACT_CLOSE) {
            close()
        } else if (action == ACT_PUBLISHED) {
            if (isOwner) {
                val intent = Intent()
                // Requires showInfoDetailDialog to have set mContext; the target activity is the
                // class name given to setModuleInfo, and the extra asks it to open in publish-scan
                // mode.
                intent.setClassName(mContext!!, clzName.toString())
                intent.putExtra("action_publish_scan", "action_publish_scan")
                mContext?.startActivity(intent)
                close()
            } else {
                // JavaScript bridge calls run off the main thread, so the dialog is posted to the
                // main looper.
                Handler(Looper.getMainLooper()).post {
                    mContext?.alert {
                        message = R.string.bus_visit_only_by_publisher.getAppString()
                        positiveButton(R.string.bt_dialog_i_know) { to ->
                            to.dismiss()
                        }
                        show(color = R.color.font_blue)
                    }
                }
            }
        } else {
            val obj = JsonUtils.getJsonObject(action)
            val height = JsonUtils.getString(obj, "height")
            val actionName = JsonUtils.getString(obj, "action")
            if (ACT_LOAD == actionName) {
                // the page reports its content height once it has loaded
                Handler(Looper.getMainLooper()).post {
                    container?.let {
                        // Only a positive reported height resizes anything; otherwise the 200dp
                        // sizes from showInfoDetailDialog stay.
                        if (Numb.toInt(height) > 0) {
                            // page height in dp converted to px
                            val callerHeight = DensityUtils.dip2px(AppConfig.INSTANT.app!!, Numb.toInt(height).toFloat())
                            val containerParam = it.layoutParams ?: ViewGroup.LayoutParams(
                                KKLytParams.matchParent,
                                KKLytParams.wrapContent
                            )
                            // resize the container to the page height
                            containerParam.height = callerHeight
                            it.layoutParams = containerParam
                            // Child 0 is the WebView added in showInfoDetailDialog; matching its
                            // height to the container lets the whole page show.
                            val child = it.getChildAt(0)
                            child?.let { to ->
                                var toParams: ViewGroup.LayoutParams? = to.layoutParams
                                if (toParams == null) {
                                    val width = KKLytParams.matchParent
                                    val wrap = KKLytParams.wrapContent
                                    KKLytParams.useSafely("LayoutParamsExtension") {
                                        toParams = LinearLayout.LayoutParams(width, wrap)
                                    }
                                }
                                // set same size to child view
                                toParams?.height = containerParam.height
                                // apply to child
                                to.layoutParams = toParams
                            }
                        }
                    }
                    // keep the JSON intact inside the single-quoted script argument
                    val escapedJson = visitJsonStr?.replace("\\", "\\\\")?.replace("'", "\\'")
                    // After any resize the page receives the JSON stored by setJsonString through
                    // its setInfo function; if none was set, the text "null" is passed.
                    web?.evaluateJavascript("javascript:setInfo('$escapedJson')") { }
                }
            }
        }
    }

    fun setJsonString(json: String) {
        visitJsonStr = json
    }

    fun setModuleInfo(isOwner: Boolean, clzMain: String) {
        this.isOwner = isOwner
        clzName = clzMain
    }

    /**
     * The container and the WebView both start at 200dp inside a 346dp custom view until the page
     * reports its real height through navi.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun showInfoDetailDialog(context: Context) {
        mContext = context
        val webView = WebView(context)
        web = webView
        val container = LinearLayout(context).apply {
            val webWidth = KKLytParams.matchParent
            val webHeight = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 200f)
            var webParams: ViewGroup.LayoutParams? = null
            KKLytParams.useSafely("LayoutParamsExtension") {
                webParams = ViewGroup.LayoutParams(webWidth, webHeight)
            }
            webView.layoutParams = webParams
            addView(webView)
            val containerWidth = KKLytParams.matchParent
            val containerHeight = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 200f)
            var containerParams: ViewGroup.LayoutParams? = null
            KKLytParams.useSafely("LayoutParamsExtension") {
                containerParams = ViewGroup.LayoutParams(containerWidth, containerHeight)
            }
            layoutParams = containerParams
            // Stored so the load handler in navi can resize this container later.
            this@HouseVisit.container = this
        }
        val dialog = context.alert {
            customView {
                val width = KKLytParams.matchParent
                val height = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 346f)
                var params: ViewGroup.LayoutParams? = null
                KKLytParams.useSafely("LayoutParamsExtension") {
                    params = ViewGroup.LayoutParams(width, height)
                }
                addView(container, params)
            }
            DensityUtils.adaptWebView(webView)
            webView.settings.javaScriptEnabled = true
            // expose this object to the page's JavaScript as "Android"
            webView.addJavascriptInterface(this@HouseVisit, "Android")
            // The page comes from the app's assets folder.
            webView.loadUrl("file:///android_asset/bus_house${File.separator}house_info_alter.html")
        }.build()
        // The dialog is only kept and shown when the builder returns an android.app.AlertDialog.
        alter = dialog as? AlertDialog
        // However the dialog is dismissed, the WebView is detached, the bridge is unregistered and
        // the view is destroyed.
        alter?.setOnDismissListener {
            container.removeView(webView)
            webView.removeJavascriptInterface("Android")
            webView.destroy()
        }
        alter?.show()
    }

    /**
     * Dismisses the dialog inside useSafely under this class's tag.
     */
    private fun close() {
        useSafely(TAG) { alter?.dismiss() }
    }
}
