/*
 * Shows a neighborhood's houses as a horizontal pager of HouseSummaryFragment pages, one page per
 * Cell in the shared cells list. loadArea clears the pager and calls requestList, which builds
 * request URLs from GlobalCache map state and filters and hands them to the presenter. The
 * presenter answers through showSummaryCells, which appends cells and refreshes the adapter, or
 * through showSummaryMessage on failure. Later pages load when a page near the end is selected or
 * when the user stretches past the last page, and loadingFlag keeps those from overlapping.
 * EventBus favorite events patch matching cells and their live page fragments, found through
 * fragmentsByKey; onFragmentCreated must run before onActivityCreated starts loading.
 */
package com.android.app.fragement.house.summary.pagers

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.android.app.R
import com.android.app.activity.MainActivityV2
import com.android.app.databinding.FragementHousesSummaryPagerBinding
import com.android.app.eventbusobject.FavoriteOpUtil
import com.android.app.fragement.house.summary.HouseSummaryFragment
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.lib.toast.UI
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.ListIndicator
import com.android.lib.utils.Numb
import com.android.lib2.ui.mvp.BaseFragment
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.modelv3.HouseSummaryModel.Cell
import com.alsavia.main.component.modelv3.HouseSummaryModel.ViewType
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.QueryType
import com.android.app.interfaces.KnifePageChangeListener
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.URLParam
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.helper.SellBusinessUtils
import com.braledex.network.service.ServiceUtils
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.MD5Tools
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.stretch.OnStretchListener

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Acts as the MVP view for HousesSummaryPagersFragmentPresenter, as a click target for the
 * navigation arrows, and as a CCReactCall endpoint that other components can drive through
 * action().
 */
class HouseSummaryPagersFragment : BaseFragment<HousesSummaryPagersFragmentMvp.View, HousesSummaryPagersFragmentPresenter>(), HousesSummaryPagersFragmentMvp.View, View.OnClickListener, CCReactCall<Any>, ISynchronizedMapInfoSetter {

    /**
     * Assigned in onFragmentCreated; reading any view through it before then throws.
     */
    private lateinit var binding: FragementHousesSummaryPagerBinding

    private var adapter: HouseSummaryAdapter? = null

    /**
     * 40dp in pixels; a stretch scroll longer than this arms loading of the next page.
     */
    private var scrollThreshold: Int = 0
    private var headerView: View? = null
    /**
     * Set to 1 when the latest stretch scroll in stretch model 16 passed scrollThreshold,
     * otherwise 0; onStretchStateChanged loads more only when it is 1.
     */
    private var stretchState: Int = 0
    /**
     * Last page reported by the page-change listener; scrollNext decides from it whether another
     * loaded page exists.
     */
    private var pageIndex = 0
    /**
     * Timestamp sent with every request; reset on a first page and replaced by the server time
     * whenever a response carries a positive one.
     */
    private var requestTime = 0L

    /**
     * Read from the "type" argument: 0 and 1 load on start, 2 starts collapsed and slides in on
     * loadArea, and 1 also steers URL choice in requestList.
     */
    private var summaryType: Int = 0

    private var requestUrl: String? = null

    /**
     * True while a follow-up page request is in flight; cleared by both presenter callbacks so the
     * next page can be requested.
     */
    private val loadingFlag = AtomicBoolean(false)

    private var moreText: TextView? = null
    private var loadingView: View? = null
    private var panelVisible: Boolean = false

    private val onlineFormat = "".lowercase()
    private val offlineFormat = "".lowercase()
    private val pageFormat = "".lowercase()
    private val listFormat = "".lowercase()

    /**
     * Paging token passed with each request; cleared on a first page and replaced by any non-empty
     * key a response returns.
     */
    private var keyword: String? = null

    /**
     * Backing list for the adapter: page i shows cells[i]. Favorite handlers and the index cache
     * lock on this list.
     */
    private val cells = ArrayList<Cell>()
    /**
     * Maps md5(houseId + position) to the fragment getItem created for that position, so event
     * handlers can update a page that is already showing.
     */
    private val fragmentsByKey = LinkedHashMap<String, HouseSummaryFragment>()

    // Cached page positions, only valid while cacheHash matches the current cells
    private var indexes: IntArray? = null

    /**
     * Hash of cells when indexes was computed; -1 means no cache yet.
     */
    private var cacheHash: Long = -1
    /**
     * Any change to cells, such as appending a page or changing a cell's favorite fields, changes
     * the list hash and forces getCachedIndexes to recompute.
     */
    val isCacheValid: Boolean
        get() = indexes != null && cacheHash != -1L && cacheHash == cells.hashCode().toLong()

