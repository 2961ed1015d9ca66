package com.alsavia.app.rent.module.m_home

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.baidu.MapDisplayChooseModel
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.helper.RentHouseCardUtil
import com.alsavia.app.rent.item.bean.RentV2ItemBean
import com.alsavia.app.rent.item.bean.RentV2ItemDividerBean
import com.alsavia.app.rent.item.bean.SellFirstHandItemBean
import com.alsavia.app.rent.item.view.RentListBannerItemView
import com.alsavia.app.rent.model.RentAdditionalDataModel
import com.alsavia.app.rent.model.SatelliteSettingModel
import com.alsavia.app.rent.provider.RentBusinessUtil
import com.alsavia.app.rent.provider.RentService
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.banner.HomeBannerManagerImpl
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.List2Model
import com.braledex.network.net.URL
import com.zenmetor.ui.base.list.KKBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the home tab: the map's markers and satellite setting, the list of the current
 * business type page by page (with the cached banners on its first page), and the number of the
 * user's saved searches.
 */
class MHomePst<V : MHomeMvp.View> : BasePresenter<V>(), MHomeMvp.MHomePresenter {

    private var advertiseCounter = 0

    /**
     * Asks for page [page] of the houses inside the map area (or the chosen area) of
     * [manager], for the business type shown now.
     */
    fun loadListPage(page: Int, manager: ISynchronizedMapInfoManager) {
        val busType = MGlobalCache.busType
        val firstHand = busType == BusinessType.SELL.category &&
                MGlobalCache.getBusinessFilterCache(busType = busType)?.busSubTypePos == BusinessSellSubType.FIRST_HAND.category
        val url = when (busType) {
            BusinessType.RENT.category -> RentBusinessUtil.buildListParams(page, manager)
            BusinessType.SELL.category -> sellListUrl(
                if (firstHand) "formatFirstHandSearchUrlV3" else "formatListerSearchUrlV3", page, manager
            )
            else -> null
        }
        if (url == null) {
            sendToView { (it as? MHomeMvp.MHomeListView)?.onLoadComplete() }
            return
        }
        makeThrowableCall(RentService.createService().getUrl(url), { json ->
            onListPage(json, page, busType, firstHand)
        }, {
            sendToView { view ->
                (view as? MHomeMvp.MHomeListView)?.apply {
                    showErrorCode(-2)
                    onLoadComplete()
                }
            }
        })
    }

    /**
     * The sell list urls are built by the sell module, reached by name like the sell map urls.
     */
    private fun sellListUrl(methodName: String, page: Int, manager: ISynchronizedMapInfoManager): String? {
        val klass = Class.forName("com.alsavia.sell.helper.SellBusinessUtils")
        val instance = klass.getDeclaredField("INSTANCE").get(null)
        val method = klass.getDeclaredMethod(
            methodName, Int::class.javaPrimitiveType, ISynchronizedMapInfoManager::class.java,
            Long::class.javaPrimitiveType, String::class.java
        )
        return method.invoke(instance, page, manager, 0L, "") as? String
    }

    private fun onListPage(json: String?, page: Int, busType: Int, firstHand: Boolean) {
        val model: List2Model<out MHomeItemBean, RentAdditionalDataModel>? = if (firstHand) {
            JSON.parseObject(json, object : TypeReference<List2Model<SellFirstHandItemBean, RentAdditionalDataModel>>() {})
        } else {
            JSON.parseObject(json, object : TypeReference<List2Model<RentV2ItemBean, RentAdditionalDataModel>>() {})
        }
        if (model == null || !model.isSuccess()) {
            sendToView { view ->
                (view as? MHomeMvp.MHomeListView)?.apply {
                    showErrorCode(-2)
                    onLoadComplete()
                }
            }
            return
        }
        val rows = model.dataList ?: emptyList()
        val items = ArrayList<KKBean>(rows)
        val additional = model.additionalData
        // the divider goes before the first offline (or idle) house, once offline houses exist
        val firstCardIndex = RentHouseCardUtil.findFirstCardIndex(
            additional?.mix_page ?: 0, model.pageSize, model.pageIndex, additional?.online_total ?: 0, rows
        )
        if (firstCardIndex >= 0 && (additional?.offline_total ?: 0) > 0) {
            items.add(firstCardIndex, RentV2ItemDividerBean().apply {
                this.busType = busType
            })
        }
        if (page == 0) {
            insertBanners(items)
        }
        val neighborhood = additional?.neighborhood_card_info
        sendToView { view ->
            (view as? MHomeMvp.MHomeListView)?.apply {
                if (page == 0) {
                    showErrorCode(additional?.online_total ?: rows.size)
                }
                if (neighborhood != null) {
                    neighborhood.onlineTotal = additional.online_total
                    showNeighborhood(neighborhood)
                }
                showItems(items)
            }
        }
    }

