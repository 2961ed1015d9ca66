/*
 * Builds and drives the home screen's bottom list sheet and map markers as extension functions on
 * MHomeFragment, keeping their state in file-level variables that every fragment instance shares.
 * bottomSheetInit must run first: it creates the sheet's header views (a tappable indicator with
 * text, a sort card and a head container), and the other functions find those views later by their
 * tags. The sheet's slide and state callbacks drive the indicator, the map-switch card, the
 * scroll-to-top button and the neighborhood text. That text's count is cached on the TextView's
 * tags, keyed by the map's zoom and target. refreshMapMarkers compares incoming marker data with
 * the markers already on the map and removes, restyles or adds markers to match. Pending
 * neighborhood runnables are stacked, and only the latest one runs once a neighborhood arrives.
 */
package com.alsavia.app.rent.module.m_home

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.widget.CircularProgressDrawable
import android.support.v7.widget.CardView
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.alsavia.app.rent.R
import com.alsavia.app.rent.databinding.RentFragmentMHomeBinding
import com.alsavia.app.rent.map.getMarkerLayoutId
import com.alsavia.app.rent.model.Neighborhood
import com.alsavia.app.rent.module.search.KnifeBusTypeChangeListener
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.MarkerData
import com.alsavia.littlebusiness.module.map.createMarker
import com.alsavia.littlebusiness.module.map.createMarkerIcon
import com.alsavia.littlebusiness.module.map.getMarkerData
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.TrackerCoordinatorLayout
import com.alsavia.ui.toVisibility
import com.alsavia.ui.tools.KKLytParams
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.setDebouncedClick
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean
import org.jetbrains.anko.dimen
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor
import timber.log.Timber

/**
 * Ten dp in pixels, computed once when this file's top-level values are first initialized. The
 * application instance is dereferenced with !!, so it must be set before any of these extensions
 * are touched.
 */
private val dpTenPx = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10f)

/**
 * Recomputed on every read from the global business type and that type's cached filter. It is
 * appended to every indicator text format built in updateNeighborIndicator.
 */
private val sortSuffix: String
    get() = if (BusinessType.SELL.category == MGlobalCache.busType) {
        val filter =
            MGlobalCache.getBusinessFilterCache(busType = MGlobalCache.busType)
        if (filter?.busSubTypePos == BusinessSellSubType.FIRST_HAND.category) "" else ""
    } else ""

/**
 * Finds the sort button built in bottomSheetInit by its tag. It is null before the fragment has a
 * view or before bottomSheetInit has run.
 */
val MHomeFragment.sortButton: TextView? get() = view?.findViewWithTag("TAG_HOME_LIST_HEAD_BTN_SORT")

/**
 * Same lookup for the sort card; onSlide toggles this card between visible and invisible.
 */
val MHomeFragment.sortCardView: CardView? get() = view?.findViewWithTag("TAG_HOME_LIST_HEAD_CARD_SORT")

/**
 * Touch positions and the release flag are file-level, so they are shared by all fragments. They
 * are written by the intercept callback in bottomSheetInit and read in onSlide.
 */
private var touchDownY = 0f
private var touchUpY = 0f
/**
 * Starts as true, so before any touch the sheet counts as not being dragged by a finger.
 */
private val touchReleased = AtomicBoolean(true)
private var scrollTopState = 0
/**
 * Two-bit flag that outlives the fragment view because its backing field is file-level. onSlide
 * sets bit 1 (value 2) while the sheet is past half. Bit 0 is kept as it is by onSlide, and
 * updateListScrollTopVisibility reads both bits.
 */
var MHomeFragment.listScrollTopState: Int
    get() = scrollTopState
    set(value) {
        scrollTopState = value
    }

/**
 * True only when the global business type is sell and the cached sub-type position is first hand.
 * Both values are read again on every access.
 */
val isFirstHandSell: Boolean
    get() = MGlobalCache.busType == BusinessType.SELL.category && MGlobalCache.getCachedBusSubTypePos() == BusinessSellSubType.FIRST_HAND.category

/**
 * Removes the neighborhood head and its spacer added by addNeighborHead. It does nothing if the
 * view or the container is absent.
 */
fun MHomeFragment.clearHeadContainer() {
    view?.findViewWithTag<LinearLayout>("TAG_HOME_LIST_HEAD_CONTAINER")?.removeAllViews()
}

/**
 * 维护一份所需要显示的小区信息实体
 */
