/*
 * Shows a floating "follow-up maintenance" entry at the right screen edge and opens a web page
 * when it is tapped. attachParentView measures the view and adds it to the activity content just
 * above the three-quarter height line, and it adds nothing if a view with the entry id is already
 * there. dataBind reads a Bundle holding "visible", "numb" and "url", which sets whether the entry
 * shows, the count in its label and the target URL. The click handler uses the URL from the most
 * recent dataBind, so dataBind must run before a tap can do anything.
 */
package com.alsavia.littlebusiness.module.maintainer

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatDelegate
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.lib.application.IApplication
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.ui.base.list.IKKView
import com.zenmetor.ui.dp
import com.zenmetor.ui.findView
import com.zenmetor.ui.net.NetUtil
import com.alsavia.nonui.util.URLParam

class HouseMaintainerEnterView: IKKView<Any?> {

    private var recordView: View? = null
    private var entryText: TextView? = null
    private var h5Url: String? = null

    @Synchronized
    override fun attachParentView(context: AppCompatDelegate?) {
        // A view with this id already in the content means the entry was added before, so repeated
        // calls add only one copy.
        if (context?.findViewById<View>(R.id.llMaintainerEnter) != null) {
            return
        }
        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth/Height give the wrap-content
        // size before the view is attached.
        measure(0, 0)

        val viewWidth = measuredWidth
        val viewHeight = measuredHeight

        val marginParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This places the view's bottom 10dp above three quarters of the screen height. For
        // example, height 1920 gives 1440, minus a 100px view gives 1340, minus 10dp at 3x density
        // (30px) gives 1310.
        marginParams.topMargin = ((IApplication.getScreenHeight() * 3 / 4.0f).toInt() - viewHeight) - 10.0f.dp(this.context!!).toInt()
        // The margin is screen width minus view width, so the view sits flush against the right
        // edge.
        marginParams.leftMargin = AppConfig.INSTANT.screenWidth - viewWidth
        context?.addContentView(this, marginParams)

    }

    constructor(context: Context): this(context, null)
    constructor(context: Context, att: AttributeSet?): super(context, att) {
        // When a root is given and attachToRoot defaults to true, inflate returns that root, so
        // recordView is this view and hiding it hides the whole entry.
        recordView = LayoutInflater.from(context).inflate(R.layout.include_house_maitainer_record, this)
        recordView?.visibility = View.GONE
        entryText = findView(R.id.tvMaintainerEnter, recordView)
        recordView?.setOnClickListener {
            // open the follow-up page in the web view
            if (URLParam.isHttpUrl(h5Url)) {
                ICC.getMainCC(KKComponent.Constant.NAVIGATE_TOKEN_WEB_VIEW.toString()).apply {
                    addParam("url", h5Url)
                    addParam("title", "跟进维护")
                    setActionName("navigate_token_web_view")
                    build().callAsync()
                }
            }
        }
    }

    override fun dataBind(bean: Any?) {
        val bundle = bean as? Bundle ?: return
        // If the "visible" key is missing, getBoolean returns false and the entry stays GONE.
        recordView?.visibility = NetUtil.choose(bundle.getBoolean("visible"), View.VISIBLE, View.GONE)
        // The label breaks over three lines, and a missing "numb" shows as (0).
        entryText?.text = "跟进\n维护\n(${(bean as Bundle).getInt("numb")})"
        h5Url = bundle.getString("url")
    }
}
