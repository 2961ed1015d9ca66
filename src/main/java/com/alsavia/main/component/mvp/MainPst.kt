/*
 * Runs the publish tab. It pages through the user's published houses, puts a house back online,
 * deletes houses, changes a rent's online period, shows a neighborhood's average price, loads
 * banners and checks the WeChat public-account binding. Most public methods send a request through
 * makeThrowableCall. They pass it a success handler and an error handler, which parse the reply
 * and reach the view through sendToView. They usually go through private FAView extensions that do
 * nothing unless the view is a MainMvp.MainTabPublishView. The only mutable state is the
 * ListIndicator page counter, which is shared by loadPublishedHouses and onHouseListResponse.
 */
package com.alsavia.main.component.mvp

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.lib.utils.ListIndicator
import com.android.lib2.ui.mvp.BaseMvp.FAView
import com.alsavia.littlebusiness.model.common.NeighborDetail
import com.alsavia.littlebusiness.module.house.neighbor.NBHBriefInfoManager
import com.alsavia.main.component.helper.BannerOpUtil
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.item.view.PublishHouseItemView
import com.alsavia.main.component.modelv3.PublishedHouseItemBean
import com.alsavia.main.component.module.wechat.WeChatBindPst
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.ListModel
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.model.toastError
import com.alsavia.nonui.util.JsonUtils
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.google.gson.JsonParser
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.net.NetUtil
import timber.log.Timber