private var neighborhood: Neighborhood? = null
/**
 * Reads and writes the single file-level neighborhood, so every MHomeFragment instance sees the
 * same value. onStateChanged clears it whenever the chosen map area no longer matches it.
 */
var MHomeFragment.mNeighborhood: Neighborhood?
    get() = neighborhood
    set(value) {
        neighborhood = value
    }

//缓存指示器图标
private var blankDrawable: Drawable? = null
/**
 * Created lazily by updateIndicatorDrawable and then reused, so its animation is started only
 * once, with the first fragment's context.
 */
private var loadingDrawable: Drawable? = null
/**
 * Runnables wait here until dispatchNeighborRunnable receives a neighborhood. Reads and clears
 * happen under this stack's lock, but addPendingRunnable pushes without taking it.
 */
private val pendingRunnables = Stack<MHomeFragment.NeighborRunnable>()

/**
 * A null value returns early and leaves the stack untouched, so the queued runnables wait for a
 * later non-null call. For example, if A and then B are pushed and dispatch(n) is called, only B
 * runs with n and A is dropped. An empty stack makes the call do nothing, and the value is not
 * stored.
 */
internal fun MHomeFragment.dispatchNeighborRunnable(value: Neighborhood?) {
    if (value == null) return
    synchronized(pendingRunnables) {
        if (pendingRunnables.isNotEmpty()) {
            val runnable = pendingRunnables.pop()
            // Clearing inside the lock ensures that a second dispatch cannot pick up one of the
            // older runnables.
            pendingRunnables.clear()
            // requireActivity throws if the fragment is detached. The work is posted to the UI
            // thread because the runnable touches views.
            requireActivity().runOnUiThread(object : Runnable {
                override fun run() {
                    runnable.setNeighborhood(value)
                    // The map info manager is read when the posted block executes, not when
                    // dispatch was called.
                    runnable.setMapInfoManager(mSynchronizedMapInfoMgr)
                    runnable.run()
                }
            })
        }
    }
}

