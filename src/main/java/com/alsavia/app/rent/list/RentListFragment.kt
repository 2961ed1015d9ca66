/*
 * Shows a paged list of rental houses for the current map area and keeps it in step with map,
 * filter and favorite changes. A refresh starts once the map manager reports zoomAndBounds, or
 * when action receives REFRESH_LIST_DATA. The refresh layout then calls requestList, which asks
 * for a page built from listIndicator and the map manager, inserts an offline divider and, on
 * refresh, banner ads, then replaces or extends the adapter beans. listIndicator is the page count
 * shared by refresh and load-more. EventBus favorite events and the ACTION_FAV operation keep
 * favorite state of shown beans current.
 */
package com.alsavia.app.rent.list

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.lib.utils.ListIndicator
import com.alsavia.app.rent.R
import com.alsavia.app.rent.RentHouseDetailActivity
import com.alsavia.app.rent.helper.RentFavoriteUtil
import com.alsavia.app.rent.helper.RentHouseCardUtil
import com.alsavia.app.rent.item.bean.RentItemBean
import com.alsavia.app.rent.item.bean.RentItemDividerBean
import com.alsavia.app.rent.item.view.RentListBannerItemView
import com.alsavia.app.rent.model.RentAdditionalDataModel
import com.alsavia.app.rent.module.m_home.MHomeItemBean
import com.alsavia.app.rent.provider.RentBusinessUtil
import com.alsavia.app.rent.provider.RentService
import com.alsavia.littlebusiness.helper.MultiEventManager
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.banner.HomeBannerManagerImpl
import com.alsavia.littlebusiness.module.main.HomeContentStyleImpl
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.List2Model
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.model.toastError
import com.braledex.network.net.URL
import com.melnera.tracker.process.biz.page.BizPageManager
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonListFragment
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.base.list.KKAdapter
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.base.list.uiinter.UiOperate
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getContextColor
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.ui.waitUntil
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import com.zenmetor.ui.widgets.showNetWaitFragment
import com.zenmetor.ui.widgets.subscribeInListFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.reflect.Field
import java.lang.reflect.Method

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RentListFragment : CommonListFragment(), CCReactCall<Any>, UiOperate, ISynchronizedMapInfoSetter {
    private lateinit var mKKAdapter: KKAdapter
    private var mapInfoManager: ISynchronizedMapInfoManager? = null
    /**
     * Picks which ad each banner slot shows: the index is advertiseCounter modulo the ad list
     * size, so with 3 ads and a counter of 4 the ad at index 1 is used.
     */
    private var advertiseCounter = 0
    /**
     * Holds the list request in flight; requestList disposes it first, so a newer request's
     * callbacks replace an older one's.
     */
    private var refreshDisposable: Disposable? = null
    private var eventManager = MultiEventManager(1)
    override fun action(action: String?, args: Bundle?): Any? {
        // Reloads from the first page only when no page has loaded yet (count 0). Otherwise it
        // asks for the next page without resetting the count.
        if (action == "action_no_network_refresh") {
            requestList(listIndicator.getCount() == 0)
        } else if (action == "REFRESH_LIST_DATA") {
            val find = args?.getString("USER_TRIGGER_ACTION")
            // All three branches post the same refresh after 400 ms. Any other trigger name, or
            // missing args, leaves the list alone.
            if ((find == FindHouseActions.USER_SEARCH_CLEAR.name) || (find == FindHouseActions.USER_ISOCHRONIC_CLEAR.name)) {
                eventManager.postTask({
                    setResumeRefresh()
                },400)
            } else if ((find == FindHouseActions.USER_FILTER_CHANGE_OTHER_CONDITIONS.name)
                    || (find == FindHouseActions.USER_MAP_TOUCH_CHANGE_GLOBAL_CHOOSE.name)
                    || (find == FindHouseActions.USER_MAP_TOUCH_CHANGE_LOCATION_OR_ZOOM.name)
                    || (find == FindHouseActions.USER_BUSINESS_RESUME.name)
                    || (find == FindHouseActions.USER_SEARCH_CHANGE_LOCATION.name)
                    || (find == FindHouseActions.USER_FILTER_CHANGE_LIST_SORT.name)) {
                eventManager.postTask({
                    setResumeRefresh()
                },400)
            } else if (find == FindHouseActions.USER_FILTER_CHANGE_LOCATION.name) {
                eventManager.postTask({
                    setResumeRefresh()
                },400)
            }
        }
        // Always returns null.
        return null
    }

    /**
     * Ends any running refresh or load-more before beginRefreshing, so the layout starts a fresh
     * pull-refresh cycle and calls onBGARefreshLayoutBeginRefreshing.
     */
    override fun consumerResumeRefresh() {
        super.consumerResumeRefresh()
        refreshLayout?.endRefreshing()
        refreshLayout?.endLoadingMore()
        refreshLayout?.beginRefreshing()
    }

    /**
     * Number of non-empty pages received since the last pull-refresh. requestList passes it to
     * buildListParams to choose the page.
     */
    private val listIndicator = ListIndicator.create()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is CCReactCall<*>) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusJsonObject) {
        val action = EventBusJsonObject.parseAction(event)
        // Both favorite action names are handled the same way.
        if (action == "action_house_favorite" || action == "change_favor_house") {
            // 1. 寻找适配器数据中是否有当前的房源；
            // 2. 如果存在，修改对应字段，刷新数据
            RentFavoriteUtil.dispatchFavoriteEvent(event, object : RentFavoriteUtil.FavCallback {
                override fun onFavoriteChanged(relationId: String, favoriteCount: Int, favorite: Boolean) {
                    // Every bean whose houseId matches is updated, not just the first.
                    // collectStatus becomes 1 for favored and 0 otherwise, and the adapter is
                    // notified on each match.
                    val beans = mKKAdapter.beans ?: return
                    for (item in beans) {
                        val rentItemBean = item as? RentItemBean
                        val id = rentItemBean?.houseId ?: continue
                        if (id == relationId) {
                            rentItemBean.favoritesNum = favoriteCount
                            rentItemBean.collectStatus = (if (favorite) 1 else 0)
                            mKKAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }

    override fun setSynchronizedMapInfoManager(manager: ISynchronizedMapInfoManager?) {
        // requestList dereferences this with !!, so it must be set before any list request runs.
        mapInfoManager = manager
    }
    private var bannerManager = HomeBannerManagerImpl.instance
    private var bannerDisposable:CompositeDisposable? = null
    override fun initView(view: View) {
        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        mKKAdapter = KKAdapter(context)
        mKKAdapter.uiOperate = this
        listView!!.setDivider(ColorDrawable(R.color.bg_grey_f5.getContextColor(context)))
        listView!!.setDividerHeight(DensityUtils.dp2px(AppConfig.INSTANT.getApp()!!,2f))
        listView!!.adapter = mKKAdapter
        mapInfoManager?.zoomAndBounds
        // Holds back the first refresh until the map manager exists and has zoomAndBounds, because
        // the list parameters are built from it.
        waitUntil({
            mapInfoManager?.zoomAndBounds != null
        },{
            setResumeRefresh()
        })
        listView!!.setOnItemClickListener { parent, view, position, id ->
            val item = mKKAdapter.beans[position]
            if (item is RentItemDividerBean || item !is RentItemBean) return@setOnItemClickListener
            val intent = Intent()
            intent.setClass(requireContext(), RentHouseDetailActivity::class.java)
            // The whole tapped house bean is passed as JSON; divider and banner rows open nothing.
            intent.putExtras(RentHouseDetailActivity.buildDetailArgs(JSON.toJSONString(item)))
            startActivity(intent)
        }
        // Records a page-open tracking event with the current time.
        BizPageManager.getInstance().commitBaseInfo(HashMap<String, String>().apply {
            put("business","R")
            put("module","sr")
            put("event","R_sr_hl_o")
            put("action","o")
            put("page","hl")
            put("timeStamp",System.currentTimeMillis().toString())
        })
    }


    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        // Resetting the page count makes requestList ask for the first page again.
        listIndicator.reset()
        requestList(true)
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
        requestList(false)
        // Returning true keeps the load-more state open until stopRefreshing ends it in
        // requestList's callbacks.
        return true
    }

    private fun requestList(isRefresh: Boolean) {
        refreshDisposable?.dispose()
        refreshDisposable=subscribeInListFragment(RentService.createService().getUrl(
            RentBusinessUtil.buildListParams(
                listIndicator.getCount(),
                mapInfoManager!!
            )
        ),{
            var cur_bean = object : TypeReference<List2Model<RentItemBean, RentAdditionalDataModel>>() {}
            // The body is parsed into a page of RentItemBean plus RentAdditionalDataModel totals.
            // A null result skips straight to stopRefreshing.
            val listModel = JSON.parseObject(it,cur_bean)
            if (listModel != null) {
                if (listModel.isSuccess()) {
                    val kkDatas: MutableList<KKBean> = ArrayList()
                    // The divider is inserted into the model's dataList before copying, so kkDatas
                    // already contains it.
                    addDividerToModel(listModel)
                    listModel.dataList?.forEachIndexed { _, item ->
                        kkDatas.add(item)
                    }
                    // Banners are added only on refresh, only when cached for this key, and only
                    // if the page has at least 4 rows.
                    if (isRefresh && bannerManager.hasBanners("A_APP_00001,A_APP_00002") && kkDatas.size >= 4) {
                        var appFirst = bannerManager.getCachedBanner("A_APP_00001,A_APP_00002").appFirst
                        if (appFirst != null) {
                               appFirst.advertList?.let {
                                   if (kkDatas.size >= 4 && it.isNotEmpty()) {
                                       val bannerItemBean = it[advertiseCounter % it.size]
                                       bannerItemBean.twinsViewClsName = RentListBannerItemView::class.java.canonicalName
                                       // Inserts after the first four rows, so 10 rows become 11.
                                       kkDatas.add(4,bannerItemBean)
                                   }
                               }
                        }
                        appFirst = bannerManager.getCachedBanner("A_APP_00001,A_APP_00002").appSecond
                        if (appFirst != null) {
                            appFirst.advertList?.let {
                                // The size check runs after the first insert. With 8 rows, the
                                // first ad makes 9, so the second ad goes at index 9, the end.
                                // With 10 rows both ads land, giving 12.
                                if (kkDatas.size >= 9 && it.isNotEmpty()) {
                                    val bannerItemBean = it[advertiseCounter % it.size]
                                    bannerItemBean.twinsViewClsName = RentListBannerItemView::class.java.canonicalName
                                    kkDatas.add(9,bannerItemBean)
                                }
                            }
                        }
                        // This is incremented on each refresh that reaches this block, even when
                        // no ad was added, so the next refresh shows the next ad.
                        advertiseCounter ++
                    }
                    // A refresh replaces the rows and load-more appends them.
                    if (isRefresh) {
                        mKKAdapter.setBeans(kkDatas)
                    } else {
                        mKKAdapter.addBeans(kkDatas)
                    }
                    // Only a non-empty page advances the count. An empty load-more page leaves it
                    // unchanged, so the next load-more asks for the same page again.
                    if (kkDatas.isNotEmpty()) {
                        listIndicator.increment()
                        val p = refreshLayout.parent
                        CoverHelper.removeCoverViews(p as ViewGroup)
                    } else if (kkDatas.isEmpty() && mKKAdapter.beanList.isEmpty()) {
                        val p = refreshLayout.parent
                        CoverHelper.obtainCover("TYPE_DATA_EMPTY", p as ViewGroup, this@RentListFragment)
                    }
                    mKKAdapter.notifyDataSetChanged()
                    // The online total is posted only on refresh, and only when the rent display
                    // style is 1.
                    if (isRefresh
                        && listModel.additionalData != null
                        && 1 == HomeContentStyleImpl.getInstance().getDisplayStyle(BusinessType.RENT.category)) {
                        RentBusinessUtil.postHomeDataState(listModel.additionalData!!.online_total,-1,null)
                    }
                } else {
                    listModel.toastError()
                }
            }
            // This runs after any parsed or null response. Banners are then reloaded only for a
            // refresh.
            stopRefreshing()
            loadBannerIfNeeded(isRefresh)
        }){
            // On error, the network-error cover shows only if no rows are displayed. Otherwise the
            // existing rows stay.
            if (mKKAdapter.beanList.isEmpty()) {
                val p = refreshLayout.parent
                CoverHelper.obtainCover("TYPE_NET_ERROR", p as ViewGroup, this@RentListFragment)
            }
            stopRefreshing()
            it.toastError()
        }
    }

    /**
     * The reflected Field is looked up once and reused on later refreshes.
     */
    private var cachedField: Field?=null
    private fun loadBannerIfNeeded(refresh: Boolean) {
        if (refresh) {
            // The container is looked up only while bannerDisposable is null. If field "c" is not
            // a CompositeDisposable, it stays null and the lookup is tried again on the next
            // refresh.
            if (bannerDisposable == null) {
                // the banner request shares the parent's disposable container, read reflectively
                doTry {
                    if (cachedField == null) cachedField=CommonListFragment::class.java.getDeclaredField("c")
                    cachedField?.isAccessible = true
                    bannerDisposable = (cachedField?.get(this) as? CompositeDisposable)
                    loadBannerList()
                }
            } else loadBannerList()
        }
    }
    private fun loadBannerList() {
        // HOME_CONTENT_POSITION is the same key used with hasBanners and getCachedBanner in
        // requestList.
        bannerManager.loadBanners(bannerDisposable, true,
            Pair(HOME_CONTENT_POSITION,URL.BANNER_LIST_ADVISER.toString()),
            null)
    }
    override fun operate(token: UiOperate.Token?, operate: UiOperate.Operate?) {
        val bundle = operate?.target as? Bundle
        if (null != bundle) {
            // Items send a Bundle. Only ACTION_FAV is handled: the row's bean is rebuilt from
            // beanJson and any other action is ignored.
            when (bundle.getString("ccBundle_action")) {
                "ACTION_FAV"-> {
                   JSON.parseObject(bundle.getString("beanJson"),RentItemBean::class.java)?.let {
                       addFavorite(it);
                   }
                }
            }
        }
    }
    private fun addFavorite(it: RentItemBean) {
        // The current status and count are sent as strings, with an empty id if houseId is null.
        // The callback dismisses the wait dialog and shows the success toast whatever the Boolean
        // result is.
        showNetWaitFragment()?.add(RentFavoriteUtil.toggleFavorite(this, it.houseId ?: "",
                it.collectStatus.toString(), it.favoritesNum.toString(), object : Callback<Boolean> {
            override fun onResult(success: Boolean) {
                dismissNetWaitFragment()
                UI.show(context, "操作成功！")
            }
        }, false)
        )
    }
    /**
     * After 100 ms, this calls the private dataBind of each visible KKView with its current bean.
     * Only on-screen rows are redrawn, without notifying the adapter. With no children, the range
     * 0..-1 is empty.
     */
    fun postRebindCards() {
        listView?.postDelayed({
            listView?.let { list ->
                for (i in 0 .. list.childCount - 1) {
                    val childView = list.getChildAt(i)
                    if (childView is KKView) {
                        val itemView = childView
                        doTry {
                            val method: Method = itemView.javaClass.getDeclaredMethod("dataBind", KKBean::class.java)
                            method.isAccessible = true
                            method.invoke(itemView, itemView.bean)
                        }
                    }
                }
            }
        }, 100L)
    }
    @Synchronized
    private fun <T : MHomeItemBean> addDividerToModel(model: List2Model<T, RentAdditionalDataModel>) {
        // A divider is added only when offline_total is above zero and findFirstCardIndex returns
        // 0 or more.
        val hasOffline = (model.additionalData?.offline_total ?: 0) > 0
        val onlineTotal: Int = model.additionalData?.online_total ?: 0
        val mapPage: Int = model.additionalData?.mix_page ?: 0
        val firstCardIndex = RentHouseCardUtil.findFirstCardIndex(mapPage, model.pageSize,
                model.pageIndex, onlineTotal, if (model.dataList == null) ArrayList() else model.dataList!!)
        if (firstCardIndex >= 0 && hasOffline) {
            val divider = RentItemDividerBean()
            val modifiedList: MutableList<MHomeItemBean?> = ArrayList()
            if (model.dataList != null) {
                modifiedList.addAll(model.dataList!!)
            }
            // For example, with 5 items and firstCardIndex 2, the divider becomes the third item
            // of 6. An index above the list size makes add throw.
            modifiedList.add(firstCardIndex, divider)
            val finalList: MutableList<T?> = ArrayList()
            for (item in modifiedList) {
                // The divider is not a T. The unchecked cast passes through erasure, so readers of
                // dataList must check each item's type, as the click listener does.
                finalList.add(item as T?)
            }
            model.dataList = finalList as MutableList<T>?
        }
    }

    companion object {
        /**
         * This is the banner position key passed to loadBanners, the same string that requestList
         * checks for cached banners.
         */
        private const val HOME_CONTENT_POSITION = "A_APP_00001,A_APP_00002"
    }
}
