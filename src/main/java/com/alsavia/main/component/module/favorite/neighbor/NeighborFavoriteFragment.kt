/*
 * Shows the user's followed neighborhoods as a paged list with pull-to-refresh and load-more,
 * requesting 16 items per page and reporting the total count to a parent tab. Views and the
 * refresh delegate are wired in onCreateView; the adapter is built and a first load fired in
 * onActivityCreated. Adapter actions come back through action(), and EventBus messages either
 * remove an unfollowed row in place or start a reload. A reload is deferred through pendingRefresh
 * while the fragment is hidden. Failed requests on an empty list show a no-network view inflated
 * once from a ViewStub.
 */
package com.alsavia.main.component.module.favorite.neighbor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.android.lib.fragment.BaseFragment
import com.android.lib.refresh.NoMoreTool
import com.android.lib.toast.UI
import com.android.lib.utils.BGListViewUtil
import com.android.lib.utils.Bundler
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.helper.CCCallHelper
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.doTry
import com.alsavia.ui.base.CommonDialog
import com.alsavia.ui.toVisibility
import com.braledex.net.comment.modle.ResultList
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.tools.ResponseListener
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainFragementCommonFavouriteBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.getStringFromContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the adapter's CCReactCall, so row actions return through action(); counts go up through
 * parentCall and tab switches through activityCall.
 */
class NeighborFavoriteFragment : BaseFragment(), AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, CCReactCall<Any> {
    private lateinit var binding: MainFragementCommonFavouriteBinding
    private var listView: ListView? = null
    var refreshLayout: BGARefreshLayout? = null
    var adapter: NeighborFavoriteAdapter? = null

    /**
     * Index of the last page loaded successfully: a first-page success resets it to 0 and each
     * load-more success increments it, so the next load-more asks for page + 1.
     */
    private var page = 0
    private var noNetButton: TextView? = null
    private var noNetView: View? = null
    /**
     * Set in onAttach(Context) only when the parent fragment implements CCReactCall, and cleared
     * in onDetach.
     */
    private var parentCall: CCReactCall<*>? = null
    /**
     * Set in onAttach(Activity) only when the hosting activity implements CCReactCall, and cleared
     * in onDetach.
     */
    private var activityCall: CCReactCall<*>? = null
    /**
     * Set when a favorite change for an unlisted id arrives while hidden or before refreshLayout
     * exists; onHiddenChanged consumes it once the fragment becomes visible.
     */
    private var pendingRefresh: Boolean = false
    /**
     * Holds the last server total, which stepTabBack decrements; it is a count, not a tab
     * position.
     */
    private var tabIndex = 0
    private var hidden = false
    private var noMoreTool: NoMoreTool? = null


    override fun onClick(v: View?) {
        if (v?.id == R.id.btnFind) {
            // Goes through the hosting activity's CCReactCall to switch to the tab tagged
            // tag_main_0.
            CCCallHelper.dispatchAction(activityCall, CCCallHelper.createTabHostBundle("tag_main_0"))
        }
    }

