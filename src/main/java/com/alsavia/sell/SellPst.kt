/*
 * Fetches house-for-sale list pages, splices banners and a divider into each page, and forwards
 * the results or errors to a view that implements the list contract. loadBanners caches the
 * advertiser response in adviser. requestSellList then parses a page, runs insertBanners before
 * addDivider on the same mutable list, and sends the items, a timestamp and an exchange string to
 * the view. Each rotation index is advanced once for each refresh that inserts that slot's banner.
 * toggleFavourite posts an add or remove call, and it hides the blocking progress on both success
 * and failure.
 */
package com.alsavia.sell

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib.toast.UI
import com.android.lib2.ui.mvp.BaseMvp.FAView
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.List2Model
import com.alsavia.nonui.model.toastError
import com.alsavia.sell.helper.SellHouseCardUtil
import com.alsavia.sell.model.AdditionalDataEntity
import com.alsavia.sell.model.AdvertItemEntity
import com.alsavia.sell.model.AdviserEntity
import com.alsavia.sell.model.SellItemBean
import com.alsavia.sell.model.SellListViewType
import com.alsavia.sell.provider.SellService
import com.braledex.network.net.URL
import io.reactivex.functions.Consumer
import java.util.AbstractList

class SellPst<V : FAView>() : BasePresenter<V>(), SellMvp.SellListPst {

    /**
     * Cached banner response, which stays null until a successful load returns at least one entry
     * in the first slot.
     */
    private var adviser: AdviserEntity? = null

    /**
     * Skips the network call while any banner is cached, so repeated calls do not refetch. If a
     * response fills only the second slot, it is not cached, so later calls request it again.
     */
    override fun loadBanners() {
        if (!hasAnyBanner()) {
            makeThrowableCall(SellService.getService().postUrl(URL.BANNER_LIST_ADVISER.toString(),
                HashMap<String, String>().apply { this["tabs"] = "A_APP_00001,A_APP_00002" }),
                Consumer<String> {
                    val model: BaseModel<AdviserEntity> = JSON.parseObject(it.toString(),
                        object : TypeReference<BaseModel<AdviserEntity>>() {})
                    if (model.isSuccess()) {
                        // The elvis operator binds tighter than the comparison, so a missing list
                        // counts as size 0 and the result is discarded.
                        if (model.data?.A_APP_00001?.advert_content_list?.size ?: 0 > 0) {
                            adviser = model.data
                        }
                    }
                }, AdvertErrorConsumer)
        }
    }

    // 两个广告位各自的轮播下标
    private var banner1Index = 0
    private var banner2Index = 0

    /**
     * True only when the page has more than startPos + 1 items and the first slot has ads; for
     * example, with startPos 4 a page of 6 items passes and a page of 5 does not.
     */
    private fun canInsertFirstBanner(startPos: Int, dataList: List<SellItemBean>?): Boolean {
        var size = dataList?.size ?: 0
        if (size > startPos + 1) {
            size = adviser?.A_APP_00001?.advert_content_list?.size ?: 0
            if (size > 0) {
                return true
            }
        }
        return false
    }

