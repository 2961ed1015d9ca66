/*
 * Shows a paged list of nearby houses for sale for one of two tabs and lets the user favorite or
 * unfavorite them. A pull-to-refresh or load-more calls loadHouses, whose response goes through
 * handleHousesResponse into updateHouseList, while the page count is reported back to the hosting
 * activity through parentReactCall. listIndicator is the shared page counter: refresh resets it,
 * and each non-empty page advances it. A favorite tap arrives through operate, is posted to the
 * server, then broadcast through FavBusinessUtil so onReceiveEvent can patch the matching rows.
 * onAttach must run before initView, because initView reads relationId from parentReactCall.
 */
package com.alsavia.sell.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alibaba.fastjson.JSON
import com.android.lib.refresh.NoMoreTool
import com.android.lib.utils.ListIndicator
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.helper.FavoritePermissionHelper
import com.alsavia.littlebusiness.model.BuildingEntityType
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.toastError
import com.alsavia.sell.item.bean.SellNearbyItemBean
import com.alsavia.sell.provider.SellCC
import com.alsavia.sell.provider.SellService
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonListFragment
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.base.list.KKAdapter
import com.zenmetor.ui.base.list.uiinter.UiOperate
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.widgets.applyIoMainSchedulers
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.showNetWaitFragment
import com.zenmetor.ui.widgets.subscribeInListFragment

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SellNearbyHousesFragment() : CommonListFragment(), UiOperate, CCReactCall<Any?> {

    /**
     * Only ever overwritten with its own value by handleHousesResponse; the page position itself
     * comes from listIndicator.
     */
    private var cursorId: Long = 0
    private var cursorToken: String? = null
    private var noMoreHelper: NoMoreTool = NoMoreTool()
    private var parentReactCall: CCReactCall<*>? = null
    /**
     * Tab index taken from the "position" argument: 0 lists status 1 houses and reports
     * onlineCount, 1 lists status 0 houses and reports offlineCount.
     */
    private var tabType: Int = 0

    private lateinit var houseAdapter: KKAdapter

    /**
     * Counts pages that returned at least one house, and is used as the next page number to
     * request.
     */
    private val listIndicator: ListIndicator = ListIndicator.create()

    private var relationId: String? = null

    companion object {
        private fun getHouseAdapter(fragment: SellNearbyHousesFragment): KKAdapter {
            return fragment.houseAdapter
        }

        /**
         * Parses the JSON body directly for data.recommend_houses, and separately asks BaseModel
         * for the success flag; a missing data object yields an empty string, so houses may be
         * null and then no rows change.
         */
        private fun handleHousesResponse(fragment: SellNearbyHousesFragment, needRefresh: Boolean, jsonString: String) {
            val responseJson = JSON.parseObject(jsonString)
            val dataJson = responseJson.getJSONObject("data")
            val recommendHouses = dataJson?.getJSONArray("recommend_houses")?.toJSONString() ?: ""

            /**
             * @see [com.alsavia.sell.item.bean.SellNearbyItemBean]
             */
            val houses = JSON.parseArray(recommendHouses, SellNearbyItemBean::class.java)

            val model = BaseModel.getNextModel(jsonString)
            if (model.isSuccess()) {
                houses?.let {
                    fragment.updateHouseList(it, needRefresh, fragment.cursorId, fragment.cursorToken)
                }
                // Only the current tab's count carries the size of this page; the other is -1. For
                // example, tab 1 getting 5 houses sends onlineCount -1 and offlineCount 5. On a
                // load-more this is the new page's size, not the list total.
                val ccBundle = CCBundle.create("set_tab_text").apply {
                    putInt("onlineCount", if (fragment.tabType == 0) houses?.size ?: 0 else -1)
                    putInt("offlineCount", if (fragment.tabType == 1) houses?.size ?: 0 else -1)
                }.build()
                CCReactManager.safeInvoke(fragment.context, ccBundle, fragment.parentReactCall)
                fragment.stopRefreshing()
            } else {
                model.toastError()
                fragment.stopRefreshing()
            }
        }

        /**
         * Shows the network-error cover only when nothing is listed yet, so a failed load-more
         * keeps the rows already on screen.
         */
        private fun handleLoadError(fragment: SellNearbyHousesFragment, throwable: Throwable) {
            if (getHouseAdapter(fragment).beans.isEmpty()) {
                val parent = fragment.refreshLayout.parent as ViewGroup
                CoverHelper.obtainCover("TYPE_NET_ERROR", parent, fragment)
            }
            fragment.stopRefreshing()
            throwable.toastError()
        }

        private fun onItemClick(fragment: SellNearbyHousesFragment, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // position is passed straight to the adapter, and the detail screen is opened by a
            // class name resolved at runtime, carrying the item's id.
            val item = getHouseAdapter(fragment).getItem(position)
            val houseItem = item as? SellNearbyItemBean
            val clzName = SellCC.getClazzName("GET_SELL_HOUSE_DETAIL_CLAZZ")
            val intent = Intent().apply {
                setClassName(fragment.context!!, clzName)
                putExtra("id", houseItem!!.id)
            }
            fragment.startActivity(intent)
        }
    }

    /**
     * Handles the cover's retry action; it replaces the list when no page has loaded yet,
     * otherwise it appends the next page.
     */
    override fun action(action: String?, params: Bundle?): Any? {
        if ("action_no_network_refresh"== action) {
            loadHouses(listIndicator.count == 0)
        }
        return null
    }

    override fun initView(view: View) {
        EventBus.getDefault().register(this)
        parentReactCall?.action("nearby_neighbor_id", null)
        // The returned value is cast to String as is, so the parent must answer this action with a
        // String or null.
        parentReactCall?.action("nearby_relation_id", null)?.let { relationId = it as String }
        arguments?.getInt("position", tabType)?.let { tabType = it }
        houseAdapter = KKAdapter(context)
        houseAdapter.setUiOperate(this)
        listView.setAdapter(houseAdapter)
        listView.setFooterDividersEnabled(false)
        // 16 is the same page size that loadHouses requests.
        noMoreHelper.attachNoMoreView(listView, houseAdapter, 16)
        listView.setOnItemClickListener { parent, view, position, id ->
            onItemClick(this, parent, view, position, id)
        }
        // Loading starts through consumerResumeRefresh, which triggers the refresh layout instead
        // of calling loadHouses directly.
        setResumeRefresh()
    }

    override fun consumerResumeRefresh() {
        super.consumerResumeRefresh()
        refreshLayout?.beginRefreshing()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host activity implementing CCReactCall is kept; otherwise the tab-count and id
        // lookups are skipped through the null-safe calls.
        if (activity is CCReactCall<*>) {
            parentReactCall = activity as CCReactCall<*>?
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusJsonObject) {
        // Rows whose house_id matches take the new count and status. Every match triggers its own
        // list redraw, including changes made from other screens.
        FavBusinessUtil.dispatchFavorHouseEvent(event, object : FavBusinessUtil.OnFavoriteReceiver {
            override fun onHouseFavorChanged(houseId: String?, favorNum: Int, like: Boolean) {
                for (bean in houseAdapter.adapterList) {
                    val itemBean = bean as? SellNearbyItemBean
                    if (itemBean != null && houseId == itemBean.house_id) {
                        itemBean.favorites_num = favorNum.toString()
                        itemBean.collect_status = like.booleanToInt().toString()
                        houseAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        super.onBGARefreshLayoutBeginRefreshing(refreshLayout)
        // Resetting first makes the request below ask for page 0 and replace the whole list.
        listIndicator.reset()
        loadHouses(true)
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
        // Requests the page at the current count, so after an empty page the same page number is
        // asked for again.
        loadHouses(false)
        return false
    }

    private fun loadHouses(needRefresh: Boolean) {
        // Tab 0 asks for status 1 and tab 1 for status 0. A null relationId is sent as the text
        // "null". The page size of 16 matches the no-more view's threshold, and the page is the
        // count of pages loaded so far (0 after a refresh).
        subscribeInListFragment(
            SellService.getService().getUrl(
                SellService.URL.SELL_RECOMMEND_HOUSES.toUrl(),
                hashMapOf(
                    "orderId" to relationId.toString(),
                    "size" to "16",
                    "page" to listIndicator.countAsString(),
                    "status" to (if (tabType == 0) 1 else 0).toString()
                )
            ),
            Consumer {
                handleHousesResponse(this, needRefresh, it)
            },
            Consumer {
                handleLoadError(this, it)
            }
        )
    }

    /**
     * needRefresh chooses between replacing and appending. A non-empty page advances the page
     * counter and clears any cover. An empty page shows the empty cover only when the adapter has
     * no rows at all.
     */
    private fun updateHouseList(houses: List<SellNearbyItemBean>, needRefresh: Boolean, cursorId: Long, cursorToken: String?) {
        this.cursorId = cursorId
        this.cursorToken = cursorToken
        if (needRefresh) {
            houseAdapter.setBeans(ArrayList(houses))
        } else {
            houseAdapter.addBeans(ArrayList(houses))
        }
        if (houses.isNotEmpty()) {
            listIndicator.increment()
            CoverHelper.removeCoverViews(refreshLayout.parent as ViewGroup)
        } else if (houses.isEmpty() && houseAdapter.beans.isEmpty()) {
            val parent = refreshLayout.parent as ViewGroup
            CoverHelper.obtainCover("TYPE_DATA_EMPTY", parent, this)
        }
        houseAdapter.notifyDataSetChanged()
    }

    override fun operate(token: UiOperate.Token, operate: UiOperate.Operate?) {
        // Only Bundle targets carrying ccBundle_action "action_fav" are handled; every other
        // operation is ignored.
        val transmitData = operate?.target as? Bundle
        val action = transmitData?.getString("ccBundle_action")
        if (transmitData != null && action == "action_fav") {
            val favHouseCard = FavHouseCard().apply {
                houseId = transmitData.getString("houseId") ?: ""
                // flag is the state before the tap: true means the house is currently favored, so
                // the request below removes it.
                collectStatus = if (transmitData.getBoolean("flag")) "1" else "0"
                favoritesNum = transmitData.getString("favoritesNum") ?: "0"
                neighborhoodId = transmitData.getString("neighborhoodId") ?: ""
                neighborhoodName = transmitData.getString("neighborhoodName") ?: ""
            }

            val callback = object : Callback<Boolean> {
                override fun onResult(result: Boolean) {
                    // No-op callback
                }
            }

            // A blank house id sends no request and shows no wait dialog.
            val houseId = favHouseCard.houseId ?: ""
            if (!CheckUtil.isEmpty(houseId)) {
                // 构建收藏/取消收藏请求参数
                val params = hashMapOf<String, String?>(
                    "entityId" to houseId,
                    "orderType" to favHouseCard.businessType.toString(),
                    "entityType" to BuildingEntityType.HOUSE.category.toString()
                )
                // collectStatus "1" selects FAV_REMOVE, and any other value selects FAV_ADD.
                val observable: Observable<String> = if (Numb.toInt(favHouseCard.collectStatus) == 1) {
                    LittleService.service.postForm(params, LittleService.URL.FAV_REMOVE.toUrl())
                } else {
                    LittleService.service.postForm(params, LittleService.URL.FAV_ADD.toUrl())
                }
                this.showNetWaitFragment(true)
                (this as? AppCompatActivity)?.let {
                    it.showNetWaitActivity(true)
                }

                // Both consumers dismiss the wait dialog before anything else, so it closes on
                // success, on failure and on a VIP refusal alike.
                applyIoMainSchedulers(observable)?.subscribe(Consumer<String> {
                    (this as? Fragment)?.let { f -> f.dismissNetWaitFragment() }
                    (this as? AppCompatActivity)?.let { a -> a.dismissNetWaitActivity() }
                    val favResultJSON = JSON.parseObject(it)
                    // A VIP refusal shows the upgrade dialog, and the success check then decides
                    // whether the local state changes.
                    if (FavoritePermissionHelper.isVipRequired(favResultJSON)) {
                        FavoritePermissionHelper.showVipDialog("关注更多房源。")
                    }
                    if (FavoritePermissionHelper.isSuccess(favResultJSON)) {
                        val isSuccess = BaseModel.getNextModel(it).isSuccess()
                        if (isSuccess) {
                            val isFavored = favHouseCard.collectStatus == "1"
                            val favorNum = Numb.toInt(favHouseCard.favoritesNum)
                            // The new count is derived locally instead of read from the response.
                            // Favored with "3" posts 2 and unfavored. Unfavored with "0" posts 1
                            // and favored. Favored with "0" stays at 0.
                            FavBusinessUtil.postFavorHouseChange(
                                houseId,
                                if (isFavored) (favorNum - 1).coerceAtLeast(0) else favorNum + 1,
                                !isFavored
                            )
                        }
                        callback.onResult(java.lang.Boolean.TRUE)
                        // The raw response is stored on a card that is local to this call.
                        favHouseCard.favResultJSON = it
                    } else {
                        callback.onResult(java.lang.Boolean.FALSE)
                    }
                }, Consumer<Throwable> {
                    (this as? Fragment)?.let { f -> f.dismissNetWaitFragment() }
                    (this as? AppCompatActivity)?.let { a -> a.dismissNetWaitActivity() }
                    callback.onResult(java.lang.Boolean.FALSE)
                    // The toast shows the message parsed from the error through
                    // BaseModel.getErrorModel.
                    val message = BaseModel.getErrorModel(it).errors
                    (this as? Fragment)?.let { f ->
                        val context = f.requireActivity()
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    (this as? AppCompatActivity)?.let { a ->
                        Toast.makeText(a, message, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
    }
}
