/*
 * Shows house summary cards as pages of a StretchPager, where the inner HouseSummaryAdapter builds
 * one RentHouseSummaryFragment per entry of the shared cards list. loadPage builds a URL with
 * RentBusinessUtil and asks the presenter to load. The presenter answers through showHouseSummary,
 * which stores the totals, hands the cards to applyCards or applyCardsWithHeader, and then
 * refreshes the tab labels and the initial page. Paging near the end, or stretching past the last
 * page, starts further loads, and the loading flag lets only one incremental load run at a time.
 * In map summary mode the online and offline tabs show per-group counters and jump to the first
 * card of each group; otherwise a page-of-total title is shown.
 */
package com.alsavia.app.rent.map.summary

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.ListIndicator
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.RentHouseCardUtil
import com.alsavia.app.rent.model.HouseSummaryData
import com.alsavia.app.rent.provider.RentBusinessUtil
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.doTry
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonMVPFragment
import com.zenmetor.ui.base.KnifePagerListener
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.MD5Tools
import com.zenmetor.ui.widgets.stretch.OnStretchListener
import com.zenmetor.ui.widgets.stretch.StretchPager

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class RentHousesSummaryPagersFragment : CommonMVPFragment<RentHouseSummaryMvp.View, RentHouseSummaryPst>(),
        View.OnClickListener, RentHouseSummaryMvp.View, ISynchronizedMapInfoSetter {
    /**
     * Set through setSynchronizedMapInfoManager. loadPage dereferences it with !!, so it must be
     * set before any load.
     */
    private var mapInfoManager: ISynchronizedMapInfoManager? = null
    /**
     * Request id passed twice to the URL builder. A reset load sets it to the current time, and a
     * response carrying a positive summary_id replaces it.
     */
    var summaryId = 0L
    /**
     * Page index given to reloadFrom and reused by every incremental load. In map summary mode
     * loadPage does nothing while it is zero or negative.
     */
    var pageIndex: Int = 0
    /**
     * Continuation key from the last response, kept only when non-empty. A reset load clears it so
     * the next URL starts fresh.
     */
    var areaKey: String? = null
    /**
     * Pixel distance, 40dp set in onFragmentCreated, that a stretch drag must exceed before a
     * release starts a load.
     */
    var stretchThreshold: Float = 0f
    /**
     * 1 when the last stretch scroll of type 16 went beyond stretchThreshold, otherwise 0. It is
     * read when the stretch state changes.
     */
    var stretchFlag = 0
    /**
     * Trailing stretch view inflated in uiSetting. showTip writes its tv_tips label.
     */
    private var loadingView: View? = null

    /**
     * Read from the "type" argument. 0 shows the top indicator; a value equal to pagerType starts
     * the panel hidden and lets reloadFrom slide it in. The value is also forwarded to every page.
     */
    private var fragmentType = 0
    /**
     * Copied from the presenter in showHouseSummary. total caps prefetching in onPageSelected, and
     * the two counts drive the tab counters.
     */
    private var total = 0
    private var onlineCount = 0
    private var offlineCount = 0
    /**
     * Whether animatePanel last slid the panel in. hidePanel clears it without animating.
     */
    var panelShown: Boolean = false
        private set
    /**
     * Created in uiSetting, so anything that reads it before onFragmentCreated throws.
     */
    lateinit var summaryAdapter: HouseSummaryAdapter
    /**
     * Holds the first online index and the first offline index from getCachedRange. It stays valid
     * while cachedHash matches the current cards hash.
     */
    private var cachedRange: IntArray? = null

    /**
     * Fragment type that makes the view act as a sliding panel.
     */
    open val pagerType: Int = 2

    /**
     * Label templates; the online and offline labels take either a plain count or a counter string
     * through %s.
     */
    private val onlineFormat = "在租:%s套".lowercase()
    private val offlineFormat = "下线:%s套".lowercase()
    /**
     * Takes the 1-based item and the total, e.g. item 4 of 20 is formatted with 5 and 20.
     */
    private val pageFormat = "第%d套/共%d套".lowercase()

    /**
     * Counter text placed inside the active tab label, e.g. third of 12 online gives "3/12".
     */
    private val countFormat = "%d/%d".lowercase()

    /**
     * Hides the root at once without animation; used when the fragment is created with
     * fragmentType equal to pagerType.
     */
    private fun hidePanel() {
        panelShown = false
        view?.visibility = View.GONE
    }

    /**
     * Backing list for the adapter and for every index lookup; the adapter count is its size. Each
     * change is followed by setupPager, which notifies the adapter. getCachedRange and the
     * favourite handler lock on it.
     */
    val cards = ArrayList<HouseSummaryData.HouseCard>()
    /**
     * Counts non-empty responses. Its count is passed to the URL builder, and it is reset on every
     * reset load.
     */
    val loadIndicator: ListIndicator? = ListIndicator.create()
    /**
     * True while an incremental load is pending. Reset loads ignore it and never set it, and
     * showHouseSummary clears it.
     */
    private val loading: AtomicBoolean = AtomicBoolean(false)
    /**
     * -1 means no range has been cached yet.
     */
    private var cachedHash = -1L

    /**
     * Never returns null. An invalid cache is rebuilt from the cards, and a valid one requires
     * cachedRange to be non-null, so callers may use !!. When invalid, the first online and
     * offline indexes are computed (-1 when absent) and the current cards hash is recorded; a
     * jump is skipped when its index is negative.
     */
    private fun getCachedRange(): IntArray? {
        synchronized(cards) {
            if (isCacheValid().not()) {
                val emptyRange = intArrayOf(-1, -1)
                // Only the first match of each group is kept. A card is online when formally
                // active or of viewType 1, and offline when formally idle or of viewType 2. For
                // viewTypes [3, 1, 1, 2], where the first card matches neither helper, the result
                // is [1, 3].
                for (i in cards.indices) {
                    val card = cards[i]
                    if (emptyRange[0] < 0 && (RentHouseCardUtil.isFormalActive(card) || card?.viewType == 1)) emptyRange[0] = i
                    if (emptyRange[1] < 0 && (RentHouseCardUtil.isFormalIdle(card) || card?.viewType == 2)) emptyRange[1] = i
                }
                cachedRange = emptyRange
                // A list hash is derived from its elements. Changed contents usually force a
                // rebuild, but refilling the list with equal cards keeps the cached range.
                cachedHash = cards.hashCode().toLong()
                return emptyRange
            }
            return cachedRange
        }
    }

    override fun fragmentLayout(): Int = R.layout.rent_fragement_summary_pager

    override fun setSynchronizedMapInfoManager(manager: ISynchronizedMapInfoManager?) {
        mapInfoManager = manager
    }

    /**
     * Hides the no-network placeholder once cards arrive.
     */
    private fun hideNoNetView() {
        view?.findViewById<View>(R.id.no_net_view)?.visibility = View.GONE
    }

    /**
     * Selects applyCardsWithHeader instead of applyCards in showHouseSummary.
     */
    private val isAreaType: Boolean
        get() = args?.getBoolean("areaType") ?: false


    /**
     * The value 1 selects map mode: online and offline tabs, arrow buttons and banner loading. Any
     * other or missing value, which defaults to -1, selects title mode.
     */
    private val isMapSummaryType: Boolean
        get() = args.getInt("house_summary_type", -1) == 1


    /**
     * True when the first card is of viewType 3, the kind whose neighborhood the favourite handler
     * updates.
     */
    private fun firstCardIsType3(): Boolean {
        if (summaryAdapter.count > 0 && cards.size > 0) {
            return (cards[0]?.viewType == 3)
        } else {
            return false
        }
    }

    /**
     * Each tab jumps without animation to the first card of its group. Nothing happens when there
     * are no cards or the group is absent (-1).
     */
    private fun bindMapPopClicks() {
        view?.findViewById<View>(R.id.online_text)?.setOnClickListener {
            if (summaryAdapter.count == 0) return@setOnClickListener
            val targetIndex = getCachedRange()!![0]
            if (targetIndex >= 0) {
                view!!.findViewById<StretchPager>(com.alsavia.app.rent.R.id.viewPager).setCurrentItem(targetIndex, false)
            }
        }
        view?.findViewById<View>(R.id.offline_text)?.setOnClickListener {
            if (summaryAdapter.count == 0) return@setOnClickListener
            val targetIndex = getCachedRange()!![1]
            if (targetIndex >= 0) {
                view!!.findViewById<StretchPager>(com.alsavia.app.rent.R.id.viewPager).setCurrentItem(targetIndex, false)
            }
        }
    }

    private fun scrollNext() {
        val pager = view!!.findViewById<StretchPager>(R.id.viewPager)
        val currentPage = pager.currentItem
        val pagerAdapter = summaryAdapter
        // Before the last page, advance one page with animation.
        if (pagerAdapter.count - 1 > currentPosition) {
            pager.setCurrentItem(currentPage + 1)
        } else {
            // On the last page, simulate a drag past the end so the stretch view triggers loading more
            val pixelDelta = DensityUtils.dpToPx(this.requireContext(), 80.0f)

            // The events go down at x=100, move to minus 80dp and come up at 100. This is a
            // leftward drag longer than the 40dp stretchThreshold, so when the pager treats it as
            // a stretch the listener can set stretchFlag and call loadPage.
            val now = 1000L
            val downEvent = MotionEvent.obtain(now, 100L, MotionEvent.ACTION_DOWN, 100.0f, 0.0f, -1)
            val moveEvent = MotionEvent.obtain(now, 100L, MotionEvent.ACTION_MOVE, -pixelDelta.toFloat(), 0.0f, -1)
            val upEvent = MotionEvent.obtain(now, 100L, MotionEvent.ACTION_UP, 100.0f, 0.0f, -1)
            pager.dispatchTouchEvent(downEvent)
            pager.dispatchTouchEvent(moveEvent)
            pager.dispatchTouchEvent(upEvent)
        }
    }


    /**
     * Last position reported by onPageSelected, or 1 when initialSelectPage skips the leading
     * card.
     */
    private var currentPosition = 0

    /**
     * The adapter and page listener are attached only while the pager has no adapter. Later calls
     * after data changes only notify.
     */
    private fun setupPager() {
        if (view?.findViewById<StretchPager>(com.alsavia.app.rent.R.id.viewPager)?.adapter == null) {
            view?.findViewById<StretchPager>(com.alsavia.app.rent.R.id.viewPager)?.adapter = summaryAdapter
            view!!.findViewById<StretchPager>(com.alsavia.app.rent.R.id.viewPager).addOnPageChangeListener(object : KnifePagerListener() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    updateSummaryTabs()
                    // Prefetches when fewer than 5 pages remain and not everything is loaded. With
                    // 20 cards and a total of 50, selecting 16 leaves 4 and loads; selecting 15
                    // leaves 5 and does not.
                    if (summaryAdapter.count - position < 5 && summaryAdapter.count < total) {
                        loadPage(pageIndex, false)
                    }
                    updateMapArrows(position)
                }
            })
        }

        // Because getItemPosition returns POSITION_NONE, this rebuilds every page.
        summaryAdapter.notifyDataSetChanged()
    }

    /**
     * After a result load with more than 2 cards, starts on index 1 instead of the leading
     * viewType 3 card.
     */
    private fun initialSelectPage() {
        if (view?.findViewById<StretchPager>(com.alsavia.app.rent.R.id.viewPager) != null) {
            if (summaryAdapter.count > 2 && firstCardIsType3()) {
                currentPosition = 1
                view!!.findViewById<StretchPager>(com.alsavia.app.rent.R.id.viewPager).setCurrentItem(1, false)
            }

        }
    }

    /**
     * Reads presenter.total fresh, which shadows the field. Map mode styles both tabs by the
     * current card's group and updates the counters. Title mode shows the page-of-total title and
     * hides both arrows when the total is 1.
     */
    private fun updateSummaryTabs() {
        val total = presenter.total
        if (total != 0 && cards.size != 0) {
            if (isMapSummaryType) {

                val currentItem = view!!.findViewById<StretchPager>(R.id.viewPager).currentItem

                val currType = cards[currentItem]?.viewType
                val onlineFlag = (RentHouseCardUtil.isFormalActive(cards[currentItem])) || (currType == 1)
                val offlineFlag = RentHouseCardUtil.isFormalIdle(cards[currentItem]) || (currType == 2)
                val offlineTextView = view!!.findViewById<TextView>(R.id.offline_text)
                styleTab(offlineTextView, offlineFlag)
                val onlineTextView = view!!.findViewById<TextView>(R.id.online_text)
                styleTab(onlineTextView, onlineFlag)
                updateTabCounts(onlineFlag, offlineFlag)
            }
            if (!isMapSummaryType) {
                view!!.findViewById<LinearLayout>(R.id.llMiddleAreaIndicator).visibility = View.VISIBLE
                if (total == 1) {
                    view!!.findViewById<ImageView>(R.id.ivNavRight).visibility = View.GONE
                    view!!.findViewById<ImageView>(R.id.ivNavLeft).visibility = View.GONE
                }
                if (total > 0) {
                    view!!.findViewById<TextView>(R.id.etConTitle).text = String.format(pageFormat, view!!.findViewById<StretchPager>(R.id.viewPager).currentItem + 1, total)
                }
            }
        } else if (total == 0) {
            resetTabTexts()
            val position = view!!.findViewById<StretchPager>(R.id.viewPager).currentItem
            val card = cards[position]
            styleTab(view!!.findViewById<TextView>(R.id.online_text), card?.viewType == 1)
            styleTab(view!!.findViewById<TextView>(R.id.offline_text), card?.viewType == 2)
        }
    }

    private fun resetTabTexts() {
        view!!.findViewById<TextView>(R.id.online_text).text = String.format(onlineFormat, 0)
        view!!.findViewById<TextView>(R.id.offline_text).text = String.format(offlineFormat, 0)
    }

    /**
     * All three conditions are needed: a range exists, a hash was recorded, and that hash still
     * matches the cards.
     */
    private fun isCacheValid(): Boolean = cachedRange != null && cachedHash != -1L && cachedHash == cards.hashCode().toLong()

    /**
     * The previous arrow hides on the first page. The next arrow updates only once the adapter
     * holds at least total cards, then hides on the last page. For 30 of 30 at position 29 it
     * hides; while more remain it keeps its last visibility.
     */
    private fun updateMapArrows(position: Int) {
        val total = summaryAdapter.count
        if (isMapSummaryType) {
            view!!.findViewById<ImageView>(R.id.map_last_house).visibility = if (position == 0) View.GONE else View.VISIBLE
            if (this.total <= total) {
                view!!.findViewById<ImageView>(R.id.map_next_house).visibility = if (position == total - 1) View.GONE else View.VISIBLE
            }
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        view?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Must run before anything uses summaryAdapter. It sets stretch model 1 with only a trailing
     * loading view and binds the arrow buttons for the current mode.
     */
    private fun uiSetting() {
        summaryAdapter = HouseSummaryAdapter(childFragmentManager)
        view!!.findViewById<StretchPager>(R.id.viewPager).setStretchModel(1)
        loadingView = View.inflate(context, R.layout.rent_strech_pager_right_loading, null)
        view!!.findViewById<StretchPager>(R.id.viewPager).setStretchViews(null, loadingView)
        view!!.findViewById<StretchPager>(R.id.viewPager).setOnStretchListener(object : OnStretchListener {
            override fun onStretchScroll(type: Int, x: Int) {
                // Scrolls of type 16 record whether the drag passed the threshold.
                if (type == 16) {
                    stretchFlag = if (Math.abs(x) > stretchThreshold) 1 else 0
                }
            }

            override fun onStretchRelease(x: Int, y: Int) {

            }

            override fun onStretchStateChanged(state: Int) {
                // Entering state 16 after a drag past the threshold shows the progress bar and
                // loads the next page.
                if (16 == state && stretchFlag > 0 && view != null) {
                    setLoadingVisible(true)
                    loadPage(pageIndex, false)
                }
            }
        })
        // Map mode shows the indicator controls and hides the title indicator and divider; title
        // mode does the reverse.
        view!!.findViewById<FrameLayout>(R.id.ftIndicatorCtl).visibility = if (isMapSummaryType) View.VISIBLE else View.GONE
        view!!.findViewById<View>(R.id.topDividingLine).visibility = if (!isMapSummaryType) View.VISIBLE else View.GONE
        view!!.findViewById<LinearLayout>(R.id.llMiddleAreaIndicator).visibility = if (isMapSummaryType) View.GONE else View.VISIBLE
        if (isMapSummaryType) {
            bindClickViews(view, R.id.map_last_house, R.id.map_next_house)
        } else {
            bindClickViews(view, R.id.ivNavLeft, R.id.ivNavRight)
        }
    }

    /**
     * Maps md5(house_id + position) to each page fragment the adapter creates, so the favourite
     * handler can reach live pages. Entries are cleared only in onDestroy.
     */
    private var fragmentsByKey = LinkedHashMap<String, RentHouseSummaryFragment>()


    /**
     * Starts a new result set. It jumps to page 0, sets the stretch tip, empties the cards, and
     * notifies the adapter through setupPager. It then restyles the tabs with online active, shows
     * the wait overlay and issues a reset load. Exceptions are logged only.
     */
    fun reloadFrom(pageIndex: Int) {
        if (view == null) return
        try {
            if (summaryAdapter.count > 0) {
                view!!.findViewById<StretchPager>(R.id.viewPager).setCurrentItem(0)
            }
            showTip("释放加载更多")
            // Cleared before setupPager so the adapter sees a count of 0.
            cards.clear()
            view!!.findViewById<StretchPager>(R.id.viewPager).removeAllViews()
            setupPager()
            view!!.findViewById<TextView>(R.id.offline_text).setBackgroundDrawable(resources.getDrawable(com.alsavia.app.rent.R.drawable.bg_rect_white_map_tab_translate))
            view!!.findViewById<TextView>(R.id.online_text).setBackgroundDrawable(resources.getDrawable(com.alsavia.app.rent.R.drawable.bg_rect_white_map_tab))
            setWaitVisible(true)
            this.pageIndex = pageIndex
            loadPage(pageIndex, true)
            // A panel-type fragment that is hidden slides in for the new results.
            if (fragmentType == pagerType) {
                if (!panelShown) {
                    animatePanel(true)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Wait overlay shown until applyCards or applyCardsWithHeader hides it.
     */
    fun setWaitVisible(visible: Boolean) {
        view?.findViewById<FrameLayout>(R.id.wait)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated")
        // Registers only once, because onActivityCreated can run again while onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setWaitVisible(true)
        val viewParams = view?.layoutParams
        val wMgr = activity?.windowManager
        val disp = wMgr?.defaultDisplay
        val screenSize = disp!!.width
        // Height is 9/16 of the screen width in integer math, e.g. 1080 gives 607. Map mode adds
        // 4dp.
        viewParams?.height = screenSize * 9 / 16
        if (isMapSummaryType) {
            viewParams?.height = screenSize * 9 / 16 + DensityUtils.dpToPx(this.requireContext(), 4.0f)
        }
        view?.layoutParams = viewParams
        if (arguments != null) {
            fragmentType = arguments?.getInt("type", 0) ?: 0
            if (fragmentType == 0) {
                view!!.findViewById<LinearLayout>(R.id.llTopIndicator).visibility = View.VISIBLE
            } else if (fragmentType == pagerType) {
                hidePanel()
            }
        }
        if (args.getBoolean("mapPop")) {
            bindMapPopClicks()
        }
        val hasMapInfo = args.getBoolean("isMap", false)
        // The "isMap" argument decides the final visibility of llTopIndicator, overriding the type
        // 0 setting above.
        view!!.findViewById<LinearLayout>(R.id.llTopIndicator).visibility = if (!hasMapInfo) View.GONE else View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is CCReactCall<*>) {
            val reactCall: CCReactCall<*> = context
        }

    }

    /**
     * Next buttons call scrollNext, which on the last page can start a load. Previous buttons move
     * back one page.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        val currentItem = view!!.findViewById<StretchPager>(R.id.viewPager).currentItem

        when (viewId) {
            R.id.ivNavRight, R.id.map_next_house -> scrollNext()
            R.id.ivNavLeft, R.id.map_last_house -> view!!.findViewById<StretchPager>(R.id.viewPager).setCurrentItem(currentItem - 1)
        }

    }

    /**
     * Drops the page registry and stops receiving favourite events.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentsByKey.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The threshold is computed before uiSetting installs the stretch listener that reads it.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val ctx = context
        if (ctx != null) {
            stretchThreshold = DensityUtils.dpToPx(ctx, 40.0f).toFloat()
        }
        uiSetting()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun parseAreaFavorite(action: EventBusJsonObject?) {
        when (EventBusJsonObject.parseAction(action)) {
            "change_favor_area" -> {
                // The viewType 3 cards are collected under the lock so the update loop below works
                // on a snapshot.
                val checkedCards = ArrayList<HouseSummaryData.HouseCard>()
                synchronized(cards) {
                    for (card in cards) {
                        if (card != null && card.viewType == 3) {
                            checkedCards.add(card)
                        }
                    }
                }
                val hasFavor = action?.jsonObject?.get("change_favor_area_collected")?.asBoolean
                val id = action?.jsonObject?.get("change_favor_area_ID")?.asInt
                // Applies only when the event id matches the first collected card's neighborhood.
                // The new count comes from that card and is written to all collected cards.
                // Example: 10 with collected true gives 11; 0 with collected false stays 0.
                if (checkedCards.isNotEmpty() && id == checkedCards[0].neighborhood?.id) {
                    val favCount = checkedCards[0].neighborhood!!.favorites_num
                    val realCount = if (hasFavor == true) (favCount + 1) else Math.max(favCount - 1, 0)

                    for (w in checkedCards) {
                        // Matches the adapter key because getItem stored the page position in the
                        // card. doTry shields the loop from a failing page update.
                        val key = MD5Tools.md5(w.house_id + w.position)
                        w.neighborhood?.run {
                            this.favorites_num = realCount
                            this.collect_status = if (hasFavor == true) 1 else 0
                        }
                        doTry {
                            fragmentsByKey[key]?.showNeighborhoodCard(w)
                        }
                    }
                }
            }
        }
    }

    private fun loadPage(pageIdx: Int, resetOffset: Boolean) {
        // Map mode needs a positive page index.
        if (isMapSummaryType && pageIdx <= 0) return
        synchronized(loading) {
            // Reset loads always proceed and leave the flag unset; an incremental load is skipped
            // while another is pending.
            if (loading.get() && !resetOffset) {
                return
            }
            if (!resetOffset) {
                loading.set(true)
            }
            if (resetOffset) {
                areaKey = null
                loadIndicator?.reset()
                // A fresh request id is made. The auto_tag stores pageIdx for the neighborhood
                // check in showHouseSummary.
                summaryId = System.currentTimeMillis()
                if (view != null) {
                    view?.setTag(R.id.auto_tag, pageIdx)
                }
            }
            // The loadIndicator count is passed as the paging value, so it advances by one per
            // non-empty response.
            val url = RentBusinessUtil.buildMapSummaryUrl(pageIdx, loadIndicator!!.count, mapInfoManager!!, summaryId, summaryId, areaKey)
            if (isMapSummaryType) {
                presenter.loadBanners()
            }
            // The last argument is true only outside map mode.
            presenter.loadHouseSummary(url, resetOffset, !isMapSummaryType)
        }
    }

    /**
     * Builds a "position/count" counter for the active tab. tempOnlineCount holds either an Int or
     * the formatted string, and both fit the %s templates.
     */
    private fun updateTabCounts(onlineActive: Boolean, offlineActive: Boolean) {
        val viewPager = view?.findViewById<StretchPager>(R.id.viewPager) ?: return

        var tempOnlineCount: Any? = onlineCount
        val offlineBase = offlineCount

        val currentPosition = viewPager.currentItem

        val targetCard = cards[currentPosition]


        // A leading viewType 3 card shifts every index by one.
        val hasRecommend = cards.size > 0 && cards[0]?.viewType == 3
        if (onlineActive) {
            var counter = tempOnlineCount as Int
            val isWanFormattedOnline = targetCard?.viewType == 0 && RentHouseCardUtil.isFormalActive(targetCard)
            if (isWanFormattedOnline) {
                // With a leading card at 0 and an active card at position 3 among 12 online, the
                // counter is 3, giving "3/12".
                counter = if (hasRecommend) (currentPosition) else (currentPosition + 1)
            }
            tempOnlineCount = String.format(countFormat, counter, onlineCount)
        } else {
            // An offline label is a viewType 4 card right after the online block. With the leading
            // card and 5 online cards, it would sit at index 6.
            val hasOfflineLabel = cards.size > (if (hasRecommend) (onlineCount + 1) else onlineCount) && cards[if (hasRecommend) (onlineCount + 1) else onlineCount]?.viewType == 4
            val adjustOffsetCondition = if (hasOfflineLabel) 1 else 0
            val offlineLabelConditionOne = (currentPosition + 1 - adjustOffsetCondition) <= onlineCount + offlineBase
            // Example: leading card, 5 online, 8 offline, label at 6, position 8. The check is
            // 8+1-1=8 ≤ 13, so counter = 8-5 = 3, minus 1 for the leading card = 2. That is the
            // second offline card, at index 7 being the first.
            var counter = if (hasOfflineLabel) currentPosition else (currentPosition + 1)
            counter -= onlineCount
            if (offlineLabelConditionOne) {
                if (hasRecommend) {
                    counter--
                }
            } else {
                // Past the offline block the counter is clamped to the offline total.
                counter = offlineBase
            }
            tempOnlineCount = String.format(countFormat, counter, offlineCount)
        }
        view!!.findViewById<TextView>(R.id.online_text).apply {
            if (onlineCount == 0) {
                text = String.format(onlineFormat, 0)
            } else {
                // The online label shows the counter only while online is active; otherwise it
                // shows the plain count.
                text = String.format(onlineFormat, if (onlineActive) tempOnlineCount else onlineCount)
            }
        }

        view!!.findViewById<TextView>(R.id.offline_text).apply {
            if (offlineBase == 0) {
                text = String.format(offlineFormat, 0)
            } else {
                // The offline label shows the counter while offline is active; otherwise it shows
                // the plain count.
                text = String.format(offlineFormat, if (!offlineActive) offlineCount else tempOnlineCount)
            }
        }
    }

    override fun showHouseSummary(neighborhoodCards: MutableList<HouseSummaryData.HouseCard>?, isResult: Boolean, summary_id: Long, key_value: String?) {
        // The flag is cleared before any early return, so a dropped response does not block later
        // loads.
        loading.set(false)
        setLoadingVisible(false)
        total = presenter.total
        onlineCount = presenter.onlineTotal
        offlineCount = presenter.offlineTotal
        var abandonTag = false
        if (isResult && neighborhoodCards != null && neighborhoodCards.isNotEmpty()) {
            val first = neighborhoodCards[0]
            if (first?.viewType == 3 && first.neighborhood != null && (first.neighborhood?.id ?: 0) > 0 && view != null) {
                // The tag holds the pageIdx of the last reset load. A result that opens with a
                // neighborhood card whose id differs from it is dropped.
                val tag = view?.getTag(R.id.auto_tag)
                if (tag != null) {
                    // Drop results that belong to a different neighborhood than the last request
                    abandonTag = (tag != first.neighborhood?.id)
                }
            }
        }
        // Returns without touching cards when isSafe() is false or the result was dropped.
        if (!isSafe() || abandonTag) return
        if (neighborhoodCards != null && neighborhoodCards.isNotEmpty()) {
            // Only non-empty responses advance the paging count.
            loadIndicator!!.increment()
        }
        if (isAreaType) {
            if (neighborhoodCards != null) {
                applyCardsWithHeader(neighborhoodCards, isResult, summary_id, key_value ?: "")
            }
        } else if (neighborhoodCards != null) {
            applyCards(neighborhoodCards, isResult, summary_id, key_value ?: "")
        }
        if (neighborhoodCards != null) {
            // Tabs refresh only for non-empty reset results; incremental results just extend the
            // list.
            if (neighborhoodCards.isNotEmpty() && isResult) {
                updateSummaryTabs()
            }
        }
        if (isResult) {
            initialSelectPage()
        }
    }

    /**
     * Active tabs get the solid background with black text; inactive tabs get the translucent
     * background with white text.
     */
    private fun styleTab(tab: TextView, active: Boolean) {
        if (active) {
            tab.setBackgroundDrawable(resources.getDrawable(com.alsavia.app.rent.R.drawable.bg_rect_white_map_tab))
            tab.setTextColor(resources.getColor(R.color.font_black))
        } else {
            tab.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_rect_white_map_tab_translate))
            tab.setTextColor(resources.getColor(R.color.font_white))
        }
    }

    private fun showTip(tip: String) {
        val label = loadingView?.findViewById<TextView>(R.id.tv_tips)
        label?.text = tip
    }

    /**
     * Both buttons route to onClick, which picks the action from the view id.
     */
    private fun bindClickViews(root: View?, leftId: Int, rightId: Int) {
        val leftView = root?.findViewById<ImageView>(leftId)
        val rightView = root?.findViewById<ImageView>(rightId)
        leftView?.setOnClickListener(this)
        rightView?.setOnClickListener(this)
    }

    /**
     * Same flow as applyCards, but it also hides the whole view when the total is 1.
     */
    private fun applyCardsWithHeader(items: MutableList<HouseSummaryData.HouseCard>, isResult: Boolean, summary_id: Long, key_value: String?) {
        if (summary_id > 0) {
            summaryId = summary_id
        }
        if (CheckUtil.isNotEmpty(key_value)) {
            areaKey = key_value
        }
        // A reset result replaces the cards; any other result is appended.
        if (isResult) {
            cards.clear()
        }
        cards.addAll(items)
        setupPager()
        hideNoNetView()
        setWaitVisible(false)
        if (items.isEmpty()) {
            showTip("暂无更多数据")
        }
        if (total == 1) {
            view?.visibility = View.GONE
        }
    }


    /**
     * Keeps a positive summary_id and a non-empty key for the next URL. It then appends or
     * replaces the cards, rebuilds the pages, and shows the no-more-data tip when the batch is
     * empty.
     */
    private fun applyCards(data: MutableList<HouseSummaryData.HouseCard>, resetOffset: Boolean, summary_id: Long, key_value: String?) {
        if (summary_id > 0) {
            summaryId = summary_id
        }
        if (CheckUtil.isNotEmpty(key_value)) {
            areaKey = key_value
        }
        if (resetOffset) {
            cards.clear()
        }
        cards.addAll(data)
        setupPager()
        hideNoNetView()
        setWaitVisible(false)
        if (data.isEmpty()) {
            showTip("暂无更多数据")
        }
    }

    override fun providePresenter(): RentHouseSummaryPst {
        return RentHouseSummaryPst()
    }


    /**
     * panelShown is set before the animation starts, so onAnimationEnd hides the view only for a
     * slide-out. The slide runs between 0 and one own height below over 300ms, and fillAfter keeps
     * the end position.
     */
    private fun animatePanel(shown: Boolean) {
        panelShown = shown
        val slideAnim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, if (shown) 1f else 0f,
                Animation.RELATIVE_TO_SELF, if (shown) 0f else 1f)
        slideAnim.duration = 300
        slideAnim.fillAfter = true
        slideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                if (!panelShown) {
                    view?.setVisibility(View.GONE)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {
                view?.setVisibility(View.VISIBLE)
            }
        })
        view?.startAnimation(slideAnim)
    }

    companion object {}


    /**
     * Pages are built from cards on demand. POSITION_NONE and null saved state mean every notify
     * or restore recreates pages from the current list.
     */
    inner class HouseSummaryAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        init {
            AtomicInteger()
        }

        override fun getItem(position: Int): Fragment {
            val frg = RentHouseSummaryFragment()
            val args = Bundle()
            // Stores the page position in the card so favourite keys match fragmentsByKey.
            val data = cards[position]
            data?.run {
                this.position = position
            }
            args.putParcelable("data", data)
            args.putInt("type", fragmentType)
            frg.arguments = args
            val key = MD5Tools.md5(data?.house_id + position)
            fragmentsByKey[key] = frg
            return frg
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun saveState(): Parcelable? = null


        override fun getCount() = cards.size

        /**
         * A reused fragment gets fresh arguments and updateCard with the current card, so it
         * reflects data replaced since it was created.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            if (item is RentHouseSummaryFragment) {
                val argsN = Bundle()
                val neighborhoodCardN = cards[position]
                argsN.putParcelable("data", neighborhoodCardN)

                item.arguments = argsN
                neighborhoodCardN?.run {
                    item.updateCard(this)
                }
            }
            return item
        }
    }
}
