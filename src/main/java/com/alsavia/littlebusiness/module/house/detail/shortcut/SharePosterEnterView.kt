/*
 * An entry that opens a share poster url through AndUtil.openUrl. It is shown or hidden by the
 * Bundle given to dataBind. attachParentView adds it to the activity's content at most once per
 * id, and autoPlayBorder gives it a brief sideways nudge.
 */
package com.alsavia.littlebusiness.module.house.detail.shortcut

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatDelegate
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.lib.utils.AndUtil
import com.alsavia.littlebusiness.R
import com.zenmetor.ui.base.list.IKKView
import com.zenmetor.ui.net.NetUtil

class SharePosterEnterView : IKKView<Any> {

    private var rootView: View? = null
    private var url: String? = null

    @Synchronized
    override fun attachParentView(parent: AppCompatDelegate?) {
        // If any view with id llSharePosterEnter is already in the content, nothing is added, so a
        // second attach is skipped.
        if (parent?.findViewById<View>(R.id.llSharePosterEnter) != null) {
            return
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the view takes its natural size before it is
        // added with wrap-content params.
        measure(0, 0)
        val fLp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parent?.addContentView(this, fLp)
    }

    public override fun dataBind(bean: Any?) {
        val bundle = bean as? Bundle
        if (bundle != null) {
            url = bundle.getString("url")
            rootView?.visibility = NetUtil.choose(bundle.getBoolean("visible"), View.VISIBLE, View.GONE)
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.include_house_share_poster, this)
        rootView?.visibility = GONE
        rootView?.setOnClickListener(OnClickListener {
            // The url comes from the latest dataBind, and clicks with a blank or missing url are
            // ignored.
            if (NetUtil.isNotBlankText(url)) {
                AndUtil.openUrl(context, url)
            }
        })
    }


    /** A short sideways nudge of the entry by [dp] (negative: left), to draw the eye after it docks or shows. */
    fun autoPlayBorder(dp: Float) {
        val shift = com.zenmetor.ui.helper.DensityUtils.dp2px(context, dp).toFloat()
        // The end action moves back by the same shift. After about 300ms the entry returns to the
        // offset it started from.
        animate().translationXBy(shift).setDuration(150L).withEndAction {
            animate().translationXBy(-shift).setDuration(150L).start()
        }.start()
    }
}
