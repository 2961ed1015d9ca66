/*
 * Embeds a house price trend chart in a FrameLayout. The init block inflates the layout and
 * creates a HousePriceGraphEmbedPst presenter. bindData stores the house, registers a refresh
 * callback on the graph view and requests the trend by house id. The result of the presenter's
 * loadTrend is handed back to its own fillGraph, whose lambda passes three PriceTrendCalModel
 * series, house marks and a price range to bindGraph. bindGraph also stores each area title as a
 * view tag, which updatePriceLabels restores through the graph view whenever the graph view
 * reports new prices.
 */
package com.android.app.fragement.publish.embed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.app.R
import com.android.app.databinding.FramePriceGraphBinding
import com.android.lib.utils.Numb
import com.alsavia.main.component.model.PriceTrendCalModel
import com.alsavia.main.component.modelv3.HousePrice
import com.alsavia.main.component.modelv3.PublishedHouseItemBean
import com.alsavia.main.component.module.house.graph.HousePriceGraphEmbedPst
import com.braledex.network.store.UserStore
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.CheckUtil
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class HousePriceGraphEmbed(context: Context) :
    FrameLayout(context) {

    /**
     * Set before each trend request and cleared as soon as its callback runs, whether or not data
     * arrived.
     */
    private val loading = AtomicBoolean(false)
    private var contentView: View? = null
    private var presenter: HousePriceGraphEmbedPst? = null
    private var houseData: PublishedHouseItemBean? = null
    private lateinit var vBind: FramePriceGraphBinding

    init {
        initView(context)
    }

    fun bindData(data: PublishedHouseItemBean) {
        houseData = data
        val priceCurveDiscount = data.priceCurveDiscount
        // Only a priceCurveDiscount of 1 switches the heading to the non-residential title. Any
        // other value leaves the heading as it already is, including a title set by an earlier
        // bindData call on this view.
        if(priceCurveDiscount==1){
            vBind.priceTitleText.text = "价格走势(非住宅)"
        }
        // The graph view calls this back with a prediction flag and three price strings, which
        // fill the price labels under the chart.
        vBind.priceGraphView.setRefreshInf { isPredict, leftPrice, middlePrice, rightPrice ->
            updatePriceLabels(isPredict, leftPrice, middlePrice, rightPrice)
        }
        loadPriceGraph(rtId)
    }

    /**
     * Returns 0 when CheckUtil.isValid rejects the neighborhood id, and otherwise Numb.toInt of
     * it. The !! throws if houseData is set but its houseCardInfo is null.
     */
    private val areaId: Int
        get() {
            val neighborhoodId = houseData?.let { it.houseCardInfo!!.neighborhoodId }
            return if (!CheckUtil.isValid(neighborhoodId)) 0 else Numb.toInt(
                neighborhoodId
            )
        }

    private val rtId: String?
        get() = houseData?.id

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter is kept after detaching, so a later loadPriceGraph reuses it.
        presenter?.processActivitiesFinish()
    }

    private fun initView(context: Context) {
        vBind =
            FramePriceGraphBinding.inflate(LayoutInflater.from(context), this, true)
        contentView = vBind.root
        presenter =
            HousePriceGraphEmbedPst()
    }


    private fun updatePriceLabels(
        isPredict: Boolean,
        leftPrice: String,
        middlePrice: String,
        rightPrice: String
    ) {
        // All three prices must be non-empty. Otherwise every label keeps its previous text.
        if (TextUtils.isEmpty(leftPrice) || TextUtils.isEmpty(middlePrice) || TextUtils.isEmpty(
                rightPrice
            )
        ) return

        // The prices are mirrored: areaPriceLeftText receives rightPrice and areaPriceRightText
        // receives leftPrice, while the middle price stays in place.
        vBind.areaPriceLeftText.text = formatPrice(rightPrice, isPredict)
        vBind.areaPriceMiddleText.text = formatPrice(middlePrice, isPredict)
        vBind.areaPriceRightText.text = formatPrice(leftPrice, isPredict)

        vBind.priceGraphView?.let {
            // Each name label gets back the title that bindGraph stored under R.id.tag_main_text,
            // with isPredict passed on to restoreTextFromTag.
            it.restoreTextFromTag(
                vBind.areaNameLeftText,
                R.id.tag_main_text,
                isPredict
            )
            it.restoreTextFromTag(
                vBind.areaNameMiddleText,
                R.id.tag_main_text,
                isPredict
            )
            it.restoreTextFromTag(
                vBind.areaNameRightText,
                R.id.tag_main_text,
                isPredict
            )
        }
    }

    private fun formatPrice(price: String, isPredict: Boolean) =
        Numb.toDouble(price).toInt().toString() + if (isPredict) "(预测)" else ""

    private fun loadPriceGraph(rtId: String?) {
        // The presenter is recreated only when it is missing; initView normally supplies one.
        if (presenter == null) {
            presenter =
                HousePriceGraphEmbedPst()
        }
        loading.set(true)
        presenter?.loadTrend(rtId, object : Callback<HousePrice?> {
            override fun onResult(arg: HousePrice?) {
                loading.set(false)
                // A null result skips all drawing and leaves the wait layout visible.
                arg?.let {
                    if (null == contentView) {
                        return
                    }
                    vBind.priceWaitLayout.visibility = GONE
                    presenter?.fillGraph(
                        arg
                    ) { city,
                        district,
                        garden,
                        hsSellingPoints,
                        ctg_points,
                        cag_points,
                        rowTitleList,
                        minPrice,
                        maxPrice ->
                        bindGraph(
                            arg,
                            city,
                            district,
                            garden,
                            hsSellingPoints,
                            ctg_points,
                            cag_points,
                            rowTitleList,
                            minPrice,
                            maxPrice
                        )
                    }
                }
            }

            private fun bindGraph(
                priceData: HousePrice,
                city: PriceTrendCalModel,
                district: PriceTrendCalModel,
                garden: PriceTrendCalModel,
                hsSellingPoints: List<com.android.lib.view.price.PriceGraphView.MPoint>,
                ctg_points: List<*>,
                cag_points: List<*>,
                rowTitleList: List<String>,
                minPrice: Int,
                maxPrice: Int
            ) {
                vBind.areaNameRightText.text = city.title
                // The tag keeps the original title so that updatePriceLabels can restore it later.
                vBind.areaNameRightText.setTag(
                    R.id.tag_main_text,
                    city.title
                )
                vBind.areaNameMiddleText.text = district.title
                vBind.areaNameMiddleText.setTag(
                    R.id.tag_main_text,
                    district.title
                )
                vBind.areaNameLeftText.text = garden.title
                vBind.areaNameLeftText.setTag(
                    R.id.tag_main_text,
                    garden.title
                )
                // Each series colour maps to a scope: garden red, district blue and city grey.
                vBind.priceGraphView.setRedPoints(garden.points)
                vBind.priceGraphView.setBluePoints(district.points)
                vBind.priceGraphView.setGreyPoints(city.points)
                // Marks are set only when there are some, so an empty list leaves any marks from
                // an earlier result in place.
                if (!hsSellingPoints.isEmpty()) {
                    vBind.priceGraphView.setHouseMark(hsSellingPoints)
                }
                // Row titles are cag followed by ctg2. The !! throws if cag is null; a null ctg2
                // adds nothing.
                val titleList: MutableList<String> = ArrayList()
                titleList.addAll(priceData.cag!!)
                priceData.ctg2?.let { titleList.addAll(it) }
                vBind.priceGraphView.setRowTitle(titleList)
                // setPriceRange receives the bounds and the rowTitleList produced by fillGraph,
                // which are separate from the cag plus ctg2 titles set above.
                vBind.priceGraphView.setPriceRange(
                    minPrice,
                    maxPrice,
                    rowTitleList
                )
                // The hide size is the number of ctg2 titles, or 0 when ctg2 is null. For example,
                // a cag of 6 titles and a ctg2 of 3 gives 9 row titles and a hide size of 3.
                vBind.priceGraphView.setHideXRSize(if (priceData.ctg2 == null) 0 else priceData.ctg2!!.size)
                vBind.priceGraphView.setLogin(UserStore.isLogin())
                // The chart is redrawn only after all the setters have run.
                vBind.priceGraphView.invalidate()
            }
        })
    }
}
