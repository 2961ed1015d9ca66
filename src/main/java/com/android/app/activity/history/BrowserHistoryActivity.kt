/*
 * Shows the user's house browsing history as a paged list of cards, with pull-to-refresh and
 * load-more both routed into loadHistory. onCreate inflates the binding, initViews wires the
 * adapter, the no-more footer and the refresh layout and then fetches the first page, and only
 * after that is the activity registered on EventBus. A ListIndicator holds the page to request
 * next: it is reset on refresh and advanced only when a page comes back with entries. Favorite and
 * note events patch matching cards already in the adapter in place instead of reloading.
 */
package com.android.app.activity.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder
import com.alibaba.fastjson.JSON
import com.android.app.activity.AppBaseActivity
import com.android.app.adapter.BrowserHistoryAdapter
import com.android.app.databinding.ActivityBrowserHistoryBinding
import com.android.app.eventbusobject.FavoriteOpUtil
import com.android.app.provider.rent.MainRentCC
import com.android.lib.dialog.AlertDialog
import com.android.lib.refresh.NoMoreTool
import com.android.lib.utils.ListIndicator
import com.android.lib.utils.Numb
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.helper.NoteOpUtil
import com.alsavia.littlebusiness.model.sell.BaseCardInfo
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.modelv3.BrowserHistoryResp
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.PostBrowserHistoryRequest
import com.braledex.network.tools.ResponseListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BrowserHistoryActivity : AppBaseActivity(), AdapterView.OnItemClickListener, AlertDialog.Listener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Page counter sent as the request's page value; it is shared by refresh and load-more, so
     * their order of responses decides what page comes next.
     */
    private var pageIndicator: ListIndicator? = null
    private var adapter: BrowserHistoryAdapter? = null
    private lateinit var binding:ActivityBrowserHistoryBinding
    private var noMoreTool: NoMoreTool? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =ActivityBrowserHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // Registered after initViews so event handlers, which dereference the adapter with !!,
        // never see it null.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelFavs(eventBusJsonObject: EventBusJsonObject?) {
        FavoriteOpUtil.parseChangeMsg(eventBusJsonObject) { favsId, favsCount, favoritesStatus -> updateFavorites(this@BrowserHistoryActivity,favsId, favsCount, favoritesStatus) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noteChange(eventBusJsonObject: EventBusJsonObject?) {
        NoteOpUtil.dispatchNoteChange(eventBusJsonObject) { modifyType: Boolean, houseId: String?, content: String? -> updateHouseUserNode(this@BrowserHistoryActivity,modifyType, houseId, content) }
    }

    /**
     * Only index 1 has an action; any other button index is ignored.
     */
    override fun onButtonClicked(index: Int) {
        when (index) {
            1 -> clearData()
        }
    }

    /**
     * Empties only the local list and the bar's operate title; no server request is made, so the
     * next refresh brings the entries back.
     */
    private fun clearData() {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        binding.navigateBar.setOperateTitle("")
    }

    private fun initViews() {
        pageIndicator = ListIndicator.create()
        adapter = BrowserHistoryAdapter(activity)
        adapter?.setFavoriteMode(0, binding.lyEmpty)
        noMoreTool = NoMoreTool()
        // 16 matches the page size sent in loadHistory, so the footer logic and the request agree
        // on what a full page is.
        noMoreTool?.attachNoMoreView(binding.listView, adapter, 16)
        binding.listView.setAdapter(adapter)
        binding.listView.setOnItemClickListener(this)


        binding.refreshLayout.setDelegate(this)
        // The true argument enables the load-more footer, which lets
        // onBGARefreshLayoutBeginLoadingMore fire.
        val refreshViewHolder: BGARefreshViewHolder = BGANormalRefreshViewHolder(this, true)
        binding.refreshLayout.setRefreshViewHolder(refreshViewHolder)
        binding.navigateBar.setOperateIconVisible(true)
        loadHistory(true)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The position indexes the adapter's data directly, so the list must have no header rows
        // that would shift it.
        val info: BaseCardInfo = adapter!!.data[position] as BaseCardInfo
        if (HouseCardUtil.isBusinessTypeOne(info)) {
            // Rent-type cards open the rent detail with the neighborhood id converted to an Int;
            // every other card opens HouseDetailActivity with only its id.
            MainRentCC.navigateRentDetail(this, info.id, Numb.toInt(info.neighborhoodId))
        } else {
            val intent = Intent(this, HouseDetailActivity::class.java)
            intent.putExtra("id", info.id)
            startActivity(intent)
        }
    }

    private fun loadHistory(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndicator?.reset()
        }
        val request = PostBrowserHistoryRequest()
        // Example: a refresh resets the indicator, a 16-card page comes back and the indicator is
        // incremented, so the next load-more asks for the following page; an empty or failed page
        // leaves it unchanged and a retry asks again for the same page.
        request.setPage(pageIndicator?.countAsString())
        request.setSize("16")
        ServiceUtils.requestWithParams(request, String::class.java, object : ResponseListener<String> {
            override fun onSuccessResponse(result: String) {
                val resp = JSON.parseObject(result, BrowserHistoryResp::class.java)
                val binding = getBinding(this@BrowserHistoryActivity)
                // Both are ended because the response does not record whether a refresh or a
                // load-more started it.
                binding.refreshLayout.endRefreshing()
                binding.refreshLayout.endLoadingMore()
                if (resp != null && resp.dataList != null) {
                    val size = if (resp.dataList == null) 0 else resp.dataList?.size!!
                    if (size > 0) {
                        getPageIndicator()?.increment()
                    }
                }
                if (isRefresh) {
                        // The empty view is hidden as soon as any history is returned
                        val size = if (resp != null && resp.dataList != null && (resp.dataList?.size
                                        != 0)) 8 else 0
                        if (getBinding(this@BrowserHistoryActivity).lyEmpty != null) {
                            getBinding(this@BrowserHistoryActivity).lyEmpty?.setVisibility(size)
                        }
                }
                if (resp != null && resp.dataList != null) {
                    val cards = ArrayList<BaseCardInfo?>()
                    try {
                        // Null card infos are added as they are; if iteration throws, the cards
                        // gathered so far are still applied below.
                        for (cell in resp.dataList!!) {
                            cards.add(cell.houseCardInfo)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A refresh replaces the list, while load-more appends to it.
                    if (isRefresh) {
                        getAdapter()?.setData(cards)
                    } else {
                        getAdapter()?.addData(cards)
                    }
                }
            }

            // The page indicator is left as it was, so the next attempt requests the same page.
            override fun onErrorResponse(error: VolleyError) {
                val binding = getBinding(this@BrowserHistoryActivity)
                binding.refreshLayout.endRefreshing()
                binding.refreshLayout.endLoadingMore()
                ErrorAnalysis.showErrorToast(error)
            }
        })
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        loadHistory(true)
        if (noMoreTool != null) {
            // Resets the no-more footer so paging can resume after a refresh.
            noMoreTool?.reset(null)
        }
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
        loadHistory(false)
        // Returning true keeps the loading-more state on until the response calls endLoadingMore.
        return true
    }

    companion object {
        /**
         * Sets the note on every card whose houseId equals houseId, redrawing once per match; a
         * null houseId matches nothing.
         */
        private fun updateHouseUserNode(activity: BrowserHistoryActivity,
                                        modifyType: Boolean,
                                        houseId: String?,
                                        userNode: String?
        ) {
            for (info in activity.getAdapter()!!.data) {
                if (houseId == null || houseId != info.houseId) {
                    continue
                }
                info.houseUserNode = userNode
                activity.getAdapter()?.notifyDataSetChanged()
            }
        }

        private fun updateFavorites(
                activity: BrowserHistoryActivity,
                favsId: String?,
                favsCount: Int,
                favoritesStatus: Boolean
        ) {
            for (info in activity.getAdapter()!!.data) {
                if (favsId == null || favsId != info.houseId) {
                    continue
                }
                // The count is stored as text and the status as "1" or "0", the forms the card
                // model uses.
                info.favoritesNum = favsCount.toString()
                info.collectStatus = if (favoritesStatus) "1"  else "0"
                activity.getAdapter()?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Takes the activity explicitly so the anonymous response listener can reach the binding.
     */
    private fun getBinding(activity:BrowserHistoryActivity):ActivityBrowserHistoryBinding =activity.binding


    /**
     * Exposed so the companion functions and the response listener can reach the adapter and
     * indicator.
     */
    fun getAdapter(): BrowserHistoryAdapter? = adapter

    fun getPageIndicator(): ListIndicator? = pageIndicator
}
