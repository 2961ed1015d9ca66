/*
 * Drives the price graph screen: builds the trend-price request, fetches it and pushes the parsed
 * HousePrice, or null on failure, to the view. loadGraph reads the distant field set through
 * setDistant, and buildTrendUrl runs it through resolveDistant so that non-positive values become
 * 48. onCreate must run before getOldGraphPst, because it creates the PriceGraphOldPst held in a
 * lateinit field. requestGraph and the two helpers at the end only pick identifiers or format
 * text.
 */
package com.alsavia.main.component.module.house.graph

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib.utils.Numb
import com.android.lib2.ui.mvp.BaseMvp.FAPresenter
import com.android.lib2.ui.mvp.BaseMvp.FAView
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.company.lib.ktextension.itemS
import com.company.lib.ktextension.orElse
import com.alsavia.main.component.modelv3.HousePrice
import com.alsavia.main.component.mvp.MainMvp.IPriceGraphView
import com.alsavia.main.component.mvp.MainMvp.IPricePresenter
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.util.URLParam
import com.braledex.network.net.URL
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.ui.listSize
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.orDash
import com.zenmetor.ui.parseIntOrZero

import io.reactivex.functions.Consumer
import net.grandcentrix.thirtyinch.ViewAction

import timber.log.Timber

class PriceGraphPst<V : FAView> : BasePresenter<IPriceGraphView>(), IPricePresenter {

    private lateinit var oldGraphPst: PriceGraphOldPst
    /**
     * Range value sent as the distant parameter; setDistant replaces it, and resolveDistant checks
     * it when the URL is built.
     */
    private var distant = 48

    override fun onCreate() {
        super.onCreate()
        oldGraphPst = PriceGraphOldPst()
    }

    /**
     * Synchronized on this presenter, so concurrent calls read distant and start their requests
     * one at a time.
     */
    @Synchronized
    override fun loadGraph(graphType: String, relationId: String) {
        val url = DetailService.create().getUrl(buildTrendUrl(graphType, relationId, distant))
        makeThrowableCall(url, Consumer {
            Timber.i("BaseModel(${HousePrice::class.java})===>getTModel===>${it}")
            // The raw response is logged, then reparsed from its string form into HousePrice
            // before reaching showHousePrice.
            val item = JSON.parseObject<HousePrice?>(it.toString(), object :
                TypeReference<HousePrice?>() {})
            sendToView(ViewAction<IPriceGraphView> { view -> view?.showHousePrice(item) })
        }, Consumer { sendToView(ViewAction<IPriceGraphView> { view -> view?.showHousePrice(null) }) })
    }

    /**
     * Unchecked cast: the caller's T must match PriceGraphOldPst, and a call before onCreate
     * throws because the field is lateinit.
     */
    override fun <T: FAPresenter> getOldGraphPst() = oldGraphPst as T

    companion object

    private fun buildTrendUrl(pageType: String, orderId: String, distant: Int): String {
        val result = URLParam.fromUrl(URL.HOUSE_TREND_PRICE.toString())
        // "house" maps to type 1, and every other page type maps to 4.
        val type = NetUtil.choose(pageType == "house", 1, 4)
        result.addParam("type", type)
        // orderId here carries the relationId passed to loadGraph.
        result.addParam("relationId", orderId)
        result.addParam("distant", resolveDistant(pageType, distant))
        result.addParam("relationType", pageType)
        return result.build()
    }

    override fun resolveDistant(graphType: String, distant: Int): Int {
        // For example, 24 stays 24, while 0 or -5 gives 48; graphType does not affect the result.
        if (distant > 0) {
            return distant
        }
        return 48
    }

    fun setDistant(n:Int) {
        distant = n
    }

    override fun requestGraph(orderId: String, nghId: String, pageDetailType: String?, year: String?) {
        val isGetHouse = NetUtil.isNotBlankText(orderId) || nghId.parseIntOrZero() > 0
        if (!isGetHouse) {
            return
        }
        // The order id wins when it is non-blank: orderId "" with nghId "12" gives order "12" and
        // the NEIGHBOR type.
        val order = NetUtil.choose(NetUtil.isNotBlankText(orderId), orderId, nghId)
        val type = NetUtil.choose(NetUtil.isNotBlankText(orderId), AreaRangeType.HOUSE.mt, AreaRangeType.NEIGHBOR.mt)
        sendToView { view ->
            view.showPriceError(type, order)
        }
    }

    fun getYearMonth(publishDate: String?): Pair<String, String> {
        // A null date becomes "", whose split yields one empty element, so name is "" and indexing
        // split[0] still works.
        val split = (publishDate ?: "").split(".")
        val name = split[0]
        // With "x.y" the pair is ("x", "y"); with no dot the month falls back to "".orDash().
        val month = (split.listSize() >= 2).itemS { split[1] }.orElse { "".orDash() }!!
        return Pair(name, month)
    }

    /**
     * Appends the (预测) marker only for forecast values, after passing the parsed number through
     * Numb.formatTwoDecimals.
     */
    fun formatPrice(numb: String, isForeCast: Boolean) = "${Numb.formatTwoDecimals(Numb.toDouble(numb))}${if (isForeCast) "(预测)" else ""}"



}
