/*
 * Shows a paged list of housing listings inside a refresh layout, loaded by an MHomePst presenter
 * and reporting scroll state, counts and neighborhoods to the parent fragment as CCReactCall
 * actions. A refresh, whether from an action, an activity result or the layout, resets the page
 * counter, shows two placeholder rows and asks the presenter for the page at listIndicator.count,
 * passing the map info manager the host must set beforehand. showItems then replaces or appends
 * beans and moves the counter forward only for non-empty pages. Empty and network-error covers
 * come from CoverHelper and are restyled by applyCover, while EventBus favorite events patch
 * matching rows in place.
 */
package com.alsavia.app.rent.module.m_home

import android.app.Activity
import android.arch.lifecycle.LifecycleObserver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alibaba.fastjson.JSON
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.lib.refresh.NoMoreTool
import com.android.lib.utils.BGListViewUtil
import com.android.lib.utils.ListIndicator
import com.alsavia.app.rent.R
import com.alsavia.app.rent.RentHouseDetailActivity
import com.alsavia.app.rent.databinding.FragmentMHomeListBinding
import com.alsavia.app.rent.helper.RentFavoriteUtil
import com.alsavia.app.rent.item.bean.RentV2ItemDividerBean
import com.alsavia.app.rent.item.view.RentItemDividerView
import com.alsavia.app.rent.item.view.RentListBannerItemView
import com.alsavia.app.rent.model.Neighborhood
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.littlebusiness.module.notify.NotifyManager
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.KKLytParams
import com.braledex.network.net.URL
import com.zenmetor.ui.SmartMVPFragment
import com.zenmetor.ui.base.list.KKAdapter
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.item.view.AbsCoverImpl
import com.zenmetor.ui.item.view.CommonEmptyView
import com.zenmetor.ui.item.view.CommonNetErrorView
import com.zenmetor.ui.item.view.CoverHelper
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.classNameOf
import com.zenmetor.ui.endRefresh
import com.zenmetor.ui.orEmpty
import com.zenmetor.ui.sendAction
import com.zenmetor.ui.showNetErrorCover
import com.zenmetor.ui.updateDataCover

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onScrollChange

/**
 * Acts as its own refresh delegate, MVP view and action receiver at the same time.
 */
