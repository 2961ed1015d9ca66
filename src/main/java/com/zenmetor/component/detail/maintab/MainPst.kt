/*
 * Presenter for a tab that lists the user's published houses, acting on them through network calls
 * and reporting the user's WeChat binding state. Each action sends a request through
 * DetailService, subscribes with a success and an error Consumer, and pushes results to the view
 * with sendToView, casting it to MainMvp.MainTabPublishView. Paging state lives in one shared
 * indicator, which getHouseList resets on refresh and advances after each non-empty page. The
 * ignore flag for the WeChat prompt is kept in the "user_config" shared preferences, and the bind
 * flag is kept in UserStore.
 */
package com.zenmetor.component.detail.maintab

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.lib.utils.ListIndicator
import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.main.component.helper.BannerOpUtil
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.item.view.PublishHouseItemView
import com.alsavia.main.component.modelv3.PublishedHouseItemBean
import com.alsavia.main.component.module.wechat.WeChatBindPst
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.ListModel
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.model.toastError
import com.alsavia.nonui.util.JSONUtils
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.google.gson.JsonParser
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.UI
import com.zenmetor.ui.net.NetUtil
import io.reactivex.functions.Consumer
import timber.log.Timber

class MainPst<V : BaseMvp.FAView> : WeChatBindPst<V>(), MainMvp.MainTabPublishPst {

    /**
     * Page cursor shared by every getHouseList call: a refresh resets it, and it moves forward
     * only after a successful, non-empty page.
     */
    private val indicator: ListIndicator = ListIndicator.build()

    override fun reOnline(item: PublishedHouseItemBean) {
        // Sell cards go to the sell endpoint and all others to the rent endpoint, based on
        // HouseCardUtil.isSell for the card info.
        val url = NetUtil.choose(HouseCardUtil.isSell(item.houseCardInfo),
            URL.SELL_HOUSE_RE_ONLINE.toString(), URL.RENT_HOUSE_RE_ONLINE.toString()).toString()

        // The blocking progress shown here is hidden first thing in both the success and the error
        // callback.
        sendToView { it.showBlockingProgress(0) }

        subscribe(DetailService.get().post(HashMap<String, String>().also {
            it["id"] = "${item.id}"
        }, url), Consumer {
            sendToView { it.hideProgress() }

            val model = BaseModel.getNextModel(it)

            if (model.isSuccess()) {
                // The response data may carry a new card id; only a non-empty id replaces the old
                // one, and the same item object is then handed back to the view.
                val jsData = JSONUtils.parse(model.data.toString())
                val id = JSONUtils.getString(jsData, "id")
                if (id.length > 0) {
                    item.houseCardInfo?.id = id
                }

                sendToView { (it as? MainMvp.MainTabPublishView)?.showHouseItem(item) }

            } else {
                toastError(model)
            }

        }, Consumer {
            sendToView { it.hideProgress() }
            toastError(it)

        })
    }

    override fun getPublishModelBanners() {
        subscribe(DetailService.get().getUrl(URL.QINIU_BANNER_PUBLISH_HOUSE.toQiNiu()), Consumer { result ->
            doTry {
                // Only the first banner of the parsed array is used, and its jumpUrl and imgUrl
                // are passed through compatUrl before reaching the view as an (image, link) pair.
                val bannerInfo = JsonParser().parse(BannerOpUtil.getCompatParsUrl(result)).asJsonArray

                if (bannerInfo != null && !bannerInfo.isJsonNull && bannerInfo.size() > 0) {
                    val url = BannerOpUtil.compatUrl(bannerInfo[0].asJsonObject["jumpUrl"].asString)
                    val imgUrl = BannerOpUtil.compatUrl(bannerInfo[0].asJsonObject["imgUrl"].asString)
                    sendToView { (it as? MainMvp.MainTabPublishView)?.showPromptPair(Pair(imgUrl, url)) }
                }
            }
        }, Consumer {
            Timber.d(it)
        })


    }

