/*
 * Runs the rent home screen: a search box, a four-tab filter bar, a sort entry view, and a map and
 * a list child fragment that share one SynchronizedMapInfoManager. Both fragments stay added.
 * Switching display style widens one container to nearly the full screen width and shrinks the
 * other to nearly zero, so neither fragment is removed. Commands arrive as string actions through
 * action(), clicks, EventBus events and activity results, and are sent on as CCReact bundles to
 * the map fragment, the list fragment or the sort entry view. uiSetting needs the view to exist,
 * since restoreHomeStyle dereferences it with !!; it also registers with EventBus, which onDestroy
 * undoes.
 */
package com.alsavia.app.rent.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.baidu.mapsynchronized.GlobalMapInfoSynchronizedImpl
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.baidu.mapsynchronized.SynchronizedMapInfoManagerImpl
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.alsavia.app.rent.R
import com.alsavia.app.rent.filter.FilterBaseSeekBarFragment
import com.alsavia.app.rent.filter.FilterHouseAreaBarFragment
import com.alsavia.app.rent.filter.FilterHousePriceBarFragment
import com.alsavia.app.rent.filter.FilterLocationFragment
import com.alsavia.app.rent.filter.KKRentFilterSortFragment
import com.alsavia.app.rent.filter.RentFilterHelper
import com.alsavia.app.rent.helper.RentCache
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.map.RentMapFragment
import com.alsavia.app.rent.module.filter.RentFilterActivity
import com.alsavia.app.rent.module.restore.search.RentSearchRestoreManager
import com.alsavia.app.rent.module.search.FilterHostTabSpec
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.app.rent.search.cond.RentCondParams
import com.alsavia.littlebusiness.helper.MultiEventManager
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.littlebusiness.module.filter.LocationFilterBusiness
import com.alsavia.littlebusiness.module.filter.shortcut.FindHouseSortTextGetter
import com.alsavia.littlebusiness.module.isochronic.IIsochronicCircleEventHelper
import com.alsavia.littlebusiness.module.main.HomeContentStyleImpl
import com.alsavia.littlebusiness.module.map.SynModuleLocationImpl
import com.alsavia.littlebusiness.module.map.getMapZoom
import com.alsavia.littlebusiness.module.shortenter.IFindHouseSortSetter
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.UserPreHelper
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.FindHouseLocationModel
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.JSONUpUtils
import com.alsavia.nonui.util.MapLocationInfoUtils
import com.alsavia.app.rent.model.ChoseCircle
import com.braledex.network.modle.SearchSaveData
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.SmartCommonFragment
import com.zenmetor.ui.base.KnifeTextWatcher
import com.zenmetor.ui.filter.ICCReactCall
import com.zenmetor.ui.findViewIn
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.scaleByDensity
import com.zenmetor.ui.sendAction
import com.alsavia.app.rent.view.RentOldFilterView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Implements OnClickListener for the search box, filter tabs and mode toggle, CCReactCall so other
 * components can drive it through action(), and IFindHouseConditionChange for notifyMapRefresh.
 */