class MHomeListFragment :
    SmartMVPFragment<MHomeMvp.MHomeListView, MHomePst<MHomeMvp.MHomeListView>>(),
    BGARefreshLayout.BGARefreshLayoutDelegate, MHomeMvp.MHomeListView, CCReactCall<Any>, ISynchronizedMapInfoSetter {

    companion object

    private lateinit var binding: FragmentMHomeListBinding

    /**
     * Holds the parent fragment when that parent implements CCReactCall, and is null otherwise, in
     * which case every outgoing action is dropped.
     */
    private var reactCall: CCReactCall<Any>? = null
    private lateinit var listAdapter: KKAdapter

    /**
     * Clears the flag read by the snack bar predicate registered in onFragmentCreated, so the
     * notification prompt stays hidden until showInvoke sets it again.
     */
    fun hideInvoke() {
        this.shouldShow = false
    }

    /**
     * Handles three action names, two of which reload the list. Unknown actions are ignored and
     * the result is always null.
     */
    override fun action(action: String?, extra: Bundle?): Any? {
        when (action) {
            "ACTION_REFRESH_LIST" -> refreshList()
            "action_no_network_refresh" -> refreshList()
            "scrollTop" -> scrollToTop()
        }
        return null
    }

    private var mapManager: ISynchronizedMapInfoManager? = null
    private var lifecycleObserver: LifecycleObserver? = null
    /**
     * Resets listIndicator so the next request is for the first page, ends any running refresh
     * animation, then starts a load through the same path the refresh layout uses.
     */
    private fun refreshList() {
        this.doTry {
            listIndicator.reset()
            binding.refreshLayout.endRefresh()
            onBGARefreshLayoutBeginRefreshing(null)
        }
    }

    /**
     * The smooth scroll animates to the top, while setSelection jumps there at once.
     */
    private fun scrollToTop(smooth: Boolean = true) {
        if (smooth) binding.listView.smoothScrollToPosition(0)
        else binding.listView.setSelection(0)
    }

    /**
     * Stops the refresh animation and lets CoverHelper decide from the number of cached rows
     * whether to overlay the network-error cover. applyCover also accepts a null cover.
     */
    override fun onLoadComplete() {
        binding.refreshLayout.endRefresh()
        val count = listAdapter.cachedList.size
        val cover = CoverHelper.showNetErrorCover(count, binding.refreshLayout.parent as ViewGroup, this@MHomeListFragment)
        applyCover(cover)
    }

    private val tag: String = "MHomeListFragment"

    override fun fragmentLayout(): Int = R.layout.fragment_m_home_list

    /**
     * noMoreTool manages the end-of-list footer. listIndicator counts the loaded pages and
     * supplies the page number for each presenter call.
     */
    private val noMoreTool = NoMoreTool()
    private val listIndicator = ListIndicator.create()

    /**
     * Read by the snack bar predicate each time it is evaluated, so toggling it needs no
     * re-registration.
     */
    private var shouldShow: Boolean = true


    /**
     * Forwards the code to the parent under the key "count". Nothing is sent when there is no
     * parent receiver.
     */
    override fun showErrorCode(code: Int) {
        reactCall?.apply {
            sendAction(
                context,
                "ACTION_M_H_LIST_COUNT",
                Bundle().apply { putInt("count", code) }
            )
        }
    }

    /**
     * Must be set before any refresh or load-more, because both pass it to the presenter with a
     * non-null assertion.
     */
    override fun setSynchronizedMapInfoManager(synchronizedMapInfoManager: ISynchronizedMapInfoManager?) {
        mapManager = synchronizedMapInfoManager
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        reactCall = parentFragment as? CCReactCall<Any>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass inflates fragmentLayout and the binding wraps that view. Pull-down
        // refresh is disabled, so loads start only from refreshList or from loading more at the
        // bottom.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentMHomeListBinding.bind(view!!)
        binding.refreshLayout.run {
            setDelegate(this@MHomeListFragment)
            setIsShowLoadingMoreView(true)
            setPullDownRefreshEnable(false)
        }

        return view
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this)
        listAdapter = KKAdapter(context)
        // Sends state 1 once the first visible position is past index 1, and 0 otherwise. For
        // example, position 2 gives 1 and position 1 gives 0. The action is sent on every scroll
        // change.
        binding.listView.onScrollChange { scrolledView, scrollX, scrollY, oldScrollX, oldScrollY ->
            run {
                reactCall?.apply {
                    sendAction(
                        context,
                        "listScroll",
                        Bundle().apply {
                            putInt(
                                "state",
                                (binding.listView.firstVisiblePosition > 1).booleanToInt()
                            )
                        }
                    )
                }
            }
        }
        binding.listView.run {
            setHeaderDividersEnabled(false)
            setFooterDividersEnabled(false)
        }



        noMoreTool.attachNoMoreView(
            binding.listView,
            listAdapter,
            16,
            60
        )
        binding.listView.divider = ColorDrawable(Color.TRANSPARENT)
        // Transparent dividers leave an 8dp gap between rows.
        binding.listView.dividerHeight = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 8f)
        binding.listView.selector = ColorDrawable(Color.TRANSPARENT)
        binding.listView.adapter = listAdapter
        arrayListOf(
            CommonEmptyView::class.java, CommonNetErrorView::class.java,
            RentListBannerItemView::class.java, RentItemDividerView::class.java
        ).forEach { c -> noMoreTool.addViewClass(c) }
        binding.listView.isNestedScrollingEnabled = true

        val refreshViewHolder = BGANormalRefreshViewHolder(context, true)
        binding.refreshLayout.setRefreshViewHolder(refreshViewHolder)
        BGListViewUtil.attachLoadMoreFooter(binding.refreshLayout)
        binding.listView.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long ->
            onItemClicked(
                adapterView,
                view,
                pos,
                l
            )
        }

        // The returned observer is added to this lifecycle and removed in onDestroy. The trailing
        // lambda reports whether the prompt may currently be shown.
        lifecycleObserver = NotifyManager.setFragmentBriefSnackBar(
            binding.listView,
            "开启消息通知，第一时间获得新上笋盘信息",
            this,
            NotifyManager.defaultSnackBarCallback
        ) {
            shouldShow
        }

        lifecycleObserver?.apply(lifecycle::addObserver)
    }

    /**
     * Sets the cover type and a transparent background on the no-network view, then gives the
     * cover match-parent params with 18dp side margins. If the reflective block leaves params
     * null, the margins are skipped and the cover gets null params.
     */
    private fun applyCover(cover: AbsCoverImpl?) {
        cover?.setType(2);
        cover?.findViewById<View>(R.id.no_net_view)?.background = errorCoverDrawable
        if (cover != null) {
            val width = KKLytParams.matchParent
            val height = KKLytParams.matchParent
            var params: RelativeLayout.LayoutParams? = null
            // layout params are created reflectively from (width, height)
            useSafely(KKLytParams, "LayoutParamsExtension") {
                params = RelativeLayout.LayoutParams::class.java
                    .getConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .newInstance(width, height)
            }
            params?.leftMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 18f)
            params?.rightMargin = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 18f)
            cover.layoutParams = params
        }
    }

    /**
     * Created on first use and shared by every cover this fragment styles.
     */
    private val errorCoverDrawable by lazy { ColorDrawable(Color.TRANSPARENT) }

    /**
     * Does nothing until onFragmentCreated has created the observer. It then sets the flag and
     * calls the observer's private invokeResume through reflection, so the prompt check runs
     * without waiting for a real resume. getDeclaredMethod searches only the observer's own class.
     */
    fun showInvoke() {
        if (lifecycleObserver == null) return
        shouldShow = true
        useSafely(this, "TEND_") {
            lifecycleObserver!!.run {
                val me = javaClass.getDeclaredMethod("invokeResume")
                me.run {
                    isAccessible = true
                    invoke(lifecycleObserver)
                }
            }
        }
    }

    private fun onItemClicked(
        adapterView: AdapterView<*>?,
        clickedView: View?,
        pos: Int,
        l: Long
    ) {
        // Only MHomeItemBean rows respond to clicks. A null view or any other bean returns here.
        val bean = (clickedView as KKView?)?.bean as? MHomeItemBean ?: return
        when {
            // Rent rows open the detail activity with the whole bean serialized to JSON by
            // fastjson.
            bean.businessType == BusinessType.RENT.category -> {
                val intent = Intent().apply {
                    setClassName(context!!, classNameOf(RentHouseDetailActivity::class))
                    putExtras(
                        RentHouseDetailActivity.buildDetailArgs(
                            JSON.toJSONString(
                                bean
                            )
                        )
                    )
                }
                startActivity(intent)
            }
            bean.businessType == BusinessType.SELL.category || bean.businessType == BusinessType.COMMERCE
                    .category -> {
                val busSubType = bean.busSubType
                /**
                 * 新房房源详情页
                 */
                if (bean.businessType == BusinessType.SELL.category && busSubType == BusinessSellSubType.FIRST_HAND.category) {
                    val extraParams = HashMap<String, String>()
                    extraParams["from"] = "keyShareType"
                    extraParams["h5_share_keyword"] = "newHouseShare"
                    RentCC.navigateTokenWebView(
                        String.format(
                            URL.H5_DETAIL_FIRST_HAND.toH5(),
                            bean.id
                        ), bean.neighborhoodName.orEmpty()
                        , extraParams
                    )
                } else {
                    // Other sell and commerce rows open an activity whose class name comes from
                    // the component registry. Any other business type does nothing.
                    val cls =
                        ICC.getWant(KKComponent.Sell.toString(), "CLZ_SELL_HOUSE_DETAIL_ATY", false) as String
                    val intent = Intent().apply {
                        setClassName(context!!, cls)
                        putExtra("id", bean.id)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        // Two placeholder beans are created reflectively, each rendered by
        // MHomeListHolderItemView. They fill the list while the request runs and are replaced when
        // showItems receives a first page.
        noMoreTool.reset(null)
        //占位条目
        val tempBeans = ArrayList<KKBean>()
        for (index in 0 until 2) {
            useSafely(tempBeans, "HomeListUtil") {
                tempBeans.add(MHomeListHolderItemBean::class.java.newInstance().apply {
                    twinsViewClsName = classNameOf(MHomeListHolderItemView::class)
                })
            }
        }
        listAdapter.setBeans(tempBeans)
        listAdapter.notifyDataSetChanged()
        (presenter as MHomePst<MHomeMvp.MHomeListView>).loadListPage(listIndicator.count, mapManager!!)
    }

    /**
     * Uses the same page counter as a refresh. Returning true keeps the load-more state until
     * showItems or onLoadComplete ends it.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        (presenter as MHomePst<MHomeMvp.MHomeListView>).loadListPage(listIndicator.count, mapManager!!)
        return true
    }

    override fun providePresenter(): MHomePst<MHomeMvp.MHomeListView> = MHomePst()

    /**
     * A counter of 0 marks the first page, whose list replaces the cache. Later pages are
     * appended, but an incoming divider is dropped when the cache already has one. For example, a
     * cache holding a divider plus a page [divider, a, b] appends only [a, b]. An empty page
     * leaves the counter unchanged, so the next load asks for the same page again.
     */
    override fun <T : KKBean> showItems(list: java.util.ArrayList<T>) {
        val isFirstPage = listIndicator.count == 0
        if (!isFirstPage) {
            listAdapter.cachedList.find { it is RentV2ItemDividerBean }?.apply {
                list.find { it is RentV2ItemDividerBean }?.apply {
                    list.remove(this)
                }
            }
            listAdapter.addBeans(list)
        } else listAdapter.setBeans(list)
        if (!list.isEmpty())
            listIndicator.increment()

        // The cover decision uses both the new page size and the total cached size.
        val cover = CoverHelper.updateDataCover(list.size, listAdapter.cachedList.size, binding.refreshLayout.parent as ViewGroup, this@MHomeListFragment)
        applyCover(cover)
        listAdapter.notifyDataSetChanged()
        binding.refreshLayout.endRefresh()
    }


    /**
     * For each row whose houseId matches, the count and collect status are updated and the list is
     * redrawn. ignoreNextUpdate is called before each redraw so that noMoreTool treats the change
     * differently from a page load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(eventBusJsonObject: EventBusJsonObject) {
        RentFavoriteUtil.dispatchFavoriteEvent(eventBusJsonObject, object : RentFavoriteUtil.FavCallback {
            override fun onFavoriteChanged(relationId: String, favoriteNum: Int, status: Boolean) {
                listAdapter.beans?.forEach {
                    if (it is MHomeItemBean) {
                        if (it.houseId == relationId) {
                            it.favoritesNum = favoriteNum
                            it.collectStatus = if (status) 1 else 0
                            noMoreTool.ignoreNextUpdate()
                            listAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }


    /**
     * The list reloads only when an activity started with request code 4609 returns RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode && requestCode == 4609) {
            refreshList()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        lifecycleObserver?.apply(lifecycle::removeObserver)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Forwards the neighborhood to the parent as a parcelable under "data".
     */
    override fun showNeighborhood(model: Neighborhood) {
        reactCall?.apply {
            sendAction(
                context,
                "ACTION_ADD_M_H_NEIGHBOR",
                Bundle().apply { putParcelable("data", model) }
            )
        }
    }

    override fun getLazyMode(): Int {
        return 1
    }

}