    override fun getUserWeChatState() {

        subscribe(DetailService.get().getUrl(URL.CHECK_PUBLIC_WX_BIND.toString()), Consumer {
            sendToView { it.hideProgress() }
            // Any response whose result is not 1, or whose data object is missing or empty, takes
            // the same failure path as a network error.
            val jsonObj = JSON.parseObject(it)
            val result = jsonObj.getIntValue("result")

            val dataObj = jsonObj.getJSONObject("data")

            if (result != 1 || dataObj == null || dataObj.isEmpty()) {
                sendGetWeChetBindFailure()
                return@Consumer
            }

            val isBindWechat = dataObj.getIntValue("isBindWechat")
            val followWechatOffical = dataObj.getIntValue("followWechatOffical")

            // This only ever records a bind as true; nothing in this presenter sets it back to
            // false.
            if (followWechatOffical == 1) {
                UserStore.setWXPublicBind(true)
            }

            // The server sends 1/0 integers, which are turned into the two booleans here: followed
            // official account first, bound WeChat second.
            sendToView { (it as MainMvp.MainTabPublishView).showWeChatBindState(followWechatOffical == 1, isBindWechat == 1) }


        }, Consumer {
            sendGetWeChetBindFailure()
            sendToView { it.hideProgress() }
        })
    }

    override fun deleteHouse(item: PublishedHouseItemBean) {
        sendToView { it.showBlockingProgress(0) }
        val url = NetUtil.choose(HouseCardUtil.isSell(item.houseCardInfo),
            URL.DELETE_HOUSE.toString(), URL.DELETE_RENT_HOUSE.toString()).toString()

        subscribe(DetailService.get().post(HashMap<String, String>().also {
            it["id"] = "${item.id}"
        }, url), Consumer {
            sendToView { it.hideProgress() }

            val model = BaseModel.getNextModel(it)

            if (model.isSuccess()) {
                // The item is removed from the view only after the server reports success;
                // otherwise the error is toasted and the list stays as it was.
                sendToView { (it as? MainMvp.MainTabPublishView)?.removeHouseItem(item) }

            } else {
                toastError(model)
            }

        }, Consumer {
            sendToView { it.hideProgress() }
            toastError(it)

        })
    }

    override fun getHouseList(refresh: Boolean) {

        if (refresh) {
            indicator.reset()
        }

        // Requests the indicator's current page with a fixed page size of 8.
        val params = HashMap<String, String>().also {
            it["page"] = indicator.indicatorStr
            it["size"] = "8"
        }

        subscribe(DetailService.get().post(params, URL.POST_PUBLISHED_HOUSE_LIST.toString()), Consumer {
            // Parses the raw response into a typed list model so that its success flag, errors and
            // dataList can be read.
            val mode = JSON.parseObject(it.toString(),
                object : TypeReference<ListModel<PublishedHouseItemBean>>() {})

            // items left as JSONObject are converted into beans
            if (mode.dataList?.size ?: 0 > 0 && PublishedHouseItemBean::class != JSONObject::class &&
                mode.dataList?.get(0) is JSONObject) {
                // Round-trips the list through a JSON string to turn generic JSONObject entries
                // into PublishedHouseItemBean instances.
                mode.dataList = JSON.parseArray(JSON.toJSONString(mode.dataList) ?: "", PublishedHouseItemBean::class.java)
            }

            mode.dataList?.forEach {
                // Tags every item with the canonical class name of PublishHouseItemView.
                it.twinsViewClsName = PublishHouseItemView::class.java.canonicalName
            }

            if (mode.isSuccess()) {
                // An empty page leaves the cursor where it is, so the next load asks for the same
                // page again.
                if (mode.dataList?.size ?: 0 > 0) {
                    indicator.nextPage()
                }

                // Hands the view a fresh ArrayList copy along with the refresh flag; a null
                // dataList becomes an empty list.
                sendToView {
                    (it as? MainMvp.MainTabPublishView)?.showHouseList(refresh,
                        ArrayList(mode.dataList ?: emptyList()))
                }

            } else {
                sendToView { it.showErrorMessage(mode.errors) }
                sendToView { (it as? MainMvp.MainTabPublishView)?.showEmptyState(refresh) }
            }


        }, Consumer { e ->
            sendToView { (it as? MainMvp.MainTabPublishView)?.showEmptyState(refresh) }
            // A failed request shows the empty state for the same refresh mode and an error
            // message built from the throwable.
            sendToView { it.showErrorMessage(BaseModel.getErrorModel(e).errors) }
        })
    }