//初始化底部列表面板
fun MHomeFragment.bottomSheetInit(): BottomSheetBehavior<LinearLayout> {
    // view!! requires the fragment's view to exist, so this must be called after the view is
    // created.
    val vBind = RentFragmentMHomeBinding.bind(view!!)
    val bottomSheetBehavior = BottomSheetBehavior.from(vBind.llBottomSheet)
    //系统版本为8.0,8.1时重新设置卡片圆角
    val currentapiversion = Build.VERSION.SDK_INT
    // On Android 8.0 and 8.1 only, the map-switch card's corner radius is set to 18dp.
    if (currentapiversion == Build.VERSION_CODES.O || currentapiversion == Build.VERSION_CODES.O_MR1) {
        vBind.cardMapSwitch.radius =
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 18f).toFloat()
    }
    // Because the sheet is not hideable, it moves only between collapsed, half-expanded and
    // expanded, plus the dragging and settling states.
    bottomSheetBehavior.isHideable = false
    bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        /**
         * 滑动过程中回调
         *
         * @param bottomSheet Bottom sheet view.
         * @param slideOffset The new offset of this bottom sheet within [-1,1] range.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // An offset of 0.5 or less counts as hidden. For example, 0.3 hides the map-switch
            // card and the sort card, and 0.7 shows them. Indicator updates here pass delay=true,
            // so the indicator text is left alone.
            val hidden = slideOffset <= 0.5
            if (hidden) {
                vBind.cardMapSwitch.visibility = View.GONE
                sortCardView?.visibility = View.INVISIBLE
                updateIndicatorState(MHomeIndicatorState.hiddenState, null, true)
            } else {
                sortCardView?.visibility = View.VISIBLE
                vBind.cardMapSwitch.visibility = View.VISIBLE
                updateIndicatorState(MHomeIndicatorState.shownState, null, true)
            }
            if ((slideOffset <= 0.2 || slideOffset >= 0.8)
                && !(touchReleased.get() && slideOffset <= 0.2 && touchDownY - touchUpY > dpTenPx)
                && touchReleased.get() && slideOffset >= 0.8
            ) {
                touchUpY - touchDownY > dpTenPx
            }
            val expanded = !hidden
            expanded.booleanToInt()
            // Rewrites bit 1 and keeps bit 0. For example, with a state of 1 and the sheet
            // expanded, the result is (1 shl 1) or 1 = 3 and the button shows. When the sheet
            // collapses, the result is 0 or 1 = 1 and the button hides.
            listScrollTopState = ((if (expanded) 1 else 0) shl 1) or (listScrollTopState and 0x1)
            updateListScrollTopVisibility(vBind.cardScrollTop)
        }

        /** Called when the bottom sheet changes its state.
         * @param bottomSheet The bottom sheet view.
         * @param newState    The new state. This will be one of [.STATE_DRAGGING],
         * [.STATE_SETTLING], [.STATE_EXPANDED],
         * [.STATE_COLLAPSED], [.STATE_HIDDEN], or
         * [.STATE_HALF_EXPANDED].
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HALF_EXPANDED,
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Half-expanded does not force the map-switch card visible; onSlide decides
                    // that from the offset.
                    if (newState != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        vBind.cardMapSwitch.visibility = View.VISIBLE
                    }
                    updateIndicatorState(MHomeIndicatorState.shownState, null, true)
                    //此处先判断当前的类型
                    val mapStatusManager = MGlobalCache.mapInfoManager
                    val chooseModel = mapStatusManager?.model?.chooseModel
                    val currentNeighborhood = mNeighborhood
                    if (chooseModel != null && currentNeighborhood != null) {
                        //当前选中的仍是该小区且为一手房时保留
                        val shouldDisplay = chooseModel.selectedIndex == (AreaRangeType.NEIGHBOR.mt)
                                && NetUtil.isNotBlankText(chooseModel.relationId)
                                && chooseModel.relationId == currentNeighborhood.id.toString()
                                && isFirstHandSell
                        if (shouldDisplay) {
                            updateNeighborIndicator(-2, currentNeighborhood)
                        } else {
                            mNeighborhood = null
                            updateNeighborIndicator(-2, null)
                        }
                    } else {
                        mNeighborhood = null
                        updateNeighborIndicator(-2, null)
                    }
                }
                // Collapse repeats the same keep-or-clear check as the expanded branch. After
                // that, it also marks markers as read and scrolls the list to the top, which
                // happens only on this state.
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    vBind.cardMapSwitch.visibility = View.GONE
                    updateIndicatorState(MHomeIndicatorState.hiddenState, null, true)
                    //进入合拢状态时
                    val mapStatusManager = MGlobalCache.mapInfoManager
                    val chooseModel = mapStatusManager?.model?.chooseModel
                    val currentNeighborhood = mNeighborhood
                    if (chooseModel != null && currentNeighborhood != null) {
                        //当前选中的仍是该小区且为一手房时保留
                        if (chooseModel.selectedIndex == (AreaRangeType.NEIGHBOR.mt)
                            && NetUtil.isNotBlankText(chooseModel.relationId)
                            && chooseModel.relationId == currentNeighborhood.id.toString()
                            && isFirstHandSell
                        ) {
                            updateNeighborIndicator(-2, currentNeighborhood)
                        } else {
                            mNeighborhood = null
                            updateNeighborIndicator(-2, null)
                        }
                    } else {
                        mNeighborhood = null
                        updateNeighborIndicator(-2, null)
                    }
                    setMarkerReadState()
                    scrollListToTop()
                }
                else -> {
                    //其他状态目前不做分发
                }
            }
        }
    })
    val mHomeTracker =
        vBind.root.findViewWithTag<TrackerCoordinatorLayout?>("mHomeTracker")
    // Down and move events mark a touch as in progress. Up and cancel events store the final Y and
    // mark the touch as released. onSlide reads these values while the sheet moves.
    mHomeTracker?.addInterceptCallback { ev ->
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = ev.y
                touchReleased.set(false)
            }
            MotionEvent.ACTION_MOVE -> {
                touchReleased.set(false)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                touchUpY = ev.y
                touchReleased.set(true)
            }
            else -> {
            }
        }
    }
    // The 48dp peek height matches the 48dp indicator strip built below.
    bottomSheetBehavior?.peekHeight = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 48f)
    // The sheet starts half-expanded, which the indicator's click handler treats as a separate
    // case.
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    vBind.llBottomSheet.apply {
        val rawView = this
        //创建上划提示图标
        rawView.addView(FrameLayout(this@bottomSheetInit.context!!).apply {
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER
                // updateIndicatorState finds this row by its tag and toggles its selected flag and
                // background.
                tag = "TAG_HOME_LIST_HEAD_INDICATOR"
                orientation = LinearLayout.HORIZONTAL
                addView(ImageView(context).apply {
                    val drawable = ResUtil.getDrawable2(
                        R.drawable.ic_home_list_indicator_selector
                    ).apply {
                        setBounds(
                            0,
                            0,
                            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 24f),
                            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 24f)
                        )
                    }
                    setImageDrawable(drawable)
                })
                addView(TextView(context).apply {
                    text = "上划查看当前范围房子"
                    // The indicator text tag is shared by updateNeighborIndicator,
                    // updateIndicatorText and updateIndicatorDrawable.
                    tag = "TAG_HOME_LIST_HEAD_INDICATOR_TEXT"
                    setTextAppearance(context, R.style.style_font_3_main)
                })
                //反射构建布局参数
                val indicatorWidth = KKLytParams.matchParent
                val indicatorHeight = KKLytParams.wrapContent
                var indicatorParams: FrameLayout.LayoutParams? = null
                // The layout params are built through the (int, int) constructor inside useSafely.
                // If that fails, indicatorParams stays null, the height and gravity assignments
                // are skipped, and null is assigned as the layout params.
                KKLytParams.useSafely("LayoutParamsExtension") {
                    indicatorParams = FrameLayout.LayoutParams::class.java
                        .getConstructor(Int::class.java, Int::class.java)
                        .newInstance(indicatorWidth, indicatorHeight)
                }
                indicatorParams?.height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 48f)
                indicatorParams?.gravity = Gravity.CENTER
                layoutParams = indicatorParams
                background =
                    ResUtil.getDrawable2(R.drawable.shape_m_home_sheet_top)
                // Taps within 300ms are debounced. Expanded goes to collapsed and collapsed goes
                // to expanded. In the half-expanded state, the selected flag of the click argument
                // chooses: selected collapses the sheet, otherwise it expands.
                setDebouncedClick(300L) {
                    when (bottomSheetBehavior.state) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            bottomSheetBehavior.setState(
                                NetUtil.choose(
                                    it.isSelected,
                                    BottomSheetBehavior.STATE_COLLAPSED,
                                    BottomSheetBehavior.STATE_EXPANDED
                                )
                            )
                        }
                    }
                }
            })

            //创建排序卡片
            addView(CardView(context).apply {
                radius = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f).toFloat()
                // The card starts invisible and is shown by onSlide once the offset passes 0.5.
                visibility = View.INVISIBLE
                cardElevation = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f).toFloat()
                val cardWidth = KKLytParams.wrapContent
                val cardHeight = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 40f)
                var cardParams: ViewGroup.MarginLayoutParams? = null
                KKLytParams.useSafely("LayoutParamsExtension") {
                    cardParams = ViewGroup.MarginLayoutParams::class.java
                        .getConstructor(Int::class.java, Int::class.java)
                        .newInstance(cardWidth, cardHeight)
                }
                cardParams?.leftMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 18f)
                layoutParams = cardParams
                tag = "TAG_HOME_LIST_HEAD_CARD_SORT"
                addView(TextView(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(
                        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f),
                        0,
                        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 3f),
                        0
                    )
                    textAppearance = R.style.style_font_3_main
                    tag = "TAG_HOME_LIST_HEAD_BTN_SORT"
                    // The pixel size from the dimension is applied after the text appearance, so
                    // it overrides the appearance's size.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen(R.dimen.font_3m2).toFloat())
                    val sortDrawable = ResUtil.getDrawable2(R.drawable.ic_home_filter_sort)
                    sortDrawable.setBounds(
                        0,
                        0,
                        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 18f),
                        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 18f)
                    )
                    val sortColor = R.color.font_blue.getAppColor()
                    // SRC_IN tints the sort icon with the same blue used for the text.
                    sortDrawable.setColorFilter(sortColor, PorterDuff.Mode.SRC_IN)
                    setCompoundDrawables(sortDrawable, null, null, null)
                    R.string.busi_home_sort.getAppString().also {
                        text = it
                        setTag(R.id.ui_auto_tag, it)
                    }
                    textColor = sortColor
                })
            })
        })
        //创建头容器
        rawView.addView(LinearLayout(this@bottomSheetInit.context!!).apply {
            // addNeighborHead, clearHeadContainer and updateExistHeadNeighbor all find this
            // container by its tag.
            tag = "TAG_HOME_LIST_HEAD_CONTAINER"
            orientation = LinearLayout.VERTICAL
            val containerWidth = KKLytParams.matchParent
            val containerHeight = KKLytParams.wrapContent
            var containerParams: ViewGroup.LayoutParams? = null
            KKLytParams.useSafely("LayoutParamsExtension") {
                containerParams = ViewGroup.LayoutParams::class.java
                    .getConstructor(Int::class.java, Int::class.java)
                    .newInstance(containerWidth, containerHeight)
            }
            layoutParams = containerParams
        })
    }
    return bottomSheetBehavior
}

/**
 * Pushes onto the shared stack; the next non-null dispatch runs only the most recently added
 * runnable.
 */
