/*
 * Builds the home page find-house top bar: it inflates its binding, then wires a business-type
 * selector, the sub-type tab row, four filter tabs and a sort button. Shared state lives mostly in
 * MGlobalCache (current busType, the per-type filter cache holding busSubTypePos, and the location
 * index) plus hostTabSpec, which supplies the filter tab titles. A business-type change writes the
 * cache first, then rebuilds titles and sub-type tabs, notifies OnBusTypeChangeListener instances,
 * refreshes filter titles and reconfigures the sort button. Outward events go either to those
 * listeners or as action strings to parentCall. setParentCall must run before the filter panels
 * get a child fragment manager, and setFilterSortWrapper needs parentCall to be a Fragment.
 */
package com.alsavia.app.rent.module.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.alibaba.fastjson.JSON
import com.alsavia.app.rent.R
import com.alsavia.app.rent.databinding.HomeMAdvanceSearchBusTypesBinding
import com.alsavia.app.rent.filter.FilterBaseSeekBarFragment
import com.alsavia.app.rent.filter.FilterHouseAreaBarFragment
import com.alsavia.app.rent.filter.FilterHousePriceBarFragment
import com.alsavia.app.rent.filter.FilterLocationFragment
import com.alsavia.app.rent.filter.KKRentFilterSortFragment
import com.alsavia.app.rent.module.m_home.MHomeFragment
import com.alsavia.app.rent.module.m_home.sortButton
import com.alsavia.app.rent.view.OnFilterResultListener
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.filter.FilterTabType
import com.alsavia.littlebusiness.module.filter.shortcut.FindHouseSortButtonInfo
import com.alsavia.littlebusiness.module.filter.shortcut.FindHouseSortTextGetter
import com.alsavia.littlebusiness.module.property.inquiry.PropertyTransactionInquireFragment
import com.alsavia.littlebusiness.module.shortenter.IFindHouseSortSetter
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.base.KnifeTabSelectListener
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.FindHouseLocationModel
import com.alsavia.nonui.model.doTry
import com.alsavia.ui.WrapActivity
import com.alsavia.ui.toVisibility
import com.alsavia.ui.tools.ViewUtils
import com.alsavia.ui.tools.selectTab
import com.alsavia.ui.tools.setSelectTabFontStyle
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.base.KnifeTextWatcher
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.getClassName
import com.zenmetor.ui.sendAction
import com.zenmetor.ui.setDebouncedClick
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.TBusinessTypeView

import org.jetbrains.anko.dimen
import org.jetbrains.anko.textColor

import timber.log.Timber

/**
 * 首页找房顶部栏: 业务类型切换、子类型标签、筛选栏与排序入口
 */
class MHomeFindHouseTopView : KKView, View.OnClickListener, CCReactCall<Any>, IFindHouseSortSetter {

    /**
     * Listeners told of business type, sub-type position and filter changes; the notify methods
     * iterate it while holding the list's own monitor.
     */
    private var busTypeListeners = mutableListOf<OnBusTypeChangeListener>()
    /**
     * Null until setFilterSortWrapper runs, so every sortButtonInfo?. call before that does
     * nothing.
     */
    private var sortButtonInfo: FindHouseSortButtonInfo? = null
    /**
     * Receives outward action strings; when it is a Fragment, its fragment managers host the
     * filter panels and sort page.
     */
    private var parentCall: CCReactCall<Any?>? = null
    /**
     * Holds the default filter tab titles, which are rewritten per business type and location
     * category.
     */
    private var hostTabSpec = FilterHostTabSpec.getInstance()

    /**
     * One getter per type is created once and reused by getFilterSortSetter, so switching back
     * returns the same object.
     */
    private val sellSortTextSetter = SellSortTextSetter()
    private val rentSortTextSetter = RentSortTextSetter()
    private lateinit var viewBinding: HomeMAdvanceSearchBusTypesBinding

    constructor(context: Context) : this(context, null)

