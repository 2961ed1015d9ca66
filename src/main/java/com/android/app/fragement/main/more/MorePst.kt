/*
 * Presenter for the "more" screen: it fetches remote data and builds menu items and page arguments
 * for an MVP view. Each request goes through makeThrowableCall with a success and an error
 * callback, and results reach the view through sendToView, cast to CommonMvp.MoreView where
 * screen-specific callbacks are needed. The QR image flow runs showLoading, request, escaped JSON
 * parse, a pick by the stored business location, and URL-scheme restore, with loading hidden on
 * both outcomes. The service phone result is cached in cachedServicePhone, and a flag skips new
 * requests while one is pending.
 */
package com.android.app.fragement.main.more

import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.activity.user.bindwechat.WeChatPst
import com.android.app.module.advertisement.ReserveFailureCompensationUtil
import com.android.app.provider.CommonMvp
import com.android.app.provider.request.Gist
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.KKStringUtil
import com.alsavia.ui.KKBuilderItemBean
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.google.gson.Gson
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.ui.orEmpty
import java.util.concurrent.atomic.AtomicBoolean

class MorePst<V : BaseMvp.FAView> internal constructor() : BasePresenter<V>(), CommonMvp.MorePst {
    /**
     * Shows blocking progress first; the success path hides it in deliverWeChatImgs and the error
     * path in onWeChatImgsError.
     */
    override fun getWeChatImgs() {
        sendToView { showLoading(it) }
        makeThrowableCall(
                DetailService.create().getUrl(URL.QINIU_WE_CHAT_IMGS.toQiNiu()),
                { handleWeChatImgs(it) },
                { onWeChatImgsError(it) }
        )
    }

    /**
     * Holds the name and phone from the last response that had a data object; it stays null to
     * null until then, and a failed request does not clear it.
     */
    override var cachedServicePhone: Pair<String?, String?> = null to null
        private set

    private val servicePhoneRequesting = AtomicBoolean(false)

    override fun getServicePhone() {
        // While a request is pending, further calls return without sending anything to the view.
        if (servicePhoneRequesting.get()) return
        servicePhoneRequesting.set(true)

        makeThrowableCall(
                DetailService.create().postUrl(URL.POST_ZS_WORKER.toString()),
                { result ->
                    servicePhoneRequesting.set(false)
                    // The flag is cleared before parsing, so a parse failure here still lets the
                    // next call go out; when the response has no data object, the view gets no
                    // callback at all.
                    doTry {
                        val json = JSON.parseObject(result)
                        val data = json?.getJSONObject("data")
                        if (data != null) {
                            val name = data.getString("zskf_name") // 客服名字
                            val phone = data.getString("zskf_phone") // 电话
                            cachedServicePhone = name to phone
                            sendToView {
                                (it as? CommonMvp.MoreView)?.onServicePhoneResult(name, phone)
                            }
                        }
                    }
                },
                {
                    // On failure the view receives null for both the name and the phone.
                    servicePhoneRequesting.set(false)
                    sendToView {
                        (it as? CommonMvp.MoreView)?.onServicePhoneResult(null, null)
                    }
                }
        )
    }

    override fun getSurplusNumb() {
        makeThrowableCall(
                Gist.service().getVipInfo("SHS", 3),
                { resp ->
                    val surplusNumber = resp?.data?.surplusNumber ?: 0
                    // A missing response or data gives 0, and that value is still sent to the
                    // view.
                    sendToView {
                        (it as? CommonMvp.MoreView)?.onSurplusNumbSuccess(surplusNumber)
                    }
                    // The failed-inspection back count also defaults to 0 and is broadcast after
                    // each success; errors are ignored with no callback.
                    ReserveFailureCompensationUtil.broadcastBackTicketsEvent(resp?.data?.inspectFailedBackNumber ?: 0, null)
                },
                { /*ignore*/ }
        )
    }

