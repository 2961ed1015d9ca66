/*
 * Shows a pull-to-refresh list of sale listings and pages through it with a cursor and a key that
 * the server returns. Each refresh or load-more from the refresh layout calls loadHouseList, which
 * builds a search URL from GlobalCache (choice, map status, filter, sort) and the paging state,
 * and hands it to the presenter. The presenter answers through showSellItems or showError, which
 * store the next page position, fill the adapter and switch between the list, the empty view and
 * the no-network view. EventBus events refresh the list or patch favourite and note fields on
 * items already loaded, and a refresh that arrives while the fragment is hidden waits in
 * pendingRefresh. A tapped item opens a detail activity whose class name is looked up through
 * SellCC.
 */
package com.alsavia.sell.list

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alibaba.fastjson.JSON
import com.android.lib.refresh.NoMoreTool
import com.android.lib.utils.BGListViewUtil
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.ListIndicator
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.helper.FavoritePermissionHelper
import com.alsavia.littlebusiness.helper.NoteOpUtil
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.component.UserPreHelper
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.doTry
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.R
import com.alsavia.sell.SellMvp.SellListView
import com.alsavia.sell.helper.SellBusinessUtils
import com.alsavia.sell.map.SellModelHelper
import com.alsavia.sell.model.SellBaseCardInfo
import com.alsavia.sell.model.SellItemBean
import com.alsavia.sell.presenter.SellListPst
import com.alsavia.sell.provider.SellCC
import com.alsavia.ui.tools.ViewUtils
import com.melnera.htmltext.HtmlButter
import com.melnera.htmltext.html.LocalLinkMovementMethod
import com.melnera.tracker.process.biz.page.BizPageManager
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonMVPFragment
import com.zenmetor.ui.findView
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import com.zenmetor.ui.widgets.showNetWaitFragment
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * 房源列表
 */
