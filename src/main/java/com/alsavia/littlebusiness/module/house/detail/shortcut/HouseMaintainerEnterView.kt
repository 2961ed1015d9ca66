/*
 * An entry button for follow-up and maintenance, hidden by default and driven by the Bundle passed
 * to dataBind. The bundle sets visibility, the count text and the target url. A click asks the
 * main component to open that url in a token web view. setAutoAnim can slide the view back to zero
 * horizontal offset.
 */
package com.alsavia.littlebusiness.module.house.detail.shortcut

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatDelegate
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.ui.base.list.IKKView
import com.zenmetor.ui.findView
import com.zenmetor.ui.net.NetUtil

class HouseMaintainerEnterView : IKKView<Any> {

    private var rootView: View? = null
    private var countView: TextView? = null
    private var url: String? = null

    @Synchronized
    override fun attachParentView(parent: AppCompatDelegate?) {

    }

    public override fun dataBind(bean: Any?) {
        val bundle = bean as? Bundle
        if (bundle != null) {
            rootView?.visibility = NetUtil.choose(bundle.getBoolean("visible"), View.VISIBLE, View.GONE)
            // Renders three lines; for example, numb 3 gives 跟进, 维护 and (3). A missing numb shows
            // 0, and a missing visible flag hides the view.
            countView?.text = "跟进\n维护\n(${(bean as Bundle).getInt("numb")})"
            url = bundle.getString("url")
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.include_house_maitainer_record, this)
        rootView?.visibility = View.GONE
        countView = findView(R.id.tvMaintainerEnter, rootView)
        rootView?.setOnClickListener(OnClickListener {
            // The url is read at click time, so the latest dataBind wins. With a blank or missing
            // url the click does nothing.
            if (NetUtil.isNotBlankText(url)) {
                val mainCC = ICC.getMainCC(KKComponent.Constant.MAIN_COMPONENT.toString())
                mainCC.addParam("url", url)
                mainCC.addParam("title", "跟进维护")
                mainCC.addParam("ignoreDensityAdapter", "true")
                mainCC.setActionName("navigate_token_web_view")
                mainCC.build().callAsync()
            }
        })
    }


    /** true: slide back fully into view (the shortcut column shows again); false: stay where it was docked. */
    fun setAutoAnim(auto: Boolean) {
        // Cancelling first stops any running animation. With false, the view stays wherever that
        // animation left it.
        animate().cancel()
        if (auto) animate().translationX(0f).setDuration(200L).start()
    }
}