fun MHomeFragment.addPendingRunnable(runnable: MHomeFragment.NeighborRunnable) {
    pendingRunnables.add(runnable)
}

/**
 * Null data does nothing. Otherwise the container's children are replaced by one neighbor head and
 * a spacer. Each call also registers another business-change listener, which sends a sub-type
 * change action with headView as its target. headView stays null if the container was not found.
 */
fun <T : MHomeItemBean> MHomeFragment.addNeighborHead(data: T?) {
    val bean = data ?: return
    var headView: View? = null
    //监听是否需要增加列表头
    view?.findViewWithTag<LinearLayout>("TAG_HOME_LIST_HEAD_CONTAINER")?.apply {
        removeAllViews()
        //增加列表头
        val neighborView = MHomeListHeadNeighborView(context)
        neighborView.dataBind(bean)
        val headWidth = KKLytParams.matchParent
        val headHeight = KKLytParams.wrapContent
        var headParams: LinearLayout.LayoutParams? = null
        KKLytParams.useSafely("LayoutParamsExtension") {
            headParams = LinearLayout.LayoutParams::class.java
                .getConstructor(Int::class.java, Int::class.java)
                .newInstance(headWidth, headHeight)
        }
        headParams?.leftMargin = neighborView.dimen(R.dimen.margin_4)
        headParams?.rightMargin = neighborView.dimen(R.dimen.margin_4)
        layoutParams = headParams
        headView = neighborView
        addView(neighborView)
        //增加空隙
        addView(Space(this@addNeighborHead.context).apply {
            val spaceWidth = KKLytParams.matchParent
            val spaceHeight = KKLytParams.wrapContent
            var spaceParams: ViewGroup.LayoutParams? = null
            KKLytParams.useSafely("LayoutParamsExtension") {
                spaceParams = ViewGroup.LayoutParams::class.java
                    .getConstructor(Int::class.java, Int::class.java)
                    .newInstance(spaceWidth, spaceHeight)
            }
            layoutParams = spaceParams
            // The spacer's height is set after its params are created, giving a fixed margin_3 gap
            // below the head.
            layoutParams.height = dimen(R.dimen.margin_3)
        })
    }
    //页面注册Action
    addBusinessChangeListener(object : KnifeBusTypeChangeListener() {
        override fun onBusTypeChanged(type: Int) {
            val bundle = CCBundle.create("ACTION_BUS_SUB_TYPE_CHANGE")
            bundle.putInt("subType", type)
            CCReactManager.safeInvoke(context, bundle.build(), headView)
        }
    })
}