    /**
     * The first banner goes at row 4 and the second at row 9, when the page is that long; each
     * refresh shows the next advert of each slot.
     */
    private fun insertBanners(items: ArrayList<KKBean>) {
        val manager = HomeBannerManagerImpl.instance
        if (!manager.hasBanners(BANNER_POSITION) || items.size < 4) {
            return
        }
        val banners = manager.getCachedBanner(BANNER_POSITION)
        banners.appFirst?.advertList?.takeIf { it.isNotEmpty() }?.let {
            val banner = it[advertiseCounter % it.size]
            banner.twinsViewClsName = RentListBannerItemView::class.java.canonicalName
            items.add(4, banner)
        }
        banners.appSecond?.advertList?.takeIf { it.isNotEmpty() && items.size >= 9 }?.let {
            val banner = it[advertiseCounter % it.size]
            banner.twinsViewClsName = RentListBannerItemView::class.java.canonicalName
            items.add(9, banner)
        }
        advertiseCounter++
    }

    /**
     * Fetches the list banners into the cache that the first list page reads.
     */
    fun loadBanners() {
        manageDisposable(
            HomeBannerManagerImpl.instance.loadBanners(
                null, true, BANNER_POSITION to URL.BANNER_LIST_ADVISER.toString(), null
            )
        )
    }

    /**
     * Markers of the map area; the view gets them with the flag and choice it asked with.
     */
    fun requestMapMarks(url: String, restoreFlag: Boolean, choose: MapDisplayChooseModel?): Disposable {
        // The caller keeps the disposable to drop this request when a newer one starts.
        val disposable = RentService.createService().getUrl(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ json ->
                sendToView { view -> (view as? MHomeMvp.MHomeMapView)?.onMarksResult(json, restoreFlag, choose) }
            }, {
                sendToView { view -> (view as? MHomeMvp.MHomeMapView)?.onMarkersError(restoreFlag) }
            })
        manageDisposable(disposable)
        return disposable
    }

    /**
     * The number of saved searches of the signed-in user.
     */
    fun loadSearchCount() {
        if (!RentHelper.isOnline()) {
            return
        }
        makeThrowableCall(RentService.createService().postUrl(URL.POST_SEARCH_COUNT.toString()), { json ->
            val count = JSON.parseObject(json)?.getJSONObject("data")?.getInteger("count") ?: 0
            sendToView { view -> (view as? MHomeMvp.MHomeMapView)?.updateFilterState(true, count) }
        }, {})
    }

    /**
     * The map_satellite setting; its first value goes to the view ("false" hides the button).
     */
    fun loadSatelliteConfig() {
        makeThrowableCall(RentService.createService().postUrl(RentService.URL.RENT_MAP_SATELLITE_STATE.toUrl()), { json ->
            val value = JSON.parseObject(json, SatelliteSettingModel::class.java)?.dicts?.map_satellite?.firstOrNull()?.value
            sendToView { view -> (view as? MHomeMvp.MHomeMapView)?.showMapMessage(value) }
        }, {})
    }

    companion object {
        private const val BANNER_POSITION = "A_APP_00001,A_APP_00002"
    }
}