    /**
     * Hides the empty/retry view only if the stub has been inflated by showEmptyView.
     */
    override fun hideLoading() {
        if (loadingView != null) loadingView!!.visibility = View.GONE
    }

    /**
     * Chooses applyPagerCells over applyCells in showSummaryCells.
     */
    private val isAreaType: Boolean
        get() = getArgs() != null && getArgs().getBoolean("areaType", false)

    /**
     * When true the layout shows online/offline tabs with previous/next arrows, banners are
     * requested, and the list is requested in mode 0 rather than 1.
     */
    private val isSingleType: Boolean
        get() = getArgs().getInt("house_summary_type", -1) == 1

    /**
     * True when the adapter has pages and the first cell is a neighborhood header; the page math
     * must skip that page.
     */
    private val hasAreaHeader: Boolean
        get() {
            val pagerAdapter = adapter
            return pagerAdapter != null && pagerAdapter.count > 0 && cells.size > 0 && ViewType.AREA == cells[0].viewType
        }

    /**
     * Used only in the "mapPop" mode; the two buttons jump straight to the first online or first
     * pending card through the cached indexes.
     */
    private fun bindFavorClicks() {
        if (view != null) {
            if (view!!.findViewById<View>(R.id.iv_last_gift) != null) view!!.findViewById<View>(R.id.iv_last_gift).setOnClickListener { this.scrollToPrevious(it) }
            if (view!!.findViewById<View>(R.id.iv_next_gift) != null) view!!.findViewById<View>(R.id.iv_next_gift).setOnClickListener { this.scrollToNext(it) }
        }
    }

    /**
     * If a loaded page exists past pageIndex it advances one page. For example, with 5 pages and
     * pageIndex 3, it moves to page 4; at pageIndex 4 it falls through to the synthetic drag.
     */
    private fun scrollNext() {
        val current = binding.viewPager.currentItem
        if (adapter != null && adapter!!.count - 1 > pageIndex) {
            binding.viewPager.currentItem = current + 1
            return
        }

        // On the last page, simulate a drag to the left so the pager's stretch triggers loading more
        val w = DensityUtils.dp2px(context, 80f)
        // Down at x=100 then a move to -80dp gives a leftward drag of 100px plus 80dp, which is
        // more than the 40dp scrollThreshold.
        val down = MotionEvent.obtain(1000L, 100L, MotionEvent.ACTION_DOWN, 100f, 0f, -1)
        val move = MotionEvent.obtain(1000L, 100L, MotionEvent.ACTION_MOVE, (-w).toFloat(), 0f, -1)
        val up = MotionEvent.obtain(1000L, 100L, MotionEvent.ACTION_UP, 100f, 0f, -1)
        binding.viewPager.dispatchTouchEvent(down)
        binding.viewPager.dispatchTouchEvent(move)
        binding.viewPager.dispatchTouchEvent(up)
    }

    /**
     * Runs after a first page arrives: when page 0 is a neighborhood header and more than two
     * pages exist, it opens on the first house instead, without animation.
     */
    private fun selectFirstArea() {
        if (binding.viewPager != null && adapter!!.count > 2 && hasAreaHeader) {
            pageIndex = 1
            binding.viewPager.setCurrentItem(1, false)
        }
    }

    /**
     * Refreshes the header for the current page. With no data it zeroes both tab counts and
     * highlights a tab only if the current cell is an empty-online or empty-offline placeholder.
     * In single type the tab highlight follows whether the current card is active or pending.
     * Otherwise it shows a page title and hides both arrows when there is a single result.
     */
    private fun updateCounter() {
        val mvpPresenter = presenter as HousesSummaryPagersFragmentPresenter
        var total = mvpPresenter.dataTotal
        if (total == 0 || cells.size == 0) {
            if (total == 0) {
                resetCounter()
                val current = binding.viewPager.currentItem
                val cell = cells[current]
                setTabStyle(binding.onlineTextView, cell.viewType == ViewType.EMPTY_ONLINE)
                setTabStyle(binding.offlineTextView, cell.viewType == ViewType.EMPTY_OFFLINE)
            }
            return
        }
        if (isSingleType) {
            val current = binding.viewPager.currentItem
            val viewType = cells[current].viewType
            val active = HouseCardUtil.isFormalActive(cells[current]) || ViewType.EMPTY_ONLINE == viewType
            val off = HouseCardUtil.isFormalPending(cells[current]) || ViewType.EMPTY_OFFLINE == viewType
            setTabStyle(binding.offlineTextView, off)
            setTabStyle(binding.onlineTextView, active)
            updateCounterTexts(active, off)
        }
        if (!isSingleType) {
            binding.middleAreaIndicatorLayout.visibility = View.VISIBLE
            if (total == 1) {
                binding.navRightImage.visibility = View.GONE
                binding.navLeftImage.visibility = View.GONE
            } else {
                binding.navRightImage.visibility = View.VISIBLE
                binding.navLeftImage.visibility = View.VISIBLE
            }
            if (total > 0) {
                // Page numbers are one-based: item 0 of 12 results is formatted with 1 and 12.
                binding.titleTextView.text = String.format(pageFormat, binding.viewPager.currentItem + 1, total)
            }
        }
    }