/**
 * Finds the first neighbor head in the container and passes it the favorite change. doTry wraps
 * the lookup and the call.
 */
fun MHomeFragment.updateExistHeadNeighbor(neighborId: Int, favStatus: Boolean) {
    // 如果已存在小区头直接刷新
    val container = view?.findViewWithTag<LinearLayout>("TAG_HOME_LIST_HEAD_CONTAINER") ?: return
    this.doTry {
        val index = (0 until container.childCount).firstOrNull { position ->
            position < container.childCount && container.getChildAt(position) is MHomeListHeadNeighborView
        }
        if (index != null) {
            (container.getChildAt(index) as? MHomeListHeadNeighborView)?.parseFavEvent(
                neighborId,
                favStatus
            )
        }
    }
}

@Synchronized
fun MHomeFragment.updateIndicatorState(state: Int, word: String?, delay: Boolean) {
    val indicator = view?.findViewWithTag<LinearLayout?>("TAG_HOME_LIST_HEAD_INDICATOR") ?: return
    // The hidden state deselects the row and sets the flat background. The shown state selects the
    // row and switches to the gradient background only when the sheet is not half-expanded, so in
    // half-expanded the background is left unchanged.
    if (state == MHomeIndicatorState.hiddenState) {
        indicator.isSelected = false
        indicator.background = ResUtil.getDrawable2(R.drawable.shape_m_home_sheet_top)
    } else {
        indicator.isSelected = true
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HALF_EXPANDED) {
            indicator.background = ResUtil.getDrawable2(R.drawable.shape_m_home_sheet_top_gradual)
        }
    }
    val indicatorText =
        indicator.findViewWithTag<TextView?>("TAG_HOME_LIST_HEAD_INDICATOR_TEXT")
    // The text is only replaced when delay is false; every call in this file passes true.
    if (indicatorText != null && !delay) {
        indicatorText.text = word
    }
}

