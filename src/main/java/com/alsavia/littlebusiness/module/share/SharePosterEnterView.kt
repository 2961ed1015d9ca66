/*
 * Shows a floating share-poster entry at the right screen edge and opens the poster URL when it is
 * tapped. attachParentView adds it to the activity content once, at two view heights plus 20dp
 * above the three-quarter height line. dataBind takes the URL and the visibility from a Bundle,
 * and the click uses whichever URL was bound last.
 */
package com.alsavia.littlebusiness.module.share

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatDelegate
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.lib.application.IApplication
import com.android.lib.utils.AndUtil
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.base.list.IKKView
import com.zenmetor.ui.dp
import com.zenmetor.ui.net.NetUtil
import com.alsavia.nonui.util.URLParam

class SharePosterEnterView: IKKView<Any?> {

    private var posterView: View? = null
    private var posterUrl: String? = null

    @Synchronized
    override fun attachParentView(context: AppCompatDelegate?) {
        // If a view with this id is already in the content, nothing is added a second time.
        if (context?.findViewById<View>(R.id.llSharePosterEnter) != null) {
            return
        }
        // An UNSPECIFIED measure gives the wrap-content size before the view has a parent.
        measure(0, 0)

        val viewWidth = measuredWidth
        val viewHeight = measuredHeight

        val marginParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // For example, 1920px height gives 1440, minus two 100px view heights gives 1240, minus
        // 20dp at 3x density (60px) gives 1180. This is twice the offset the maintainer entry
        // uses.
        marginParams.topMargin = ((IApplication.getScreenHeight() * 3 / 4.0f).toInt() - 2 * viewHeight) - 20.0f.dp(this.context!!).toInt()
        marginParams.leftMargin = AppConfig.INSTANT.screenWidth - viewWidth
        context?.addContentView(this, marginParams)

    }

    constructor(context: Context): this(context, null)
    constructor(context: Context, att: AttributeSet?): super(context, att) {
        // inflate returns this view as the root, so posterView's visibility is the visibility of
        // the whole entry.
        posterView = LayoutInflater.from(context).inflate(R.layout.include_house_share_poster, this)
        posterView?.visibility = View.GONE
        posterView?.setOnClickListener {
            // Only an http URL is opened. A null or other URL makes the tap do nothing.
            if (URLParam.isHttpUrl(posterUrl)) {
                AndUtil.openUrl(context, posterUrl)
            }
        }
    }

    override fun dataBind(bean: Any?) {
        val bundle = bean as? Bundle ?: return
        posterUrl = bundle.getString("url")
        // A missing "visible" key reads as false, so the entry stays hidden.
        posterView?.visibility = NetUtil.choose(bundle.getBoolean("visible"), View.VISIBLE, View.GONE)
    }
}
