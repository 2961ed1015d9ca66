/*
 * Shows the WeChat follow or bind tips screen. uiSetting covers the banner and guide images with
 * shimmering placeholders, then configures the title, the inflated stub and the tips text from the
 * "chatStatus" intent extra. dataSetting asks WeChatPst for the images. The presenter later calls
 * onWeChatImageResult, which loads the single returned link into both image views.
 */
package com.android.app.activity.user.bindwechat

import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.android.app.R
import com.android.app.provider.CommonMvp
import com.android.lib.view.NavigateBar
import com.company.lib.ktextension.ifFalse
import com.company.lib.ktextension.ifTrue
import com.alsavia.littlebusiness.helper.SiteDescHelper
import com.alsavia.littlebusiness.helper.WeChatUtil
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.findActivityViewById
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.net.NetUtil
import me.samlss.broccoli.Broccoli
import me.samlss.broccoli.BroccoliGradientDrawable
import me.samlss.broccoli.PlaceholderParameter
import org.jetbrains.anko.withAlpha

class WeChatTipsActivity : CommonMVPActivity<CommonMvp.WeChatTipsView, WeChatPst<CommonMvp.WeChatTipsView>>(), CommonMvp.WeChatTipsView {

    /**
     * This holds the placeholder registrations for the two image views.
     */
    private var placeholder = Broccoli()

    override fun providePresenter(): WeChatPst<CommonMvp.WeChatTipsView> {
        return WeChatPst()
    }

    override fun layout(): Int = R.layout.activity_we_chat_tips

    override fun uiSetting() {
        // Clearing first keeps a repeated uiSetting call from stacking a second set of
        // placeholders.
        placeholder.removeAllPlaceholders()
        val baseColor = R.color.deep_placeholder_bg_color.getAppColor()
        // An alpha of 100 out of 255 makes the moving highlight partly transparent over the base
        // colour.
        val highlightColor = R.color.light_placeholder_bg_color.getAppColor().withAlpha(100)
        val app = AppConfig.INSTANT.getApp()
        // A 12 dp corner radius is converted to pixels, and the shimmer sweep lasts 1000 ms.
        val gradientDrawable = BroccoliGradientDrawable(baseColor, highlightColor, DensityUtils.dip2px(app!!, 12F).toFloat(), 1000, AccelerateDecelerateInterpolator())
        // Both placeholders share one drawable, so the banner and guide shimmer in step.
        placeholder.addPlaceholders(PlaceholderParameter.Builder().setView(R.id.ivWeChatBanner.findActivityViewById<View>(this)).setDrawable(gradientDrawable).build(),
            PlaceholderParameter.Builder().setView(R.id.ivWeChatGuide.findActivityViewById<View>(this)).setDrawable(gradientDrawable).build())
        placeholder.show()
        initWeChatViews()
    }

    override fun dataSetting() {
        // The result arrives asynchronously through onWeChatImageResult.
        getPresenter().getWeChatImages()
    }

    /**
     * Each lookup is null-safe, so a view missing from the layout is skipped and the other still
     * loads.
     */
    override fun onWeChatImageResult(url: String) {
        R.id.ivWeChatBanner.findActivityViewById<ImageView>(this)?.let { ivWeChatBanner -> ImageLoader.loadOriginalImage(url, ivWeChatBanner) }
        R.id.ivWeChatGuide.findActivityViewById<ImageView>(this)?.let { ivWeChatGuide -> ImageLoader.loadOriginalImage(url, ivWeChatGuide) }
    }

    private fun initWeChatViews() {
        if (intent != null) {
            // A missing extra counts as 1, which means follow mode with the title 关注微信公众号. Any
            // other value shows 微信绑定.
            val wechatStatus = intent.getIntExtra("chatStatus", 1)
            val title = NetUtil.choose(wechatStatus == 1, "关注微信公众号", "微信绑定")
            findViewById<NavigateBar>(R.id.navigatebar_we_chat_tips)?.setCenterTitle(title)
            // Status 1 inflates stubUnbound and any other value inflates vsHasBind. A ViewStub can
            // be inflated only once, so this method must run once per layout.
            val ivNoBind = (wechatStatus == 1) ifTrue { findViewById<ViewStub>(R.id.stubUnbound) } ifFalse { findViewById(R.id.vsHasBind) }
            // The tagged TextView's text is a format template whose placeholder is filled with the
            // site description.
            val binActivityTips = ivNoBind?.inflate()
            (binActivityTips?.findViewWithTag("tvWeChatDesc") as TextView?)?.let { tvWeChatDesc ->
                tvWeChatDesc.text = String.format(tvWeChatDesc.text.toString(), SiteDescHelper.getSiteDesc())
            }
            // The status is captured here so that onBindClick can decide the action when the
            // button is tapped.
            binActivityTips?.findViewById<View>(R.id.btnWeChatBind)?.setOnClickListener { onBindClick(wechatStatus, this@WeChatTipsActivity, it) }
        }
        // The text is a format string with two placeholders, so the provider list must hold at
        // least two names.
        R.id.tvWechatTips.findActivityViewById<TextView>(this)?.let { tv ->
            val tips = tv.text.toString()
            val providerNames = BusLocationHelper.getServiceConnectNames()
            val wechatTips = String.format(tips, providerNames[0], providerNames[1])
            // For example, template "%s/%s" with names ["A", ""] gives "A/", then "A". Note that
            // every slash in the text is removed, not only the separator.
            tv.text = if (NetUtil.isBlankText(providerNames[1])) wechatTips.replace("/", "") else wechatTips
        }
    }

    private fun onBindClick(wechatStatus: Int, activity: WeChatTipsActivity, it: View) {
        // Only follow mode (status 1) opens WeChat, and a tap in any other status does nothing.
        if (wechatStatus == 1) WeChatUtil.openWeChat(activity)
    }

    companion object

}