fun MHomeFragment.updateListScrollTopVisibility(scrollTopBtn: View) {
    // Only the low two bits matter, and the button is visible only when both are set (value 3).
    val state = listScrollTopState and 0x03
    Timber.i("setListScrollTopState::$state")
    scrollTopBtn.visibility = toVisibility(state == 0x03)
}

/**
 * 刷新地图标注
 */
fun MHomeFragment.refreshMapMarkers(newData: List<MarkerData>, removeId: String?) {
    //获取当前的数据
    val chooseModel = mSynchronizedMapInfoMgr?.model?.chooseModel
    // First pass: existing markers that match incoming data are only restyled, and the rest are
    // collected. They are removed after the loop, not while mapExistMarkers is being iterated.
    val needRemoveMarkers = ArrayList<Marker>()
    val needRestoreData = ArrayList<MarkerData>()
    mapExistMarkers.forEach { marker ->
        val markerData = marker.getMarkerData()
        val matched = newData.any { markerData.isSameMarker(it) }
        if (matched) {
            //已存在的标注仅刷新其状态
            refreshMarkerState(markerData, marker)
            return@forEach
        }
        //记录需要移除的标注,后续统一移除
        needRemoveMarkers.add(marker)
    }
    //校验是否需要增加新的
    newData.forEach {
        // Second pass: data that matches no existing marker gets a layout id for its type and
        // state and is queued for creation.
        val shouldAdd = mapExistMarkers.none { marker ->
            marker.getMarkerData().isSameMarker(it)
        }
        if (shouldAdd) {
            it.icLayoutId = getMarkerLayoutId(it.busType, it.type, it.state)
            needRestoreData.add(it)
        }
    }
    // 移除多余的
    needRemoveMarkers.forEach {
        mapExistMarkers.remove(it)
        // Each marker is dropped both from the tracking list and from the map.
        it.remove()
    }
    //将新增的展示出来
    needRestoreData.forEach {
        // New markers start at state 0, or 2 if they were looked at before. A relationId equal to
        // the selection's code or relationId overrides either to 1, even if it was already looked
        // at.
        var state =
            if (mMapLookedMarkerIds.contains(it.relationId))
                2//被点击过的变成第二阶点击
            else
                0
        //当前选中的保持选中状态
        if (arrayOf(chooseModel?.code, chooseModel?.relationId).contains(it.relationId)) {
            state = 1
        }
        it.state = state
        // If createMarker returns null, that data is not tracked and will be compared again on the
        // next refresh.
        val marker = this.createMarker(it, getIcResLayout(it.type, it.state))
        marker?.let { m -> mapExistMarkers.add(m) }
    }
    // When isSafe is true, the summary is shown for the first marker whose relationId equals the
    // stashed summary id. return@run stops after that first match.
    if (isSafe()) {
        val stash = mSynchronizedMapInfoMgr?.model
        if (stash?.summary != null) {
            //此处优先绘制当前已经存在的数据信息
            run {
                mapExistMarkers.forEach {
                    val data = it.getMarkerData()
                    if (stash.summary == data?.relationId) {
                        showMarkerSummary(it, false)
                        addListRefreshTrigger(true)
                        return@run
                    }
                }
            }
        }
        //如果removeId对应的marker id正是当前延迟id才展示
        if (NetUtil.isNotBlankText(removeId) && removeId == (stash?.summary)) {
            releaseSummaryDelayParams(true, true)
        }
    } else {
        //直接强制刷新
        addListRefreshTrigger(true)
    }
}

/**
 * Data with an empty or null relationId never matches. Such markers are therefore removed and
 * recreated on every refresh, even if sells and rents are unchanged.
 */
private fun MarkerData?.isSameMarker(data: MarkerData?): Boolean {
    val relationId = this?.relationId
    val otherRelationId = data?.relationId
    return CheckUtil.isNotEmpty(relationId) && CheckUtil.isNotEmpty(otherRelationId) &&
            relationId == otherRelationId && this?.sells == data?.sells &&
            this?.rents == data?.rents
}

