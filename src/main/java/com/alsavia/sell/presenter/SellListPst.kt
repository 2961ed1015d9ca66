/*
 * Presenter for a sell-listing screen that fetches a page of listings from a given URL, parses it
 * with fastjson and pushes the items, a timestamp, an exchs string and totals to the view. When
 * needTL is true, advert banners cached by loadBanners are spliced into the parsed list in place,
 * so loadBanners must have succeeded before requestSellList for banners to appear. A divider row
 * may also be inserted, and both insertions are skipped unless the list is a
 * java.util.AbstractList. Favourite toggling shows blocking progress, posts add or remove, toasts
 * the server message and hides progress on both outcomes.
 */
package com.alsavia.sell.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.lib.toast.UI
import com.android.lib2.ui.mvp.BaseMvp.FAView
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.List2Model
import com.alsavia.nonui.model.toastError
import com.alsavia.sell.SellMvp
import com.alsavia.sell.SellMvp.SellListView
import com.alsavia.sell.helper.SellHouseCardUtil
import com.alsavia.sell.model.AdditionalDataEntity
import com.alsavia.sell.model.AdvertItemEntity
import com.alsavia.sell.model.AdviserEntity
import com.alsavia.sell.model.SellItemBean
import com.alsavia.sell.model.SellListViewType
import com.alsavia.sell.provider.SellService
import com.braledex.network.net.URL
import timber.log.Timber
import java.util.AbstractList
import java.util.HashMap

class SellListPst<V: FAView>: BasePresenter<V>(), SellMvp.SellListPst {

  /**
   * Cached advert data, still null until a banner response succeeds with at least one advert in
   * A_APP_00001.
   */
  private var adviserEntity: AdviserEntity? = null
  /**
   * Index of the next advert per slot, advanced modulo the advert count, so with 3 adverts
   * successive pages show 0, 1, 2, 0.
   */
  private var firstBannerCursor: Int = 0
  private var secondBannerCursor: Int = 0

  /**
   * True when either slot holds an advert; it builds a fresh list on every read just to test
   * emptiness, and is false while adviserEntity is null.
   */
  private val hasBannerAds get() = ArrayList<AdvertItemEntity>().also { list ->
    adviserEntity?.A_APP_00001?.advert_content_list?.let {
      list.addAll(it)
    }
    adviserEntity?.A_APP_00002?.advert_content_list?.let {
      list.addAll(it)
    }
  }.isNotEmpty()

  private fun showLoading(view: FAView) {
    view.showBlockingProgress(0)
  }

  private fun hideLoading(view: FAView) {
    view.hideProgress()
  }

  override fun requestSellList(url: String, needTL: Boolean): Unit = makeThrowableCall(
    SellService.getService().getUrl(url),
    { data ->
      JSON.parseObject(data, object : TypeReference<List2Model<SellItemBean, AdditionalDataEntity>>() {}).let { model ->
        if (model.isSuccess()) {
          model.dataList?.let { list ->
            insertBanners(needTL, list)
            // Runs after insertBanners, so findFormalCardIndex sees the list with banners already
            // in it.
            insertDivider(model, list)
            // A missing or zero server timestamp falls back to the device clock.
            val ts = (model.additionalData?.ts ?: 0L).let { if (it == 0L) System.currentTimeMillis() else it }
            val exchs = model.additionalData?.exchs.orEmpty()

            sendToView { view -> showSellItems(list, needTL, ts, exchs, view) }

            // The online total goes to the view only on needTL requests that carry additional
            // data.
            if (needTL && model.additionalData != null)
              sendToView { view -> showOnlineTotal(model, view) }
          }
        } else {
          sendToView { view -> showListErrors(model, needTL, view) }
        }
      }
    },
    { error -> handleListError(needTL, error) }
  )

  private fun showSellItems(list: List<SellItemBean>, needTL: Boolean, ts: Long, exchs: String, view: FAView) {
    (view as? SellListView)?.showSellItems(list, needTL, ts, exchs)
  }

  private fun showOnlineTotal(model: List2Model<SellItemBean, AdditionalDataEntity>, view: FAView) {
    (view as? SellListView)?.showSearchStatus(0f, model.additionalData?.online_total ?: 0, -1, null)
  }

  private fun showListErrors(model: List2Model<SellItemBean, AdditionalDataEntity>, needTL: Boolean, view: FAView) {
    (view as? SellListView)?.showError(model.errors, needTL)
  }

  private fun handleListError(needTL: Boolean, error: Throwable) = sendToView { view -> showErrorModel(error, needTL, view) }

  private fun showErrorModel(error: Throwable, needTL: Boolean, view: FAView) = (view as? SellListView)?.showError(
    BaseModel.getErrorModel(error).errors,
    needTL
  )

  /**
   * The list needs more than index + 1 rows; for index 8 that means at least 10.
   */
  private fun hasSecondBannerSlot(index: Int, list: List<SellItemBean>?) =
    (list?.size ?: 0) > index + 1 && (adviserEntity?.A_APP_00002?.advert_content_list?.size ?: 0) > 0

