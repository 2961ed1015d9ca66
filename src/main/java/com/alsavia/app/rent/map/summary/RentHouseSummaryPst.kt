/*
 * Builds the card list for a rent house summary and hands it to the view. loadBanners fills
 * cachedBanners; showSummary reads only its first entry, so an ad card appears only if that
 * response arrived before the summary is shown. loadHouseSummary fetches and parses a summary,
 * then passes it to showSummary. showSummary records the totals, attaches neighborhood info to
 * each listing, picks one of four layouts from isFromMapSearch and the online and offline counts,
 * adds neighborhood cards, and sends the cards with ts and exchs to the view.
 */
package com.alsavia.app.rent.map.summary

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.app.rent.helper.BusinessMtCode
import com.alsavia.app.rent.helper.RentHouseCardUtil
import com.alsavia.app.rent.model.HouseSummaryData
import com.alsavia.app.rent.model.ListBanner
import com.alsavia.app.rent.provider.RentBusinessUtil
import com.alsavia.app.rent.provider.RentService
import com.alsavia.nonui.model.ListModel
import com.alsavia.nonui.model.toastError
import com.braledex.network.net.URL
import com.zenmetor.ui.helper.CheckUtil

class RentHouseSummaryPst : BasePresenter<RentHouseSummaryMvp.View>(), RentHouseSummaryMvp.Presenter {
    /**
     * These counts are set only by showSummary and reflect its most recent call.
     */
    var total: Int = 0
        private set
    var onlineTotal: Int = 0
        private set
    var offlineTotal: Int = 0
        private set

    /**
     * Banners from the latest loadBanners response; only the first becomes an ad card, with
     * viewType 4.
     */
    private val cachedBanners = ArrayList<ListBanner>()

    // 载入广告位
    fun loadBanners() {
        val params = HashMap<String, String>()
        params["tab"] = "search_page_display_mode_hp"
        makeRestCall(
            RentService.createService().getUrl(
                URL.BANNER_SUMMARY_ADVISER.toString(), params
            )
        ) { response ->
            cachedBanners.clear()
            // The cache was cleared just above, so a response whose parse result or dataList is
            // null leaves no banners rather than old ones.
            JSON.parseObject<ListModel<ListBanner>>(
                response,
                object : TypeReference<ListModel<ListBanner>>() {}
            )?.dataList?.let { cachedBanners.addAll(it) }
        }
    }

    /**
     * mapClose arrives in showSummary as its mapHouse flag. On failure the error is only toasted
     * and the view gets no new cards.
     */
    fun loadHouseSummary(url: String, isFromMapSearch: Boolean, mapClose: Boolean) {
        makeThrowableCall(
            RentService.createService().getUrl(url), { response ->
                showSummary(
                    JSON.parseObject(
                        response,
                        HouseSummaryData::class.java
                    ), isFromMapSearch, mapClose
                )
            }, { throwable ->
                throwable.toastError()
            })
    }