/**
 * Only district and plate markers are handled, and their type is compared as text. With a
 * selection present, a selected marker that is not chosen drops to 0 and a chosen marker that is
 * not selected rises to 1. The icon is then rebuilt and the marker raised, even if the state did
 * not change. Without a selection, nothing changes.
 */
private fun MHomeFragment.refreshMarkerState(data: MarkerData?, marker: Marker?) {
    //此处用于检测可高亮的marker
    if (data == null || marker == null) return
    if (!arrayOf<String>(
            AreaRangeType.DISTRICT.mt.toString(),
            AreaRangeType.PLATE.mt.toString()
        ).contains(data.type.toString())
    ) {
        //仅行政区和板块需要处理
        return
    }
    //如果当前存在选中行政区或板块
    val chooseModel = mSynchronizedMapInfoMgr?.model?.chooseModel
    if (chooseModel != null) {
        val selected = data.state == 1
        if (selected && chooseModel.code != data.relationId) {
            data.state = 0
        } else if (!selected && chooseModel.code == data.relationId) {
            //需要进行一次keep高亮
            data.state = 1//保持为选中状态
        }
        // The old icon is recycled before it is replaced.
        marker.icon?.recycle()
        marker.icon = this.createMarkerIcon(data,
            getIcResLayout(data.type, data.state),
            data.state)
        marker.setToTop()
    }
}

/**
 * Mode 1 shows the normal map with the custom style off, mode 2 shows satellite with the custom
 * style on, and other values do nothing. btn must be a TextView or the cast throws.
 */
fun MHomeFragment.switchMapType(btn: View, mode: Int) {
    when (mode) {
        1 -> {
            btn.isSelected = false
            (btn as TextView).text = ""
            MapView.setMapCustomEnable(false)
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
        }
        2 -> {
            btn.isSelected = true
            (btn as TextView).text = ""
            MapView.setMapCustomEnable(true)
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_SATELLITE
        }
        else -> {
        }
    }
}

/**
 * 获取指定范围内的地图缩放比例
 */
fun MHomeFragment.getMapZoomForRange(rangeType: Int, mapZoom: Float): Float {
    return when (rangeType) {
        AreaRangeType.PLATE.mt -> {
            AreaRangeType.PLATE.mapZoom.toFloat()
        }
        AreaRangeType.DISTRICT.mt -> {
            AreaRangeType.DISTRICT.mapZoom.toFloat()
        }
        AreaRangeType.NEIGHBOR.mt -> {
            AreaRangeType.NEIGHBOR.mapZoom.toFloat()
        }
        AreaRangeType.METRO.mt -> {
            AreaRangeType.METRO.mapZoom.toFloat()
        }
        AreaRangeType.LOCATION.mt -> {
            mapZoom
        }
        else -> {
            11.938001f
        }
    }
}

/**
 * A count of 0 or more is a fresh value. A negative count (such as -2) reuses the count cached for
 * the same map status, or 0 if there is none. If the mode is not first-hand sell and the host or
 * cached neighborhood is the chosen one, the text shows that neighborhood's onlineTotal and the
 * neighborhood is kept in ui_auto_tag. Otherwise the word is saved in auto_adapter_tag_string and
 * applied through updateIndicatorText.
 */
@Synchronized
fun MHomeFragment.updateNeighborIndicator(count: Int, host: Neighborhood?) {
    //这里尝试更新列表的标注
    val textView = view?.findViewWithTag<TextView>("TAG_HOME_LIST_HEAD_INDICATOR_TEXT") ?: return
    val neighborHood = textView.getTag(R.id.ui_auto_tag) as? Neighborhood
    val status = mSynchronizedMapInfoMgr?.model?.mapStatus
    val cachedIsCurrent = isChosenNeighborhood(neighborHood)
    val finalCount = NetUtil.choose(count >= 0, count, textView.getSavedIndicatorValue(status))
    if (!isFirstHandSell && (isChosenNeighborhood(host) || cachedIsCurrent)) {
        val format = "" + NetUtil.choose(
            MGlobalCache.busType == BusinessType.SELL.category,
            "",
            ""
        ) + "" + sortSuffix
        // The host neighborhood is preferred over the one stored in the tag, and a missing
        // onlineTotal becomes 0.
        val word = String.format(format, (host ?: neighborHood)?.onlineTotal ?: 0)
        textView.text = word
        textView.setTag(R.id.ui_auto_tag, host ?: neighborHood)
    } else {
        val word = if (!isChosenNeighborhood(host) && !cachedIsCurrent) {
            // Negative counts are shown as 0.
            val shownCount = NetUtil.choose(finalCount > 0, finalCount, 0)
            String.format("" + sortSuffix, shownCount.toString())
        } else {
            val total = (host ?: neighborHood)?.onlineTotal ?: 0
            String.format("" + sortSuffix, NetUtil.choose(total > 0, total.toString(), ""))
        }
        textView.setTag(R.id.ui_auto_tag, null)
        //增加保存的状态
        textView.setTag(R.id.auto_adapter_tag_string, word)
        updateIndicatorText(bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED)
    }
    //数量有效时缓存当前地图状态
    if (count >= 0) {
        // Writes the cache key "zoom&&target|count". For example, count 5 at status S stores
        // "S|5". A later call with -2 at the same S shows 5, and after the map moves it shows 0.
        textView.setTag(R.id.auto_tag, "${status.formatMapStatus()}|$count")
    }
}