class MainPst<V : FAView> : WeChatBindPst<V>(),
    MainMvp.MainTabPublishPst {
    /**
     * Page counter for the house list. Its countAsString() is sent as the "page" parameter. It is
     * reset on reset loads and advanced only after a successful, non-empty page.
     */
    private var indicator: ListIndicator =
        ListIndicator.create()

    /**
     * 我发布的房源列表
     */
    override fun loadPublishedHouses(isReset: Boolean, searchKey: String) {
        // The reset has to happen before the parameter map is built, so that this request already
        // uses the reset counter.
        if (isReset) indicator.reset()
        makeThrowableCall(DetailService.create().postFormUrl(hashMapOf<String, String>().apply {
            this["page"] = indicator.countAsString()
            // The page size is fixed at 8. A blank searchKey is left out of the form entirely
            // rather than sent empty.
            this["size"] = "8"
            if (NetUtil.isNotBlankText(searchKey)) {
                this["searchKey"] = searchKey
            }
        }, URL.POST_PUBLISHED_HOUSE_LIST.toString()),
            { onHouseListResponse(isReset, it) },
            { onHouseListError(isReset, it) })
    }

    /**
     * A failed list request updates the loading state for the same isReset flag, then shows the
     * errors that BaseModel derives from the throwable.
     */
    private fun onHouseListError(isReset: Boolean, it: Throwable) {
        sendToView { it.applyPublishLoading(isReset) }
        sendToView { view -> view.showThrowableError(it) }
    }

    /**
     * Same body as applyPublishLoading: it forwards isReset to setLoading and ignores views that
     * are not the publish tab.
     */
    private fun FAView.hidePublishLoading(isReset: Boolean) {
        if (this is MainMvp.MainTabPublishView) {
            setLoading(isReset)
        }
    }

    private fun FAView.applyPublishLoading(isReset: Boolean) {
        if (this is MainMvp.MainTabPublishView) {
            setLoading(isReset)
        }
    }

    private fun onHouseListResponse(
        isReset: Boolean,
        it: String
    ) {
        // Parses the raw reply with fastjson into a typed ListModel; the anonymous TypeReference
        // keeps the generic item type.
        val model = JSON.parseObject(
            it.toString(),
            object : TypeReference<ListModel<PublishedHouseItemBean>>() {}
        )
        // items that arrive as raw JSONObjects are converted to the bean type
        if ((model.dataList?.size ?: 0) > 0 && PublishedHouseItemBean::class != JSONObject::class) {
            // Only the first item is checked. If it is a JSONObject, the whole list is serialized
            // and parsed again as PublishedHouseItemBean.
            if (model.dataList?.get(0) is JSONObject) {
                val json = JSON.toJSONString(model.dataList)
                model.dataList = JSON.parseArray(
                    json ?: "",
                    PublishedHouseItemBean::class.java
                )
            }
        }

        // Every item is tagged with the item view class name before the success check, so items on
        // a failed reply are tagged too.
        model.dataList?.forEach {
            it.twinsViewClsName = PublishHouseItemView::class.java.canonicalName
        }

        if (model.isSuccess()) {
            // The counter moves only when the page has items. For example, if the 8 items of one
            // page arrive, the next call asks for the following page; if the page is empty, the
            // next call asks for the same page again.
            if ((model.dataList?.size ?: 0) > 0) indicator.increment()
            sendToView { it.showHouseList(isReset, model) }
        } else {
            // On failure the errors are shown first, then the loading state is updated; the
            // success branch leaves loading to the view's showHouseList.
            sendToView { it.showHouseListError(model) }
            sendToView { it.hidePublishLoading(isReset) }
        }
    }

    private fun FAView.showThrowableError(throwable: Throwable) {
        showErrorMessage(BaseModel.getErrorModel(throwable).errors)
    }

    private fun FAView.showHouseListError(model: ListModel<PublishedHouseItemBean>) {
        showErrorMessage(model.errors)
    }

    private fun FAView.showHouseList(
        isReset: Boolean,
        model: ListModel<PublishedHouseItemBean>
    ) {
        // The view gets a new ArrayList, and a null dataList becomes an empty list.
        if (this is MainMvp.MainTabPublishView) {
            this.showHouseList(
                isReset,
                ArrayList(model.dataList?: emptyList())
            )
        }
    }

    /**
     * 上线发布
     */
    override fun setOnline(item: PublishedHouseItemBean) {
        // HouseCardUtil.isBusinessTypeZero on the card decides between the sell and the rent
        // re-online URL; deletePublishedHouse uses the same pattern.
        val url = NetUtil.choose(
            HouseCardUtil.isBusinessTypeZero(item.houseCardInfo),
            URL.SELL_HOUSE_RE_ONLINE.toString(), URL.RENT_HOUSE_RE_ONLINE.toString()
        )
        sendToView { it.showBlockingProgressForAction() }

        // The reply goes to onHouseIdResponse together with the item, so the item can be updated
        // in place.
        makeThrowableCall(DetailService.create().postFormUrl(
            hashMapOf<String, String>().apply {
                this["id"] = item.id.toString()
            },
            url
        ), { onHouseIdResponse(item, it) }, { onSetOnlineError(it) })
    }

    override fun showNeighborPrice(item: PublishedHouseItemBean) {
        sendToView { it.showBlockingProgressForPublish() }

        // The subscription from fetchNeighborDetail is handed to manageDisposable.
        manageDisposable(
            NBHBriefInfoManager.getInstance().fetchNeighborDetail(
                item.houseCardInfo?.neighborhoodId.toString(),
                object : Callback<NeighborDetail?> {
                    override fun onResult(t: NeighborDetail?) {
                        sendToView { it.hideNeighborProgress() }
                        // Any missing link in the chain gives 0f. The view later receives
                        // price.toInt(), so a value of 12345.9 is shown as 12345.
                        val price = t?.sellOverviewDTO?.priceOverview?.currentAveragePrice ?: 0f
                        sendToView { it.showNeighborPriceView(item, price) }
                    }
                }, false
            )
        )
    }

    override fun loadPublishBanners() {
        // A failed banner load is only logged, and the view is left unchanged.
        makeThrowableCall(DetailService.create().getUrl(URL.QINIU_BANNER_PUBLISH_HOUSE.toQiNiu()),
            { loadBannersResponse(it) },
            { logError(it) }
        )
    }

    override fun needsWeChatBind(appContext: Context): Boolean {
        // Returns true only when UserStore reports no public-account binding and the ignore flag
        // in "user_config" is unset.
        return (!UserStore.isWXPublicBind() || !UserStore.isWXPublicBind()) && !isWeChatBindIgnored(
            appContext
        )
    }

    override fun checkPublicWxBind() {
        // Both outcomes can end in showWeChatBindPrompt: an unsuccessful or empty reply in
        // onBindStatusResponse, and any thrown error in onCheckBindError.
        makeThrowableCall(DetailService.create().getUrl(URL.CHECK_PUBLIC_WX_BIND.toString()),
            { onBindStatusResponse(it) }, { onCheckBindError(it) })
    }

    private fun showWeChatBindPrompt() {
        // Casts without a check and shows the view's empty state.
        sendToView { it.refreshPublishTab() }
    }

    override fun changeRentOnlinePeriod(
        id: String?,
        changeDate: String?,
        enableAutoClose: Int
    ) {
        sendToView { it.showBlockingProgressForChange() }
        makeThrowableCall(DetailService.create().postFormUrl(
            hashMapOf<String, String>().apply {
                // "close" carries enableAutoClose as it was given. The date, when present, gets "
                // 00:00:00" appended so that the server receives a midnight time.
                this["close"] = enableAutoClose.toString()
                this["orderId"] = id.toString()
                if (NetUtil.isNotBlankText(changeDate)) {
                    this["autoOnlineDate"] = changeDate + " 00:00:00"
                }
            },
            URL.RENT_CHANGE_ONLINE_PERIOD.toString()
        ),
            { onRentPeriodResponse(changeDate, enableAutoClose, id, it) },
            { onOnlineChangeError(it) })
    }

    override fun markWeChatBindIgnored(appContext: Context) {
        // Same file and key that isWeChatBindIgnored reads; apply()
        // writes in the background.
        appContext.getSharedPreferences("user_config", Context.MODE_PRIVATE).edit()
            .putBoolean("USER_IGNORE_WECHAT_BIND", true).apply()
    }

    override fun isWeChatBindIgnored(appContext: Context): Boolean {
        // Defaults to false, so the prompt stays possible until markWeChatBindIgnored has written
        // the flag.
        return appContext.getSharedPreferences("user_config", Context.MODE_PRIVATE)
            .getBoolean("USER_IGNORE_WECHAT_BIND", false)
    }

    private fun loadBannersResponse(result: String) {
        doTry {
            val parser = JsonParser()
            // The body is passed through BannerOpUtil.decodeUrl before Gson parses it. asJsonArray
            // throws if the decoded text is not a JSON array.
            val array = parser.parse(BannerOpUtil.decodeUrl(result)).asJsonArray
            // An empty array returns from the doTry block early, and no banners are sent to the
            // view.
            if (array == null || array.isJsonNull || array.size() <= 0) {
                return@doTry
            }
            BannerOpUtil.restoreUrl(
                array.get(0).asJsonObject.get(
                    "jumpUrl"
                ).asString
            )
            BannerOpUtil.restoreUrl(
                array.get(0).asJsonObject.get(
                    "imgUrl"
                ).asString
            )
            val arrPairs = arrayListOf<Pair<String, String>>()
            // Each element becomes a (jumpUrl, imgUrl) pair after restoreUrl, kept in array order.
            array.forEachIndexed { idx, it ->
                val jumpUrlOrigin = BannerOpUtil.restoreUrl(it.asJsonObject.get("jumpUrl").asString)
                val imgUrlOrigin = BannerOpUtil.restoreUrl(it.asJsonObject.get("imgUrl").asString)
                arrPairs.add(Pair(first = jumpUrlOrigin, second = imgUrlOrigin))
            }
            sendToView { it.showBanners(arrPairs) }
        }
    }

    private fun FAView.showBanners(
        arrPairs: ArrayList<Pair<String, String>>
    ) {
        if (this is MainMvp.MainTabPublishView) {
            // The pairs are passed to the view's showFilterOptions as an array.
            showFilterOptions(arrPairs.toTypedArray())
        }
    }

    private fun onBindStatusResponse(it: String) {
        // Progress is hidden before parsing, so it goes away even when the reply means "not
        // bound".
        sendToView { it.hideProgressView() }
        val jsonObject = JSON.parseObject(it)
        val result = jsonObject.getIntValue("result")
        val data = jsonObject.getJSONObject("data")
        // Anything other than result 1 with a non-empty "data" object is treated as unbound.
        if (result != 1 || data == null || data.isEmpty()) {
            showWeChatBindPrompt()
        } else {
            // fastjson getIntValue gives 0 for a missing key, so an absent flag counts as not
            // bound.
            val wxBindResult = data.getIntValue("isBindWechat")
            val publicWxBindResult = data.getIntValue("followWechatOffical")
            // The stored public-binding flag is only ever set to true here and never cleared.
            if (publicWxBindResult == 1) UserStore.setWXPublicBind(true)
            sendToView { it.applyBindState(publicWxBindResult, wxBindResult) }
        }
    }

    private fun FAView.applyBindState(publicWxBind: Int, wxBind: Int) {
        (this as MainMvp.MainTabPublishView).showAuthState(publicWxBind == 1, wxBind == 1)
    }

    private fun onRentPeriodResponse(
        changeDate: String?,
        enableAutoClose: Int,
        id: String?,
        it: String
    ) {
        val model = BaseModel.getNextModel(it)
        if (model.isSuccess()) {
            // The view gets the values the caller sent, not values from the reply.
            sendToView { it.showRentPeriod(id, enableAutoClose, changeDate) }
        } else {
            model.toastError()
        }
        // Progress is hidden after either branch.
        sendToView { it.hideProgressAfterChange() }
    }

    private fun FAView.showRentPeriod(
        orderId: String?,
        orderStatus: Int,
        onlineDate: String?
    ) {
        if (this is MainMvp.MainTabPublishView) {
            // The argument order changes: the view receives onlineDate, orderStatus and then
            // orderId as text.
            showPublishError(onlineDate, orderStatus, orderId.toString())
        }
    }

    private fun onCheckBindError(it: Throwable) {
        // A network failure on the binding check is handled the same way as an unbound account.
        showWeChatBindPrompt()
        sendToView { it.hideLoadingDialog() }
    }

    private fun onHouseIdResponse(
        item: PublishedHouseItemBean,
        it: String
    ) {
        // Progress is hidden before the reply is checked, so both branches close it.
        sendToView { it.hideProgressAfterPublish() }

        val model = BaseModel.getNextModel(it)
        if (!model.isSuccess()) {
            model.toastError()
        } else {
            // The new id is read from the "id" field of the reply's data. It replaces the card id
            // only when it is non-empty; otherwise the old id stays.
            val id = JsonUtils.getString(JsonUtils.getJsonObject(model.data.toString()), "id")
            if (id.isNotEmpty()) {
                item.houseCardInfo?.id = id
            }

            // The view adds the same, now updated, item object.
            sendToView { it.showOnlineHouse(item) }
        }
    }

    private fun FAView.showOnlineHouse(item: PublishedHouseItemBean) {
        if (this is MainMvp.MainTabPublishView) {
            this.addHouse(item)
        }
    }

    private fun onSetOnlineError(it: Throwable) {
        // The progress is hidden before the error toast is shown.
        sendToView { it.hideProgressAfterError() }
        it.toastError()
    }

    private fun onOnlineChangeError(it: Throwable) {
        // Here the toast comes first and the progress is hidden afterwards.
        it.toastError()
        sendToView { it.hideProgressAfterRent() }
    }

    private fun FAView.showBlockingProgressForPublish() {
        showBlockingProgress(0)
    }

    private fun FAView.hideProgressAfterPublish() {
        hideProgress()
    }

    private fun FAView.showBlockingProgressForAction() {
        showBlockingProgress(0)
    }

    private fun FAView.hideProgressAfterError() {
        hideProgress()
    }

    private fun FAView.showBlockingProgressForChange() {
        showBlockingProgress(0)
    }

    private fun FAView.hideProgressAfterChange() {
        hideProgress()
    }

    private fun FAView.hideProgressAfterRent() {
        hideProgress()
    }

    private fun FAView.refreshPublishTab() {
        (this as MainMvp.MainTabPublishView).showEmptyState()
    }

    private fun FAView.hideProgressView() {
        hideProgress()
    }

    private fun FAView.hideLoadingDialog() {
        hideProgress()
    }

    private fun FAView.hideNeighborProgress() {
        hideProgress()
    }

    private fun FAView.showNeighborPriceView(
        item: PublishedHouseItemBean,
        price: Float
    ) {
        if (this is MainMvp.MainTabPublishView) {
            this.updateHouse(item, price.toInt())
        }
    }

    override fun deletePublishedHouse(item: PublishedHouseItemBean) {
        sendToView { it.showBlockingProgressView() }
        val url = NetUtil.choose(
            HouseCardUtil.isBusinessTypeZero(item.houseCardInfo),
            URL.DELETE_HOUSE.toString(), URL.DELETE_RENT_HOUSE.toString()
        )

        makeThrowableCall(DetailService.create().postFormUrl(hashMapOf<String, String>().apply {
            this["id"] = item.id.toString()
        }, url),
            { onDeleteResponse(item, it) },
            { onDeleteError(it) })
    }

    private fun onDeleteError(it: Throwable) {
        sendToView { it.hideProgress() }
        it.toastError()
    }

    private fun FAView.showDeletedHouse(item: PublishedHouseItemBean) {
        if (this is MainMvp.MainTabPublishView) {
            this.removeHouse(item)
        }
    }

    /**
     * Progress is hidden first. The view removes the item only after a successful reply; a failure
     * only shows a toast.
     */
    private fun onDeleteResponse(
        item: PublishedHouseItemBean,
        it: String
    ) {
        sendToView { it.hideProgress() }

        val model = BaseModel.getNextModel(it)
        if (!model.isSuccess()) {
            model.toastError()
        } else {
            sendToView { it.showDeletedHouse(item) }
        }
    }

    private fun FAView.showBlockingProgressView(){
        showBlockingProgress(0)
    }

    private fun logError(it: Throwable) {
        // Errors are written at debug level only and are not shown to the user.
        Timber.d(it)
    }
}