    /**
     * Always returns null; login starts with request code 1001, action_favorite asks for
     * confirmation before toggleFavourite, and fav lowers the reported count.
     */
    override fun action(name: String?, parameter: Bundle?): Any? {
        when (name) {
            "action_login" -> {
                ICC.loginForResult(this, 1001)
            }
            "action_favorite" -> {
                val dialog = CommonDialog()
                dialog.setTitleAndContent("", "确定要取消关注吗？")
                dialog.setOkAndCancelButtonsRes(
                    com.zenmetor.component.detail.R.string.bt_dialog_confirm,
                    View.OnClickListener {
                        CommonDialog.dismissSafely(dialog)
                        // The unfollow runs only on confirm, and only when the caller passed a
                        // bundle.
                        parameter?.let { toggleFavourite(it) }
                    },
                    com.zenmetor.component.detail.R.string.cancel,
                    View.OnClickListener { CommonDialog.dismissSafely(dialog) })
                dialog.show(fragmentManager, "favConfirmDialog")
            }
            "fav" -> {
                parameter?.let { stepTabBack(it) }
            }
            else -> {
            }
        }

        return null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // beginRefreshing calls the delegate, so page 0 is requested here and again from
        // onActivityCreated.
        refreshLayout!!.beginRefreshing()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.main_fragement_common_favourite, null)
        binding = MainFragementCommonFavouriteBinding.bind(view)
        noMoreTool = NoMoreTool()
        listView = view.findViewById<View>(R.id.listView) as ListView
        refreshLayout = view.findViewById<View>(R.id.list_layout) as BGARefreshLayout
        // Must be set before onViewCreated calls beginRefreshing, because the delegate performs
        // the load.
        refreshLayout!!.setDelegate(this)
        BGListViewUtil.initRefreshViewHolder(context, refreshLayout)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        page = 0
        listView?.setOnItemClickListener(this)
        adapter = NeighborFavoriteAdapter(activity)
        adapter?.setReactCall(this)
        adapter?.setView(view!!.findViewById(R.id.lyEmpty))
        // Uses the same page size of 16 as the request URL in loadFavouriteList.
        noMoreTool?.attachNoMoreView(listView, adapter, 16)
        listView?.adapter = adapter
        binding.titleText?.setText("你目前没有关注小区")
        binding.descText?.setText("关注喜欢的小区，随时查看小区新上线的房子")
        loadFavouriteList(0)
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeFavor(eventBusJsonObject: EventBusJsonObject) {
        // Only the change_favor_area key triggers a first-page reload, which runs without the
        // refresh animation.
        val key = eventBusJsonObject.jsonObject.get("eventbus_key").asString
        if (key == "change_favor_area") {
            loadFavouriteList(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusJsonObject) {
        // Every EventBusJsonObject also reaches this subscriber; FavBusinessUtil calls the
        // receiver back with an id and a favorite flag.
        FavBusinessUtil.dispatchFavorHouseEvent(event, object : FavBusinessUtil.OnFavoriteReceiver{
            override fun onHouseFavorChanged(id: String?, status: Int, favorite: Boolean) {
                var find : ResultList.FavouriteNbhList.ListEntity? = null
                // Linear search comparing neighborhoodId as a string, so id "42" matches an entry
                // whose neighborhoodId is 42.
                for(data in adapter!!.data) {
                    if((data as ResultList.FavouriteNbhList.ListEntity).neighborhoodId.toString() == id) {
                        find = data
                        break
                    }
                }

                if(find != null) {
                    // A listed entry that is still favorited needs no change; only an unfollow
                    // removes it.
                    if(!favorite) {
                        adapter!!.data.remove(find)
                        adapter!!.notifyDataSetChanged()
                    }
                } else {
                    // Not in the list yet: reload right away while visible, otherwise defer the reload
                    if(!hidden && refreshLayout != null) {
                        refreshLayout!!.beginRefreshing()
                    } else {
                        pendingRefresh = true
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is CCReactCall<*>) {
            parentCall = parentFragment as CCReactCall<*>?
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is CCReactCall<*>) {
            activityCall = activity
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentCall = null
        activityCall = null
    }


    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        loadFavouriteList(0)
        noMoreTool!!.reset(null)
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
        loadFavouriteList(page + 1)
        return true
    }

    /**
     * n == 0 replaces the adapter data and any other n appends to it; each callback also ends the
     * refresh or load-more animation that matches n.
     */
    private fun loadFavouriteList(n: Int) {
        ServiceUtils.requestAuto(URL.AREA_FAVOURITE_LIST.toString() + "?size=16&page=" + n,
            ResultList.FavouriteNbhList::class.java,
            object : ResponseListener<ResultList.FavouriteNbhList> {
                override fun onErrorResponse(volleyError: VolleyError) {
                    if (n == 0) {
                        refreshLayout!!.endRefreshing()
                    } else {
                        refreshLayout!!.endLoadingMore()
                    }
                    // Stays 0 if reading the status inside doTry fails; only a 500 suppresses the
                    // toast, so 0 still shows it.
                    var statusCode = 0
                    doTry {
                        statusCode = volleyError.networkResponse.statusCode
                    }
                    if (statusCode != 500) {
                        UI.showToast(R.string.net_request_error.getStringFromContext(context))
                    }
                    // The no-network view appears only when nothing is listed; with rows present
                    // it is hidden so the earlier data stays visible.
                    if (adapter!!.count == 0) {
                        if (noNetView == null) {
                            if (view != null) {
                                // A ViewStub inflates only once, so the views are kept in
                                // noNetView and noNetButton, and later errors only toggle
                                // visibility.
                                val p: View? = (view!!.findViewById<View>(R.id.no_net_viewstub) as ViewStub).inflate()
                                p?.let {
                                    noNetView = it.findViewById(R.id.no_net_view)
                                    noNetButton = it.findViewById<View>(R.id.no_net_button) as TextView
                                    noNetButton!!.setOnClickListener {
                                        refreshLayout!!.beginRefreshing()
                                    }
                                }
                            }
                        } else {
                            noNetView!!.visibility = View.VISIBLE
                        }
                    } else if (noNetView != null) {
                        noNetView!!.visibility = View.GONE
                    }
                    if (view != null) {
                        // Hides the empty-state layout so it does not show alongside the
                        // no-network view.
                        view!!.findViewById<View>(R.id.lyEmpty).visibility = View.GONE
                    }
                }

                override fun onSuccessResponse(listBean: ResultList.FavouriteNbhList?) {
                    if (null != listBean) {
                        // The total goes to the parent tab and stays in tabIndex as the base for
                        // later decrements.
                        sendTabNumb(listBean.dataTotal)
                        tabIndex = listBean.dataTotal
                    }
                    if (n == 0) {
                        listBean?.let { it ->
                            it.dataList?.let { adapter?.setData(it) }
                        }
                        refreshLayout!!.endRefreshing()
                        page = 0
                        val vg = view?.let { R.id.lyEmpty }?.let { view!!.findViewById<View>(it) }
                        // Empty state shows only when the returned list has size 0 and the adapter
                        // is empty; a null dataList compares as false, so it stays hidden.
                        vg?.visibility = toVisibility(listBean?.dataList?.size == 0 && adapter!!.count == 0)
                    } else {
                        adapter?.addData(listBean?.dataList)
                        if (listBean?.dataList?.size ?: 0 < 16) {
                            refreshLayout!!.endLoadingMore()
                        } else {
                            refreshLayout!!.endLoadingMore()
                        }
                        // page advances only on success, so a failed load-more asks for the same
                        // page next time.
                        ++page
                    }
                    if (noNetView != null) {
                        noNetView!!.visibility = View.GONE
                    }
                }
            })
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
        val intent = Intent()

        // The target activity class is looked up by name through DetailCC.
        val clazz = DetailCC.getMainClazzName(KKComponent.Sell.toString(), "GET_SELL_NEIGHBOR_CLAZZ")
        intent.setClassName(view.context, clazz)

        // The click position indexes adapter data directly; the areaId extra is neighborhoodId
        // narrowed to Int.
        val data = adapter!!.data[position]!!
        intent.putExtra("areaId", data.neighborhoodId.toInt())
        startActivity(intent)
    }

    /**
     * Only a change to visible consumes a deferred reload, and the flag is cleared first so the
     * reload fires once.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        this.hidden = hidden
        if(!hidden && pendingRefresh) {
            pendingRefresh = false
            if(refreshLayout != null) {
                refreshLayout!!.beginRefreshing()
            }
        }
    }

    // Lowers the favourite count reported to the parent tab
    private fun stepTabBack(parameter: Bundle) {
        // An empty bundle gives numb 0: with tabIndex 3 the parent gets max(2, 0) = 2, and with
        // tabIndex 0 it gets 0, not -1.
        val numb = parameter.getInt("numb")
        sendTabNumb(Math.max((--tabIndex), numb))
    }

    private fun toggleFavourite(parameter: Bundle) {
        // favFlag 1 sends false to setAreaFavorite and any other value sends true.
        val favFlag = parameter.getInt("favFlag")
        val id = parameter.getLong("neighborId")
        FavBusinessUtil.setAreaFavorite(true, id.toInt(), favFlag != 1, object : FavBusinessUtil.OnAreaFavoriteResult{
            override fun onAreaFavorResult(
                areaId: Int,
                isFavorite: Boolean,
                result: Boolean
            ) {
                // A row is removed only when the callback reports isFavorite true and result
                // false; rows are matched by entityId against areaId as a string.
                if (isFavorite && !result) {
                    adapter?.data?.let { data ->
                        synchronized(data) {
                            val del = adapter?.data!!.find { areaId.toString() == it?.entityId }
                            if (null != del) {
                                adapter?.data?.remove(del)
                                // Passing an empty bundle makes numb 0, so the reported count
                                // drops by one and never below 0.
                                stepTabBack(Bundle())
                            }
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        })


    }

    /**
     * Does nothing without a parent CCReactCall; otherwise sends the count as numb with a fixed
     * index of 1 under the tabNumb action.
     */
    private fun sendTabNumb(num: Int){
        if (null != parentCall) {
            val bundle = Bundler.create()
                .put("numb", num)
                .put("index",1)
                .build()
            parentCall!!.action("tabNumb", bundle)
        }
    }
}
