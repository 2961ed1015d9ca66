/*
 * A badge view that shows whether a listing's property management is signed up, and opens a poster
 * page on tap. dataBind reads a Bundle and shows the view only when pmProvide is true and a poster
 * key is present. It then starts a main-looper loop that swaps the two-line title every second. A
 * tap builds a dialog around a WebView that loads a bundled H5 page, injects the poster data once
 * the page finishes, and lets the page close the dialog through navi. Detaching stops the loop and
 * dismisses the dialog, and dismissing destroys the WebView.
 */
package com.alsavia.littlebusiness.module.house.detail.shortcut

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatDelegate
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.KKLytParams
import com.zenmetor.ui.base.list.IKKView
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.findView

import java.io.File

import org.jetbrains.anko.alert
import org.jetbrains.anko.customView

/**
 * dataBind accepts Any but only reacts to a Bundle; any other bean leaves the view unchanged.
 */
class ShortcutPropertyManagerView : IKKView<Any> {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.context = context
        // Inflating with this as parent attaches the layout and returns this view, so root is the
        // badge itself and hiding root hides everything.
        root = LayoutInflater.from(context).inflate(R.layout.include_shortcut_property_manager, this)
        root?.visibility = View.GONE
        tvTitle = findView(R.id.tvTitle, root)
        // The tap only opens the dialog when a poster key exists; context!! relies on the field
        // set one line earlier.
        root?.setOnClickListener {
            if (NetUtil.isNotBlankText(mPosterOss)) {
                showInfoDetailDialog(this@ShortcutPropertyManagerView.context!!)
            }
        }

    }

    private var context : Context? = null
    private var root : View? = null
    private var tvTitle : TextView? = null
    private var alter : AlertDialog? = null
    private var container: LinearLayout? = null
    private var web: WebView? = null
    private var TAG = "ShortcutPropertyManagerView"

    @Synchronized
    @Suppress("unused")
    override fun attachParentView(parent: AppCompatDelegate?) {
    }

    /**
     * 文字滚动相关
     */
    private val scrollHandler = Handler(Looper.getMainLooper())
    private var currentTextIndex = 0 // 当前显示的文字索引：0为"物业便民"，1为"服务中心"
    private val fullText = "物业便民服务中心"
    private val scrollDelay = 1000L // 滚动延迟1秒
    private var scrollRunnable: Runnable? = null
    /**
     * Guards against a second runnable being posted, which would double the swap rate.
     */
    private var isScrolling = false

    // 获取当前应该显示的文字（两个字换行显示）
    private fun getScrollingText(): String {
        // fullText has eight characters: index 0 gives characters 0–3 split two per line, and
        // index 1 gives characters 4–7.
        return if (currentTextIndex == 0) {
            "${fullText.substring(0, 2)}\n${fullText.substring(2, 4)}" // "物业\n便民"
        } else {
            "${fullText.substring(4, 6)}\n${fullText.substring(6, 8)}" // "服务\n中心"
        }
    }

    // 启动文字滚动
    private fun startTextScrolling() {
        // dataBind can run many times when a list rebinds, so later calls must not start another
        // loop.
        if (isScrolling) return
        isScrolling = true
        scrollRunnable = object : Runnable {
            override fun run() {
                // 切换到下一个文字索引
                currentTextIndex = if (currentTextIndex == 0) 1 else 0
                updateScrollingText()
                // 延迟后再次执行
                scrollHandler.postDelayed(this, scrollDelay)
            }
        }
        // The first swap comes one delay after start, so the text set in dataBind stays for a full
        // second.
        scrollHandler.postDelayed(scrollRunnable!!, scrollDelay)
    }

    // 更新滚动文字显示
    private fun updateScrollingText() {
        tvTitle?.text = getScrollingText()
    }

    /**
     * 一个badge来显示房源物业的签约状况，点击后展示更多的签约信息
     */
    public override fun dataBind(bean: Any?) {
        (bean as? Bundle)?.let { bc ->
            val pmProvide = bc.getBoolean("pmProvide")
            this.mPosterOss = bc.getString("pmPosterOss")
            // Visible only when both checks pass, so pmProvide true with a null poster gives GONE.
            // The scroll loop still starts while hidden.
            root?.visibility = NetUtil.choose(
                pmProvide
                        && NetUtil.isNotBlankText(mPosterOss),
                View.VISIBLE, View.GONE
            )
            // 更新滚动标题
            tvTitle?.text = getScrollingText()
            // 启动文字滚动
            startTextScrolling()
        }
    }

    /**
     * web事件
     */
    @JavascriptInterface
    fun navi(action: String?) {
        // Only "close" is acted on; any other action, including null, is ignored.
        when(action) {
            "close" -> {
                useSafely(TAG){ alter?.dismiss() }
            }
        }
    }

    private var mPosterOss: String? = null

    // 向H5页面注入海报数据
    fun injectJsData(view: WebView?) {
        // The height is sent as the string "380" next to the resolved image URL.
        val data = HashMap<String, String>().apply {
            this["pmPosterOss"] = ImageLoader.getImageUrl(mPosterOss)
            this["pmPosterHeight"] = "380"
        }
        val dataJsonString = JSON.toJSONString(data)
        // dataJsonString is encoded again, so window.pmData receives a JS string that holds the
        // JSON, not an object. msgFromApp is called only if the page defines it.
        val js = """
                javascript:(function() {
                    window.pmData = ${JSON.toJSONString(dataJsonString.replace("'", "\\'"))};
                    if (typeof msgFromApp === 'function') {
                        msgFromApp(window.pmData);
                    }
                })()
            """
        view?.evaluateJavascript(js) { }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the pending callback keeps the main looper from holding and updating a detached
        // view.
        stopTextScrolling()
        useSafely(TAG) { alter?.dismiss() }
    }

    fun stopTextScrolling() {
        isScrolling = false
        scrollRunnable?.let { scrollHandler.removeCallbacks(it) }
        // Clearing the field lets a later startTextScrolling build a fresh runnable.
        scrollRunnable = null
    }

    @SuppressLint("JavascriptInterface")
    fun showInfoDetailDialog(context: Context) {
        // Each tap builds a new WebView and wrapper and overwrites the web and container fields.
        val genWeb = WebView(context)
        this.web = genWeb
        // The 300dp minimum is applied to both WebView and wrapper, so the dialog has height
        // before the page lays out.
        val height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 300f).toInt()
        val genLayout = LinearLayout(context)
        val webWidth = KKLytParams.matchParent
        val webHeight = KKLytParams.wrapContent
        var webParams: ViewGroup.LayoutParams? = null
        // Params come from the (int, int) constructor by reflection; the variable stays null
        // unless the block assigns it.
        KKLytParams.useSafely("LayoutParamsExtension") {
            webParams = ViewGroup.LayoutParams::class.java
                .getConstructor(Int::class.java, Int::class.java)
                .newInstance(webWidth, webHeight)
        }
        genWeb.layoutParams = webParams
        genWeb.minimumHeight = height
        genLayout.addView(genWeb)
        val layoutWidth = KKLytParams.matchParent
        val layoutHeight = KKLytParams.wrapContent
        var layoutParams: ViewGroup.LayoutParams? = null
        KKLytParams.useSafely("LayoutParamsExtension") {
            layoutParams = ViewGroup.LayoutParams::class.java
                .getConstructor(Int::class.java, Int::class.java)
                .newInstance(layoutWidth, layoutHeight)
        }
        genLayout.layoutParams = layoutParams
        genLayout.minimumHeight = height
        container = genLayout
        val screenWidth = AppConfig.INSTANT.screenWidth
        // The dialog is 80% of the screen width, for example 1080 px gives 864 px.
        val dw = screenWidth * 0.8f
        val di: DialogInterface = context.alert {
            customView {
                val dialogWidth = dw.toInt()
                val dialogHeight = KKLytParams.wrapContent
                var dialogParams: ViewGroup.LayoutParams? = null
                KKLytParams.useSafely("LayoutParamsExtension") {
                    dialogParams = ViewGroup.LayoutParams::class.java
                        .getConstructor(Int::class.java, Int::class.java)
                        .newInstance(dialogWidth, dialogHeight)
                }
                addView(genLayout, dialogParams)
            }
            DensityUtils.adaptWebView(genWeb)
            // 设置js可用
            genWeb.settings.javaScriptEnabled = true
            // Exposes navi to the page as window.Android, so the page can close this dialog.
            genWeb.addJavascriptInterface(this@ShortcutPropertyManagerView, "Android")
            genWeb.loadUrl("file:///android_asset/uni_embed_module${File.separator}index.html#${File.separator}pages/singles/propertyAdvertisementPage")
            genWeb.webViewClient = object : WebViewClient() {
                override fun onPageFinished(pageView: WebView?, url: String?) {
                    super.onPageFinished(pageView, url)
                    // Injection waits 300 ms after the page finishes and targets the WebView
                    // passed to the callback.
                    genWeb.postDelayed({ injectJsData(pageView) }, 300L)
                }
            }
        }.build()
        alter = (di as? AlertDialog)
        // On each dismiss this dialog's WebView is detached, its bridge removed and then
        // destroyed, so it is never reused.
        alter?.setOnDismissListener {
            genLayout.removeView(genWeb)
            genWeb.removeJavascriptInterface("Android")
            genWeb.destroy()
        }
        alter?.show()
    }
}
