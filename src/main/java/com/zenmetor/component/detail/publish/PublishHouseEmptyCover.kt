/*
 * Provides the empty-state cover for a list of published listings. Its buttons open activities
 * whose class names come from ICC.getWant, or open a guide page through DetailCC.callMainAction
 * with a parameter map. The init block inflates the binding before initViews wires the listeners.
 * The view then sizes itself to the screen minus the navigation bars and status bar. The banner is
 * bound when the view is attached and cleared when it is detached, and the KKView/ICover overrides
 * do nothing.
 */
package com.zenmetor.component.detail.publish

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.ui.tools.ViewUtils
import com.braledex.network.net.URL
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainPublishHousesEmptyCoverBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.item.view.ICover

/**
 *
 * 发布房源空视图
 */

class PublishHouseEmptyCover @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : KKView(context, attrs), ICover {

    /**
     * Created once per cover and reused across attach/detach cycles, so it is bound again on every
     * attach.
     */
    private var banner: PublishEmptyBanner = PublishEmptyBanner()

    private var binding: MainPublishHousesEmptyCoverBinding

    init {
        // Inflates with attachToParent true, so the layout becomes a child of this view; it must
        // run before initViews because every listener there reads binding.
        binding = MainPublishHousesEmptyCoverBinding.inflate(LayoutInflater.from(context), this, true)
        initViews(kkRoot)
    }

    private fun startPublishEnter(view: View?) {
        // The view must be non-null, and isSingleClick drops rapid repeat taps so only one
        // activity starts.
        if (ViewUtils.isSingleClick(view!!)) {
            val intent = Intent()
            // The target class is resolved at run time; the cast assumes the lookup returns a
            // String class name.
            intent.setClassName(
                context,
                ICC.getWant(KKComponent.Constant.toString(),
                    "CLAZZ_ACTIVITY_PUBLISH_ENTER", true) as String
            )
            IntentUtil.jump(intent, context)
        }
    }

    /**
     * 初始化控件
     */
    private fun initViews(view: View) {
        // 服务条款
        binding.btnFind.setOnClickListener {
            val intent = Intent()
            intent.setClassName(
                context,
                ICC.getWant(KKComponent.Constant.toString(),
                    "CLAZZ_ACTIVITY_SERVICE_TERMS", true) as String
            )
            // Opens the terms screen on tab position 1.
            intent.putExtra("key_tab_position", 1)
            IntentUtil.jump(intent, context)
        }
        // 立即发布按钮
        binding.publish0.setOnClickListener {
            startPublishEnter(it)
        }
        // 房源攻略按钮
        binding.sale0.setOnClickListener {
            openGuide()
        }
        val topHeight = ResUtil.getDimension2(R.dimen.navigate_top_height).toInt()
        val bottomHeight = ResUtil.getDimension2(R.dimen.navigate_bottom_height).toInt()
        val statusBarHeight = ViewUtils.getStatusBarHeight(context)
        // Example: a 1920 px screen with a 144 top bar, 150 bottom bar and 72 status bar gives
        // 1920 - 144 - 150 - 72 = 1554 px; dimensions are truncated by toInt.
        val viewHeight = AppConfig.INSTANT.screenHeight - topHeight - bottomHeight - statusBarHeight
        // AbsListView.LayoutParams lets the cover fill the visible area when it sits as a row in a
        // list.
        layoutParams = AbsListView.LayoutParams(AppConfig.INSTANT.screenWidth, viewHeight)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        banner.onBind(binding.ivBanner)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing on detach keeps the banner from holding onto the view after it leaves the
        // window.
        banner.clear()
    }
    /**
     * 打开卖房攻略
     */
    private fun openGuide() {
        val map = HashMap<String, String>()
        map["url"] = URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog()
        map["title"] = "示例家园卖房攻略"
        map["isShare"] = "1"
        map["image"] = "about_icon.png"
        map["content"] = "谁说卖房一定要找中介！"
        // The shared link is the same blog URL that the page opens.
        map["share"] = URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog()
        DetailCC.callMainAction("navigate_token_web_view", map)
    }


    /**
     * Returns this cover whatever v is.
     */
    fun attachParent(v: Any?): View = this


    override fun getBean(): KKBean? = null

    override fun setType(type: Int) {

    }

    override fun dataBind(kkBean: KKBean?) {

    }

    override fun getLayoutId(): Int = 0

    fun getParentCall(): CCReactCall<*>? = null

    fun setDescriptions(vararg desc: String) {
    }

    fun setIcon(icon: Int) {
    }
}
