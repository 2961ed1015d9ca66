/*
 * Loads pages of favorited houses for one filter type, turns each response into the card lists the
 * view shows and reports the three filter counts. A separate request removes a single favorite.
 * Network callbacks route into onFavoritesLoaded, onLoadError or onListLoaded, which pass work to
 * the view through sendToView. Each small private helper takes a nullable view and does nothing
 * when that view is null. Error text from a response comes from re-serialising it to JSON and
 * parsing the result with BaseModel.
 */
package com.alsavia.main.component.module.favorite.house

import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.model.sell.BaseCardInfo
import com.alsavia.main.component.helper.HouseCardUtil
import com.android.app.provider.modelv3.BaseModelV3
import com.alsavia.main.component.modelv3.HouseFavoriteResp
import com.alsavia.nonui.model.BaseModel
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.SetHouseFavouriteRequest
import com.braledex.network.tools.ResponseListener
import com.zenmetor.component.detail.provider.DetailService

class HouseFavoriteFragmentPresenter: BasePresenter<HouseFavoriteFragmentMvp.View>(),
        HouseFavoriteFragmentMvp.Presenter {

    fun loadFavorites(stamp: String?, type: Int, loadMore: Boolean) {
        // The requested type is attached to the response before it is handled, because
        // onFavoritesLoaded copies favType from the response onto each card.
        makeThrowableCall(DetailService.create().fetchHouseCollection(stamp, type, "16"),
            {resp -> onFavTypeResp(type, this, loadMore, resp)},
            {e -> onFavError(this, loadMore, e)})
    }

    private fun setRefreshing(loadMore: Boolean, v: HouseFavoriteFragmentMvp.View?) {
        v?.setLoadMore(loadMore)
    }

    private fun setLoadMoreState(loadMore: Boolean, v: HouseFavoriteFragmentMvp.View?) {
        v?.setLoadMore(loadMore)
    }

    private fun showEmptyState(v: HouseFavoriteFragmentMvp.View?) {
        v?.showContent()
    }

    private fun hideLoading(v: HouseFavoriteFragmentMvp.View?) {
        v?.hideProgress()
    }

    private fun showResponseError(respModel: BaseModelV3?, v: HouseFavoriteFragmentMvp.View?) {
        v?.showErrorMessage(BaseModel.getNextModel(JSON.toJSONString(respModel)).errors)
    }

    private fun showThrowableError(e: Throwable?, v: HouseFavoriteFragmentMvp.View?) {
        v?.showErrorMessage(BaseModel.getErrorModel(e).errors)
    }

    private fun showRespError(resp: HouseFavoriteResp?, v: HouseFavoriteFragmentMvp.View?) {
        v?.showErrorMessage(BaseModel.getNextModel(JSON.toJSONString(resp)).errors)
    }

    private fun onFavTypeResp(type: Int, presenter: HouseFavoriteFragmentPresenter, loadMore: Boolean, resp: HouseFavoriteResp) {
        resp.favType = type
        presenter.onFavoritesLoaded(resp, loadMore)
    }

    private fun onFavError(presenter: HouseFavoriteFragmentPresenter, loadMore: Boolean, error: Throwable) {
        presenter.onLoadError(error, loadMore)
    }

    private fun showHouseList(list: List<HouseFavoriteResp.HouseCard>, addList: List<HouseFavoriteResp.HouseCard>, loadMore: Boolean, v: HouseFavoriteFragmentMvp.View?) {
        v?.showHouses(list, addList, loadMore)
    }

    private fun showCounts(allCount: Int, lowerLyCount: Int, decreaseCount: Int, v: HouseFavoriteFragmentMvp.View?) {
        v?.showFilterCounts(allCount, lowerLyCount, decreaseCount)
    }

    private fun showProgressDialog(v: HouseFavoriteFragmentMvp.View?) {
        v?.showBlockingProgress(0)
    }

    fun loadHouseList() {
        // Shows a blocking progress before the clearAllOffline call. On success onListLoaded hides
        // the progress and shows content; on failure onListError hides it and shows the
        // throwable's error.
        sendToView { showProgressDialog(it)}
        makeThrowableCall(DetailService.create().clearAllOffline(),
            {respModel -> onListResp(this, respModel)},
            {e -> onListError(this, e)})
    }

    private fun showListError(e: Throwable, v: HouseFavoriteFragmentMvp.View?) {
        v?.showErrorMessage(BaseModel.getErrorModel(e).errors)
    }

    private fun onListResp(presenter: HouseFavoriteFragmentPresenter, respModel: BaseModelV3) {
        presenter.onListLoaded(respModel)
    }

    private fun onListError(presenter: HouseFavoriteFragmentPresenter, e: Throwable) {
        presenter.sendToView { hideLoading(it)}
        presenter.sendToView { showListError(e, it)}
    }

    fun onListLoaded(respModel: BaseModelV3?) {
        sendToView { hideLoading(it)}
        // The progress is hidden first on both branches, so the view never keeps a blocking
        // progress after a reply.
        if (BaseModelV3.respOk(respModel)) {
            sendToView { showEmptyState(it)}
        } else {
            sendToView { showResponseError(respModel, it)}
        }
    }

    fun onFavoritesLoaded(resp: HouseFavoriteResp?, loadMore: Boolean) {
        if (BaseModelV3.respOk(resp)) {
            val list: MutableList<HouseFavoriteResp.HouseCard> = ArrayList()
            val addList: MutableList<HouseFavoriteResp.HouseCard> = ArrayList()
            // For each entry, reduceMsg, favType and cha are copied onto its houseCardInfo, which
            // is the object actually listed. The !! throws if an entry lacks houseCardInfo.
            if (resp?.dataList != null) {
                resp.dataList!!.forEach {
                    it.houseCardInfo!!.run {
                        reduceMsg = it.reduceMsg
                        favType = resp.favType
                        cha = it.cha
                    }
                    list.add(it.houseCardInfo!!)
                }
                // A non-empty recommendation list adds only a single marker card flagged
                // isAdditionalLine, not the recommended houses themselves. Both lists stay empty
                // when dataList is null but are still sent to the view.
                if (resp.additionalData?.aiRecommendHouseList != null && resp.additionalData!!.aiRecommendHouseList!!.size > 0) {
                    addList.add(HouseFavoriteResp.HouseCard().apply {
                        isAdditionalLine = true
                    })
                }
            }
            sendToView { showHouseList(list, addList, loadMore, it)}
            // Counts are refreshed only when loadMore is true and additionalData is present. They
            // reach showFilterCounts in the order all, decrease, offline.
            if (loadMore && resp?.additionalData != null) {
                val allCount = Numb.toInt(resp.additionalData!!.allHouseCount)
                val lowerLyCount = Numb.toInt(resp.additionalData!!.offlineHouseCount)
                val decreaseCount = Numb.toInt(resp.additionalData!!.decreaseHouseCount)
                sendToView {showCounts(allCount, decreaseCount, lowerLyCount, it)}
            }
        } else {
            // On a failed response the load-more state is set with the same flag before the error
            // message appears.
            sendToView { setLoadMoreState(loadMore, it)}
            sendToView { showRespError(resp, it)}
        }
    }

    fun onLoadError(e: Throwable?, loadMore: Boolean) {
        sendToView { setRefreshing(loadMore, it)}
        sendToView { showThrowableError(e, it)}
    }

    fun removeFavorite(data: BaseCardInfo) {
        sendToView { showLoading(it)}
        // Builds the unfavorite request with flag false, order type 1 only for cards that
        // HouseCardUtil.isBusinessTypeOne accepts, the house id as entity id and entity type 0.
        ServiceUtils.requestWithParams(SetHouseFavouriteRequest().apply {
            setFlag(false)
            if (HouseCardUtil.isBusinessTypeOne(data)) {
                setOrderType(1)
            }
            entityId = data.houseId
            entityType = 0
        }, String::class.java, object : ResponseListener<String> {
            // The result string is not inspected, so any success reply hides the progress and
            // removes the card from the view.
            override fun onSuccessResponse(result: String) {
                sendToView { dismissLoading(it)}
                sendToView { showFavoriteRemoved(data, it)}
            }

            // Failure hides the progress and shows a fixed failure message; the VolleyError's
            // details are not shown.
            override fun onErrorResponse(volleyError: VolleyError) {
                sendToView { dismissProgress(it)}
                sendToView { showFailureMessage(it)}
            }
        })
    }

    private fun showFailureMessage(v: HouseFavoriteFragmentMvp.View?) {
        v?.showErrorMessage("操作失败")
    }

    private fun dismissProgress(v: HouseFavoriteFragmentMvp.View?) {
        v?.hideProgress()
    }

    private fun showFavoriteRemoved(data: BaseCardInfo, v: HouseFavoriteFragmentMvp.View?) {
        v?.removeCard(data)
    }

    private fun dismissLoading(v: HouseFavoriteFragmentMvp.View?) {
        v?.hideProgress()
    }

    private fun showLoading(v: HouseFavoriteFragmentMvp.View?) {
        v?.showBlockingProgress(0)
    }
}