    /**
     * The binding must exist before uiSetting, which reads its views and builds every tab row.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // 加载视图绑定 (the reflective lookup named no method, so it could never find inflate)
        viewBinding = HomeMAdvanceSearchBusTypesBinding.inflate(LayoutInflater.from(context), this, true)
        uiSetting()
        viewBinding.advanceSearchText.setOnClickListener(this)
    }


    /**
     * Sets the selector to the stored type and reacts to user selection of a new type.
     */
    private fun setupBusTypeView() {
        viewBinding.busTypeView.run {
            selectType(UserStore.getBusType())
            setClickCallback(object : Callback<Int> {
                override fun onResult(newType: Int) {
                    val busType = (newType as Number).toInt()
                    // Written first because hostTabSpec titles, setupSubTypeTabs,
                    // notifyBusTypeChanged, updateFilterTabTitles and both sort helpers read
                    // MGlobalCache.busType.
                    MGlobalCache.busType = busType
                    hostTabSpec.updateTitles(FilterHostTabSpec.ConditionType.BUSINESS.category, busType)
                    viewBinding.filterView.setTabDefaultTitle(hostTabSpec.getTitles())
                    setupSubTypeTabs()
                    notifyBusTypeChanged()
                    // Passing RESULT_OK makes updateFilterTabTitles run against the filter cache
                    // of the new type.
                    onActivityResultOrBuzChange(0, Activity.RESULT_OK, null)
                    if (busType == BusinessType.RENT.category) {
                        sortButtonInfo?.setSortButtonSetter(SellSortTextSetter())
                    } else {
                        sortButtonInfo?.setSortButtonSetter(RentSortTextSetter())
                    }
                    setTransactionInquireVisible(busType == BusinessType.SELL.category)
                    // The sort page class and text getter are chosen again from the new type, then
                    // the button text is refreshed from that getter.
                    sortButtonInfo?.setFuncClassName(getFilterSortClzName())
                    sortButtonInfo?.setSortButtonSetter(getFilterSortSetter())
                    sortButtonInfo?.refreshSortText()
                }
            })
            // The transaction inquiry link is shown only for the SELL type.
            setTransactionInquireVisible(UserStore.getBusType() == BusinessType.SELL.category)
        }
    }

    private fun setupFilterTabs() {
        // 设置fragment
        attachChildFragmentManager()
        viewBinding.filterView.apply {
            setTabDefaultTitle(hostTabSpec.getTitles())
            findViewById<LinearLayout>(R.id.filterTabs)?.showDividers = LinearLayout.SHOW_DIVIDER_NONE
            findViewById<View>(R.id.vBottomLine)?.visibility = View.GONE
            setFilterResultListener(object : OnFilterResultListener {
                override fun onFilterResult(action: String, bundle: Bundle) {
                    bundle?.let {
                        // A location result carries FILTER_SELECTED_RESULT as JSON, parsed into
                        // FindHouseLocationModel so its area name appears in the search text;
                        // every result is then passed on to listeners.
                        if (it.getString("action") == FindHouseActions.USER_FILTER_CHANGE_LOCATION.name) {
                            val locationModel = JSON.parseObject(it.getString("FILTER_SELECTED_RESULT").toString(), FindHouseLocationModel::class.java)
                            setSearchContent(locationModel.areaName)
                        }
                    }
                    notifyFilterChange(bundle)
                }
            })
        }
        // addTab
        val args = Bundle()
        val ctx = AppConfig.INSTANT.getApp()!!
        // A 12dp corner radius converted to pixels goes to each panel, and outTouchIgnoreIds lists
        // the four tab views so touches on them do not count as outside the panel.
        val dp2px = DensityUtils.dp2px(ctx, 12f)
        args.putInt("cornerRadio", dp2px)
        args.putIntArray("outTouchIgnoreIds", intArrayOf(R.id.filter1, R.id.filter2, R.id.filter3, R.id.filter4))
        // getTitles must return at least four entries, used in the order the tabs are added below.
        val titles = hostTabSpec.getTitles()
        viewBinding.filterView.addTab(FilterLocationFragment::class.java, args, "", titles[0], null)
        viewBinding.filterView.addTab(FilterHousePriceBarFragment::class.java, args, "", titles[1], null)
        viewBinding.filterView.addTab(FilterHouseAreaBarFragment::class.java, args, "", titles[2], null)
        viewBinding.filterView.apply {
            // The fourth tab gets no fragment class; its clicks reach onClick through the external
            // listener, which sends NAVIGATE_ADVANCE_FILTER_MORE.
            addTab(null, Bundle().apply { putInt("state", 100) }, "", titles[3], null)
            setExternalClickListener(this@MHomeFindHouseTopView)
        }
        viewBinding.filterView.setTabVisibility("", View.VISIBLE)
    }

    /**
     * Reports the cached type rather than a parameter, so MGlobalCache.busType must be written
     * before calling.
     */
    private fun notifyBusTypeChanged() {
        synchronized(busTypeListeners) {
            busTypeListeners.forEach {
                it.onBusTypeSelected(MGlobalCache.busType)
            }
        }
    }