    private fun sendGetWeChetBindFailure() {
        sendToView { (it as MainMvp.MainTabPublishView).hideLoading() }
    }

    /**
     * Reads the opt-out that ignoreWeChatBind writes; it defaults to false when the key has never
     * been stored.
     */
    override fun isWeChatBindIgnored(appContext: Context): Boolean {
        return appContext.getSharedPreferences("user_config", Context.MODE_PRIVATE)
            .getBoolean("USER_IGNORE_WECHAT_BIND", false)
    }

    override fun ignoreWeChatBind(appContext: Context) {
        // The flag is written as true, and nothing in this presenter clears it.
        appContext.getSharedPreferences("user_config", Context.MODE_PRIVATE).edit()
            .putBoolean("USER_IGNORE_WECHAT_BIND", true).apply()
    }

    override fun updateRentAutoPeriod(orderId: String?, autoOnlineDate: String?, close: Int) {
        sendToView { it.showBlockingProgress(0) }

        subscribe(DetailService.get().post(HashMap<String, String>().also {
            it["close"] = "$close"
            // orderId goes through a string template, so a null id is sent as the text "null".
            it["orderId"] = "$orderId"
            if (NetUtil.isNotEmpty(autoOnlineDate)) {
                // A date-only value has a midnight time appended; an empty date leaves the key out
                // of the request.
                it["autoOnlineDate"] = "$autoOnlineDate 00:00:00"
            }
        }, URL.RENT_CHANGE_ONLINE_PERIOD.toString()), Consumer {

            val model = BaseModel.getNextModel(it)

            if (model.isSuccess()) {
                // On success the view receives the values the caller passed in, not values read
                // from the response.
                sendToView { (it as? MainMvp.MainTabPublishView)?.showRentAutoPeriod(autoOnlineDate, close, orderId.toString()) }
            } else {
                toastError(model)
            }
            // Progress is hidden after the result has been handled, in both the success and the
            // error path.
            sendToView { it.hideProgress() }

        }, Consumer {
            toastError(it)
            sendToView { it.hideProgress() }
        })
    }

    override fun getNeighborAveragePrice(item: PublishedHouseItemBean) {
        sendToView { it.showBlockingProgress(0) }
        // The neighborhood id is formatted into the URL template; a null card gives the text
        // "null" in its place.
        subscribe(DetailService.get().getUrl(String.format(URL.NBH_AVERAGE_PRICE.toString(),
            item.houseCardInfo?.neighborhoodId.toString())), Consumer {
            sendToView { it.hideProgress() }

            // currentAveragePrice is read as a number and truncated to an Int before the item is
            // updated.
            val price = JSONUtils.getNumber(JSONUtils.parse(it), "currentAveragePrice").toInt()
            sendToView { (it as? MainMvp.MainTabPublishView)?.updateHouseItemAt(item, price) }

        }, Consumer {
            sendToView { it.hideProgress() }
            UI.toast("操作失败!")

        })
    }


    override fun shouldShowWeChatBind(appContext: Context): Boolean {
        // True when UserStore has no public-account bind recorded; the prompt is then shown only
        // if the user has not opted out.
        val weChat = !UserStore.isWXPublicBind() || !UserStore.isWXPublicBind()
        return weChat && !isWeChatBindIgnored(appContext)
    }

}