/**
 * A null neighborhood or a missing selection gives false. Otherwise the neighborhood id, as text,
 * is compared with the selection's relationId.
 */
private fun MHomeFragment.isChosenNeighborhood(neighborhood: Neighborhood?): Boolean {
    val chooseModel = mSynchronizedMapInfoMgr?.model?.chooseModel
    return neighborhood != null && chooseModel != null &&
            neighborhood.id.toString() == chooseModel.relationId
}

/**
 * Returns 0 without a cached tag, for a null status, or when the status key differs. For example,
 * a tag "K|12" read at status key K yields 12.
 */
private fun TextView.getSavedIndicatorValue(mapStatus: MapStatus?): Int {
    val cached = getTag(R.id.auto_tag) as? String ?: return 0
    val statusStr = mapStatus.formatMapStatus()
    val res = cached.split('|')
    return if (mapStatus != null && statusStr == res[0]) res[1].parseIntOrZero() else 0
}

//地图状态格式化为缓存键
private fun MapStatus?.formatMapStatus() =
    if (this == null) null else "${this.zoom}&&${this.target}"

/**
 * Both drawables are cached at file level after their first creation and use the same 60px bounds.
 * They sit at the end of the text with 2dp padding.
 */
fun MHomeFragment.updateIndicatorDrawable(showLoading: Boolean) {
    view
        ?.findViewWithTag<TextView>("TAG_HOME_LIST_HEAD_INDICATOR_TEXT")
        ?.also { text ->
            val drawable =
                if (showLoading) {
                    (loadingDrawable ?: context!!.createLoadingDrawable().also {
                        it.setDefaultBounds()
                    }).also { loadingDrawable = it }
                } else {
                    (blankDrawable ?: ColorDrawable(Color.TRANSPARENT).also {
                        it.setDefaultBounds()
                    }).also { blankDrawable = it }
                }
            text.compoundDrawablePadding = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2f)
            text.setCompoundDrawables(null, null, drawable, null)
        }
}

/**
 * Does nothing until updateNeighborIndicator has saved a word. collapsed chooses between the two
 * forms of that saved word.
 */
private fun MHomeFragment.updateIndicatorText(collapsed: Boolean) {
    val textView = view?.findViewWithTag<TextView>("TAG_HOME_LIST_HEAD_INDICATOR_TEXT") ?: return
    val lastText = textView.getTag(R.id.auto_adapter_tag_string) as? String ?: return
    textView.text = NetUtil.choose(collapsed, "" + lastText, lastText)
}

/**
 * Sets bounds to a 60px square unless another size is given.
 */
private fun Drawable.setDefaultBounds(size: Int = 60) {
    setBounds(0, 0, size, size)
}

/**
 * When the AndUtils check is false, a started circular progress drawable is returned, with a 10px
 * stroke and a white background. Otherwise the loading animation drawable resource is cast and
 * started.
 */
private fun Context.createLoadingDrawable(): Drawable {
    if (!AndUtils.siNeedCompatHongMengOS()) {
        return (CircularProgressDrawable(this)
            .apply {
                strokeWidth = 10f
                backgroundColor = (ResourcesCompat.getColor(resources, R.color.bg_white, null))
                setColorSchemeColors(Color.parseColor(""))
                start()
            })
    } else {
        return (ResUtil.getDrawable2(R.drawable.bga_refresh_loding) as AnimationDrawable)
            .apply {
                start()
            }
    }
}