    /**
     * Does nothing unless parentCall is a Fragment.
     */
    private fun attachChildFragmentManager() {
        (parentCall as? Fragment)?.let {
            val childFragmentManager = it.childFragmentManager
            childFragmentManager?.apply {
                viewBinding.filterView.setFragmentManager(null, this)
            }
        }
    }

    /**
     * Rebuilds the tab row from scratch; SELL and RENT use their own label arrays, any other type
     * leaves the row empty.
     */
    private fun setupSubTypeTabs() {
        viewBinding.tabLayout.removeAllTabs()

        val array = when (MGlobalCache.busType) {
            BusinessType.SELL.category -> {
                ResUtil.getStringArray2(R.array.bus_sell_sub_type_array)
            }
            BusinessType.RENT.category -> {
                ResUtil.getStringArray2(R.array.bus_rent_sub_type_array)
            }
            else -> null
        }
        array?.forEach {
            viewBinding.tabLayout.apply {
                val tab = newTab()
                tab.text = it
                // Added without selecting, so no listener fires while building; selection happens
                // later in setSelectPosition.
                addTab(tab, false)
            }
        }
        val dark = R.color.font_black_333.getAppColor()
        // Same color for both states, because the selected tab is marked by font style instead.
        viewBinding.tabLayout.setTabTextColors(dark, dark)
        // Cleared so repeated rebuilds do not stack listeners.
        viewBinding.tabLayout.clearOnTabSelectedListeners()
        viewBinding.tabLayout.addOnTabSelectedListener(object : KnifeTabSelectListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                notifyBusinessSubChange()
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Stores the new position in the filter cache and keeps the previous one; if they
                // match, nothing is notified. Example: cached position 1, rebuild,
                // setSelectPosition selects 1, pre == 1, return. With no cache, pre is null and
                // listeners are always notified.
                val info = MGlobalCache.getBusinessFilterCache()
                val pre = info?.let {
                    val pre = info.busSubTypePos
                    info.busSubTypePos = tab.position

                    pre
                }
                Timber.i("", "MHomeFindHouseTopView", "MHome::onTabSelected ==> ${tab.position}")
                if (pre != null && pre == tab.position) {
                    return
                }
                setSelectTabFontStyle(viewBinding.tabLayout, tab.position)
                notifyBusinessSubChange()
            }
        })
        setSelectPosition()
        // Applied here because the early return above skips the font style when the cached
        // position is reselected.
        setSelectTabFontStyle(viewBinding.tabLayout, viewBinding.tabLayout.selectedTabPosition)

        // Opens WrapActivity hosting PropertyTransactionInquireFragment by class name, with clicks
        // debounced to 300 ms.
        viewBinding.dealDoneText.setDebouncedClick(300L) {
            // 打开 交易查询
            val ctx = viewBinding.dealDoneText.context
            UI.startActivity(ctx, WrapActivity::class.java, Bundle().apply {
                putString("KEY_FRAGMENT_TITLE", "示例查成交")
                putString("KEY_FRAGMENT_NAME", getClassName(PropertyTransactionInquireFragment::class))
            })
        }
    }

    private fun updateFilterTabTitles() {
        // Uses the cache keyed by current location and type; with no cache the titles stay
        // unchanged.
        val businessFilterArgs = MGlobalCache.getBusinessFilterCache(MGlobalCache.loadBusLocation(), MGlobalCache.busType) ?: return
        val houseAreaData = businessFilterArgs.getAreaData()
        val houseAreaTitle = FilterBaseSeekBarFragment.formatRange(houseAreaData.total, houseAreaData.start, houseAreaData.end, "")
        val housePriceData = businessFilterArgs.getPriceData()
        // The price range is labelled with the sell unit for SELL and the rent unit otherwise.
        val housePriceTitle = FilterBaseSeekBarFragment.formatRange(housePriceData.total, housePriceData.start, housePriceData.end, NetUtil.choose(MGlobalCache.busType == BusinessType.SELL.category, R.string.sell_unit.getAppString(), R.string.rent_unit_price.getAppString()))
        viewBinding.filterView.setTabTitle(FilterTabType.AREA.typeStr, houseAreaTitle, null)
        viewBinding.filterView.setTabTitle(FilterTabType.PRICE.typeStr, housePriceTitle, null)
        // The more tab gets a null title when no extra filters are set, otherwise MORE.desc
        // formatted with the count.
        viewBinding.filterView.setTabTitle(FilterTabType.MORE.typeStr, if (businessFilterArgs.getMoreTabCount() == 0) null else String.format(FilterTabType.MORE.desc + "", businessFilterArgs.getMoreTabCount()), null)
    }

    private fun getFilterSortClzName(): String {
        // RENT uses a local fragment class; other types ask the SELL component through ICC,
        // falling back to an empty string when it yields null.
        return if (MGlobalCache.busType == BusinessType.RENT.category) {
            getClassName(KKRentFilterSortFragment::class)
        } else {
            ICC.getWant(KKComponent.Constant.SELL.toString(), "CLZ_FGT_SELL_FILTER_SORT", true) as String? ?: ""
        }
    }

    private fun getFilterSortSetter(): FindHouseSortTextGetter {
        return if (MGlobalCache.busType == BusinessType.RENT.category) rentSortTextSetter else sellSortTextSetter
    }

    /**
     * Stores subType in that type's cache before rebuilding the tabs, so setSelectPosition picks
     * it up; it does not notify listeners or refresh filter titles itself. If the type has no
     * cache, subType is dropped.
     */
    fun setBusinessType(type: Int, subType: Int = 0) {
        MGlobalCache.busType = type
        MGlobalCache.getBusinessFilterCache(busType = type)?.apply { busSubTypePos = subType }
        setupSubTypeTabs()
        viewBinding.busTypeView.selectType(type)
    }

    private fun setSearchContent(content: String?) {
        // Null or blank content shows as an empty string.
        viewBinding.advanceSearchText.text = NetUtil.choose(NetUtil.isBlankText(content), "", content)
    }

    private fun uiSetting() {
        viewBinding.advanceSearchText.addTextChangedListener(object : KnifeTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                // The close button shows only while the search text is not blank.
                viewBinding.closeSearch.visibility = NetUtil.choose(NetUtil.isNotBlankText(text), View.VISIBLE, View.GONE)
            }
        })

        viewBinding.closeSearch.setDebouncedClick(300L) {
            // Close and location clicks are forwarded to parentCall as action strings and ignored
            // while it is null.
            parentCall?.action("ACTION_ADV_SEARCH_CLOSE", null)
        }
        setBusLocationTypeText()
        viewBinding.busLocationText.setDebouncedClick(300L) {
            parentCall?.action("ACTION_BUS_LOCATION_CHANGE", null)
        }
        val radius = context.dimen(R.dimen.margin_5m1).toFloat()
        ViewUtils.createStrokeRoundDrawable(radius, radius,
                0f, 0f,
                1, R.color.white.getAppColor(), R.color.white.getAppColor())
        // Order matters: the sub-type tabs and filter tabs read the type that the selector setup
        // establishes.
        setupBusTypeView()
        setupSubTypeTabs()
        setupFilterTabs()
    }

    override fun getBean(): KKBean? {
        return null
    }

    /**
     * Returns 0; the views come from the binding inflated in the constructor.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    // The top bar binds no bean of its own.
    override fun dataBind(bean: KKBean?) {
    }


    /**
     * Handles three action names and ignores others; the result is always null.
     */
    override fun action(action: String?, options: Bundle?): Any? {
        when (action) {
            "ACTION_ADVANCE_CONTENT" -> {
                setSearchContent(options?.getString("content"))
            }
            "ACTION_TAB_LOCATION_CHANGE" -> {
                // Resets the location tab title by passing null.
                viewBinding.filterView.setTabTitle(FilterTabType.LOCATION.typeStr, null, null)
            }
            FindHouseActions.USER_FILTER_CHANGE_LIST_SORT.name -> {
                // Listeners receive null args for a sort change, then the sort page is toggled.
                notifyFilterChange(null)
                sortButtonInfo?.showOrHideSortFragment()
            }
        }
        return null
    }

    fun addBusinessChangeListener(listener: OnBusTypeChangeListener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        busTypeListeners.add(listener)
    }

    fun notifyBusinessSubChange() {
        // Does nothing when the current type has no filter cache.
        val args = MGlobalCache.getBusinessFilterCache() ?: return
        synchronized(busTypeListeners) {
            busTypeListeners.forEach {
                it.onBusTypeChanged(args.busSubTypePos)
            }
        }
    }

    fun notifyFilterChange(args: Bundle?) {
        synchronized(busTypeListeners) {
            busTypeListeners.forEach {
                it.onBusTypeArgs(args)
            }
        }
    }

    fun onActivityResultOrBuzChange(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode and data are ignored; RESULT_OK (-1) or 1 refreshes the filter titles, any
        // other code does nothing.
        if (resultCode == Activity.RESULT_OK || resultCode == 1) {
            updateFilterTabTitles()
        }
    }

    override fun onClick(view: View?) {
        when {
            view?.id == R.id.tvAdvanceSear -> {
                parentCall?.sendAction(view.context, "NAVIGATE_ADVANCE_SEARCH", null)
            }
            view?.id == R.id.filter4 -> {
                parentCall.sendAction(context, "NAVIGATE_ADVANCE_FILTER_MORE", null)
            }
        }
    }

    /**
     * Locks on this view instance, not on the list the notify methods lock.
     */
    @Synchronized
    fun removeBusinessChangeListener(listener: OnBusTypeChangeListener) {
        busTypeListeners.remove(listener)
    }

    fun setBusLocationTypeText() {
        val titles = ResUtil.getStringArray2(R.array.bus_locations)
        // An out-of-range index falls back to the first label; e.g. three labels with a stored
        // index of 5 shows titles[0], while hostTabSpec still gets the raw index.
        val title = if (MGlobalCache.loadBusLocation() < titles.size) {
            titles[MGlobalCache.loadBusLocation()]
        } else {
            titles[0]
        }
        viewBinding.busLocationText.text = title
        hostTabSpec.updateTitles(FilterHostTabSpec.ConditionType.LOCATION.category, MGlobalCache.loadBusLocation())
        viewBinding.filterView.setTabDefaultTitle(hostTabSpec.getTitles())
    }

    fun setFilterSortWrapper(viewGroup: ViewGroup?) {
        // Requires a non-null group and a Fragment parentCall, since both are forced; the button
        // is wired only when the host is MHomeFragment with a sortButton.
        val id = viewGroup!!.id
        val fragmentManager = (parentCall as Fragment).fragmentManager
        sortButtonInfo = FindHouseSortButtonInfo(id, this, fragmentManager)
        val host = parentCall
        if (host is MHomeFragment) {

            val button = host.sortButton

            button?.apply {
                sortButtonInfo?.attachHomeParentView(host.view?.findViewWithTag<View>("mHomeTracker"))
                sortButtonInfo?.setSortButtonSetter(getFilterSortSetter())
                sortButtonInfo?.adjustButtonLeftIcon(this, true)
                // 排序页面类名
                sortButtonInfo?.setFuncClassName(getFilterSortClzName())

                setDebouncedClick(300L) {
                    // Toggles the sort page inside the given container.
                    sortButtonInfo?.showOrHideSortFragment(viewGroup)
                }
                addTextChangedListener(object : KnifeTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        // The left icon is mutated so the tint does not spread to other users of
                        // the drawable; text matching the ui_auto_tag value on this view is drawn
                        // black, any other text blue.
                        val basedrawable = compoundDrawables[0].mutate()
                        val checked = this@MHomeFindHouseTopView.getTag(R.id.ui_auto_tag)?.toString() == s?.toString()
                        val blue = R.color.font_blue.getAppColor()
                        val black = R.color.font_black_333.getAppColor()
                        if (checked) {
                            textColor = black
                            basedrawable.setColorFilter(black, PorterDuff.Mode.SRC_IN)
                            setCompoundDrawables(basedrawable, null, null, null)
                        } else {
                            textColor = blue
                            basedrawable.setColorFilter(blue, PorterDuff.Mode.SRC_IN)
                            setCompoundDrawables(basedrawable, null, null, null)
                        }
                    }
                })
            }
        }
    }

    fun setFilterWrapper(viewGroup: ViewGroup?) {
        // Filter panels open inside the given container over a transparent background.
        viewBinding.filterView.setFilterContainer(viewGroup, ColorDrawable(Color.TRANSPARENT))
    }

    fun setParentCall(call: CCReactCall<*>?) {
        // Unchecked cast, then attaches the child fragment manager now that the host is known.
        this.parentCall = call as CCReactCall<Any?>
        attachChildFragmentManager()
    }

    fun setSelectPosition() {
        // A negative cached position becomes 0, so the first tab is selected.
        selectTab(viewBinding.tabLayout, MGlobalCache.getCachedBusSubTypePos().coerceAtLeast(0))

    }

    override fun setSortButtonSetter(getter: FindHouseSortTextGetter?) {
        // Forwarded, and a no-op before setFilterSortWrapper.
        sortButtonInfo?.setSortButtonSetter(getter)
    }

    fun setTransactionInquireVisible(visible: Boolean) {
        viewBinding.dealDoneText.visibility = toVisibility(visible)
    }

    companion object
}
