/*
 * Provides the cover shown to users who are not logged in. Two text views get bold, clickable
 * spans over fixed character ranges. The span in the publish text starts the publish activity, and
 * the span in the login text starts a login for result. Two plain buttons repeat the publish
 * action and open the sell guide through DetailCC.callMainAction. The KKView/ICover overrides are
 * empty stubs.
 */
package com.zenmetor.component.detail.publish

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.android.lib.view.touchspan.TouchableSpan
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.ui.tools.ViewUtils
import com.braledex.network.net.URL
import com.zenmetor.component.detail.databinding.MainPublishHousesUnloginCoverBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.item.view.ICover

/**
 *
 * 发布房源-未登录
 */

class PublishHouseUnLoginCover @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : KKView(context, attrs), ICover {

    private var binding: MainPublishHousesUnloginCoverBinding

    init {
        // Must run before initViews, which reads the inflated texts and attaches listeners to
        // binding views.
        binding = MainPublishHousesUnloginCoverBinding.inflate(LayoutInflater.from(context), this, true)
        initViews(kkRoot)
    }

    private fun startPublishEnter(view: View?) {
        // Requires a non-null view; isSingleClick filters repeated taps so the entry activity
        // opens once.
        if (ViewUtils.isSingleClick(view!!)) {
            val intent = Intent()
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
        // 文字中固定位置的一段可点击
        val publishButtonContent = binding.publish.text.toString()
        val spanPublishButton = SpannableString(publishButtonContent)
        val firstSpan = TouchableSpan(Color.parseColor("#499DF2"))
        // Indices 17 to 26 (end exclusive) cover nine characters at positions 17 through 25; the
        // text must be at least 26 characters long or setSpan throws, and editing the string
        // resource shifts which words are clickable.
        spanPublishButton.setSpan(firstSpan, 17, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanPublishButton.setSpan(StyleSpan(Typeface.BOLD), 17, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        firstSpan.setListener {
            startPublishEnter(it)
        }
        // A transparent highlight hides the background that the movement method paints over a
        // pressed span.
        binding.publish.highlightColor = context.resources.getColor(android.R.color.transparent)
        binding.publish.text = spanPublishButton
        // Without LinkMovementMethod the TextView does not route touches to TouchableSpan, so
        // neither span would react.
        binding.publish.movementMethod = LinkMovementMethod()

        val loginButtonContent = binding.loginTv.text.toString()
        val spanLoginButton = SpannableString(loginButtonContent)
        val loginSpan = TouchableSpan(Color.parseColor("#499DF2"))
        // Covers characters 27 through 31; the login text needs at least 32 characters.
        spanLoginButton.setSpan(loginSpan, 27, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanLoginButton.setSpan(StyleSpan(Typeface.BOLD), 27, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        loginSpan.setListener {
            // Inside the lambda, this is the cover, so the single-click check runs while holding
            // the cover's lock.
            synchronized(this) {
                if (ViewUtils.isSingleClick(it!!)) {
                    // Passes null as the first argument and 1001 as the request code.
                    DetailCC.loginForResult(null, 1001)
                }
            }
        }
        binding.loginTv.highlightColor = context.resources.getColor(android.R.color.transparent)
        binding.loginTv.text = spanLoginButton
        binding.loginTv.movementMethod = LinkMovementMethod()

        // 立即发布按钮
        binding.tvPublish.setOnClickListener {
            // The standalone button reuses the same publish path as the span, including the
            // single-click filter.
            startPublishEnter(it)
        }
        // 房源攻略按钮
        binding.tvSale.setOnClickListener {
            openGuide()
        }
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
