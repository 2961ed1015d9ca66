/*
 * Fetches a remote JSON document of WeChat image links, parses it and hands one city-specific
 * guide link to the view. getWeChatImages starts a REST call, and its callback passes the raw body
 * through KKStringUtil.escapeUrlScheme before Gson parses it. Rendering is queued with sendToView,
 * so it runs once a view is attached. renderWeChatTips then reads the cached bus location, picks
 * the matching guide field, applies KKStringUtil.restoreUrlScheme and casts the view to
 * WeChatTipsView.
 */
package com.android.app.activity.user.bindwechat

import com.android.app.provider.CommonMvp
import com.android.app.provider.GistService
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.util.KKStringUtil
import com.braledex.network.net.URL
import com.google.gson.Gson
import com.zenmetor.ui.net.BaseGist
import com.zenmetor.ui.orEmpty
import net.grandcentrix.thirtyinch.ViewAction

class WeChatPst<V : BaseMvp.FAView> : BasePresenter<V>(), CommonMvp.WeChatTipsPresenter {

    override fun getWeChatImages() {
        // The callback receives the response body as a plain String and runs handleImagesResponse
        // with this presenter.
        makeRestCall(
            BaseGist
                .createService(GistService::class.java)
                .getUrl(URL.QINIU_WE_CHAT_IMGS.toQiNiu())
        ) { result -> handleImagesResponse(this, result) }
    }

    companion object {

        private fun <V : BaseMvp.FAView> handleImagesResponse(
            presenter: WeChatPst<V>,
            result: String
        ) {
            val res = KKStringUtil.escapeUrlScheme(result)
            // Keys missing from the JSON leave their fields null, and getGuideText later turns
            // these into empty strings.
            val weChatImgsModel = Gson().fromJson(res, WeChatImgsModel::class.java)
            // ThirtyInch holds the ViewAction until a view is attached, so the rendering below may
            // run after this method returns.
            presenter.sendToView(ViewAction<V> { view ->
                renderWeChatTips(
                    presenter,
                    weChatImgsModel,
                    view
                )
            })
        }

        private fun renderWeChatTips(
            presenter: WeChatPst<*>,
            weChatImgsModel: WeChatImgsModel?,
            view: BaseMvp.FAView?
        ) {
            // The cached location id is the only input that decides which guide field is shown.
            val cityId = MGlobalCache.loadBusLocation()
            val content =
                KKStringUtil.restoreUrlScheme(presenter.getGuideText(cityId, weChatImgsModel!!))
            (view as CommonMvp.WeChatTipsView).onWeChatImageResult(content)
        }
    }

    // Picks the bind-guide image for the current city, falling back to the default one.
    private fun getGuideText(
        cityId: Int,
        weChatImgsModel: WeChatImgsModel
    ): String {
        // For example, XIN_YU's category returns guide_wx_bind_xinyu, or "" if that key was
        // absent, with no fallback to guide_wx_bind. Any id not listed here, including unknown
        // ones, gets guide_wx_bind.
        return when (cityId) {
            BusLocationType.XIN_YU.category -> weChatImgsModel.guide_wx_bind_xinyu.orEmpty()
            BusLocationType.JIANG_MEN.category -> weChatImgsModel.guide_wx_bind_jiangmen.orEmpty()
            BusLocationType.ZHANG_JIA_GANG.category -> weChatImgsModel.guide_wx_bind_zhangjiagang.orEmpty()
            else -> weChatImgsModel.guide_wx_bind.orEmpty()
        }
    }

    /**
     * Gson fills these properties by matching JSON keys to the names exactly. The pub_wx fields
     * are never read by this presenter.
     */
    data class WeChatImgsModel(
        var pub_wx: String? = null,
        var pub_wx_xinyu: String? = null,
        var pub_wx_jiangmen: String? = null,
        var pub_wx_zhangjiagang: String? = null,
        var guide_wx_bind: String? = null,
        var guide_wx_bind_xinyu: String? = null,
        var guide_wx_bind_jiangmen: String? = null,
        var guide_wx_bind_zhangjiagang: String? = null
    )
}