    /**
     * Null data gives zero totals; with isFromMapSearch it still yields a type 1 card, the ad card
     * if cached, and a type 2 card with an empty name.
     */
    override fun showSummary(data: HouseSummaryData?, isFromMapSearch: Boolean, mapHouse: Boolean) {
        val cards = ArrayList<HouseSummaryData.HouseCard>()
        val additional = data?.additionalData
        // Negative server counts are clamped to 0 so the branch tests below treat them as empty;
        // total is not clamped.
        val onlineTotal = maxOf((additional?.online_total ?: 0), 0)
        val offlineTotal = (additional?.offline_total ?: 0).coerceAtLeast(0)
        this.onlineTotal = onlineTotal
        this.offlineTotal = offlineTotal
        this.total = data?.dataTotal ?: 0
        // The online count is reported for the neighbor category before any card is built.
        RentBusinessUtil.postHomeDataState(
            onlineTotal,
            BusinessMtCode.NEIGHBOR.category,
            getNeighborhoodName(data)
        )
        // 列表卡片带上小区信息
        data?.dataList?.forEach { card ->
            val neighborhoodCardInfo = additional?.neighborhood_card_info ?: return@forEach
            // Runs only when neighborhood_card_info is present; each listing then carries it and
            // is reset to viewType 0.
            card.neighborhood = neighborhoodCardInfo
            card.viewType = 0
        }
        // Map search with nothing online or offline shows a type 1 card, the ad and a type 2 card,
        // and no listings at all. Map search with only offline data shows type 1, the ad, then the
        // listings. Otherwise, with no offline data, the listings come first, and on the last page
        // the ad and, unless mapHouse, a type 2 card follow. The remaining case mixes the listings
        // with the ad.
        if (isFromMapSearch && onlineTotal == 0 && offlineTotal == 0) {
            // 既无在途又无下架状态数据
            cards.add(makeCard(getNeighborhoodName(data), 1))
            // 广告位
            if (cachedBanners.isNotEmpty()) {
                val advertisement = cachedBanners[0]
                val adsCard = HouseSummaryData.HouseCard()
                adsCard.bannerUrl = advertisement.banner_img
                adsCard.bannerTargetUrl = advertisement.target_url
                adsCard.viewType = 4
                cards.add(adsCard)
            }
            cards.add(makeCard(getNeighborhoodName(data), 2))
        } else if (isFromMapSearch && onlineTotal == 0) {
            // 无在途但有下架状态数据
            cards.add(makeCard(getNeighborhoodName(data), 1))
            if (cachedBanners.isNotEmpty()) {
                val advertisement = cachedBanners[0]
                val adsCard = HouseSummaryData.HouseCard()
                adsCard.bannerUrl = advertisement.banner_img
                adsCard.bannerTargetUrl = advertisement.target_url
                adsCard.viewType = 4
                cards.add(adsCard)
            }
            data?.dataList?.let { cards.addAll(it) }
        } else if (offlineTotal == 0) {
            // 在途房源
            data?.dataList?.let { cards.addAll(it) }
            if (isLastPage(onlineTotal, offlineTotal, data?.pageIndex ?: 0)) {
                // 广告位
                if (cachedBanners.isNotEmpty()) {
                    val advertisement = cachedBanners[0]
                    val adsCard = HouseSummaryData.HouseCard()
                    adsCard.bannerUrl = advertisement.banner_img
                    adsCard.bannerTargetUrl = advertisement.target_url
                    adsCard.viewType = 4
                    cards.add(adsCard)
                }
                if (!mapHouse) {
                    cards.add(
                        makeCard(
                            getNeighborhoodName(data),
                            2
                        )
                    )
                }
            }
        } else {
            // 既有在途也有下架状态
            data?.dataList?.let { cards.addAll(it) }
            val mixPage = additional?.mix_page ?: 0
            // The ad is inserted at the index this returns, shifting later cards down by one; a
            // negative result places no ad.
            val firstIdle = RentHouseCardUtil.findFirstIdleCardIndex(
                mixPage, data?.pageSize ?: 0, data?.pageIndex ?: 0, onlineTotal, cards
            )
            if (firstIdle >= 0 && cachedBanners.isNotEmpty()) {
                val advertisement = cachedBanners[0]
                val adsCard = HouseSummaryData.HouseCard()
                adsCard.bannerUrl = advertisement.banner_img
                adsCard.bannerTargetUrl = advertisement.target_url
                adsCard.viewType = 4
                cards.add(firstIdle, adsCard)
            }
        }
        // Outside map search, the last page ends with a type 3 neighborhood card when the info
        // exists.
        if (!mapHouse) {
            if (!isFromMapSearch && isLastPage(onlineTotal, offlineTotal, data?.pageIndex ?: 0)) {
                val neighborCardInfo = additional?.neighborhood_card_info
                if (neighborCardInfo != null) {
                    val card = HouseSummaryData.HouseCard()
                    card.neighborhood = neighborCardInfo
                    card.viewType = 3
                    cards.add(card)
                }
            }
        }
        // For map search the neighborhood card goes first instead. This block and the one above
        // need opposite isFromMapSearch values, so both never fire on one call.
        if (!mapHouse && hasNeighborhoodCard(isFromMapSearch, additional))
            cards.add(0, HouseSummaryData.HouseCard().also {
                it.neighborhood = additional?.neighborhood_card_info
                it.viewType = 3
            })
        // ts falls back to 0 and exchs may be null when additionalData is absent.
        val ts = additional?.ts ?: 0L
        val exchs = additional?.exchs
        sendToView { view ->
            view.showHouseSummary(
                cards,
                isFromMapSearch,
                ts,
                exchs
            )
        }
    }

    /**
     * Assumes 16 cards per page and a zero-based pageIndex. For example, 20 + 13 = 33 items gives
     * ceil(33/16) = 3 pages, so only pageIndex 2 is last. With both totals 0 the target is -1, so
     * no page counts as last.
     */
    private fun isLastPage(onlineTotal: Int, offlineTotal: Int, pageIndex: Int): Boolean {
        return Math.ceil((onlineTotal + offlineTotal).toDouble() / 16)
            .toInt() - 1 == pageIndex
    }

    private fun hasNeighborhoodCard(
        isFromMapSearch: Boolean,
        additionalData: HouseSummaryData.SummaryAddition?
    ): Boolean {
        return isFromMapSearch && additionalData?.neighborhood_card_info != null
    }

    /**
     * The name is written through a safe call, so it is dropped when the new card's neighborhood
     * is null. Types 1 and 2 open and close the map-search layouts.
     */
    private fun makeCard(neighborhood: String, CARDViewType: Int): HouseSummaryData.HouseCard {
        val res = HouseSummaryData.HouseCard()
        if (CheckUtil.isNotEmpty(neighborhood)) res.neighborhood?.name = neighborhood
        res.viewType = CARDViewType
        return res
    }

    private fun getNeighborhoodName(info: HouseSummaryData?): String {
        // Returns an empty string when data, additionalData or neighborhood_card_info is null.
        return info?.additionalData?.neighborhood_card_info?.name ?: ""
    }
}