class SellListFragment : CommonMVPFragment<SellListView,SellListPst<SellListView>>(),
    AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate,
    CCReactCall<Any>, SellListView {
    /**
     * Helpers that take the fragment as an argument; skipRefresh is declared here, so one value is
     * shared by every instance of this fragment.
     */
    companion object{
        fun refreshAdapter(fragment: SellListFragment) {
            fragment.adapter?.notifyDataSetChanged()
        }
        fun getAdapter(fragment: SellListFragment): SellListAdapter? {
            return fragment.adapter
        }
        /**
         * The retry button on the no-network view only starts pull-to-refresh; the refresh
         * delegate then reloads the banners and the first page. It needs refreshLayout, which
         * onCreateView sets.
         */
        private fun onNoNetRetry(fragment: SellListFragment, view: View?) {
            val refreshLayout: BGARefreshLayout = fragment.refreshLayout!!
            refreshLayout.beginRefreshing()

        }

        /**
         * One-shot flag: refreshListHouse clears it and drops that single "refresh_list_house"
         * event, but only once hasBeenVisible is true.
         */
        private var skipRefresh = false

        /**
         * Writes user_node into every adapter item whose house_id equals houseId and notifies the
         * adapter once for each match. A null houseId changes nothing. Every adapter item is cast
         * to SellItemBean.
         */
        private fun updateHouseUserNode(
            fragment: SellListFragment,
            b: Boolean,
            houseId: String?,
            user_node: String?
        ) {
            val adapter = fragment.adapter ?: return
            val iterator: Iterator<*> = adapter.data.iterator()
            while (iterator.hasNext()) {
                val obj = iterator.next() as SellItemBean
                if (houseId != null && houseId == obj.house_id) {
                    obj.house_user_node = user_node
                    fragment.adapter!!.notifyDataSetChanged()
                }
            }
        }

        /**
         * Sets the shared flag, so it affects every instance and not only the caller's.
         */
        fun setSkipRefresh(skipRefresh: Boolean) {
            Companion.skipRefresh = skipRefresh
        }

        /**
         * Starts the neighbourhood activity whose class name comes from SellCC and passes the
         * choice's code as the Int extra "areaId". The checks at the top of the method come before
         * toInt on that code.
         */
        private fun openNeighborDetail(
            neighborTips: TextView,
            fragment: SellListFragment,
            v: View?,
            orignalStr: String?,
            id: String?,
            s: Int,
            e: Int
        ) {
            // Repeated taps on the link are ignored, as is a tap made when no named choice with a
            // numeric code is set.
            if (!ViewUtils.isSingleClick(neighborTips)) {return}
            val choose = GlobalCache.choose
            if (choose == null || choose.name == null || !CheckUtil.isNumeric(choose.code))
                return
            val intent = Intent()
            intent.setClassName(
                fragment.context!!, SellCC.getClazzName("GET_SELL_NEIGHBOR_CLAZZ")
            )
            intent.putExtra("areaId", GlobalCache.choose!!.code.toInt())
            fragment.startActivity(intent)

        }
    }

    private var listView: ListView? = null
    private var adapter: SellListAdapter? = null
    private var refreshLayout: BGARefreshLayout? = null
    /**
     * Held weakly, so this field alone does not keep the dialog alive; every read goes through
     * get(), which may return null.
     */
    private var waitDialogRef: WeakReference<NetWaitDialog>? = null

    /**
     * Server paging position: 0 for the first page, replaced by nextCursor after each successful
     * load, and sent twice in the search URL.
     */
    private var cursor: Long = 0

    /**
     * Paging key that goes with cursor; it is null for the first page and set from each response.
     */
    private var nextKey: String? = null

    /**
     * Stays null until showNoNetView inflates the ViewStub.
     */
    private var noNetView: View? = null
    private var noNetButton: TextView? = null

    private var noMoreTool: NoMoreTool? = null

    /**
     * Counts loaded pages that contained data. A refresh resets it, and its count goes into the
     * search URL.
     */
    private var listIndicator: ListIndicator? = null

    /**
     * The null check on noNetView makes the stub inflate only once, because a ViewStub cannot be
     * inflated twice. Each call resizes the view to fill the space below the fragment's top.
     */
    private fun showNoNetView() {
        if (noNetView == null && view != null) {
            val viewStub = view!!.findViewById<ViewStub>(R.id.no_net_viewstub)
            val inflated = viewStub.inflate()
            if (inflated != null) {
                noNetView = inflated.findViewById(R.id.no_net_view)
                noNetButton = inflated.findViewById<View>(R.id.no_net_button) as TextView
                noNetButton?.setOnClickListener { v: View? -> onNoNetRetry(this@SellListFragment, v) }
            }
        }
        val params = noNetView?.layoutParams
        params?.height = computeListHeight()
        noNetView?.visibility = View.VISIBLE
    }

    /**
     * Screen height minus the fragment view's Y position minus navigate_top_height. For example, a
     * 1920 px screen, a view at y=300 and a 150 px top bar give 1470.
     */
    private fun computeListHeight(): Int {
        val integer = NetUtil.instance
            .choose<Int>(view == null, 0, ViewUtils.getViewY(
                view!!))
        val i = resources.getDimension(R.dimen.navigate_top_height).toInt()
        val height =
            DensityUtils.getScreenHeight(context) - integer - i
        return height
    }

    /**
     * Entry point for component calls, and every branch returns null. Both refresh actions start
     * pull-to-refresh. "action_fav" forwards houseId (empty when absent), flag and the position
     * widened to Long to the presenter; it does nothing when params or the presenter is null.
     */
    override fun action(actionName: String?, params: Bundle?): Any? {
        when (actionName) {
            "method_refresh_data_by_no_moving",
            "method_list_refresh" -> {
                beginRefreshing()
            }
            "action_fav" -> {
                if (params == null) {return null}
                val presenter: SellListPst<*>? = presenter
                if (presenter == null) {return null}
                presenter.toggleFavourite(
                    params.getString("houseId")?:"",
                    params.getBoolean("flag"),
                    params.getInt("position").toLong()
                )
            }
        }
        return null
    }

    private fun hideNoNetView() {
        noNetView?.visibility = View.GONE
    }

    private fun hideEmptyView() {
        view?.findViewById<View>(R.id.lyEmpty)?.visibility = View.GONE
    }

    fun getRefreshLayout(): BGARefreshLayout? {
        return refreshLayout
    }

    /**
     * Goes through the layout, so loading happens in onBGARefreshLayoutBeginRefreshing rather than
     * here.
     */
    fun beginRefreshing() {
        refreshLayout?.beginRefreshing()
    }

    /**
     * Becomes true the first time a "refresh_list_house" event arrives while the fragment is
     * visible, and is never cleared. Until then skipRefresh cannot suppress anything.
     */
    private var hasBeenVisible = false
    /**
     * For a refresh, clears the page count, cursor and key so that the first page is requested. A
     * load-more keeps them, so the request continues from where the last response ended.
     * isDataRefresh is passed on to the presenter.
     */
    private fun loadHouseList(isDataRefresh: Boolean) {
        if (isDataRefresh) {
            listIndicator!!.reset()
            cursor = 0
            nextKey = null
        }
        val choose = GlobalCache.choose
        var areaId: Int? = null
        // An area id is sent only for a choice with mTType 1 whose code is numeric: code "123"
        // gives 123, while a non-numeric code or another type leaves it null.
        if (choose != null && choose.mTType == 1) {
            if (CheckUtil.isNumeric(choose.code))
                areaId = Numb.toInt(choose.code)
        }


        // GlobalCache.getMapStatus() must be set before any load, because each of its fields is read
        // with !!.
        val strUrl = SellBusinessUtils.formatListerSearchUrlV2(
            areaId,
            GlobalCache.businessType,
            GlobalCache.getMapStatus().zoomLevel,
            GlobalCache.getMapStatus().rotation,
            GlobalCache.getMapStatus().overlook,
            GlobalCache.getMapStatus().screenX,
            GlobalCache.getMapStatus().longitude,
            GlobalCache.sellFilterData.invoke(),
            0,
            GlobalCache.sort,
            listIndicator!!.count,
            cursor.toLong(),
            cursor,
            nextKey
        )
        presenter.requestSellList(strUrl, isDataRefresh)
    }
    override fun fragmentLayout(): Int {
        return R.layout.sell_fragement_search_list_v2
    }

    override fun showBlockingProgress(arg: Int) {
        showNetWaitFragment(false)
    }

    override fun hideProgress() {
        dismissNetWaitFragment()

    }

    /**
     * EventBus delivers every posted EventBusJsonObject to all three subscriber methods of this
     * class on the main thread. This one passes the event to NoteOpUtil, which calls back with a
     * house id and a node that are written into matching items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noteChange(eventBusJsonObject: EventBusJsonObject?) {
        NoteOpUtil.dispatchNoteChange(eventBusJsonObject
        ) { b: Boolean, housId: String, node: String -> updateHouseUserNode(this@SellListFragment,
            b, housId, node) }
    }


    /**
     * The adapter needs the activity, so it is created here. The no-more view is attached before
     * the adapter is assigned to the list. The first refresh then starts, and the EventBus
     * registration is paired with the unregister call in onDestroyView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = SellListAdapter(activity!!)
        adapter?.setReactCall(this)
        listView?.setHeaderDividersEnabled(false)
        if (noMoreTool != null) {
            (noMoreTool as NoMoreTool).attachNoMoreView(listView, adapter, 16)
        }
        listView?.adapter = adapter
        listView?.onItemClickListener = this

        // The previous dialog, if still referenced, is handed back so it can be reused; on the
        // first call it is null.
        waitDialogRef = WeakReference<NetWaitDialog>(
            NetWaitDialog.createNonCancelableInFragment(
                if (waitDialogRef == null) null else waitDialogRef!!.get(), this))

        refreshLayout?.beginRefreshing()
        EventBus.getDefault().register(this)
    }

    /**
     * Keeps the parent fragment only when it implements CCReactCall; showSearchStatus passes it to
     * SellModelHelper.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is CCReactCall<*>) {
            parentReactCall = parentFragment as CCReactCall<*>
        }
    }

    private var parentReactCall: CCReactCall<*>? = null

    /**
     * Finds the list by its tag and the refresh layout by its id, and makes this fragment the
     * refresh delegate, which the refresh callbacks below depend on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        noMoreTool = NoMoreTool()
        listIndicator = ListIndicator.create()
        listView = view?.findViewWithTag<View>("pullListViews_yu") as ListView

        val _listView = listView


        // Uses the largest list height that showSellItems has stored as the minimum height; 0
        // means none is stored yet and leaves the list as it is.
        val height = UserPreHelper.getPreferences().getInt("list_measure_height",0)
        if (height > 0) {
            _listView?.minimumHeight = height
        }

        refreshLayout = view!!.findViewById<View?>(R.id.layout_list) as BGARefreshLayout
        refreshLayout!!.setDelegate(this)
        BGListViewUtil.initRefreshViewHolder(context, refreshLayout)
        return view
    }

    /**
     * Undoes onActivityCreated: dismisses the wait dialog, drops the reference and unregisters
     * from EventBus.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        NetWaitDialog.dismissSafely(if (waitDialogRef == null) null else waitDialogRef!!.get())
        waitDialogRef = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sends fixed page-tracking fields with the current time in milliseconds to BizPageManager.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        BizPageManager.getInstance().commitBaseInfo(
            HashMap<String, String>().apply {
                put("business", "S")
                put("module", "sr")
                put("event", "S_sr_hl_o")
                put("action", "o")
                put("page", "hl")
                put("timeStamp", System.currentTimeMillis().toString())
            }
        )
    }

    /**
     * Runs the refresh that was deferred while the fragment was hidden, and clears the flag so it
     * runs only once.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden && pendingRefresh) {
            pendingRefresh = false
            refreshLayout!!.beginRefreshing()
        }
    }

    /**
     * Set when a refresh event arrives while the fragment is not visible.
     */
    private var pendingRefresh = false

    /**
     * Takes the item from the row's ViewHandler tag and falls back to the adapter at position when
     * that position is within the data. The click time is stamped on the view before the detail
     * activity starts, and canClickItem uses that stamp to ignore repeats.
     */
    @Synchronized
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val viewTag = view.tag
        var itemBean: SellBaseCardInfo? = null
        val viewHandler = if (viewTag == null) null else viewTag as SellListAdapter.ViewHandler?

        if (viewHandler != null && viewHandler.itemBean != null) {
            itemBean = viewHandler.itemBean
        } else if (adapter?.data?.size ?: 0 > position) {
            itemBean = adapter!!.data[position]
        }

        if (itemBean != null && canClickItem(view)) {
            view.setTag(R.id.auto_tag, System.currentTimeMillis())
            val intent = Intent()
            intent.setClassName(
                context!!,
                SellCC.getClazzName("GET_SELL_HOUSE_DETAIL_CLAZZ")
            )
            intent.putExtra("id", itemBean.id)

            this.startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(eventBusJsonObject: EventBusJsonObject?) {
        dispatchFavEvent(eventBusJsonObject)
    }

    /**
     * For "refresh_list_house", with skipRefresh set and the fragment already seen visible, the
     * flag is cleared and nothing reloads. Otherwise a visible fragment refreshes at once and a
     * hidden one sets pendingRefresh. The map action follows the same visible or hidden rule and
     * never checks skipRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshListHouse(eventBusJsonObject: EventBusJsonObject) {
        if ("refresh_list_house" == EventBusJsonObject.parseAction(eventBusJsonObject)) {
            if (this.isVisible) {
                hasBeenVisible = true
            }
            if (skipRefresh && hasBeenVisible) {
                skipRefresh = false
                return
            }
            if (this.isVisible) {
                pendingRefresh = false
                if (this.refreshLayout != null) {
                    refreshLayout!!.beginRefreshing()
                }
            } else {
                pendingRefresh = true
            }
        }
        if (EventBusJsonObject.parseAction(eventBusJsonObject) == "refresh_map_list_house_by_no_moving") {
            if (this.isVisible) {
                pendingRefresh = false
                if (refreshLayout != null) {
                    refreshLayout!!.beginRefreshing()
                }
            } else {
                pendingRefresh = true
            }
        }
    }

    // Items are clickable only when the list has data, is not refreshing or loading more,
    // and the same view was not clicked within the last 800 ms.
    private fun canClickItem(view: View?): Boolean {
        val isAdapterEmpty = adapter == null || adapter!!.count == 0
        val isRefreshLoading = refreshLayout!!.isLoadingMore || refreshLayout!!.currentRefreshStatus == BGARefreshLayout.RefreshStatus.REFRESHING
        // auto_tag holds the time of the last accepted click, and no tag counts as 0, so a first
        // click always passes. A second click 500 ms after one at 10000 ms is rejected, because
        // 500 is not more than 800.
        val range = if (view != null && view.getTag(R.id.auto_tag) is Long) view.getTag(R.id.auto_tag) as Long else 0L
        val longPress = System.currentTimeMillis() - range > 800L
        return !isRefreshLoading && !isAdapterEmpty && longPress
    }

    /**
     * FavBusinessUtil calls back with a house id, a count and a state. Every item with that
     * house_id gets the count as a string and collect_status "1" or "0", then the adapter is
     * notified once. An empty id changes nothing.
     */
    fun dispatchFavEvent(eventBusJsonObject: EventBusJsonObject?) {
        FavBusinessUtil.dispatchFavorHouseEvent(
            eventBusJsonObject,
            object : FavBusinessUtil.OnFavoriteReceiver {
                override fun onHouseFavorChanged(
                    targetId: String?,
                    favoritesNum: Int,
                    collected: Boolean
                ) {
                    if (!TextUtils.isEmpty(targetId)
                        && getAdapter(this@SellListFragment)!= null)
                    {
                        for (item in getAdapter(this@SellListFragment)!!.data) {
                            val obj = item as SellItemBean?
                            if (obj!!.house_id.isNullOrEmpty()) {continue}
                            if (obj.house_id == targetId) {
                                obj.favorites_num = favoritesNum.toString()
                                obj.collect_status = if (collected) "1" else "0"
                            }
                        }


                        if (getAdapter(this@SellListFragment)!= null) {
                            refreshAdapter(this@SellListFragment)
                        }
                    }
                }
            })
    }

    /**
     * Only houseNum is forwarded, and only when SellModelHelper reports model 1 as the current
     * one; progress, status and msg are replaced with 0f, -1 and null.
     */
    override fun showSearchStatus(
        progress: Float,
        houseNum: Int,
        status: Int,
        msg: String?
    ) {
        if (SellModelHelper.siCurrentFragmentModel(1,context, parentReactCall)) {
            SellBusinessUtils.updateGlobalSearchHouseNum(0f, houseNum, -1, null)
        }
    }

    override fun providePresenter(): SellListPst<SellListView> {
        return SellListPst<SellListView>()
    }

    /**
     * Resets the no-more footer, scrolls back to the top when there are rows, and then loads the
     * banners and the first page.
     */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        noMoreTool!!.reset(null)
        if (adapter?.count?:0 > 0) {
            listView!!.setSelection(0)
        }
        presenter.loadBanners()
        loadHouseList(true)
    }

    /**
     * Requests the next page with the stored cursor and key. Returning true leaves the layout
     * loading more until showSellItems or showError ends it.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        loadHouseList(false)
        return true
    }

    /**
     * Stores the next page position, closes the dialog and ends the refresh indicators. A refresh
     * replaces the adapter data and a load-more appends to it.
     */
    override fun showSellItems(
        data: List<SellItemBean>,
        isRefresh: Boolean,
        nextCursor: Long,
        nextKey: String?
    ) {
        cursor = nextCursor
        this.nextKey = nextKey
        NetWaitDialog.dismissSafely(if (waitDialogRef == null) null else waitDialogRef!!.get())
        refreshLayout?.endRefreshing()
        if (!isRefresh) refreshLayout?.endLoadingMore()
        if (isRefresh) {
            adapter?.refreshData(data)
        } else {
            adapter?.addData(data)
        }

        // Only a page that contains data advances the page count.
        if (!data.isEmpty()) {
            listIndicator?.increment()
        }

        // The empty view appears only when a refresh leaves the adapter empty; it is hidden
        // whenever rows exist.
        if (adapter?.count == 0 && isRefresh) {
            showEmptyView()
        }

        if ((adapter?.count ?: 0) > 0) {
            hideEmptyView()
        }

        hideNoNetView()

        // 第一屏的时候 measure 下 设置list view高度
        listView?.let {
            // Stores the larger of the measured height and the stored one, so the saved value
            // never shrinks. With 1200 stored and 900 measured, it stays 1200.
            val maxH = it.measuredHeight.coerceAtLeast(
                UserPreHelper.getPreferences().getInt("list_measure_height",0))
            if (maxH > 0) {
                UserPreHelper.getPreferences()
                    .edit()
                    .putInt("list_measure_height",maxH)
                    .apply()

            }
        }


    }

    /**
     * Shows the VIP dialog whenever the result asks for it, then stops unless the result reports
     * success. Only the first item whose house_id matches is updated, and the change is posted
     * with the new count.
     */
    override fun onItemFavSuccess(houseId: String, flag: Boolean, time: Long, result: String) {
        val jsonObject = JSON.parseObject(result)

        if (FavoritePermissionHelper.isVipRequired(jsonObject)) {
            FavoritePermissionHelper.showVipDialog("关注更多房源。")
        }

        if (!FavoritePermissionHelper.isSuccess(jsonObject)) {
            return
        }

        if (adapter == null || adapter!!.data == null) {
            return
        }
        val iterator: Iterator<*> = adapter!!.data.iterator()

        var item: SellItemBean
        do {
            if (!iterator.hasNext()) {
                return
            }

            item = iterator.next() as SellItemBean
        } while (houseId != item.house_id)

        item.collect_status = if (flag) "1" else "0"
        var favNum: Int
        // The count moves by one from the item's current value: "5" becomes 6 when followed and 4
        // when unfollowed.
        if (flag) {
            favNum = Numb.toInt(item.favorites_num) + 1
            item.favorites_num = "" + favNum
        } else {
            favNum = Numb.toInt(item.favorites_num) - 1
            item.favorites_num = (Numb.toInt(item.favorites_num) - 1).toString()
        }

        adapter?.notifyDataSetChanged()
        FavBusinessUtil.postFavorHouseChange(houseId, favNum, flag)

        // Reads data.chcbn and data.cns from the result to build the collect arguments for the top
        // activity; this block runs inside doTry.
        this.doTry {
            val j = JSON.parseObject(result)
            val chcbnNum = j.getJSONObject("data").getInteger("chcbn").toInt()
            val cnsNum = j.getJSONObject("data").getInteger("cns").toInt()
            val favorParams = FavBusinessUtil.buildCollectArgs(
                flag,
                item.neighborhood_name,
                item.neighborhood_id.toString(),
                chcbnNum,
                cnsNum
            )
            val activity = KKActivityStack.getInstance().getTopActivity()
            if (activity != null) FavBusinessUtil
                .onHouseCollected(favorParams, activity)
        }
    }

    /**
     * Ends whichever indicator the flag names and closes the dialog. The no-network view appears
     * only when a refresh fails while the adapter is empty, so a failed load-more keeps the rows
     * on screen.
     */
    override fun showError(tips: String, refresh: Boolean) {
        if (refresh) refreshLayout!!.endRefreshing() else refreshLayout!!.endLoadingMore()
        val finalWaitDialogRef: WeakReference<NetWaitDialog>? = waitDialogRef
        NetWaitDialog.dismissSafely(finalWaitDialogRef?.get())
        if (refresh && adapter != null && adapter!!.count == 0) {
            showNoNetView()
        }

        Timber.d(tips)
    }

    /**
     * Sizes the empty view to the space below the fragment's top and bolds the first 10 characters
     * of txtDesc, which expects the text to be at least that long.
     */
    private fun showEmptyView() {
        view?.let {
            val emptyView: View? = findView(R.id.lyEmpty, it)
            if (emptyView != null) {
                emptyView.visibility = View.VISIBLE

                val params = emptyView.layoutParams
                if (params != null) {
                    params.height = computeListHeight()
                }
            }

            val txtDesc: TextView = it.findViewById(R.id.txtDesc)
            val ssb = SpannableStringBuilder(txtDesc.text)
            ssb.setSpan(StyleSpan(Typeface.BOLD), 0, 10, 0)

            txtDesc.text = ssb
            val neighborTips: TextView = it.findViewById(R.id.area_tip)

            val choose = GlobalCache.choose
            // The neighbourhood tip is shown only for a choice with mTType 1, the same condition
            // loadHouseList uses to send an area id.
            val visible = choose != null && choose.mTType == 1
            neighborTips.visibility = if (visible)View.VISIBLE else View.GONE

            if (visible) {
                HtmlButter.setClickableHtml(
                    neighborTips,
                    "点击" + HtmlButter.wrapClickTag(GlobalCache.choose!!.name) + "查看小区详情",
                    resources.getColor(R.color.font_blue)
                ) { v: View?, orignalTxt: String?, id: String?, s: Int, e: Int ->
                    openNeighborDetail(
                        neighborTips,
                        this@SellListFragment,
                        v,
                        orignalTxt,
                        id,
                        s,
                        e
                    )
                }

                // This movement method is set so that the clickable span in the tip can receive
                // taps.
                neighborTips.setMovementMethod(LocalLinkMovementMethod.getInstance())
            }
        }
    }
}