    private fun canInsertSecondBanner(startPos: Int, dataList: List<SellItemBean>?): Boolean {
        var size = dataList?.size ?: 0
        if (size > startPos + 1) {
            size = adviser?.A_APP_00002?.advert_content_list?.size ?: 0
            if (size > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Merges both slots' ad lists only to test whether either one has any entries.
     */
    private fun hasAnyBanner(): Boolean {
        val list: MutableList<AdvertItemEntity> = mutableListOf()
        val adviser = adviser
        if (adviser != null) {
            if (adviser.A_APP_00001 != null) {
                if (adviser.A_APP_00001?.advert_content_list != null) {
                    list.addAll(adviser.A_APP_00001!!.advert_content_list!!)
                }
            }
            if (adviser.A_APP_00002 != null) {
                if (adviser.A_APP_00002?.advert_content_list != null) {
                    list.addAll(adviser.A_APP_00002!!.advert_content_list!!)
                }
            }
        }
        return list.isNotEmpty()
    }

    /**
     * Locks the presenter so that the rotation index updates and the list insertions from two
     * responses cannot interleave.
     */
    private fun insertBanners(isRefresh: Boolean, dataList: List<SellItemBean>) {
        synchronized(this) {
            if (hasAnyBanner()) {
                if (isRefresh) {//首次刷新才插入广告
                    val canInsertFirstBanner = canInsertFirstBanner(4, dataList)
                    if (canInsertFirstBanner) {
                        val aPP00001 = adviser!!.A_APP_00001?.advert_content_list!!
                        val size = aPP00001.size
                        // Round-robin pick: with 3 ads, successive refreshes show ad 0, 1 and 2,
                        // and then wrap back to 0.
                        val entity = if (size == 0) null else aPP00001[banner1Index % size]
                        banner1Index = if (size == 0) banner1Index else (banner1Index + 1) % size
                        entity?.let {
                            (dataList as? AbstractList<SellItemBean?>)?.add(4, createBannerItem(it, 4, dataList))
                        }
                    }
                    // Checked after the first insertion, so a first banner already placed at index
                    // 4 counts towards the size.
                    if (canInsertSecondBanner(8, dataList)) {
                        val aPP00002 = adviser!!.A_APP_00002?.advert_content_list!!
                        val entity = if (aPP00002.isEmpty()) null else aPP00002[banner2Index % aPP00002.size]
                        banner2Index =
                            if (aPP00002.isEmpty()) banner2Index else (banner2Index + 1) % aPP00002.size
                        entity?.let {
                            // The position only feeds createBannerItem's size check. Because
                            // canInsertSecondBanner already requires more than 9 items, either
                            // value passes it.
                            val position = if (canInsertFirstBanner) {
                                9
                            } else {
                                8
                            }
                            (dataList as? AbstractList<SellItemBean?>)?.add(8, createBannerItem(it, position, dataList))
                        }
                    }
                }
            }
        }
    }

    private fun createBannerItem(
        entity: AdvertItemEntity?,
        startPos: Int,
        dataList: List<SellItemBean>
    ): SellItemBean? {
        var size = dataList.size
        // Returns null when the list holds fewer than startPos items, and a Banner-type item
        // carrying the ad's image and target URL otherwise.
        return if (size >= startPos) {
            SellItemBean().also {
                it.view_type = SellListViewType.Banner
                it.banner_img = entity?.banner
                it.target_url = entity?.target_url
            }
        } else null
    }

    /**
     * Shares the presenter's lock with insertBanners, so the divider index is computed on a list
     * whose banners are already in place.
     */
    @Synchronized
    private fun addDivider(
        baseModel: List2Model<SellItemBean, AdditionalDataEntity?>,
        dataList: List<SellItemBean>
    ) {
        // Reduces the offline count to a flag: any positive count means a divider is wanted.
        val offline_total =
            if ((baseModel.additionalData?.offline_total ?: 0) > 0) 1 else 0
        val online_total = baseModel.additionalData?.online_total ?: 0
        val pos = SellHouseCardUtil.findFormalCardIndex(
            baseModel.additionalData?.mix_page ?: 0,
            baseModel.pageSize, baseModel.pageIndex, online_total, dataList
        )
        // A negative index from the helper means no divider is placed.
        if (pos >= 0 && offline_total == 1) {
            (dataList as? AbstractList<SellItemBean>)?.add(pos, SellItemBean().apply { view_type = SellListViewType.Divider })
        }
    }

    override fun requestSellList(url: String, isRefresh: Boolean) {
        makeThrowableCall(SellService.getService().getUrl(url), Consumer<String> {
            val sellModel: List2Model<SellItemBean, AdditionalDataEntity?> =
                JSON.parseObject(it,
                    object : TypeReference<List2Model<SellItemBean, AdditionalDataEntity?>>() {})
            // On failure, the server's errors reach the view through showError along with the
            // refresh flag.
            if (sellModel.isSuccess()) {
                val dataList = sellModel.dataList
                dataList?.let {
                    // Banners must go in before the divider, because addDivider computes its index
                    // on the list that already holds the banners.
                    insertBanners(isRefresh, dataList)
                    addDivider(sellModel, dataList)
                    // Falls back to the current time when there is no additional data or the
                    // server's ts is 0.
                    var ts =
                        if (sellModel.additionalData != null) sellModel.additionalData!!.ts else 0L
                    if (ts == 0L) {
                        ts = System.currentTimeMillis()
                    }
                    val ks = sellModel.additionalData?.exchs ?: ""
                    sendToView {
                        (it as? SellMvp.SellListView)?.also { view ->
                            view.showSellItems(dataList, isRefresh, ts, ks)
                        }
                    }

                    // Search status is pushed only on refresh and only when additional data
                    // exists, using the online total with fixed placeholder values for the other
                    // arguments.
                    if (isRefresh) {
                        if (sellModel.additionalData != null) {
                            sendToView {
                                (it as? SellMvp.SellListView)?.also {
                                    it.showSearchStatus(
                                        0F,
                                        sellModel.additionalData?.online_total ?: 0,
                                        -1,
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            } else sendToView {
                (it as? SellMvp.SellListView)?.also {
                    it.showError(sellModel.errors, isRefresh)
                }
            }
        }, Consumer<Throwable> { e ->
            sendToView {
                (it as? SellMvp.SellListView)?.also { view ->
                    view.showError(BaseModel.getErrorModel(e).errors, isRefresh)
                }
            }
        })
    }

    /**
     * A true isFavorite selects the add endpoint and false selects remove. The entity type is
     * always sent as "0".
     */
    override fun toggleFavourite(houseId: String, isFavorite: Boolean, position: Long) {
        // Progress is shown before the request and hidden in both callbacks, so the two paths must
        // keep their hideProgress calls.
        sendToView { it.showBlockingProgress(0) }
        val url = (if (isFavorite) URL.USER_FAVOURITE_ADD else
            URL.USER_FAVOURITE_REMOVE).toString()
        makeThrowableCall(SellService.getService().postUrl(url, HashMap<String, String>().apply {
            this["entityId"] = houseId
            this["entityType"] = 0.toString()
        }), Consumer<String> { result ->
            val nextModel = BaseModel.getNextModel(result)
            // Shows the server's message even before the view is updated, then hands the raw
            // result string to onItemFavSuccess along with the original id, flag and position.
            UI.showToast(nextModel.getMessage())
            sendToView {
                (it as FAView).hideProgress()
                (it as? SellMvp.SellListView)?.also { view ->
                    view.onItemFavSuccess(
                        houseId,
                        isFavorite, position, result
                    )
                }
            }
        }, Consumer<Throwable> {
            // Reports the failure as a toast; the view receives no favourite callback in this
            // case.
            it.toastError()
            sendToView { view -> view.hideProgress() }
        })
    }
}
