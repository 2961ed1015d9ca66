/*
 * Shows one tab of a paged list of nearby rental houses, and lets the user favourite them.
 * initView registers for EventBus, reads the tab position, takes relationId from the host activity
 * and sets up the adapter. A pull-to-refresh resets the page counter and replaces the list, while
 * load-more appends the next page. Each successful page also sends its item count to the host
 * under "set_tab_text". Favourite taps reach the fragment through operate, and favourite events
 * from EventBus patch the matching rows; the register call in initView is paired with the
 * unregister call in onDestroy.
 */
package com.alsavia.app.rent.module.nearbyhouses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.alibaba.fastjson.JSON
import com.android.lib.refresh.NoMoreTool
import com.android.lib.utils.ListIndicator
import com.alsavia.app.rent.R
import com.alsavia.app.rent.RentHouseDetailActivity
import com.alsavia.app.rent.helper.RentFavoriteUtil
import com.alsavia.app.rent.item.bean.RentItemBean
import com.alsavia.app.rent.provider.RentService
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.toastError
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonListFragment
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.base.list.KKAdapter
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.uiinter.UiOperate
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import com.zenmetor.ui.widgets.showNetWaitFragment
import com.zenmetor.ui.widgets.subscribeInListFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RentNearbyHousesFragment : CommonListFragment(), CCReactCall<Any>, UiOperate {

    /**
     * Counts the pages loaded so far and is sent as the page parameter; it rises only when a page
     * returns items.
     */
    private val listIndicator = ListIndicator.create()
    private lateinit var adapter: KKAdapter
    private var noMoreTool = NoMoreTool()

    /**
     * Set in onAttach only when the host activity implements CCReactCall; otherwise it stays null,
     * and relationId is never filled.
     */
    private var ccReactCall: CCReactCall<*>? = null
    /**
     * Tab index: 0 sends status 1 and fills onlineCount, and 1 fills offlineCount.
     */
    private var position = 0
    private var relationId: String? = null

    /**
     * On "action_no_network_refresh", the list is replaced when no page has loaded yet and
     * appended to otherwise.
     */
    override fun action(reactId: String?, `in`: Bundle?): Any? {
        if ("action_no_network_refresh" == reactId) {
            loadHouses(listIndicator.count == 0)
        }
        return null
    }

    override fun initView(view: View?) {
        EventBus.getDefault().register(this)

        // Without arguments, the tab index keeps its value of 0.
        position = arguments?.getInt("position", position) ?: position

        ccReactCall?.let { reactCall ->
            reactCall.action("nearby_neighbor_id", null)?.let { it as Int }
        }

        ccReactCall?.let { reactCall ->
            reactCall.action("nearby_relation_id", null)?.let { relationId = it as String }
        }

        adapter  = KKAdapter(context)
        adapter.setUiOperate(this)
        listView.adapter = adapter
        listView.setFooterDividersEnabled(false)
        noMoreTool.attachNoMoreView(listView, adapter, 16)

        setResumeRefresh()

        listView.onItemClickListener = AdapterView.OnItemClickListener {
                parent, _, position, _ ->
           val bean = adapter.beans[position] as KKBean
            val intent = Intent()
            intent.setClass(requireContext(), RentHouseDetailActivity::class.java)
            // The clicked bean travels to the detail screen as JSON.
            val beanJson = JSON.toJSONString(bean)
            intent.putExtras(RentHouseDetailActivity.buildDetailArgs(beanJson))
            startActivity(intent)
        }
    }

    /**
     * Starting the refresh animation triggers onBGARefreshLayoutBeginRefreshing, which loads the
     * first page.
     */
    override fun consumerResumeRefresh() {
        super.consumerResumeRefresh()
        refreshLayout?.beginRefreshing()
    }

    /**
     * The host is captured before the view is created, so initView can query it.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)

        if (activity is CCReactCall<*>) {
            ccReactCall = activity as CCReactCall<*>
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event is delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusJsonObject?) {
        val action = EventBusJsonObject.parseAction(event)
        if ("action_house_favorite" == action || "change_favor_house" == action) {
            RentFavoriteUtil.dispatchFavoriteEvent(event, object :
                RentFavoriteUtil.FavCallback {
                override fun onFavoriteChanged(relationId: String, countFav: Int, isFav: Boolean) {
                    // Every row whose houseId matches gets the new count and status, with a redraw
                    // after each match.
                    adapter.beans?.forEach {
                        (it as? RentItemBean)?.let { bean ->
                            if (bean.houseId == relationId) {
                                bean.apply {
                                    favoritesNum = countFav
                                    collectStatus = if (isFav) 1 else 0
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        super.onBGARefreshLayoutBeginRefreshing(refreshLayout)
        listIndicator.reset()
        loadHouses(true)
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        loadHouses(false)
        return false
    }

    /**
     * Only Bundle targets whose action is "ACTION_FAV" are handled; the bean is rebuilt from its
     * "beanJson" string.
     */
    override fun operate(from: UiOperate.Token?, operate: UiOperate.Operate?) {
        val param = operate?.target
        if (param is Bundle) {
            val action = param.getString("ccBundle_action")
            when (action) {
                "ACTION_FAV" -> {
                    val bean = JSON.parseObject(
                        param.getString("beanJson"), RentItemBean::class.java
                    )
                    bean?.apply {
                        toggleFavorite(bean)
                    }
                }
            }
        }
    }

    private fun toggleFavorite(bean: RentItemBean) {
        // The wait overlay holds the request subscription and is dismissed when the callback
        // fires, whatever the result value.
        val fragment = showNetWaitFragment(color = resources.getColor(R.color.bg_yellow))
        fragment?.add(
            RentFavoriteUtil.toggleFavorite(
                this,
                bean.houseId ?: "",
                bean.collectStatus.toString(),
                bean.favoritesNum.toString(),
                object : Callback<Boolean> {
                    override fun onResult(args: Boolean) {
                        onFavoriteResult(args)
                    }

                    fun onFavoriteResult(isFav: Boolean) {
                        this@RentNearbyHousesFragment.dismissNetWaitFragment()
                    }
                },
                false
            )
        )
    }

    /**
     * isResume true replaces the adapter contents, and false appends to them.
     */
    private fun loadHouses(isResume: Boolean) {
        subscribeInListFragment(
            RentService.createService().getUrl(
                RentService.URL.RENT_RECOMMEND_HOUSES.toUrl(),
                HashMap<String, String> ().apply {
                    // The string template sends a null relationId as the text "null".
                    this["orderId"] = "$relationId"
                    this["size"] = "16"
                    // The page is the count of pages loaded so far; a refresh resets it to 0.
                    this["page"] = listIndicator.countAsString()
                    this["status"] = "${if (position == 0) 1 else 0}"
                }),
            { data: String? ->
                val json = "data"
                    .let { JSON.parseObject(data).getJSONObject(it) }
                    ?.getJSONArray("recommend_houses")
                    ?.toJSONString()
                    ?: ""
                JSON.parseArray(json, RentItemBean::class.java)?.let {
                    // Success is judged on the whole response, not on whether the list parsed.
                    val baseModel = BaseModel.getNextModel(data)
                    if (baseModel.isSuccess()) {
                        val tmp = ArrayList<RentItemBean>()
                        it.forEach { bean ->
                            tmp.add(bean)
                        }

                        if (isResume) {
                            adapter.setBeans(tmp)
                        } else {
                            adapter.addBeans(tmp)
                        }

                        // For example, after a refresh the count is 0, so page "0" is sent; 16
                        // items raise it to 1, and the next load-more sends "1". An empty page
                        // leaves the count unchanged.
                        if (tmp.isNotEmpty()) {
                            listIndicator.increment()
                            CoverHelper.removeCoverViews(refreshLayout.parent as ViewGroup)
                        } else if (tmp.isEmpty()) {
                            if (adapter.beans.isEmpty()) {
                                CoverHelper.obtainCover(
                                    "TYPE_DATA_EMPTY",
                                    refreshLayout.parent as ViewGroup
                                    , this
                                )
                            }
                        }

                        adapter.notifyDataSetChanged()
                        val bundle = CCBundle.create("set_tab_text")
                        // The counts are for this page only, and the other tab's count is -1. Tab
                        // 1 with 16 items sends onlineCount -1 and offlineCount 16; an index other
                        // than 0 or 1 sends -1 for both.
                        bundle.putInt("onlineCount", if (position == 0) tmp.size else -1)
                        bundle.putInt("offlineCount", if (position == 1) tmp.size else -1)
                        CCReactManager.instance
                            .safeInvoke(context, bundle.build(), ccReactCall)
                    } else {
                        // On failure the adapter and page counter are left unchanged, and an error
                        // toast is shown.
                        data.toastError()
                    }
                }
                // Refreshing stops on every success path, including when parsing gives no list.
                stopRefreshing()
            },
            {
                // On a network error, the error cover appears only over an empty list, and rows
                // already loaded stay visible.
                if (adapter.beans.isEmpty()) {
                    CoverHelper.obtainCover(
                        "TYPE_NET_ERROR",
                        refreshLayout.parent as ViewGroup
                        , this
                    )
                }
                stopRefreshing()
                it.toastError()
            }
        )
    }
}