    override fun getAdviserMoreList(): List<KKBuilderItemBean> {
        // The icon and label arrays pair by index: the labels drive the mapping, so both must keep
        // the same length and order or the icon lookup goes out of bounds.
        val icon_array = arrayOf(
                // 任务列表
                R.drawable.ic_adviser_more_tasks,
                // 我的分享
                R.drawable.ic_adviser_more_share,
                // 社顾主页
                R.drawable.ic_adviser_more_page,
                // 常用文件下载
                R.drawable.ic_adviser_more_files,
                // 社顾考试
                R.drawable.icon_service_adviser,
                // 专属二维码
                R.drawable.ic_adviser_qr
        )
        val content_array = arrayOf(
                "任务列表",
                "我的分享",
                "社顾主页",
                "常用文件下载",
                "社顾考试",
                "专属二维码"
        )
        return content_array.mapIndexed { index, name ->
            KKBuilderItemBean().apply {
                content = name
                itemIcon = icon_array[index]
                // Names AdviserMoreItemView as the row view for every item.
                twinsViewClsName = AdviserMoreItemView::class.java.canonicalName
            }
        }.toList()
    }

    override fun getAdviserTaskArgs(): List<Pair<String, Any>> {

        val url = URL.H5_ADVISER_LIST.toH5().let {
            H5TokenSynTools.buildSynUrlWithTokens(it)
        }

        // Values mix strings and booleans, which is why the list is typed Pair<String, Any>.
        return listOf(
                Pair("url", url),
                Pair("isShare", "0"),
                Pair("titleBack", false),
                Pair("ignoreDensityAdapter", "true"),
                Pair("title", "社区顾问任务清单"),
                Pair("KEY_IGNORE_GO_BACK_PROCESS", true)
        )
    }

    override fun getBecomeAdviserArgs(): List<Pair<String, String>> {

        val url = URL.H5_BLOG_ID_ADVISER_DESCRIPTION.idToH5Blog().let {
            H5TokenSynTools.buildSynUrlWithTokens(it)
        }

        return listOf(
                Pair("url", url),
                Pair("navTitle", "暖居猫，陪伴你回家"),
                Pair("isShare", "")
        )
    }

    override fun isValidAdviser(): Boolean {
        // Requires login plus the role string containing "ROLE_SPECIALIST;" with its semicolon,
        // e.g. roles "A;ROLE_SPECIALIST;" pass.
        return UserStore.isLogin() && UserStore.getRoles().indexOf("ROLE_SPECIALIST;") >= 0
    }

    //============ 以下为二维码 ============

    private fun handleWeChatImgs(it: String) {
        // The JSON is escaped before Gson parsing, and the picked URL is restored afterwards in
        // deliverWeChatImgs.
        val escapedJson = KKStringUtil.escapeUrlScheme(it)
        val model = Gson().fromJson(escapedJson, WeChatPst.WeChatImgsModel::class.java)
        sendToView {
            // Inside this lambda `it` is the view from sendToView, shadowing the string parameter.
            deliverWeChatImgs(model, it)
        }
    }

    private fun onWeChatImgsError(it: Throwable) {
        sendToView {
            hideLoading(it)
        }
    }

    private fun showLoading(view: BaseMvp.FAView) {
        view.showBlockingProgress(0)
    }

    private fun hideLoading(view: BaseMvp.FAView) {
        view.hideProgress()
    }

    private fun deliverWeChatImgs(model: WeChatPst.WeChatImgsModel, view: BaseMvp.FAView?) {
        sendToView {
            hideLoading(it)
        }
        // The stored location category decides which of the model's image URLs is shown.
        val category = MGlobalCache.loadBusLocation()
        val result = pickWeChatImg(category, model)
        val restored = KKStringUtil.restoreUrlScheme(result)
        (view as CommonMvp.MoreView).onWeChatImgsResult(restored)
    }

    private fun pickWeChatImg(
            category: Int,
            model: WeChatPst.WeChatImgsModel
    ): String {
        var result = ""
        // For example, XIN_YU gives pub_wx_xinyu; any category not matched falls back to pub_wx,
        // and a null field becomes an empty string.
        if (category == BusLocationType.XIN_YU.category) {
            result = model.pub_wx_xinyu.orEmpty()
        } else if (category == BusLocationType.JIANG_MEN.category) {
            result = model.pub_wx_jiangmen.orEmpty()
        } else if (category == BusLocationType.ZHANG_JIA_GANG.category) {
            result = model.pub_wx_zhangjiagang.orEmpty()
        } else {
            result = model.pub_wx.orEmpty()
        }
        return result
    }
}