  override fun loadBanners() {
    // Once adverts are cached, the request is skipped, so banners are fetched again only until one
    // load succeeds.
    if (!hasBannerAds) {
      val url = URL.BANNER_LIST_ADVISER.toString()
      val p = HashMap<String, String>().apply {
              put("tabs", "A_APP_00001,A_APP_00002")
            }
      makeThrowableCall(
        SellService.getService().postUrl(url, p),
        { data ->
          val model = JSON.parseObject(data.toString(), object : TypeReference<BaseModel<AdviserEntity>>() {})
          // the generic data may come back as a raw JSONObject, so parse it again into the entity
          if ((model.data as Any?) is JSONObject) {
            model.data = JSON.parseObject((model.data as Any?)?.toString().orEmpty(), AdviserEntity::class.java)
          }
          // A response whose adverts are only in A_APP_00002 is dropped, because the first slot
          // decides whether to keep it.
          if (model.isSuccess() && (model.data?.A_APP_00001?.advert_content_list?.size ?: 0) > 0) {
            adviserEntity = model.data
          }
        },
        { error -> logError(error) }
      )
    }
  }

  private fun logError(error: Throwable) {
    Timber.d(error)
  }

  /**
   * Synchronized so two list responses cannot advance the cursors or insert rows concurrently.
   */
  @Synchronized private fun insertBanners(needTL: Boolean, list: List<SellItemBean>) {
    if (!hasBannerAds) return
    if (!needTL) return
    var bannerIndex = 0
    // hasFirstBannerSlot guarantees more than 5 rows, so createBannerItem's size check passes and
    // a banner is built here.
    if (hasFirstBannerSlot(4, list)) {
      val urls = adviserEntity!!.A_APP_00001!!.advert_content_list!!
      val size = urls.size
      val url = if (size != 0) urls[firstBannerCursor % size] else null

      firstBannerCursor = if (size == 0) firstBannerCursor else (firstBannerCursor + 1) % size

      if (url != null) (list as? AbstractList<SellItemBean?>)?.add(4, createBannerItem(url, bannerIndex + 4, list))
      bannerIndex++
    }

    // This check runs on the list after the first insertion: 10 rows become 11, 11 > 9 passes, and
    // the banner lands at position 8, counting the first banner.
    if (hasSecondBannerSlot(8, list)) {
      val urls = adviserEntity!!.A_APP_00002!!.advert_content_list!!
      val url = if (urls.isEmpty()) null else urls[secondBannerCursor % urls.size]

      secondBannerCursor = if (urls.isEmpty()) secondBannerCursor else (secondBannerCursor + 1) % urls.size

      if (url != null) {
        (list as? AbstractList<SellItemBean?>)?.add(8, createBannerItem(url, bannerIndex + 8, list))
      }
    }
  }

  private fun hasFirstBannerSlot(index: Int, list: List<SellItemBean>?) =
      (list?.size?: 0) > (index + 1) && (adviserEntity?.A_APP_00001?.advert_content_list?.size?: 0) > 0

  /**
   * Builds a Banner row from the advert's image and target URL, and returns null when the list has
   * fewer than index rows.
   */
  private fun createBannerItem(bannerUrl: AdvertItemEntity, index: Int, list: List<SellItemBean>): SellItemBean? {
    val size = list.size
    return if (size >= index) {
      SellItemBean().apply {
        view_type = SellListViewType.Banner
        banner_img = bannerUrl.banner
        target_url = bannerUrl.target_url
      }
    } else null
  }

  /**
   * Adds a Divider row at the position SellHouseCardUtil computes from the mix page, paging and
   * online total.
   */
  @Synchronized private fun insertDivider(model: List2Model<SellItemBean, AdditionalDataEntity>, list: List<SellItemBean>) {
    val needDivider = (model.additionalData?.offline_total?: 0) > 0
    val formalCardIndex =
        SellHouseCardUtil.findFormalCardIndex(model.additionalData?.mix_page?: 0, model.pageSize, model.pageIndex, model.additionalData?.online_total?: 0, list)
    // Only when offline_total is positive and the computed index is non-negative.
    if (formalCardIndex >= 0 && needDivider)
      (list as? AbstractList<SellItemBean>)?.add(formalCardIndex, SellItemBean().apply {
        view_type = SellListViewType.Divider
      })
  }

  override fun toggleFavourite(houseId: String, isFavourite: Boolean, tag: Long) {
    // The progress shown here is hidden in notifyFavouriteChanged on success or in
    // handleFavouriteError on failure.
    sendToView(::showLoading)
    makeThrowableCall(
      SellService.getService().postUrl(
        (if (isFavourite) URL.USER_FAVOURITE_ADD else URL.USER_FAVOURITE_REMOVE).toString(),
        HashMap<String, String>().apply {
          put("entityId", houseId)
          put("entityType", 0.toString())
        }
      ),
      { data -> handleFavouriteResult(houseId, isFavourite, tag, data) },
      { error -> handleFavouriteError(error) }
    )
  }

  private fun handleFavouriteResult(houseId: String, isFavourite: Boolean, tag: Long, data: String) {

    // The message shows once, on success and on failure.
    BaseModel.getNextModel(data).let { UI.showToast(it.getMessage()) }

    // The view also receives the raw response string along with the id, the requested state and
    // the caller's tag.
    sendToView { view -> notifyFavouriteChanged(houseId, isFavourite, tag, data, view) }
  }

  private fun notifyFavouriteChanged(houseId: String, isFavourite: Boolean, tag: Long, data: String, view: FAView) {
    view.hideProgress()
    (view as? SellListView)?.onItemFavSuccess(houseId, isFavourite, tag, data)
  }

  private fun handleFavouriteError(error: Throwable) {
    // A failure toasts the error and hides progress, and it never calls onItemFavSuccess.
    error.toastError()
    sendToView(::hideLoading)
  }

}
