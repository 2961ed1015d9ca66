/*
 * Loads the paged share-record list for one order into the inherited list view. A refresh (the
 * first beginRefreshing, a pull-down or a filter change) resets pageIndicator and calls loadList;
 * load-more calls loadList with the current page. loadList asks for 32 rows with orderType,
 * orderId, queryType and page. It replaces the adapter's beans on page 0, appends them otherwise,
 * and advances the page only when rows arrive. The activity changes queryType through action(),
 * and empty or failed loads place cover views on the refresh layout's parent.
 */
package com.android.app.module.share

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.app.provider.request.Gist
import com.android.lib.refresh.NoMoreTool
import com.android.lib.utils.ListIndicator
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.ListModel
import com.alsavia.nonui.model.toastError
import com.braledex.network.net.URL
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonListFragment
import com.zenmetor.ui.base.list.KKAdapter
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.widgets.subscribeInListFragment

class HouseSharedRecordListFragment: CommonListFragment(), CCReactCall<Any?> {

    companion object {
        /**
         * 你的委托编号
         * */
        public const val KEY_ORDER_ID = "KEY_ORDER_ID"
        /**
         * 你的委托小区名称
         * */
        public const val KEY_NEIGHBOR_NAME = "KEY_NEIGHBOR_NAME"
        /**
         * 你的委托业务类型
         * @see BusinessType.category
         * */
        public const val KEY_BUSINESS_TYPE = "KEY_BUSINESS_TYPE"
    }

    private var orderId: String? = null
    private var queryType: Int = 0
    private var orderType: Int = BusinessType.SELL.category
    private var pageIndicator = ListIndicator.create()

    private lateinit var adapter: KKAdapter
    private lateinit var noMoreTool: NoMoreTool


    private fun loadList() {
        val stringRequest = Gist.service().getUrl(URL.HOUSE_SHARE_RECORD.toString(), HashMap<String, String>().apply {
            put("orderType", orderType.toString())
            // A null orderId is sent as the text "null".
            put("orderId", orderId.toString())
            put("queryType", queryType.toString())
            // page counts the non-empty pages already loaded and starts at 0 after a reset.
            put("page", pageIndicator.count.toString())
            put("size", "32")
        })
        subscribeInListFragment(stringRequest, {
            stopRefreshing()
            val pageList = JSON.parseObject(
                it,
                object : TypeReference<ListModel<HouseShareRecordItemBean>>() {}
            )
            if (pageList.isSuccess()) {
                // Page 0 means a refresh, so setBeans replaces the old rows; any later page is
                // appended.
                if (pageIndicator.count == 0) {
                    val arrayList = ArrayList<HouseShareRecordItemBean>()
                    arrayList.addAll(pageList.dataList ?: emptyList())
                    adapter.setBeans(arrayList)
                } else {
                    val arrayList = ArrayList<HouseShareRecordItemBean>()
                    arrayList.addAll(pageList.dataList ?: emptyList())
                    adapter.addBeans(arrayList)
                }
                // The counter advances only when rows come back. After two non-empty pages count
                // is 2, and an empty third reply leaves it at 2, so the next load-more asks for
                // page 2 again.
                if ((pageList.dataList?.size ?: 0) > 0) {
                    pageIndicator.increment()
                    CoverHelper.removeCoverViews(refreshLayout.parent as ViewGroup)
                }
                // A count still at 0 here means the first page returned nothing, so the empty
                // cover is shown when the adapter holds no rows.
                if(pageIndicator.count == 0) {
                    if(adapter.beans.isEmpty()) {
                        CoverHelper.obtainCover("TYPE_DATA_EMPTY", refreshLayout.parent as ViewGroup, this)
                    }
                }

                adapter.notifyDataSetChanged()
            }
        }, {
            // On failure, the network-error cover appears only when no rows are shown; otherwise
            // the rows stay and the error is only toasted.
            stopRefreshing()
            if (adapter.beans.isEmpty()) {
                if(adapter.beanList.isEmpty()) {
                    CoverHelper.obtainCover("TYPE_NET_ERROR", refreshLayout.parent as ViewGroup, this)
                }
            }
            it.toastError()
        })
    }


    override fun initView(view: View?) {
        adapter = KKAdapter(context)
        noMoreTool = NoMoreTool()
        noMoreTool.attachNoMoreView(listView, adapter, 16)
        listView?.setDivider(null)
        listView?.dividerHeight = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0f)
        listView?.adapter = adapter

        orderId = arguments?.getString(KEY_ORDER_ID)
        orderType = arguments?.getInt(KEY_BUSINESS_TYPE, orderType) ?: orderType

        // This starts the BGA refresh, whose callback below resets the page and does the first
        // load.
        refreshLayout?.beginRefreshing()
    }

    /*
    BGA上拉加载更多回调
    */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
        loadList()
        // Returning true tells BGARefreshLayout that loading more has started.
        return true
    }

    /*
    BGA下拉刷新回调
    */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        pageIndicator.reset()
        loadList()
    }

    override fun action(action: String?, param: Bundle?): Any? {
        when(action) {
            "ACTION_FILTER_CHANGE" -> {
                // filterPos from the activity becomes queryType as it is; a missing bundle or key
                // keeps the current value, so nothing reloads.
                val type = param?.getInt("filterPos", queryType) ?: queryType
                if(type != queryType) {
                    queryType = type
                    pageIndicator.reset()
                    // Any running refresh is stopped first, then beginRefreshing starts again from
                    // page 0 with the new queryType.
                    stopRefreshing()
                    this.refreshLayout?.beginRefreshing()
                }
            }
            "action_no_network_refresh" -> {
                // Reloads the current page without resetting pageIndicator.
                loadList()
            }
        }
        return null
    }
}