    private fun resetCounter() {
        binding.onlineTextView.text = String.format(onlineFormat, 0)
        binding.offlineTextView.text = String.format(offlineFormat, 0)
    }

    /**
     * Only the single-type arrows change. The previous arrow hides on page 0, and the next arrow
     * hides on the last page only once every result is loaded. For example, with 10 pages loaded
     * of 25, the next arrow stays because more can still be fetched.
     */
    private fun refreshIndicator(position: Int) {
        val count = adapter!!.count
        if (isSingleType) {
            binding.lastHouseImage.visibility = if (position == 0) View.GONE else View.VISIBLE
            val total = (presenter as HousesSummaryPagersFragmentPresenter).dataTotal
            if (total <= count) {
                val last = count - 1
                binding.nextHouseImage.visibility = if (position == last) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Copied from the presenter each time showSummaryCells runs.
     */
    private var offlineTotal = 0
    private var onlineTotal = 0

    /**
     * Shows the progress bar while a stretch-triggered page load is running.
     */
    private fun setHeaderVisible(visible: Boolean) {
        if (binding.loadingProgressBar != null) {
            binding.loadingProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Slides the whole fragment view vertically by its own height over 300ms: in from below when
     * showing, out downward when hiding. fillAfter keeps the end position.
     */
    private fun animatePanel(visible: Boolean) {
        panelVisible = visible
        val tm = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, if (visible) 1f else 0f,
                Animation.RELATIVE_TO_SELF, if (visible) 0f else 1f)
        tm.duration = 300
        tm.fillAfter = true
        tm.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view!!.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // Reads the current flag rather than the argument, so a show requested while a
                // hide is still animating is not undone.
                if (!isPanelVisible) {
                    view!!.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        view!!.startAnimation(tm)
    }

    /**
     * Entry point for CCReactCall callers. Both actions need a non-null bundle, a neighborId of 0
     * or less is ignored, and the result is always null.
     */
    override fun action(action: String?, bundle: Bundle?): Any? {

        if ("method_summary_update" == action) {
            val neighborId = bundle!!.getInt("neighborId")
            if (neighborId > 0) {
                loadArea(neighborId)
            }
        } else if ("method_summary_waiting_visible" == action) {
            setWaitingVisible(bundle!!.getBoolean("visible"))
        }

        return null
    }

    fun getCells(): ArrayList<Cell> {
        return cells
    }

    /**
     * Toggles the llWait overlay shown while the first page of a load is pending.
     */
    fun setWaitingVisible(visi: Boolean) {
        if (view != null && view!!.findViewById<View>(R.id.llWait) != null) {
            view!!.findViewById<View>(R.id.llWait).visibility = if (visi) View.VISIBLE else View.GONE
        }
    }

    /**
     * Registers for EventBus once, because a second register call on the same subscriber throws.
     * Then it sizes the view to a 16:9 box of the display width, which must happen before content
     * is loaded.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setWaitingVisible(true)
        val l = view!!.layoutParams
        // For example, a 1080px wide display gives 1080*9/16 = 607px by integer division.
        var h = activity!!.windowManager.defaultDisplay.width * 9 / 16
        l.height = h

        if (activity is MainActivityV2) {
            h += DensityUtils.dp2px(context, 4.0f)
            l.height = h
        }

        view!!.layoutParams = l

        if (arguments != null) {
            summaryType = arguments!!.getInt("type", 0)

            when (summaryType) {
                0, 1 -> {
                    binding.topIndicatorLayout.visibility = View.VISIBLE
                    loadArea(arguments!!.getInt("areaId", 0))
                }
                2 -> {
                    collapsePanel()
                }
                else -> {
                }
            }
        }

        // Applied last, so the "isMap" argument decides top indicator visibility even after type 0
        // or 1 has shown it.
        if (getArgs().getBoolean("mapPop")) {
            bindFavorClicks()
        }

        val b = getArgs().getBoolean("isMap", false)
        binding.topIndicatorLayout.visibility = if (b) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CCReactCall<*>) {
            val call = context as CCReactCall<*>
        }
    }

    /**
     * Forward clicks go through scrollNext so the last page can trigger loading. Back clicks just
     * step back, and ViewPager clamps -1 to page 0.
     */
    override fun onClick(v: View?) {
        val current = binding.viewPager.currentItem

        when (v?.id) {
            R.id.nav_right_image, R.id.next_house_image -> scrollNext()

            R.id.nav_left_image, R.id.last_house_image ->
                binding.viewPager.currentItem = current - 1

            else -> {
            }
        }
    }

    /**
     * Pairs with the register call in onActivityCreated, and cancels the request tracked under
     * requestUrl when one is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (!TextUtils.isEmpty(requestUrl)) {
            ServiceUtils.cancelRequest(requestUrl)
        }
    }

    /**
     * indicator must exist before any requestList call, and binding must be bound before initViews
     * touches the pager.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        indicator = ListIndicator.create()
        scrollThreshold = DensityUtils.dp2px(view.getContext(), 40f)
        binding = FragementHousesSummaryPagerBinding.bind(view)
        initViews(view)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun optionFavAction(eventBusJsonObject: EventBusJsonObject?) {
        // The parser calls back with the house id, the new favorite count and whether the house is
        // now collected.
        FavoriteOpUtil.parseChangeMsg(eventBusJsonObject) { id, num, collected -> applyFavorite(id, num, collected) }
    }

    /**
     * Every cell with the matching houseId is updated, so duplicate cells all change. The lookup
     * key is built the same way as in getItem, so only fragments that getItem created are
     * refreshed, and only while they report isSafe.
     */
    private fun applyFavorite(id: String, num: Int, collected: Boolean) {
        if (!TextUtils.isEmpty(id) && !isRemoving) {
            synchronized(getCells()) {
                for (cell in getCells()) {
                    if (id == cell.houseId) {
                        cell.collectStatus = if (collected) "1" else "0"
                        cell.favoritesNum = "" + num
                        val key = MD5Tools.md5(cell.houseId + cell.position)
                        val fragment = fragmentsByKey[key]
                        if (fragment != null && fragment.isSafe) {
                            fragment.updateCell(cell)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reacts only to "change_favor_area" events, and only when the first neighborhood header cell
     * has the event's neighborhood id; otherwise the event belongs to another area and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun parseAreaFavorite(obj: EventBusJsonObject) {
        if ("change_favor_area" == EventBusJsonObject.parseAction(obj)) {
            val list = arrayListOf<Cell>()
            synchronized(cells) {
                for (c in cells) {
                    if (ViewType.AREA == c.viewType) {
                        list.add(c)
                    }
                }
            }

            val nid = obj.getJsonObject().get("change_favor_area_ID").asInt
            if (list.isEmpty() || Numb.toInt(list[0].neighborhoodId) != nid) {
                return
            }

            val focusCount = obj.getJsonObject().get("CHANGE_FAVOR_AREA_COUNT").asInt
            val collect = obj.getJsonObject().get("change_favor_area_collected").asBoolean

            for (c in list) {
                val key = MD5Tools.md5(c.houseId + c.position)
                // Header cells are expected to carry neighborhood info; a header without it throws
                // here.
                val neighborInfo = c.neighborhoodCardInfo!!
                neighborInfo.collectStatus = if (collect) 1 else 0
                neighborInfo.favoritesNum = focusCount
                val fragment = fragmentsByKey[key]
                fragment?.bindAreaCell(c)
            }
        }
    }

    val isPanelVisible: Boolean
        get() = panelVisible

    /**
     * Resets to page 0 before clearing cells so the pager is not left on an index that no longer
     * exists. Then setupAdapter(0) refreshes it with no pages, the tabs reset, and a first-page
     * request goes out. Failures are logged and not rethrown.
     */
    fun loadArea(id: Int) {
        if (view == null) return
        try {
            if (adapter != null && adapter!!.count > 0) {
                binding.viewPager.currentItem = 0
            }
            // Restores the stretch header tip, which applyCells replaces once an empty page
            // arrives.
            setEmptyText("释放加载更多")
            cells.clear()
            binding.viewPager.removeAllViews()
            setupAdapter(0)
            binding.offlineTextView.setBackgroundDrawable(ResUtil.getDrawable2(R.drawable.sell_map_tab_left))
            binding.onlineTextView.setBackgroundDrawable(ResUtil.getDrawable2(R.drawable.sell_map_tab_right))
            setWaitingVisible(true)
            areaId = id
            requestList(areaId, true)
            if (summaryType == 2 && !panelVisible) {
                animatePanel(true)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    private var areaId = 0

    /**
     * Hides at once without animation, unlike animatePanel(false).
     */
    fun collapsePanel() {
        panelVisible = false
        view!!.visibility = View.GONE
    }

    /**
     * Works out where the current page sits within its group. Online example: an active card at
     * page 2 with no header shows 3, and with a header at page 0 it shows 2. Offline example: no
     * banner, 5 online, 4 offline, page 6: 7 <= 9, so tar = 7 - 5 = 2. With a banner, tar = 6 - 5
     * = 1. Past the totals, tar becomes the offline total.
     */
    private fun updateCounterTexts(active: Boolean, off: Boolean) {
        if (adapter == null || binding.viewPager == null) {
            return
        }

        val mvpPresenter = presenter as HousesSummaryPagersFragmentPresenter
        val onlineTotal2 = mvpPresenter.onlineTotal
        val offlineTotal2 = mvpPresenter.offlineTotal

        val cell = cells[binding.viewPager.currentItem]
        var hasAreaHeader = false
        if (cells.size > 0 && ViewType.AREA == cells[0].viewType) {
            hasAreaHeader = true
        }
        val tempT: String
        if (active) {
            val isActiveCard = ViewType.CARD == cell.viewType && HouseCardUtil.isFormalActive(cell)
            val current = if (isActiveCard) {
                if (hasAreaHeader) binding.viewPager.currentItem else binding.viewPager.currentItem + 1
            } else {
                onlineTotal2
            }
            tempT = String.format(listFormat, current, onlineTotal2)
        } else {
            var hasBanner = false
            try {
                val all = Collections.synchronizedList(cells)
                for (item in all) {
                    if (ViewType.BANNER == item.viewType) {
                        hasBanner = true
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val current = binding.viewPager.currentItem
            val flag = current + 1 - (if (hasBanner) 1 else 0) <= onlineTotal2 + offlineTotal2
            var tar = (if (hasBanner) binding.viewPager.currentItem else binding.viewPager.currentItem + 1) - onlineTotal2
            if (flag) {
                if (hasAreaHeader) {
                    tar--
                }
            } else {
                tar = offlineTotal2
            }
            tempT = String.format(listFormat, tar, offlineTotal)
        }
        // The online tab shows the position text only while an online card is current and not on
        // page 0; otherwise it shows the total.
        if (onlineTotal2 == 0) {
            binding.onlineTextView.text = String.format(onlineFormat, 0)
        } else {
            binding.onlineTextView.text = String.format(onlineFormat, if (active && binding.viewPager.currentItem != 0) tempT else onlineTotal)
        }
        if (offlineTotal2 == 0) {
            binding.offlineTextView.text = String.format(offlineFormat, 0)
        } else {
            binding.offlineTextView.text = String.format(offlineFormat, if (!off) offlineTotal else tempT)
        }
    }

    /**
     * Failure path: clears loadingFlag so paging can retry, hides the progress and waiting views,
     * and shows the retry view when reload is set.
     */
    override fun showSummaryMessage(msg: String?, reload: Boolean) {
        loadingFlag.set(false)
        setHeaderVisible(false)
        UI.showToast(msg)
        setWaitingVisible(false)
        if (reload) {
            showEmptyView(true)
        }
    }

    /**
     * A first page always proceeds and does not set loadingFlag, so it can replace a follow-up
     * that is still in flight. A follow-up is dropped while another is pending. Single type needs
     * a positive areaId.
     */
    private fun requestList(areaId: Int, isFristPage: Boolean) {
        if (isSingleType && areaId <= 0) {
            return
        }
        synchronized(loadingFlag) {
            if (loadingFlag.get() && !isFristPage) {
                return
            }
            if (!isFristPage) {
                loadingFlag.set(true)
            }

            if (isFristPage) {
                keyword = null
                indicator!!.reset()
                requestTime = System.currentTimeMillis()
                // The area id tag lets showSummaryCells drop a first page that belongs to an
                // earlier request.
                view?.setTag(R.id.tag_neighborhood_id, areaId)
            }

            // Built with the current sell filter; indicator.count acts as the page counter,
            // advanced by each non-empty response.
            val filteredUrl: String = SellBusinessUtils.formatListerSearchUrlV2(areaId,
                    GlobalCache.businessType,
                    GlobalCache.getMapStatus().zoomLevel,
                    GlobalCache.getMapStatus().rotation,
                    GlobalCache.getMapStatus().overlook,
                    GlobalCache.getMapStatus().screenX,
                    GlobalCache.getMapStatus().longitude,
                    GlobalCache.sellFilterData.invoke(),
                    if (isSingleType) 0 else 1,
                    GlobalCache.sort,
                    indicator!!.count,
                    requestTime, requestTime, keyword)

            if (isSingleType) {
                (presenter as HousesSummaryPagersFragmentPresenter).loadBannerSummary()
            }

            // Same query without the sell filter, then scoped to the neighborhood via "mid".
            val neighborBaseUrl: String = SellBusinessUtils.formatListerSearchUrlV2(areaId, GlobalCache.businessType, GlobalCache.getMapStatus().zoomLevel,
                    GlobalCache.getMapStatus().rotation, GlobalCache.getMapStatus().overlook,
                    GlobalCache.getMapStatus().screenX,
                    GlobalCache.getMapStatus().longitude, null,
                    if (isSingleType) 0 else 1,
                    GlobalCache.sort,
                    indicator!!.count, requestTime, requestTime, keyword, false, null, null)

            val urlParam = URLParam.create(neighborBaseUrl)

            urlParam.addParam("mid", areaId.toString())
            urlParam.addParam("", QueryType.POINT.category.toString())
            urlParam.addParam("", AreaRangeType.NEIGHBOR.mt.toString())
            val neighborUrl = urlParam.build()

            (presenter as HousesSummaryPagersFragmentPresenter).loadChosenList(NetUtil.instance.choose(summaryType == 1, neighborUrl, filteredUrl), isFristPage, !isSingleType)
        }
    }

    /**
     * The ViewStub is inflated once; after that loadingView is set and later calls only show it.
     * The retry click reuses the firstPage value captured at the first inflation.
     */
    private fun showEmptyView(firstPage: Boolean) {
        if (view != null && loadingView == null) {
            val stub = view!!.findViewById<ViewStub>(R.id.lvLoading)
            val root = stub.inflate()
            if (root != null) {
                loadingView = root.findViewById<View>(R.id.empty)
                val textView = root.findViewById<TextView>(R.id.none_text)
                moreText = textView
                if (textView != null) {
                    textView.setOnClickListener {
                        setWaitingVisible(true)
                        hideLoading()
                        requestList(areaId, firstPage)
                    }
                }
            }
        }

        if (loadingView != null) {
            loadingView!!.visibility = View.VISIBLE
        }
    }

    fun getAdapter(): HouseSummaryAdapter? {
        return adapter
    }

    /**
     * Creates the adapter and its page listener only on first use, then refreshes it. Because
     * getItemPosition returns POSITION_NONE, every refresh rebuilds all pages from cells.
     */
    private fun setupAdapter(offset: Int) {

        if (adapter == null) {
            adapter = HouseSummaryAdapter((childFragmentManager))
            if (binding.viewPager != null) {
                binding.viewPager.setAdapter(adapter!!)
                binding.viewPager.addOnPageChangeListener(object : KnifePageChangeListener() {
                    override fun onPageSelected(i: Int) {
                        pageIndex = i
                        updateCounter()
                        // Prefetch the next page when close to the end of the loaded cells
                        val needMore = adapter!!.count - i < 5 && adapter!!.count < (presenter as HousesSummaryPagersFragmentPresenter).dataTotal
                        if (needMore) {
                            requestList(areaId, false)
                        }
                        refreshIndicator(i)
                    }
                })
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun providePresenter(): HousesSummaryPagersFragmentPresenter {
        return HousesSummaryPagersFragmentPresenter()
    }

    override fun fragmentLayout(): Int {
        return R.layout.fragement_houses_summary_pager
    }

    override fun setSynchronizedMapInfoManager(iSynchronizedMapInfoManager: ISynchronizedMapInfoManager?) {

    }

    fun getLoadingFlag(): AtomicBoolean {
        return loadingFlag
    }

    /**
     * Attaches the preload header as the trailing stretch view and uses stretch events to request
     * the next page.
     */
    private fun initViews(view: View) {
        binding.viewPager.setStretchModel(1)
        headerView = View.inflate(view.context, R.layout.preload_header, null)
        binding.viewPager.setStretchViews(null, headerView)
        binding.viewPager.setOnStretchListener(object : OnStretchListener {
            override fun onStretchScroll(stretchModel: Int, stretchScroll: Int) {

                // Only stretch model 16 arms loading; other models leave stretchState unchanged.
                if (stretchModel == 16) {
                    stretchState = if (Math.abs(stretchScroll) > scrollThreshold) 1 else 0
                }
            }

            override fun onStretchRelease(stretchDirection: Int, stretchModel: Int) {
            }

            override fun onStretchStateChanged(stretchState: Int) {
                // Loads only when the stretch reaches state 16 after a drag longer than the
                // threshold, and while the view still exists.
                if (16 == stretchState && this@HouseSummaryPagersFragment.stretchState > 0 && this@HouseSummaryPagersFragment.view != null) {
                    setHeaderVisible(true)
                    requestList(areaId, false)
                }
            }
        })
        // Single type shows the offline tab and hides the page title and middle indicator; the
        // other layout is the reverse.
        view.findViewById<View>(R.id.offline_text_view).visibility = if (isSingleType) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.middle_area_indicator_layout).visibility = if (isSingleType) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.title_text_view).visibility = if (isSingleType) View.GONE else View.VISIBLE
        if (isSingleType) {
            bindClickListeners(view, R.id.last_house_image, R.id.next_house_image)
        } else {
            val left = view.findViewById<ImageView>(R.id.nav_left_image)
            val right = view.findViewById<ImageView>(R.id.nav_right_image)
            if (left != null) {
                left.setOnClickListener(this)
                right.setOnClickListener(this)
            }
        }
    }

    private var indicator: ListIndicator? = null

    /**
     * Binds both ids to onClick, but only when the first view exists.
     */
    private fun bindClickListeners(view: View, first: Int, next: Int) {
        val left = view.findViewById<ImageView>(first)
        val right = view.findViewById<ImageView>(next)
        if (left != null) {
            left.setOnClickListener(this)
            right.setOnClickListener(this)
        }
    }

    /**
     * A positive time and a non-empty key replace the paging state. A first page replaces cells,
     * later pages append, and an empty page switches the stretch header tip.
     */
    private fun applyCells(list: List<Cell>, isFristPage: Boolean, time: Long, key: String) {
        if (time > 0) requestTime = time
        if (CheckUtil.isNotEmpty(key)) keyword = key

        if (isFristPage) {
            cells.clear()
        }
        val offset = cells.size
        cells.addAll(list)
        setupAdapter(offset)
        hideLoading()
        setWaitingVisible(false)
        if (list.size == 0) {
            setEmptyText("暂无更多数据")
        }
    }

    /**
     * Same as applyCells, but also hides the whole panel when the total is 1.
     */
    private fun applyPagerCells(list: List<Cell>, isFristPage: Boolean, time: Long, key: String) {
        if (time > 0) requestTime = time
        if (CheckUtil.isNotEmpty(key)) keyword = key

        if (isFristPage) {
            cells.clear()
        }
        val offset = cells.size
        cells.addAll(list)
        setupAdapter(offset)
        hideLoading()
        setWaitingVisible(false)
        if (list.isEmpty()) {
            setEmptyText("暂无更多数据")
        }
        val dataTotal = (presenter as HousesSummaryPagersFragmentPresenter).dataTotal
        if (dataTotal == 1) {
            view!!.visibility = View.GONE
        }
    }

    /**
     * Synchronized on the fragment so two responses cannot interleave list updates. On a first
     * page whose header names a different neighborhood than the view's tag, the response is
     * dropped. For example, a request tagged 12 answered with header id 15 is ignored.
     */
    @Synchronized
    override fun showSummaryCells(list: List<Cell>?, isFristPage: Boolean, time: Long, key: String?) {
        loadingFlag.set(false)

        setHeaderVisible(false)
        val mvpPresenter = presenter as HousesSummaryPagersFragmentPresenter
        val dataTotal = mvpPresenter.dataTotal
        onlineTotal = mvpPresenter.onlineTotal
        offlineTotal = mvpPresenter.offlineTotal
        // A first page for another neighborhood than the last requested one is dropped
        var areaChanged = false
        if (isFristPage) {
            if (list!!.size > 0 && ViewType.AREA == list[0].viewType && list[0].neighborhoodCardInfo != null) {
                val areaCell = list[0].neighborhoodCardInfo!!
                if (areaCell.id > 0 && view != null && view!!.getTag(R.id.tag_neighborhood_id) != null) {
                    areaChanged = view!!.getTag(R.id.tag_neighborhood_id) != list[0].neighborhoodCardInfo!!.id
                }
            }
        }
        if (isSafe && !areaChanged) {
            // Only non-empty responses advance the page counter, so an empty page is requested
            // again at the same count.
            if (list!!.size > 0) indicator!!.increment()

            if (isAreaType) {
                applyPagerCells(list, isFristPage, time, key.toString())
            } else {
                applyCells(list, isFristPage, time, key.toString())
            }

            // Counters refresh only after a non-empty first page, while the header skip is
            // attempted after any first page.
            if (list.size > 0 && isFristPage) updateCounter()
            if (isFristPage) selectFirstArea()
        }

    }

    /**
     * Writes the tip into the stretch header.
     */
    private fun setEmptyText(text: String) {
        if (headerView != null) {
            val textView = headerView!!.findViewById<TextView>(R.id.tv_preload_tip)
            if (textView != null) textView.text = text
        }
    }

    /**
     * Active tabs use the right-hand tab drawable with white text; inactive ones use the left-hand
     * drawable with dark text.
     */
    private fun setTabStyle(view: TextView, active: Boolean) {
        if (active) {
            view.setBackgroundDrawable(ResUtil.getDrawable2(R.drawable.sell_map_tab_right))
            view.setTextColor(ResUtil.getColor2(R.color.white))
        } else {
            view.setBackgroundDrawable(ResUtil.getDrawable2(R.drawable.sell_map_tab_left))
            view.setTextColor(ResUtil.getColor2(R.color.bg_333333))
        }
    }

    /**
     * Builds one HouseSummaryFragment per cell and stores each in fragmentsByKey.
     */
    inner class HouseSummaryAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        init {
            AtomicInteger()
        }

        /**
         * Fragments brought back by FragmentStatePagerAdapter get fresh arguments and the current
         * cell, so a reused page shows the list as it is now.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val bindObj = super.instantiateItem(container, position)
            if (bindObj is HouseSummaryFragment) {
                val bundle = Bundle()
                val cell = getCells()[position]
                bundle.putParcelable("data", cell)
                bundle.putInt("type", summaryType)

                (bindObj as Fragment).arguments = bundle
                bindObj.updateCell(cell)
            }
            return bindObj
        }

        override fun getItem(position: Int): Fragment {

            val f = HouseSummaryFragment()

            val bundle = Bundle()
            val cell = getCells()[position]
            // Records the page index on the cell; applyFavorite and parseAreaFavorite rebuild the
            // same key from it.
            cell.position = position
            bundle.putParcelable("data", cell)
            bundle.putInt("type", summaryType)
            f.arguments = bundle
            val key = MD5Tools.md5(cell.houseId + position)
            fragmentsByKey[key] = f
            return f
        }

        override fun getCount(): Int {
            return getCells().size
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        /**
         * Returning null means no page state is kept when the pager saves its state.
         */
        override fun saveState(): Parcelable? {
            return null
        }
    }

    /**
     * Finds the first active-or-empty-online index and the first pending-or-empty-offline index,
     * with -1 when none exists. For example, [AREA, active, active, pending] gives [1, 3]. The
     * result is cached until the cells hash changes.
     */
    fun getCachedIndexes(): IntArray? {
        synchronized(cells) {
            if (!isCacheValid) {
                val empty = intArrayOf(-1, -1)
                for (i in cells.indices) {
                    val cell = cells[i]
                    if (empty[0] < 0 && (HouseCardUtil.isFormalActive(cell) || ViewType.EMPTY_ONLINE == cell.viewType)) empty[0] = i
                    if (empty[1] < 0 && (HouseCardUtil.isFormalPending(cell) || ViewType.EMPTY_OFFLINE == cell.viewType)) empty[1] = i
                }
                indexes = empty
                cacheHash = getCells().hashCode().toLong()
                return empty
            }
            return indexes
        }
    }

    /**
     * Jumps to the first online-group page, if one exists.
     */
    private fun scrollToPrevious(view: View) {
        if (adapter!!.count == 0) return
        val indexes = getCachedIndexes()
        val pos = indexes!![0]
        if (pos >= 0) binding.viewPager.setCurrentItem(pos, false)
    }

    /**
     * Jumps to the first offline-group page, if one exists.
     */
    private fun scrollToNext(view: View) {
        if (adapter!!.count == 0) return
        val indexes = getCachedIndexes()
        val pos = indexes!![1]
        if (pos >= 0) binding.viewPager.setCurrentItem(pos, false)
    }
}