class RentHomeFragment : SmartCommonFragment(), View.OnClickListener,
    CCReactCall<Any>, IFindHouseConditionChange {
    override fun getLazyMode(): Int = 1
    /**
     * Both child fragments are held weakly. Once added, the child fragment manager keeps them
     * alive, and lookups by tag recover them when a reference is empty.
     */
    private var mapFragmentRef: WeakReference<RentMapFragment>? = null
    private var listFragmentRef: WeakReference<RentListFragment>? = null
    private var dialogFragment: DialogFragment? = null
    /**
     * Holds whatever RentCache.mapInfoManager was before uiSetting replaced it with this screen's
     * own manager; buildMapLocationInfo and refreshFilterTabs read the relation id from it.
     */
    private var cachedMapInfoManager: SynchronizedMapInfoManagerImpl? = null
    private var sortEnterView: View? = null
    /**
     * Height of the filter bar in pixels. It is seeded from preferences in onViewCreated,
     * refreshed once the bar is measured, and used as the top margin of both containers.
     */
    private var topMargin = 0
    /**
     * Kept so layoutFragmentContainers can remove it after the first layout pass that yields a
     * non-zero filter height.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Single slot for the debounced task, shared by the mapMoveAction branch and onReceiveEvent,
     * so posting one kind cancels a pending task of the other kind.
     */
    private var pendingRunnable: Runnable? = null
    private var homeContentStyle: HomeContentStyleImpl
    /**
     * The one manager handed to the map fragment, the list fragment and the filter bar, so all
     * three read and write the same map state.
     */
    private val mapInfoManager: SynchronizedMapInfoManagerImpl
    private var locationModule: SynModuleLocationImpl
    private var ccReactCall: CCReactCall<*>? = null
    private var condParams: RentCondParams
    private var filterTabSpec: FilterHostTabSpec
    /**
     * Main-looper handler for the debounced tasks; it is also the lock object around
     * pendingRunnable.
     */
    private val mainHandler: Handler

    /**
     * These getters run findViewById on every access and throw when the fragment has no view, so
     * they only work between view creation and view destruction.
     */
    private val rentFilter get() = view!!.findViewById<RentOldFilterView>(R.id.rentFilter)
    private val search_notify get() = view!!.findViewById<TextView>(R.id.search_notify)
    private val linearContainer get() = view!!.findViewById<LinearLayout>(R.id.linearContainer)
    private val ftContainerList get() = view!!.findViewById<FrameLayout>(R.id.ftContainerList)
    private val ftContainerMap get() = view!!.findViewById<FrameLayout>(R.id.ftContainerMap)
    private val edit_search get() = view!!.findViewById<TextView>(R.id.edit_search)
    private val close_search get() = view!!.findViewById<ImageView>(R.id.close_search)
    private val vWeight get() = view!!.findViewById<View>(R.id.vWeight)
    private val filter1 get() = view!!.findViewById<View>(R.id.filter1)
    private val filter2 get() = view!!.findViewById<View>(R.id.filter2)
    private val filter3 get() = view!!.findViewById<View>(R.id.filter3)
    private val filter4 get() = view!!.findViewById<View>(R.id.filter4)

    init {
        homeContentStyle = HomeContentStyleImpl.getInstance()
        mapInfoManager = SynchronizedMapInfoManagerImpl()
        locationModule = SynModuleLocationImpl()
        condParams = RentCondParams()
        filterTabSpec = FilterHostTabSpec.getInstance()
        mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * 清空地图栏信息
     */
    private fun clearMapInfo() {
        // reset() acts on the shared manager, so the map and list fragments, which hold the same
        // instance, see the cleared state too.
        mapInfoManager.reset()
    }

    /**
     * 重置筛选栏Tab标题
     */
    private fun resetTabTitles() {
        // Passing null clears the search text, hides the close button and clears the display name
        // on the shared manager; the location tab then falls back to its default title.
        setSearchKeyword(null)
        rentFilter?.setTabTitle("1", getAreaTabTitle(), null)
        mapFragmentRef?.get()?.setClearLookedMarkerState()
    }

    /**
     * 确保地图是否存在
     */
    private fun ensureMapFragment() {
        // Builds a fragment only when the weak reference is empty. An attached fragment with the
        // map tag is reused, so a second copy is not created; when isSafe() is false the manager
        // is not queried and a new instance is made.
        if (mapFragmentRef?.get() == null) {
            val mapFragment = if (isSafe()) {
                val temp = childFragmentManager.findFragmentByTag("FIND_HOUSE_TYPE_MAP")
                if (temp is RentMapFragment) {
                    temp
                } else {
                    RentMapFragment()
                }
            } else {
                RentMapFragment()
            }
            mapFragmentRef = WeakReference(mapFragment)
            // The location module is pointed at the chosen map fragment and the map gets the
            // shared manager; both steps repeat whenever a new map fragment is picked.
            locationModule.setParent(mapFragmentRef?.get())
            mapFragment.setSynchronizedMapInfoManager(mapInfoManager)
        }
    }

    /**
     * Tab 4's title is the fifth default title, with the count of active filters appended in
     * parentheses when positive. For example, 3 active filters give title(3), and zero leaves the
     * title plain.
     */
    private fun getMoreFilterTitle(): String {
        val titles = RentHelper.getTabTitles()
        val filterData = RentCache.filterDataProvider.invoke()
        val count = filterData.countActiveFilters()
        var result = titles[4]
        if (count > 0) result = "$result($count)"
        return result
    }

    /**
     * 综合栏 具体定位信息
     */
    private fun buildMapLocationInfo(): String {
        // Reads from the manager captured before uiSetting, not from mapInfoManager. Missing
        // status gives null coordinates and zoom 0, and the float zoom is truncated, so 15.8
        // becomes 15.
        val mapStatus = cachedMapInfoManager?.model?.mapStatus

        return MapLocationInfoUtils.buildLocationJson(
            mapStatus?.target?.latitude,
            mapStatus?.target?.longitude, null,
            mapStatus?.zoom?.toInt() ?: 0, null, cachedMapInfoManager?.model?.chooseModel?.relationId
        )
    }

    /**
     * Default title for the location tab: the district label when the saved location filter
     * position is the plate type, otherwise the metro label.
     */
    private fun getAreaTabTitle(): String = if (getLocationFilterPos() == AreaRangeType.PLATE.mt) {
        AreaRangeType.DISTRICT.desc
    } else {
        AreaRangeType.METRO.desc
    }

    private fun getLocationFilterPos(): Int {
        return LocationFilterBusiness.INSTANCE.getFilterLocationPos(BusinessType.RENT.category)
    }


    /**
     * 计算搜索框宽度
     */
    private fun calcSearchBarWidth(): Int {
        // Width left for the search text: screen width minus 52 and 10 density-scaled units, minus
        // the full widths plus margins of the icon, business switch and close button, and only the
        // margins of edit_search and advance_search. For example, a 1080 px screen, 156 and 30 for
        // the scaled constants, 300 px of view widths and 40 px of margins gives 1080 - 156 - 340
        // - 30 = 554.
        return DensityUtils.getScreenWidth(context) - 52f.scaleByDensity(context!!).toInt() -
                (measureViewWidth(view?.findViewById<View>(R.id.ivSearchIcon)!!) +
                        measureViewWidth(view?.findViewById<View>(R.id.llBusinessType)!!) +
                        measureViewWidth(view?.findViewById<View>(R.id.close_search)!!)
                        + measureViewWidth(view?.findViewById<View>(R.id.edit_search)!!, false)
                        + measureViewWidth(view?.findViewById<View>(R.id.advance_search)!!, false)) - 10f.scaleByDensity(context!!).toInt()
    }

    /**
     * 判断当前是否为地图模式
     */
    private fun isMoreFilterCollapsed(): Boolean {
        // The container's selected flag marks list mode (restoreHomeStyle sets it when the style
        // is 1). So this returns true in map mode, and also when the container cannot be found.
        val linearContainer = view?.findViewById<LinearLayout>(R.id.linearContainer)
        return linearContainer?.isSelected != true
    }

    private fun measureMoreFilterHeightDelayed() {
        // -1 is the default for an absent key, so the measurement runs only while no positive
        // height is cached; the 300 ms delay gives the filter bar time to be laid out.
        if (UserPreHelper.getPreferences().getInt("height_cached_more_filter", -1) <= 0) {
            val handler = Handler()
            handler.postDelayed({ measureMoreFilterHeight() }, 300)
        }
    }

    /**
     * 计算并缓存更多筛选页面的高度
     */
    private fun measureMoreFilterHeight() {
        // Returns early unless isSafe(), because the resources and screen position read below need
        // an attached fragment.
        if (!isSafe()) {
            return
        }
        doTry {
            val filterHeight = rentFilter?.measuredHeight ?: 0
            val location = IntArray(2)
            rentFilter?.getLocationOnScreen(location)
            val bottomBarHeight = resources.getDimension(R.dimen.navigate_bottom_height).toInt()
            // Space from the bottom of the filter bar down to the bottom navigation bar, plus 4
            // px. For example, a 1920 px screen, a 120 px bar at y 200 and a 150 px bottom bar
            // give 1920 - 120 - 200 + 4 - 150 = 1454.
            val height = DensityUtils.getScreenHeight(context) - filterHeight - location[1] + 4 - bottomBarHeight
            UserPreHelper.getPreferences().edit().putInt("height_cached_more_filter", height).apply()
        }
    }

    /**
     * 打开筛选页面
     */
    private fun openFilterActivity() {
        val intent = Intent()
        // The result comes back in onActivityResult under REQUEST_CODE_MORE_FILTER, which
        // refreshes the map and then the list.
        intent.setClass(context!!, RentFilterActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_MORE_FILTER)
        activity!!.overridePendingTransition(R.anim.activity_translate_bottom_enter, R.anim.exit_none)
    }

    /**
     * Rebuilds all four tab titles from cached state; onLazyResume calls it 300 ms after each lazy
     * resume. Tab ids: 1 location, 2 price, 3 area, 4 more filters.
     */
    private fun refreshFilterTabs() {
        val jsonString = LocationFilterBusiness.INSTANCE.rentJsonString
        val pos = LocationFilterBusiness.INSTANCE.getFilterLocationPos(BusinessType.RENT.category)
        val validateBusinessTag =
            LocationFilterBusiness.INSTANCE.sIGlobalChooseMatchTag(pos, buildMapLocationInfo(), jsonString)

        // When sIGlobalChooseMatchTag accepts the saved location JSON against the current map
        // location, the choice is re-added to RentCache's manager. Name, code and index come from
        // that manager, but the relation id comes from the manager captured before uiSetting.
        if (validateBusinessTag) {
            val mapInfoManager = RentCache.mapInfoManager
            val chooseModel = mapInfoManager?.model?.chooseModel
            RentCache.mapInfoManager?.let {
                it.addDisplayChoice(
                    chooseModel?.placeName,
                    cachedMapInfoManager?.model?.chooseModel?.relationId,
                    chooseModel?.code, chooseModel?.selectedIndex
                )
            }
        }
        // A matching tag uses the area name from the saved JSON, and a null parse result yields a
        // null title; otherwise the default area title is used.
        val locationTitle = if (validateBusinessTag) {
            val locationModel = JSON.parseObject(jsonString, FindHouseLocationModel::class.java)
            locationModel?.areaName
        } else {
            getAreaTabTitle()
        }
        rentFilter?.setTabTitle("1", locationTitle, null)
        if (RentCache.filterDataProvider != null) {
            rentFilter?.setTabTitle("4", getMoreFilterTitle(), null)
        }
        if (RentCache.filterDataProvider != null) {
            // The provider is invoked once per field, and the area range is formatted with the
            // square-metre unit string.
            val total = RentCache.filterDataProvider.invoke().areaSize.total
            val start = RentCache.filterDataProvider.invoke().areaSize.start
            val end = RentCache.filterDataProvider.invoke().areaSize.end
            val areaTitle = FilterBaseSeekBarFragment.formatRange(
                total, start, end, ResUtil.getString(R.string.unit_square_meter)
            )
            rentFilter?.setTabTitle("3", areaTitle, null)
        }
        if (RentCache.filterDataProvider != null) {
            // Price bounds go through toPriceValue before formatting, so a 0 bound stays 0 while
            // positive bounds are scaled by the rent price rate.
            val total = toPriceValue(RentCache.filterDataProvider.invoke().price.total)
            val start = toPriceValue(RentCache.filterDataProvider.invoke().price.start)
            val end = toPriceValue(RentCache.filterDataProvider.invoke().price.end)
            val priceTitle = FilterBaseSeekBarFragment.formatRange(
                total, start, end, ResUtil.getString(R.string.rent_unit_price)
            )
            rentFilter?.setTabTitle("2", priceTitle, null)
        }
    }

    /**
     * 显示提示框并淡化
     */
    private fun showSearchNotifyFade() {
        // Restores full alpha, which updateSearchNotify may have set to 0 for a hidden satellite
        // hint.
        search_notify.alpha = 1f
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 3000
        animation.fillAfter = true
        // With getAnimationProgress, the text stays fully visible for the first 2400 ms of the
        // 3000 ms run and fades out over the last 600 ms; fillAfter keeps it hidden afterwards.
        animation.interpolator = Interpolator { getAnimationProgress(it) }
        search_notify.startAnimation(animation)
    }

    /**
     * 切换地图与列表
     */
    private fun toggleMoreFilter() {
        val linearContainer = view?.findViewById<LinearLayout>(R.id.linearContainer)
        // Flips between list mode (selected, style 1) and map mode (unselected, style 0): a
        // selected container yields 0, otherwise 1. The isochronic model is turned on only when
        // moving to the map.
        val position = if (linearContainer?.isSelected == true) 0 else 1
        linearContainer!!.isSelected = position == 1
        switchHomeStyle(position)
        setIsochronicModel(position != 1)
    }

    private fun setupFilterTabs() {
        // The bar shares the manager only if it implements ISynchronizedMapInfoSetter. Default
        // titles come from the tab spec after it is switched to the rent business.
        rentFilter?.setFragmentManager(this, childFragmentManager)
        (rentFilter as? ISynchronizedMapInfoSetter)?.setSynchronizedMapInfoManager(mapInfoManager)
        filterTabSpec.updateTitles(
            FilterHostTabSpec.ConditionType.BUSINESS.category,
            BusinessType.RENT.category
        )
        rentFilter?.setTabDefaultTitle(filterTabSpec.getTitles())
        rentFilter?.setExternalClickListener(this)
        val titles = RentHelper.getTabTitles()
        // The location tab uses the second title when the saved position is metro, and the first
        // otherwise. Tab 4 has no fragment class; its click reaches onClick through filter4, which
        // opens RentFilterActivity.
        val title1 = if (getLocationFilterPos() == AreaRangeType.METRO.mt) titles[1] else titles[0]
        rentFilter?.addTab(FilterLocationFragment::class.java, null, "1", title1, null)
        rentFilter?.addTab(FilterHousePriceBarFragment::class.java, null, "2", titles[2], null)
        rentFilter?.addTab(FilterHouseAreaBarFragment::class.java, null, "3", titles[3], null)
        rentFilter?.addTab(null, null, "4", titles[4], null)
        rentFilter?.setTabVisibility("3", View.VISIBLE)
    }

    /**
     * 恢复上次的地图/列表显示方式
     */
    private fun restoreHomeStyle() {
        // Re-applies the persisted style. switchHomeStyle adds both fragments and sizes the
        // containers, then the container selection is set to match; list mode also turns the
        // isochronic model off.
        val displayStyle = homeContentStyle.getDisplayStyle(BusinessType.RENT.category)
        switchHomeStyle(displayStyle)
        val linearContainer = view!!.findViewById<LinearLayout>(R.id.linearContainer)
        linearContainer.isSelected = displayStyle == 1
        if (linearContainer.isSelected) {
            setIsochronicModel(false)
        }
        // Keeps the container's other padding and forces the bottom padding to 0.
        view?.findViewById<FrameLayout>(R.id.ftFragmentsCtr)!!.let {
            val top = it.paddingTop
            val start = it.paddingLeft
            val end = it.paddingRight
            val newBottom = 0
            view?.findViewById<FrameLayout>(R.id.ftFragmentsCtr)?.setPadding(start, top, end, newBottom)
        }
    }

    private fun setupSearchBox() {

        // Returns silently if either view is missing, which leaves the search box without a
        // watcher or a width limit.
        val closeButton = view?.findViewById<View>(R.id.close_search) ?: return
        val view = view?.findViewById<TextView>(R.id.edit_search) ?: return
        view.addTextChangedListener(object : KnifeTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val defSearchStr = resources.getString(R.string.rent_search_input_tips)
                // The close button shows only for real input: it hides when the text is empty or
                // equals the hint string.
                closeButton.visibility = if (defSearchStr == s.toString() || CheckUtil.isEmpty(s.toString())){
                    View.GONE
                }else {
                    View.VISIBLE
                }
            }
        })
        // calcSearchBarWidth measures the sibling views itself with measure(0, 0), so the limit
        // can be set before the first layout pass.
        view.maxWidth = calcSearchBarWidth()
    }

    private fun setupSortEnterView() {
        // Asks the ShortEnter component for its entry view. When none is returned, sortEnterView
        // stays null, and every later CCReact call aimed at it gets a null target.
        val v = RentCC.getViewInstant(
            "ACTION_VIEW_RENT_SS_ENTER_VIEW",
            CCReactManager.buildTarget(KKComponent.ShortEnter.toString(), false)
        )
        if (v != null) {
            sortEnterView = v
            (sortEnterView as? ICCReactCall)?.setCCReactCall(this)
            view!!.findViewById<FrameLayout>(R.id.ssRentEnterFt).addView(sortEnterView)
            // Tells the entry view which sort fragment class to use, by its canonical name.
            CCReactManager.safeInvoke(
                context, CCBundle.create("ACTION_BUTTON_INFO_RELATION_CLASS").apply {
                    putString("BUTTON_SORT_CLASS", KKRentFilterSortFragment::class.java.canonicalName)
                }.build(), v
            )
            if (sortEnterView is IFindHouseSortSetter) {
                (sortEnterView as IFindHouseSortSetter).setSortButtonSetter(object : FindHouseSortTextGetter {
                    override fun getSortText(): String {
                        // Chooses the sort label from RentCache.pageSize used as bit flags. Bit 1
                        // set selects index 2. Otherwise bit 0 selects index 1 when set and index
                        // 0 when clear, but only while resetFlag is false; if resetFlag is true
                        // the index stays 0. For example, flags 2 or 3 give 2, flags 1 with
                        // resetFlag false gives 1, and flags 1 with resetFlag true gives 0.
                        val titles = arrayOf("最新发布", "租金低到高", "面积大到小")
                        val flags = RentCache.pageSize
                        var i = 0
                        if (flags shr 1 and 1 == 1) {
                            i = 2
                        } else {
                            val order = flags and 1
                            if (order == 1 && !RentCache.resetFlag) {
                                i = 1
                            }
                            if (order == 0 && !RentCache.resetFlag) {
                                i = 0
                            }
                        }
                        // NetUtil.choose receives a 2-character prefix of the title for index 0
                        // and a 3-character prefix otherwise.
                        return NetUtil.choose(
                            i == 0,
                            titles[i].substring(0, 2),
                            titles[i].substring(0, 3)
                        )
                    }
                })
            }
        }
    }

    private fun getAnimationProgress(input: Float): Float {
        // Maps animation time to progress: 0 until 80% of the duration, then linear up to 1. For
        // example, an input of 0.9 gives (0.9 - 0.8) / 0.2 = 0.5.
        return if (input < 0.8) 0f else (input - 0.8f) / 0.2f
    }

    /**
     * 切换地图列表
     */
    private fun switchHomeStyle(type: Int) {
        // The list fragment comes from the weak reference, else from an attached fragment with the
        // list tag, else from a new instance, so repeated switches reuse one fragment.
        val beginTransaction = childFragmentManager.beginTransaction()
        var listFragment: RentListFragment? = null
        if (listFragmentRef?.get() != null) {
            listFragment = listFragmentRef!!.get()
        } else {
            val temp = childFragmentManager.findFragmentByTag("FIND_HOUSE_TYPE_LIST")
            if (temp is RentListFragment) {
                listFragment = temp
            }
            if (listFragment == null) {
                listFragment = RentListFragment()
            }
        }
        listFragmentRef = WeakReference<RentListFragment>(listFragment)
        // ensureMapFragment runs before the branches because both branches dereference
        // mapFragmentRef with !!.
        ensureMapFragment()
        // Style 1 shows the list at full width and shrinks the map; any other value does the
        // reverse. Both fragments end up added either way.
        if (type == 1) {
            addFragmentToContainer(beginTransaction, listFragmentRef?.get()!!, "FIND_HOUSE_TYPE_LIST")
            showListOrMapFragment(
                beginTransaction, mapFragmentRef?.get()!!,
                "FIND_HOUSE_TYPE_MAP"
            )
        } else {
            addFragmentToContainer(beginTransaction, mapFragmentRef?.get()!!, "FIND_HOUSE_TYPE_MAP")
            showListOrMapFragment(
                beginTransaction, listFragmentRef?.get()!!,
                "FIND_HOUSE_TYPE_LIST"
            )
        }
        // Committed before the manager is set on the list fragment and before the style is saved
        // and sent to the sort entry view.
        beginTransaction.commit()
        listFragment?.setSynchronizedMapInfoManager(mapInfoManager)
        // Persisting the style here is what lets restoreHomeStyle bring back the last choice on
        // the next setup.
        homeContentStyle.setDisplayStyle(BusinessType.RENT.category, type)
        CCReactManager.safeInvoke(
            context, CCBundle.create("ACTION_HOME_STYLE_CHANGE").apply {
                putInt("style", type)
            }.build(), sortEnterView
        )
    }

    /**
     * 添加并展开当前要显示的容器
     */
    private fun addFragmentToContainer(transaction: FragmentTransaction, fragment: Fragment, tag: String) {
        // Adds the fragment only once, to the container matching its tag; a fragment that is
        // already added is not shown again here.
        if (!fragment.isAdded) {
            transaction.add(
                NetUtil.choose(tag == "FIND_HOUSE_TYPE_LIST", R.id.ftContainerList, R.id.ftContainerMap),
                fragment, tag
            )
            transaction.show(fragment)
        }
        // Widens the visible container to 99.9% of the screen width, truncated, so 1080 px gives
        // 1078. showListOrMapFragment narrows the other container to 0.1%, so 1080 px gives 1.
        val container = NetUtil.choose(tag == "FIND_HOUSE_TYPE_MAP", R.id.ftContainerMap, R.id.ftContainerList)
            .findViewIn<View>(view)
        if (container != null) {
            val layoutParams = container.layoutParams
            layoutParams.width = (DensityUtils.getScreenWidth(context) * 0.999f).toInt()
            container.layoutParams = layoutParams
        }
        // A list fragment coming into view gets consumerResumeRefresh, which runs on every switch
        // to list mode.
        if (fragment is RentListFragment) {
            fragment.consumerResumeRefresh()
        }
    }

    /**
     * 把另一个容器的宽度缩到接近0，使其不可见
     */
    private fun showListOrMapFragment(transaction: FragmentTransaction, fragment: Fragment, tag: String) {
        // Despite its name, this hides the container for the given tag by narrowing it to 0.1% of
        // the screen width; the fragment is still added if it is not added yet.
        val container = NetUtil.choose(tag == "FIND_HOUSE_TYPE_LIST", R.id.ftContainerList, R.id.ftContainerMap)
            .findViewIn<View>(view)
        if (container != null) {
            val layoutParams = container.layoutParams
            layoutParams.width = (DensityUtils.getScreenWidth(context) * 0.001f).toInt()
            container.layoutParams = layoutParams
        }
        if (!fragment.isAdded) {
            transaction.add(
                NetUtil.choose(tag == "FIND_HOUSE_TYPE_LIST", R.id.ftContainerList, R.id.ftContainerMap),
                fragment, tag
            )
            transaction.show(fragment)
        }
    }

    /**
     * true makes the map tab bold with the left-corner background; false does the same for the
     * list tab with the right-corner background. The other tab loses its background.
     */
    private fun setTabFakeBold(bold: Boolean) {
        if (view == null) return
        val tvMap = view?.findViewById<TextView>(R.id.tvMap)
        val tvList = view?.findViewById<TextView>(R.id.tvList)
        tvMap?.paint?.isFakeBoldText = bold
        tvList?.paint?.isFakeBoldText = !bold
        if (bold) {
            tvList?.background = null
            tvMap?.background = resources.getDrawable(R.drawable.bg_left_cornes_white)
        } else {
            tvMap?.background = null
            tvList?.background = resources.getDrawable(R.drawable.bg_right_corners_white)
        }
    }

    /**
     * The close button's visibility follows whether the string is non-empty.
     */
    private fun setSearchText(string: String?) {
        view?.findViewById<TextView>(R.id.edit_search)?.text = string
        view?.findViewById<ImageView>(R.id.close_search)?.visibility =
                NetUtil.choose(CheckUtil.isNotEmpty(string), View.VISIBLE, View.GONE)
    }

    /**
     * 清空地图状态及筛选栏Tab标题
     */
    fun clearSearchState() {
        // Resets the shared map info first, then clears the keyword, the location tab title and
        // the map's looked-marker state.
        clearMapInfo()
        resetTabTitles()
    }

    /**
     * 隐藏等时圈未选中的覆盖物
     */
    fun hideIsochronicOverlay() {
        // Sends the same hideIsochronicCycle command that setIsochronicCycle and
        // setIsochronicModel use, here with every flag true, so unselected overlays and the
        // fragment are both requested removed.
        CCReactManager.safeInvoke(
            context,
            CCBundle.create("hideIsochronicCycle").apply {
                putBoolean("model", true)
                putBoolean("rmUnSelectedOverly", true)
                putBoolean("rmFragment", true)
            }.build(), sortEnterView
        )
    }

    /**
     * 隐藏等时圈
     */
    fun hideIsochronicCycleAndFragment() {
        // Differs from hideIsochronicOverlay by sending rmOverly false instead of
        // rmUnSelectedOverly.
        CCReactManager.safeInvoke(
            context,
            CCBundle.create("hideIsochronicCycle").apply {
                putBoolean("rmOverly", false)
                putBoolean("model", true)
                putBoolean("rmFragment", true)
            }.build(), sortEnterView
        )
    }

    /**
     * Uses the live map zoom when a map fragment exists. Otherwise it uses the saved zoom, but
     * never below 17: a saved 12 gives 17, a saved 18 gives 18, and no model gives 17.
     */
    val mapZoomLevel: Float
        get() = mapFragmentRef?.get()?.getMapZoom() ?: Math.max(
            mapInfoManager.model?.mapStatus?.zoom ?: 0f, 17f
        )

    /* CCReact */
    override fun action(action: String?, data: Bundle?): Any? {
        // Dispatches on the action string. Only the zoom query returns a value; every other branch
        // falls through to return null.
        when {
            "searchLocation" == action -> setSearchKeyword(data?.getString("content"))

            "mapMoveAction" == action -> synchronized(mainHandler) {
                // Debounces the list refresh after map moves: each move cancels the pending task
                // and reposts it 1000 ms later, so only the last move in a burst triggers
                // setResumeRefresh.
                if (pendingRunnable != null) {
                    mainHandler.removeCallbacks(pendingRunnable!!)
                }
                if (view != null) {
                    // The task reads listFragmentRef when it runs, so it targets whichever list
                    // fragment is current at that moment.
                    pendingRunnable = Runnable { listFragmentRef?.get()?.setResumeRefresh() }
                    mainHandler.postDelayed(pendingRunnable!!, 1000)
                }
            }

            "ACTION_GET_RENT_MAP_ZOOM_LEVEL" == action -> return mapZoomLevel
            "ACTION_DISPLAY_MAP_STYLE" == action -> {
                // Switches to map mode without the isochronic model call that toggleMoreFilter
                // makes.
                linearContainer.isSelected = false
                switchHomeStyle(0)
            }
            "ACTION_RENT_TEMP_SAVE_BUNDLE" == action -> {
                // Fills condParams from the global cache's map status, relation id and rent filter
                // cache, then sends its condition keyword to the sort entry view. condParams is a
                // field, so it is reused across calls.
                val manager = MGlobalCache.mapInfoManager
                val model = manager?.model
                condParams.setMapStatus(model?.mapStatus)
                condParams.setKeyword(model?.chooseModel?.relationId)
                condParams.applyFilter(
                    MGlobalCache.getBusinessFilterCache(busType = BusinessType.RENT.category)
                )
                val bundle = CCBundle.create("ACTION_RENT_TEMP_SAVE_BUNDLE").apply {
                    putString("conditions", condParams.getConditionKeyword())
                }.build()
                CCReactManager.safeInvoke(context, bundle, sortEnterView)
            }
            "allow" == action -> {
                // 'allow' opens the rent search screen; both this branch and 'refuse' dismiss the
                // dialog if one is held.
                RentCC.startRentMainForResult(this@RentHomeFragment)
                dialogFragment?.dismiss()
            }
            "refuse" == action -> dialogFragment?.dismiss()
            "action_hide_isochronic_circle" == action ->
                mapFragmentRef?.get()?.let { CCReactManager.safeInvoke(context, data!!, it) }

            "action_draw_isochronic_circle" == action -> {
                val name = data?.getString("name")
                // When rmFragment is set, the cycle and its fragment are hidden before the new
                // name is applied and the bundle is forwarded to the map fragment.
                if (data?.getBoolean("rmFragment") == true) {
                    hideIsochronicCycleAndFragment()
                }
                setLocationName(name)
                mapFragmentRef?.get()?.let { CCReactManager.safeInvoke(context, data!!, it) }
            }

            "action_hide_isochronic_unselected_overlay" == action -> hideIsochronicOverlay()
            "ACTION_FIRST_MAP_PERMISSION" == action ->
                mapFragmentRef?.get()?.let { CCReactManager.safeInvoke(context, data!!, it) }
            FindHouseActions.USER_FILTER_CHANGE_OTHER_CONDITIONS.name == action -> {
                notifyMapRefresh(FindHouseActions.USER_FILTER_CHANGE_OTHER_CONDITIONS.name)
                refreshListData(FindHouseActions.USER_FILTER_CHANGE_OTHER_CONDITIONS.name)
            }
            FindHouseActions.USER_FILTER_CHANGE_LIST_SORT.name == action ->
                refreshListData(FindHouseActions.USER_FILTER_CHANGE_LIST_SORT.name)
            // Same sequence as the close button in onClick: clear the search state, suggestions
            // and isochronic cycle, refresh the map now, and refresh the list 400 later.
            FindHouseActions.USER_ISOCHRONIC_CLEAR.name == action || FindHouseActions.USER_SEARCH_CLEAR.name == action -> {
                clearSearchState()
                clearCachedSuggest()
                resetIsochronicCycle()
                notifyMapRefresh(action!!)
                MultiEventManager(1).postTask(Runnable { refreshListData(action) }, 400)
            }
            FindHouseActions.USER_FILTER_CHANGE_LOCATION.name == action -> {
                // FILTER_SELECTED_RESULT holds location JSON. Its area name becomes the keyword,
                // the raw JSON goes to the map refresh, and the list refresh is posted after that.
                val ext = data?.getString("FILTER_SELECTED_RESULT")
                val locationModel = JSON.parseObject(ext, FindHouseLocationModel::class.java)
                setSearchKeyword(locationModel.areaName)
                notifyMapRefresh(FindHouseActions.USER_FILTER_CHANGE_LOCATION.name, ext)
                MultiEventManager(1).postTask(Runnable {
                    refreshListData(FindHouseActions.USER_FILTER_CHANGE_LOCATION.name)
                })
                IIsochronicCircleEventHelper.postCleanOverlyEvent()
            }
            // Map touches and business resume only refresh the list.
            FindHouseActions.USER_MAP_TOUCH_CHANGE_GLOBAL_CHOOSE.name == action ||
                    FindHouseActions.USER_MAP_TOUCH_CHANGE_LOCATION_OR_ZOOM.name == action ||
                    FindHouseActions.USER_BUSINESS_RESUME.name == action -> refreshListData(action!!)

            "ACTION_RESUME_MAP_CONDITIONS" == action -> {
                // A saved rent search sets the persisted style to map (0) without switching now.
                // The map fragment is created if needed and receives a clone of the bundle.
                val listItem = data?.getParcelable<SearchSaveData.SearchListItem>("conditions")
                if (listItem != null && listItem.businessType == BusinessType.RENT.category) {
                    homeContentStyle.setDisplayStyle(BusinessType.RENT.category, 0)
                }
                if (mapFragmentRef?.get() == null)
                    ensureMapFragment()
                mapFragmentRef?.get().sendAction(context, action, data!!.clone() as Bundle)
            }
        }
        return null
    }

    override fun getLayoutId() = R.layout.rent_home_fragment

    override fun onLazyResume() {
        // Delayed by 300 ms and skipped if the view is gone by then, since refreshFilterTabs reads
        // views through view!!.
        Handler(Looper.getMainLooper()).postDelayed({ if (view != null) refreshFilterTabs() }, 300)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_POI_SEARCH -> {
                    // The POI result is a JSON object with type, relationId, label_name,
                    // map_level, lat and lon. Numeric fields go through Numb, and a missing
                    // relationId or label_name becomes the text "null" through Kotlin's toString.
                    val result = data?.getStringExtra("KEY_RESULT_JSON_KEY")
                    if (result != null) {
                        doTry {  it ->
                            val jsonObject = JSONObject(result)
                            val maptoData = JSONUpUtils.toMap(jsonObject)
                            val type: Int = Numb.toInt(maptoData["type"])
                            val relationId = maptoData["relationId"].toString()
                            val name = maptoData["label_name"].toString()
                            val mapLevel = Numb.toInt(maptoData["map_level"])
                            val lat: Double = Numb.toDouble(maptoData["lat"])
                            val lon: Double = Numb.toDouble(maptoData["lon"])
                            val mapFragment = mapFragmentRef?.get()
                            mapFragment?.onHideSummary()
                            // Plate and district results pass relationId as the second argument
                            // (else an empty string); neighbour results pass it as the third (else
                            // null); the type goes last. For example, a district gives (name, id,
                            // null, type).
                            mapInfoManager.addDisplayChoice(
                                name,
                                if ((type == AreaRangeType.PLATE.mt || type == AreaRangeType.DISTRICT.mt)) relationId else "",
                                if (type == AreaRangeType.NEIGHBOR.mt) relationId else null, type
                            )
                            // Forwards a location-change action carrying this fragment's arguments
                            // to the parent fragment's react call.
                            val ccBundle = CCBundle.create(FindHouseActions.USER_FILTER_CHANGE_LOCATION.name)
                            ccBundle.putAll(arguments)
                            CCReactManager.safeInvoke(context, ccBundle.build(), RentFilterHelper.toReactCall(parentFragment))
                            // The map refresh gets a location JSON built from the search result;
                            // the relation id is included only for neighbour results.
                            val json = MapLocationInfoUtils.buildLocationJson(
                                lat,
                                lon,
                                name,
                                mapLevel,
                                if (type == AreaRangeType.NEIGHBOR.mt) relationId else null,
                                null
                            )
                            notifyMapRefresh(FindHouseActions.USER_SEARCH_CHANGE_LOCATION.name, json)
                            refreshListData(FindHouseActions.USER_SEARCH_CHANGE_LOCATION.name)
                            setSearchKeyword(name)
                        }
                    }
                }
                // After the filter page returns, the map refreshes before the list, and both are
                // tagged as other-condition changes.
                REQUEST_CODE_MORE_FILTER -> {
                    notifyMapRefresh(FindHouseActions.USER_FILTER_CHANGE_OTHER_CONDITIONS.name)
                    refreshListData(FindHouseActions.USER_FILTER_CHANGE_OTHER_CONDITIONS.name)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the activity as a react target only when it implements CCReactCall; the
        // business-type click sends action_switch_sell_home to it.
        ccReactCall =  if(activity is CCReactCall<*>) activity as CCReactCall<*> else null
    }

    override fun onClick(v: View?) {
        // Both the search text and vWeight open the rent search screen for a result.
        if (v == edit_search || v == vWeight) RentCC.startRentMainForResult(this@RentHomeFragment)
        else if (v == close_search) {
            // Closes any open filter tab fragment before clearing; the list refresh waits 400
            // after the map refresh.
            rentFilter?.closeFragment()
            clearSearchState()
            clearCachedSuggest()
            resetIsochronicCycle()
            notifyMapRefresh(FindHouseActions.USER_SEARCH_CLEAR.name)
            MultiEventManager(1).postTask(Runnable {
                refreshListData(FindHouseActions.USER_SEARCH_CLEAR.name)
            }, 400)
        } else if (v == linearContainer) {
            toggleMoreFilter()
        } else if (v == filter4) {
            openFilterActivity()
            // In map mode, any filter tab click also hides the map summary; filter4 additionally
            // opens the full filter page.
            if (isMoreFilterCollapsed()) {
                mapFragmentRef?.get()?.onHideSummary()
            }
        } else if (v == filter3 || v == filter1 || v == filter2) {
            if (isMoreFilterCollapsed()) {
                mapFragmentRef?.get()?.onHideSummary()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in uiSetting.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusJsonObject) {
        // NOTIFY_HOME_DATA_STATE is debounced by 300 ms through the same pendingRunnable slot used
        // by mapMoveAction, so only the latest event of a burst updates the notice.
        val action = EventBusJsonObject.parseAction(event)
        if ("NOTIFY_HOME_DATA_STATE" == action) {
            synchronized(mainHandler) {
                if (pendingRunnable != null) mainHandler.removeCallbacks(pendingRunnable!!)

                if (view != null) {
                    pendingRunnable = Runnable { updateSearchNotify(event) }
                    mainHandler.postDelayed(pendingRunnable!!, 300)
                }
            }
        } else if ("isochronic_circle_when_location_change_clean_overly" == action) {
            clearCachedSuggest()
            resetIsochronicCycle()
        }
    }

    /**
     * 根据房源数量更新顶部提示
     */
    private fun updateSearchNotify(event: EventBusJsonObject) {
        // The event's count picks the message: -3 gives the satellite hint, -2 search failure, -1
        // searching, and any other value a count message.
        if (!isSafe()) {
            return
        }
        val chooseModel = mapInfoManager.model?.chooseModel
        val satelliteTips = ResUtil.getString(R.string.little_satellite_model_tips)
        try {
            val count = event.jsonObject.get("count").asInt
            when (count) {
                -3 -> {
                    // A -3 event with visible false hides the notice only if it currently shows
                    // the satellite hint, and it returns without fading.
                    if (event.jsonObject.has("visible") && !event.jsonObject.get("visible").asBoolean) {
                        if (search_notify.text.toString() == satelliteTips) {
                            search_notify.alpha = 0f
                        }
                        return
                    }
                    search_notify.text = satelliteTips
                }
                -2 -> search_notify.text = "小蓝豹搜索失败，请重试"
                -1 -> search_notify.text = "小蓝豹努力搜索中"
                else -> {
                    // List mode shows the plain total.
                    if (!isMoreFilterCollapsed()) {
                        search_notify.text = String.format("当前列表共有%d套房子", count)
                    } else {
                        // In map mode, a neighbour selection with a non-empty area name gives the
                        // community-range message. A missing area key gives an empty name and so
                        // the map-range message, and a count of 0 gives the no-result message.
                        val isNeighbor = chooseModel != null &&
                                chooseModel.selectedIndex == AreaRangeType.NEIGHBOR.mt
                        val areaName = if (event.jsonObject.has("area")) {
                            event.jsonObject.get("area")?.asString
                        } else {
                            ""
                        }
                        if (count != 0) {
                            if (isNeighbor && CheckUtil.isNotEmpty(areaName)) {
                                search_notify.text = String.format("选定小区范围%d套房子", count)
                            } else {
                                search_notify.text = String.format("当前地图范围%d套房子", count)
                            }
                        } else {
                            search_notify.text = "没有符合你要求的房子，请调整筛选条件或更改位置"
                        }
                    }
                }
            }
            showSearchNotifyFade()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        CCReactManager.safeInvoke(context, CCBundle.create("ACTION_HOME_FRAGMENT_RESUME").build(), sortEnterView)
    }

    override fun onStop() {
        super.onStop()
        // Publishes this screen's map model to the global instance on every stop.
        GlobalMapInfoSynchronizedImpl.getInstance().model = mapInfoManager.model
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds topMargin from the last cached value before the filter bar is measured.
        topMargin = UserPreHelper.getPreferences().getInt(
            "top_margin_cached_filter_fragment_container", 0
        )
        // Runs on each layout pass until applyMeasuredFilterMargin sees a measured filter bar.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { applyMeasuredFilterMargin(view) }
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * 筛选栏测量完成后缓存其高度并调整地图/列表容器
     */
    private fun applyMeasuredFilterMargin(view: View) {
        // Passes with zero height are ignored, so the listener stays until the bar is laid out.
        // For example, a 132 px bar is cached and used as the top margin of both containers.
        if ((rentFilter?.measuredHeight ?: 0) > 0) {
            topMargin = rentFilter.measuredHeight
            UserPreHelper.getPreferences().edit()
                .putInt("top_margin_cached_filter_fragment_container", topMargin).apply()
            layoutFragmentContainers(view)
        }
    }

    private fun layoutFragmentContainers(view: View) {
        val mapContainer = ftContainerMap
        val mapParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mapParams.topMargin = topMargin
        // Removing the listener here makes the relayout happen once; otherwise setting the layout
        // params would trigger another layout pass and run this again.
        if (globalLayoutListener != null) {
            view.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        mapContainer.layoutParams = mapParams
        val listContainer = ftContainerList
        // The map gets MATCH_PARENT width, while the list keeps its current measured width, so the
        // width switchHomeStyle gave it carries over.
        val listParams = FrameLayout.LayoutParams(ftContainerList.measuredWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        listParams.topMargin = topMargin
        listContainer.layoutParams = listParams
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun restoreSearchSave(listItem: SearchSaveData.SearchListItem?) {
        // In list mode, a posted saved-search item whose businessType is 1 toggles back to map
        // mode.
        if (!isMoreFilterCollapsed() && listItem != null
            && listItem.businessType == 1
        ) {
            toggleMoreFilter()
        }
    }

    /**
     * Asks the sort entry view to drop cached suggestions; every search or isochronic clear path
     * calls it.
     */
    fun clearCachedSuggest() {
        val bundle = CCBundle.create("clearCachedSuggest").build()
        CCReactManager.safeInvoke(context, bundle, sortEnterView)
    }

    fun resetIsochronicCycle() {
        // Clears the button name, then asks for the cycle to be shown only in map mode (container
        // unselected), with overlays removed.
        setIsoChronicCycleButton(null)
        setIsochronicCycle(!linearContainer!!.isSelected, true)
    }

    override fun uiSetting() {
        // The previous RentCache manager is saved before this screen's manager replaces it;
        // buildMapLocationInfo and refreshFilterTabs still read the saved one.
        cachedMapInfoManager = RentCache.mapInfoManager
        RentCache.mapInfoManager = mapInfoManager
        EventBus.getDefault().register(this)
        bindClicks(intArrayOf(
            R.id.edit_search,
            R.id.close_search,
            R.id.vWeight,
            R.id.linearContainer,
            R.id.filter4,
            R.id.filter3,
            R.id.filter1,
            R.id.filter2
        ))
        // Starts with the list tab styled, regardless of the style restored below.
        setTabFakeBold(false)
        view?.findViewById<LinearLayout>(R.id.llBusinessType)
            ?.setOnClickListener {
                CCReactManager.safeInvoke(context, CCBundle.create("action_switch_sell_home").build(), ccReactCall)
            }
        // The map fragment must exist before locationModule is configured, since ensureMapFragment
        // sets the module's parent.
        ensureMapFragment()
        locationModule.setListener(object : SynModuleLocationImpl.OnSynModuleLocationListener {
            override fun onNameResolved(name: String) {
                setSearchText(name)
            }
        })
        locationModule.onSynBusinessMapInfo(mapInfoManager)
        locationModule.setRestoreManager(RentSearchRestoreManager.sharedInstance)
        setupSearchBox()
        setupFilterTabs()
        // The sort entry view is created before restoreHomeStyle, because switchHomeStyle and
        // setIsochronicModel send their commands to it.
        setupSortEnterView()
        restoreHomeStyle()
        measureMoreFilterHeightDelayed()
    }

    fun setLocationName(name: String?) {
        // The input hint text counts as no name, so the keyword becomes empty; the cycle button
        // still receives the raw name.
        if ("输入小区名称或地址" == name) {
            setSearchKeyword("")
        } else {
            setSearchKeyword(name)
        }
        setIsoChronicCycleButton(name)
    }

    fun refreshListData(triggerAction: String) {
        // Sent only to the list fragment; a cleared weak reference gives a null target.
        CCReactManager.safeInvoke(
            context,
            CCBundle.create("REFRESH_LIST_DATA").apply { putString("USER_TRIGGER_ACTION", triggerAction) }.build(),
            listFragmentRef?.get()
        )
    }

    fun setIsoChronicCycleButton(name: String?) {
        val b = CCBundle.create("setIsoChronicCycleButton").apply { putString("name", name) }.build()
        CCReactManager.safeInvoke(context, b, sortEnterView)
    }

    fun setSearchKeyword(keyword: String?) {
        setSearchText(keyword)
        // A null keyword is stored as an empty string on the restore manager's circle, but is
        // passed as null to setSearchText and setDisplayName.
        val choseCircle: ChoseCircle? = RentSearchRestoreManager.sharedInstance.getChoseCircle()
        choseCircle?.name = keyword ?: ""
        mapInfoManager.setDisplayName(keyword)
    }

    fun setIsochronicCycle(show: Boolean, rmOverly: Boolean) {
        CCReactManager.safeInvoke(
            context, CCBundle.create("hideIsochronicCycle").apply {
                putBoolean("model", show)
                putBoolean("rmOverly", rmOverly)
            }.build(), sortEnterView
        )
    }

    /**
     * Turns the isochronic model on or off while removing unselected overlays; toggleMoreFilter
     * turns it on for map mode.
     */
    fun setIsochronicModel(model: Boolean) {
        CCReactManager.safeInvoke(
            context, CCBundle.create("hideIsochronicCycle").apply {
                putBoolean("rmUnSelectedOverly", true)
                putBoolean("model", model)
            }.build(), sortEnterView
        )
    }

    override fun notifyMapRefresh(triggerAction: String, ext: String?) {
        val bundle = CCBundle.create("REFRESH_MAP_DATA").apply { putString("USER_TRIGGER_ACTION", triggerAction) }.build()
        // Extra location JSON is attached only when given.
        if (ext != null) {
            bundle.putString("FILTER_SELECTED_RESULT", ext)
        }
        CCReactManager.safeInvoke(context, bundle, mapFragmentRef?.get())
    }

    /**
     * 按价格比例换算价格
     */
    private fun toPriceValue(value: Int): Int {
        // Positive values are multiplied by the rent price rate as strings through Numb.multiply2
        // and then truncated; 0 and negatives pass through unchanged. For example, with a rate of
        // 1.5, 3000 becomes 4500.
        var result = value
        if (value > 0) {
            result = Numb.multiply2("$value", "${BusLocationHelper.getPriceRate(BusinessType.RENT.category)}").toFloat().toInt()
        }
        return result
    }

    /**
     * 测量控件占用的宽度（含左右外边距），includeWidth 为 false 时只计算外边距
     */
    private fun measureViewWidth(view: View, vararg includeWidth: Boolean): Int {
        // measure(0, 0) passes an UNSPECIFIED spec in both directions, so the width is the view's
        // own wanted size, and margins are added only for MarginLayoutParams. For example, a 96 px
        // view with 8 px margins on each side returns 112, or 16 with includeWidth false.
        var width = 0
        view.measure(0, 0)
        if (includeWidth.isEmpty() || includeWidth[0]) {
            width = view.measuredWidth
        }
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        return if (params != null) width + (params.marginStart + params.marginEnd) else width
    }

    companion object {
        /**
         * Request codes that tell onActivityResult which screen returned.
         */
        private const val REQUEST_CODE_POI_SEARCH = 4112
        private const val REQUEST_CODE_MORE_FILTER = 8195
    }
}
