/*
 * Runs a map home screen that ties a Baidu map, a top filter bar (vFindHouseTop) and a list
 * fragment inside a bottom sheet together. Map moves reach onMapEventChangeFinish, which calls
 * onRequestMapData; that builds a URL for the current business type and asks the presenter for
 * markers, and the JSON comes back through onMarksResult to refreshMapMarkers. Marker clicks
 * either zoom into the next level (types 3 and 4) or choose a neighborhood (type 5) and open its
 * summary in the half-expanded sheet. List refreshes are debounced through runnableStack and
 * handler. The synchronized map info manager's tag, isBusy and index decide whether a choice
 * survives the next map move or hide-summary. String actions from the top bar, EventBus and
 * activity results all funnel into action() and onActivityResult.
 */
package com.alsavia.app.rent.module.m_home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.BottomSheetBehavior
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.baidu.BaiduUtil
import com.android.baidu.MapDisplayChooseModel
import com.android.baidu.MapLatLngBoundRect
import com.android.baidu.lifecycle.KKMapEventChangeListener
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.SynchronizedMapInfoManagerImpl
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.alsavia.app.rent.R
import com.alsavia.app.rent.databinding.RentFragmentMHomeBinding
import com.alsavia.app.rent.helper.RentCache
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.item.bean.RentV2ItemBean
import com.alsavia.app.rent.map.BaiduUtil2
import com.alsavia.app.rent.map.getMarkerLayoutId
import com.alsavia.app.rent.model.Neighborhood
import com.alsavia.app.rent.module.filter.RentFilterActivity
import com.alsavia.app.rent.module.restore.search.RentSearchRestoreManager
import com.alsavia.app.rent.module.search.OnBusTypeChangeListener
import com.alsavia.app.rent.provider.RentBusinessUtil
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.app.rent.search.cond.RentCondParams
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.LatLngData
import com.alsavia.littlebusiness.model.MarkerData
import com.alsavia.littlebusiness.model.getLatLng
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.main.BusLocationManager
import com.alsavia.littlebusiness.module.main.HomeContentStyleImpl
import com.alsavia.littlebusiness.module.map.CommonMapFragment
import com.alsavia.littlebusiness.module.map.SynModuleLocationImpl
import com.alsavia.littlebusiness.module.map.animateToLocation
import com.alsavia.littlebusiness.module.map.clearMarkers
import com.alsavia.littlebusiness.module.map.createMarkerIcon
import com.alsavia.littlebusiness.module.map.getMarkerData
import com.alsavia.littlebusiness.module.map.hasMarkerAt
import com.alsavia.littlebusiness.module.map.isAreaRangeMap
import com.alsavia.littlebusiness.module.map.isSameCenterAndZoom
import com.alsavia.littlebusiness.module.map.locationBackground
import com.alsavia.littlebusiness.module.map.moveToLocation
import com.alsavia.littlebusiness.module.map.scrollMapBy
import com.alsavia.littlebusiness.module.map.setupMapListeners
import com.alsavia.littlebusiness.module.map.setupRoundButton
import com.alsavia.littlebusiness.module.map.setupUiSettings
import com.alsavia.littlebusiness.module.map.updateScaleControlPosition
import com.alsavia.littlebusiness.module.map.animateToStatus
import com.alsavia.littlebusiness.module.map.setMapStatus
import com.alsavia.littlebusiness.module.search.BaseRestoreManger
import com.alsavia.littlebusiness.module.search.cond.AbsCondParams
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.FindHouseLocationModel
import com.alsavia.nonui.util.PermissionsUtil
import com.alsavia.nonui.util.ReflectJavaUtils
import com.alsavia.nonui.util.useSafely
import com.braledex.network.modle.SearchSaveData
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.cc.CCReactCall
import search.Callback
import com.zenmetor.ui.getClassTag
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.sendAction
import com.zenmetor.ui.setThrottleClickListener
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Stack
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Hosts the map and list for the home tab and answers string actions as a CCReactCall. The
 * view-dependent members (binding, bottomSheetBehavior) are only usable after onCreateView and
 * onViewCreated have run.
 */
class MHomeFragment :
    CommonMapFragment<MHomeMvp.View, MHomePst<MHomeMvp.View>>(),
    KKMapEventChangeListener,
    View.OnClickListener,
    CCReactCall<Any>,
    MHomeMvp.MHomeMapView {
    internal val logTag: String = "MHomeFragment"
    /**
     * Created with the fragment and added under the tag "TAG_HOME_LIST" in onViewCreated. It is
     * never reassigned in this class; refresh and scroll requests reach it through sendAction.
     */
    private var listFragment: MHomeListFragment? = MHomeListFragment()
    /**
     * Assigned from bottomSheetInit() in onViewCreated. Touching it earlier, for example through
     * onHideSummary or onClick, throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    private var moduleLocation = SynModuleLocationImpl()
    /**
     * A single instance shared by reference. onViewCreated stores it in RentCache and MGlobalCache
     * and hands it to moduleLocation and the list fragment, so all of them read and write the same
     * model.
     */
    internal val mapInfoManager = SynchronizedMapInfoManagerImpl()
    /**
     * Collects list-refresh actions. runPendingRunnable runs only the newest one and discards the
     * rest, so a burst of triggers gives a single refresh.
     */
    private val runnableStack = Stack<Runnable>()

    private var busLocationManager: BusLocationManager = BusLocationManager.getInstance()
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. It
     * runs pendingRunnable and the debounced refresh.
     */
    private val handler = Handler()
    /**
     * Top margin of corrCtr in pixels. It only grows while the layout listener runs, because of
     * coerceAtLeast, and it survives recreation through onSaveInstanceState and
     * onViewStateRestored.
     */
    private var sheetMarginTop = 0
    private var condParams: AbsCondParams? = null

    /**
     * Set to 1 by a drag (ACTION_MOVE) or a cluster-marker click. onMapEventChangeFinish reads it
     * to decide whether the move was user driven, then resets it to 0.
     */
    private var markerZoomFlag = 0
    /**
     * Non-null only when the host activity implements CCReactCall. The location button uses it to
     * ask the host to show the user agreement.
     */
    private var parentCall: CCReactCall<*>? = null
    private var restoreManager: BaseRestoreManger? = null
    /**
     * Posted to the handler on the next onResume and then cleared, so it runs at most once per
     * assignment.
     */
    internal var pendingRunnable: Runnable? = null

    /**
     * The marker request in flight. onRequestMapData disposes it before starting a new one, so
     * only the newest request can deliver results.
     */
    private var disposable: Disposable? = null
    // cached value of the bottom sheet's halfExpandedOffset, read by reflection
    private var halfExpandedOffset = 0
    /**
     * The debounced list-refresh runner. addListRefreshTrigger removes it from the handler before
     * it posts a replacement.
     */
    private var delayedRunnable: Runnable? = null

    lateinit var binding: RentFragmentMHomeBinding

    /**
     * Chooses rent or sell condition params, then gives up below zoom 16.5 by sending
     * COND_MAP_ZOOM_INCOMPATIBLE to the ShortEnter component. Otherwise it fills the params with
     * the shared map status, keyword and filter, starts the conditions activity for request 4615
     * and clears the params.
     */
    private fun openConditionsPage() {
        condParams = if (MGlobalCache.busType == BusinessType.RENT.category) {
            RentCondParams()
        } else {
            ICC.getWant(KKComponent.Sell.toString(), "CLZ_CONDITIONS_SELL_PARAMS", false) as AbsCondParams?
        }

        val curZoom = mapInfoManager.model?.mapStatus?.zoom ?: 0f
        // Example: at zoom 15.0 only the incompatibility notice is sent and no activity starts. At
        // 16.5 or above the page opens. condParams is still replaced even when the method returns
        // here.
        if (curZoom < 16.5f) {
            ICC.just(KKComponent.ShortEnter.toString(), "COND_MAP_ZOOM_INCOMPATIBLE", false)
            return
        }
        // Reads the map model through MGlobalCache, which holds the same manager instance that
        // onViewCreated stored there.
        val target = MGlobalCache.mapInfoManager?.model
        condParams?.updateMapStatus(target?.mapStatus)
        condParams?.setKeyword(target?.chooseModel?.code)
        condParams?.applyFilter(
            MGlobalCache.getBusinessFilterCache(
                MGlobalCache.loadBusLocation(), MGlobalCache.busType
            )
        )
        val it = Intent()
        it.setClassName(context!!, ICC.getWant(KKComponent.ShortEnter.toString(), "CLZ_CONDITIONS_ATY_MAIN", false) as String)
        // The keyword extra is read before clearParams runs further down, so the clearing happens
        // after the value is placed in the intent.
        it.putExtra("conditions", condParams?.getConditionKeyword())
        startActivityForResult(it, 4615)
        condParams?.clearParams()
        activity?.overridePendingTransition(R.anim.anim_enter_from_buttom, R.anim.anim_exit_to_bottom)
    }

    override fun fragmentLayout(): Int {
        return R.layout.rent_fragment_m_home
    }

    /**
     * Registration is paired with unregister in onDestroy. Both onEvent and onReceiveEvent take
     * EventBusJsonObject, so every such event is delivered to both.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
    }

    override fun onTouch(motionEvent: MotionEvent?) {
        super.onTouch(motionEvent)
        // Only a drag counts as a user gesture. A plain tap leaves markerZoomFlag at 0, so the
        // following map-finish callback keeps the current selection.
        if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_MOVE) {
            markerZoomFlag = 1
            mMoveCycleExtension.setAction(FindHouseActions.USER_MAP_TOUCH_CHANGE_LOCATION_OR_ZOOM.toString())
        }
    }

    /**
     * Dispatches string actions from the top bar, child views and EventBus. Every branch returns
     * null.
     */
    override fun action(action: String?, bundle: Bundle?): Any? {
        when (action) {
            "ACTION_ADV_SEARCH_CLOSE", "ACTION_BUSINESS_LOCATION_CHANGE" -> {
                // The zoom is captured before mapInfoManager.reset(). If the map is not available,
                // 11.938001f is used as the starting zoom for the reset.
                val startZoomLevel = mBaiduMap?.mapStatus?.zoom
                mapInfoManager.reset()
                resetMap(mBaiduMap, startZoomLevel ?: 11.938001f)
                showAdvanceContent(null)
                notifyTabLocationChange()
                // Sends -2 as the count together with a null neighborhood to the neighbor
                // indicator after a reset.
                this.updateNeighborIndicator(-2, null)
                binding.vFindHouseTop.onActivityResultOrBuzChange(-1, 1, null)
                if (action == "ACTION_BUSINESS_LOCATION_CHANGE") {
                    binding.vFindHouseTop.setSelectPosition()
                }
            }
            "NAVIGATE_ADVANCE_FILTER_MORE" -> {
                val busType = MGlobalCache.busType
                // Picks the filter activity for the business type. Any type other than sell or
                // rent gives an empty class name.
                val target = when {
                    busType == BusinessType.SELL.category -> {
                        ICC.getWant(KKComponent.Sell.toString(), "class_name_filter_activity", false) as String
                    }

                    busType == BusinessType.RENT.category -> {
                        RentFilterActivity::class.getClassTag()
                    }

                    else -> {
                        ""
                    }
                }
                val it = Intent()
                it.setClassName(context!!, target)
                it.putExtra("busLocationType", MGlobalCache.loadBusLocation())
                it.putExtra("busSubType", MGlobalCache.getBusinessFilterCache()?.busSubTypePos ?: 0)
                startActivityForResult(it, 4609)
                activity?.overridePendingTransition(R.anim.activity_translate_bottom_enter, R.anim.exit_none)
            }
            "ACTION_BUS_LOCATION_CHANGE" -> {
                // Both calls need a live context, fragment manager and view; the !! operators
                // throw if the fragment is detached.
                busLocationManager.showLocationChooser(context!!, fragmentManager!!, true)
                //刷新busLocationText
                busLocationManager.bindLocationText(view!!.findViewById<TextView>(R.id.tvBusLocation))
            }
            "ACTION_BUS_TYPE_CHANGE" -> {
                // Passing an empty list clears the markers on screen before refreshMapData
                // requests markers for the new business type.
                val latLngs = emptyList<MarkerData>()
                this.refreshMapMarkers(latLngs, mapInfoManager.model?.chooseModel?.relationId)
                refreshMapData()
                addListRefreshTrigger()
            }
            "listScroll" -> {
                val scrollState = bundle?.getInt("state") ?: 0
                // Keeps only bit 0x02 of the old state and ORs in the reported scroll state.
                // Example: old 0x03 and state 0 give 0x02; old 0x01 and state 1 give 0x01.
                listScrollTopState = (listScrollTopState and 0x02) or scrollState
                this.updateListScrollTopVisibility(binding.cardScrollTop)
            }
            "ACTION_RESUME_MAP_CONDITIONS" -> {
                // Without a "conditions" parcel the action does nothing. When the parcel is
                // present, the business type is written before initRestoreManager, so the manager
                // for that type is chosen.
                val searchListItem: SearchSaveData.SearchListItem = bundle?.getParcelable("conditions") ?: return null
                MGlobalCache.busType = searchListItem.businessType
                initRestoreManager()
                restoreManager?.applyKey(JSON.toJSONString(searchListItem))
                // Jumps to the saved position only while the map has not loaded yet.
                if (!mMapStatusManager.isMapLoaded()) {
                    if (restoreManager?.isRestorable() == true) {
                        restoreManager?.fetchLastPosition(object : Callback<Pair<Float, LatLng>?> {
                            override fun onResult(t: Pair<Float, LatLng>?) {
                                t ?: return
                                mMapStatusManager.moveTo(t.first, t.second)
                            }
                        })
                    }
                }
            }
            "ACTION_M_H_LIST_COUNT" -> {
                this.updateNeighborIndicator(bundle?.getInt("count") ?: -1, null)
            }
            "ACTION_ADD_M_H_NEIGHBOR" -> {
                // Stores the neighborhood, runs the pending neighbor runnables for it and shows it
                // in the indicator with count -1.
                val neighborhood: Neighborhood = bundle?.getParcelable("data") ?: return null
                this.mNeighborhood = neighborhood
                this.dispatchNeighborRunnable(neighborhood)
                this.updateNeighborIndicator(-1, neighborhood)
            }
            "NAVIGATE_ADVANCE_SEARCH" -> {
                RentCC.startRentMainForResult(this, 4610)
            }
        }
        return null
    }

    /**
     * Re-requests markers for the manager's current zoom and bounds. It throws if no synchronized
     * manager has been set yet.
     */
    private fun refreshMapData() {
        mSynchronizedMapInfoMgr!!.zoomAndBounds.apply {
            onRequestMapData(first, second)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored. 4614 and 4612 come back from the login screen
        // and reopen the page the user first tapped.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4610 -> {
                    useSafely {
                        OnActivityResultLambda(data, this@MHomeFragment).invoke(this@MHomeFragment)
                    }
                }
                4609 -> {
                    // Filter result: updates the top bar, forwards the result to the list fragment
                    // and reloads markers under the new filter.
                    binding.vFindHouseTop.onActivityResultOrBuzChange(-1, resultCode, data)
                    listFragment?.onActivityResult(requestCode, resultCode, data)
                    refreshMapData()
                }
                4612 -> {
                    openListConditions()
                }
                4613, 4615 -> {
                    // Both conditions pages return the new count under "count"; a missing extra
                    // shows 0.
                    setListCountText(data?.getIntExtra("count", 0) ?: 0)
                }
                4614 -> {
                    openConditionsPage()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is CCReactCall<*>) {
            parentCall = activity as? CCReactCall<*>
        }
    }


    override fun getIcResLayout(pointType: Int, state: Int): Int {
        return getMarkerLayoutId(MGlobalCache.busType, pointType, state)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding wraps the view made by the superclass. mMapView must be assigned here before
        // the map is used, and RentCache is reinitialized each time the view is created.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = RentFragmentMHomeBinding.bind(view!!)
        mMapView = binding.mMapView
        clearRentCache()
        return view
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusJsonObject) {
        // Reacts only to a business location change. It updates the location text first and then
        // runs the same reset branch as action().
        if (EventBusJsonObject.parseKKAction(event) == "ACTION_BUSINESS_LOCATION_CHANGE") {
            binding.vFindHouseTop.setBusLocationTypeText()
            action("ACTION_BUSINESS_LOCATION_CHANGE", null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved here and read back in onViewStateRestored, so a restored sheet does not start
        // above the top bar.
        outState.putInt("sheetMarginTop", sheetMarginTop)
        super.onSaveInstanceState(outState)
    }

    private fun notifyTabLocationChange() {
        binding.vFindHouseTop.sendAction(context, "ACTION_TAB_LOCATION_CHANGE", null)
    }

    fun hideInvoke() {
        listFragment?.hideInvoke()
    }

    private fun resetAutoTag() {
        setListCountText(0)
        binding.tvNaviSList.setTag(R.id.auto_tag, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The business type is loaded from UserStore before the top bar and restore manager are
        // set up, because both read MGlobalCache.busType.
        MGlobalCache.busType = UserStore.getBusType()
        setBusinessType(MGlobalCache.busType)
        bindClicks(view, *intArrayOf(R.id.cardMapSwitch, R.id.cardScrollTop, R.id.tvNaviSave, R.id.tvNaviSList))
        setListCountText(0)
        // Places the sheet below the top bar after the first layout. Example: top 0, height 120,
        // elevation 4.5 and paddingBottom 8 give 0 + 120 + 12 = 132. With a restored
        // sheetMarginTop of 150 the margin stays at 150.
        val globalListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val top = binding.vFindHouseTop.top
                val height = binding.vFindHouseTop.measuredHeight
                val elevation =
                    (binding.vFindHouseTop.elevation + binding.vFindHouseTop.paddingBottom).toInt()
                val lp = binding.corrCtr.layoutParams as? ViewGroup.MarginLayoutParams
                if (lp != null) {
                    val margin = (top + height + elevation).coerceAtLeast(sheetMarginTop)
                    lp.topMargin = margin
                    sheetMarginTop = margin
                    (binding.corrCtr.parent as? ViewGroup)?.postInvalidate()
                }
                // Removes itself after the first call, so the margin is computed once per view.
                binding.vFindHouseTop.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        binding.vFindHouseTop.viewTreeObserver.addOnGlobalLayoutListener(globalListener)
        bottomSheetBehavior = bottomSheetInit()
        binding.vFindHouseTop.setParentCall(this)
        binding.vFindHouseTop.setFilterWrapper(binding.fltContainer)
        binding.vFindHouseTop.setFilterSortWrapper(binding.fltContainer2)
        binding.vFindHouseTop.addBusinessChangeListener(object : OnBusTypeChangeListener {
            // A finished type change reloads markers and the list right away. A selection only
            // re-creates the restore manager and clears the markers through
            // ACTION_BUS_TYPE_CHANGE.
            override fun onBusTypeChanged(busType: Int) {
                refreshMapData()
                addListRefreshTrigger()
                binding.vFindHouseTop.onActivityResultOrBuzChange(-1, 1, null)
                updateListVisibility()
            }
            override fun onBusTypeSelected(busType: Int) {
                updateListVisibility()
                initRestoreManager()
                action("ACTION_BUS_TYPE_CHANGE", null)
            }
            override fun onBusTypeArgs(bundle: Bundle?) {
                val mAction = bundle?.getString("action")
                if (NetUtil.instance.isNotBlankText(mAction)) {
                    mMoveCycleExtension.setAction(mAction!!)
                }
                // A location picked in the filter records a plate or metro choice. The map then
                // moves to that place at its level, using the current center for a missing
                // latitude or longitude. This path returns without calling refreshMapData, while
                // the other actions refresh map and list immediately.
                if (mAction == FindHouseActions.USER_FILTER_CHANGE_LOCATION.name) {
                    val model = JSON.parseObject(
                        bundle?.getString("FILTER_SELECTED_RESULT").toString(), FindHouseLocationModel::class.java
                    )
                    val zoomAndBounds = mapInfoManager.zoomAndBounds
                    if (AreaRangeType.PLATE.mt == model.mtCode) {
                        mSynchronizedMapInfoMgr?.addDisplayChoice(
                            model.areaName, model.code, null, AreaRangeType.PLATE.mt
                        )
                    } else if (AreaRangeType.METRO.mt == model.mtCode) {
                        mSynchronizedMapInfoMgr?.addDisplayChoice(
                            model.areaName, model.code, null, AreaRangeType.METRO.mt
                        )
                    }
                    this@MHomeFragment.moveToLocation(model.lat ?: zoomAndBounds.second.center.latitude, model.lng ?: zoomAndBounds.second.center.longitude, false, model.level.toFloat())
                    return
                }
                refreshMapData()
                addListRefreshTrigger()
            }
        })
        // The tag records whether the satellite config has been loaded; showMapMessage sets it to
        // true. Until then each click on the button asks the presenter for the config.
        binding.btnSatellite.tag = false
        setupRoundButton(binding.btnLocation)

        binding.btnLocation.setCompoundDrawables(null, ResUtil.getDrawable2(R.drawable.ic_m_home_my_location).apply {
            // The drawable must have bounds before setCompoundDrawables will draw it, here a
            // 17.5dp square.
            setBounds(0, 0, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 17.5f), DensityUtils.dp2px(AppConfig.INSTANT.app!!, 17.5f))
        }, null, null)

        setupRoundButton(binding.btnSatellite)
        binding.llConditions.setDividerDrawable(ColorDrawable(Color.parseColor("#1a000000")))
        setupMapListeners()
        mMoveCycleExtension.setBaiduMap(mBaiduMap)
        mMoveCycleExtension.setListener(this)
        initRestoreManager()
        setupUiSettings()

        setUIClickListener()
        // Publishes the shared manager and wires moduleLocation and the list fragment to it before
        // the list fragment is attached.
        RentCache.mapInfoManager = (mapInfoManager)
        MGlobalCache.mapInfoManager = mapInfoManager
        moduleLocation.setParent(this)
        moduleLocation.onSynBusinessMapInfo(mapInfoManager)
        listFragment?.setSynchronizedMapInfoManager(mapInfoManager)
        setSynchronizedMapInfoManager(mapInfoManager)
        attachListFragment(listFragment!!)
    }

    private fun setUIClickListener() {
        // Clicks are throttled to one per 300 ms. If the agreement is not accepted, the host is
        // asked to show it. If the permission check returns 0, the location is requested.
        // Otherwise permissions are requested with request code 17.
        binding.btnLocation.setThrottleClickListener(300L) {
            if (!AndUtils.siFollowProtocol()) {
                parentCall?.action("method_show_user_agent", null)
            } else if (PermissionsUtil.check(PermissionsUtil.MAP_PERMISSIONS) == 0) {
                binding.btnLocation.background = locationBackground(this, true)
                // The button shows its busy background while the location is requested. The
                // background is reset in the callback whether or not the location was valid, and
                // the map animates only for a valid latitude and longitude.
                BaiduUtil.requestLocation { location ->
                    if (BaiduUtil2.isLatLngValid(location.latitude, location.longitude)) {
                        animateToLocation(this, location.latitude, location.longitude, true)
                    }
                    binding.btnLocation.background = locationBackground(this, false)
                }
            } else {
                PermissionsUtil.request(
                    this, PermissionsUtil.MAP_PERMISSIONS, 17,
                    resources.getString(R.string.permissions_map_request_before_reasons)
                )
            }
        }
        binding.btnSatellite.setThrottleClickListener(300L) {
            if (binding.btnSatellite.visibility == View.VISIBLE) {
                if ((binding.btnSatellite.tag as? Boolean) != true) {
                    presenter.loadSatelliteConfig()
                }
            }
            // The map type becomes 1 or 2 depending on whether the button is selected, as picked
            // by NetUtil.instance.choose.
            this.switchMapType(binding.btnSatellite, NetUtil.instance.choose(binding.btnSatellite.isSelected, 1, 2))
        }
    }

    private fun attachListFragment(fragment: MHomeListFragment) {
        // Each call adds a new instance to llBottomSheet under "TAG_HOME_LIST".
        childFragmentManager.beginTransaction().apply {
            add(R.id.llBottomSheet, fragment, "TAG_HOME_LIST")
            commit()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs only when a positive margin was saved. The top margin is then set through choose
        // from the current and saved values, and the parent is redrawn.
        val margin = savedInstanceState?.getInt("sheetMarginTop") ?: 0
        if (margin > 0) {
            sheetMarginTop = margin
            (binding.corrCtr.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = NetUtil.instance.choose(topMargin < margin, topMargin, margin)
                (binding.corrCtr.parent as? ViewGroup)?.postInvalidate()
            }
            if (childFragmentManager.fragments.isNotEmpty()) {
                val listFragments = childFragmentManager.fragments.filterIsInstance<MHomeListFragment>()
                // More than one list fragment can be present after recreation, because
                // onViewCreated adds a fresh one on top of any the child manager restored. The
                // list is then handed to OnViewStateRestoredLambda inside useSafely.
                if (listFragments.size > 1) {
                    useSafely {
                        OnViewStateRestoredLambda(listFragments, this@MHomeFragment).invoke(this@MHomeFragment)
                    }
                }
            }
        }
    }

    override fun onHideSummary() {
        // The sheet is collapsed only after the first map status change has happened. That flag
        // lives in the companion object, so once it is cleared it stays cleared for all instances.
        if (!isFirstMapStatusChange) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            addListRefreshTrigger()
        }
        this.clearHeadContainer()
        setMarkerReadState()
        // With a neighborhood chosen and the manager not busy, the choice is cleared and index is
        // set to 0. With a neighborhood chosen and the manager busy (a scroll held by
        // holdSummaryDelayParams), nothing changes. With no neighborhood chosen, the tag is
        // dropped and index is set to 0.
        mSynchronizedMapInfoMgr?.let { manager ->
            val currentItem = manager.model?.chooseModel
            val isMarkerTouch = currentItem != null && currentItem.selectedIndex == AreaRangeType.NEIGHBOR.mt
            if (isMarkerTouch && !manager.isBusy) {
                manager.clearSelection()
                mSynchronizedMapInfoMgr?.index = 0
            } else if (!isMarkerTouch) {
                releaseSummaryDelayParams(true)
                mSynchronizedMapInfoMgr?.index = 0
            }
        }
    }

    override fun onMapClick(latLng: LatLng?) {
        super.onMapClick(latLng)
        // Only a tap on empty map ground hides the summary and reports a global choose change. The
        // chosen circle is cleared on every tap once the map is loaded.
        if (mMapStatusManager.isMapLoaded()) {
            if (!this.hasMarkerAt(latLng!!.latitude, latLng.longitude)) {
                onHideSummary()
                mParentCall?.let {
                    RentHelper.dispatchAction(
                        context, FindHouseActions.USER_MAP_TOUCH_CHANGE_GLOBAL_CHOOSE.name, it
                    )
                }
            }
            clearChoseCircle()
        }
    }

    override fun onMapEventChangeStart(action: String) {

    }

    /**
     * Runs when a map move settles. It requests markers for the new zoom, clears the selection
     * after a user-driven move that changed the center or zoom, and records the new center and
     * zoom as the last state.
     */
    override fun onMapEventChangeFinish(action: String, status: MapStatus?, reason: Int) {
        if (!mMapStatusManager.isMapLoaded()) {
            return
        }
        Timber.i("%s::%s", logTag, "onMapStatusChangeFinish")
        mSynchronizedMapInfoMgr?.cacheInitialBounds(status?.zoom, status)
        // last holds the state before the move. cur gets values only when status is non-null, and
        // isSameCenterAndZoom compares the two.
        val last = MapLatLngBoundRect()
        last.latLng = mLastMapLatLng
        last.zoomLevel = (mLastMapLevel)
        last.copyFrom(mLastMapBoundRect)
        val cur = MapLatLngBoundRect()
        if (status != null) {
            cur.zoomLevel = (status.zoom)
            cur.latLng = (status.target)
        }
        if (mMapStatusManager.isMapLoaded()) {
            mSynchronizedMapInfoMgr?.run {
                if (isReady) {
                    updateMapStatus(mBaiduMap?.mapStatus)
                }
            }
            if (status != null) {
                // Re-enables the clicks and focus that onMapStatusChangeStart turned off.
                mMapView?.isClickable = true
                mMapView?.isFocusableInTouchMode = true
                val zoom = status.zoom
                onRequestMapData(zoom, mSynchronizedMapInfoMgr!!.zoomAndBounds.second)
                if (!this.isSameCenterAndZoom(last, cur) && markerZoomFlag == 1) {
                    // A busy manager keeps its choice, so a scroll started by
                    // moveMarkerTopOfBottomSheetTop does not drop the chosen neighborhood.
                    if (mSynchronizedMapInfoMgr?.isBusy == false) {
                        mapInfoManager.clearSelection()
                        mSynchronizedMapInfoMgr?.clearSelection()
                    }
                    mParentCall?.let {
                        RentHelper.dispatchAction(
                            context, FindHouseActions.USER_MAP_TOUCH_CHANGE_LOCATION_OR_ZOOM.name, it
                        )
                    }
                }
                needDelayRefresh = false
            }
        }
        mBaiduMap?.mapStatus?.let {
            mLastMapLevel = it.zoom
            mLastMapLatLng = it.target
        }
        markerZoomFlag = 0
        val currentItem = mapInfoManager.model?.chooseModel
        // The list is refreshed unless a summary is open (index 1) without a chosen neighborhood.
        // Example: index 0 refreshes; index 1 with a neighbor relationId refreshes; index 1
        // without one does not.
        val addRefresh = mSynchronizedMapInfoMgr?.index == 1
        val neighborChosen = NetUtil.instance.isNotBlankText(currentItem?.relationId) &&
            currentItem != null && currentItem.selectedIndex == AreaRangeType.NEIGHBOR.mt
        if (!addRefresh || neighborChosen) {
            addListRefreshTrigger()
        }
    }

    override fun setMarkerReadState() {
        // Redraws the marker of the open summary with state 2, records its relationId as looked at
        // and forgets the marker. The old icon is recycled before it is replaced.
        mShowingSummaryMarker?.run {
            val markerData = getMarkerData(this)
            icon.recycle()
            if (markerData != null) {
                icon = this@MHomeFragment.createMarkerIcon(markerData, getMarkerLayoutId(markerData.busType, markerData.type, 2), 2)
                if (NetUtil.instance.isNotBlankText(markerData.relationId)) {
                    mMapLookedMarkerIds.add(markerData.relationId!!)
                }
            }
            mShowingSummaryMarker = null
        }
    }

    fun showInvoke() {
        listFragment?.showInvoke()
    }

    override fun processMarkerZoomClick(marker: Marker) {
        val markerData = getMarkerData(marker)
        // Uses the next-level center text when it is not blank and parses it with getLatLng;
        // otherwise it uses location_2. Example: childMapLevel 14 moves the map to zoom 13.5.
        var nextCenter: String? = markerData?.nextLevelCenter
        fun getNextCenter(): String? = nextCenter
        val center = getNextCenter()
        var latLngData: LatLngData? = null
        if (!NetUtil.instance.isBlankText(center)) {
            nextCenter = center
            latLngData = getLatLng(center)
        }
        // Markers and the rectangle overlay are cleared before the move, so the next marker
        // request starts from an empty map.
        this.clearMarkers()
        clearSSRectOverlay()
        if (latLngData == null) {
            latLngData = markerData?.location_2
        }
        if (markerData != null) {
            BaiduUtil2.moveMapToLatLng(mBaiduMap!!, LatLng(latLngData?.lat ?: 0.0, latLngData?.lng ?: 0.0), markerData.childMapLevel - 0.5f)
        }
    }

    override fun resetMap(map: BaiduMap?) {
        // Three bus locations animate to their own start center; all others use the superclass
        // reset.
        val busLocationType = MGlobalCache.loadBusLocation()
        if (busLocationType == BusLocationType.XIN_YU.category) {
            mBaiduMap?.animateToStatus(BusLocationType.getMapInitCenterXinYu())
        } else if (busLocationType == BusLocationType.JIANG_MEN.category) {
            mBaiduMap?.animateToStatus(BusLocationType.getMapInitCenterJiangMen())
        } else if (busLocationType == BusLocationType.ZHANG_JIA_GANG.category) {
            mBaiduMap?.animateToStatus(BusLocationType.getMapInitCenterZhangJiaGang())
        } else {
            super.resetMap(map)
        }
    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus?) {
        super.onMapStatusChangeStart(mapStatus)
        // Records the starting zoom. When no marker sits at the center, the summary is hidden and
        // a global choose change is reported.
        mapStatus?.let {
            mLastMapLevel = it.zoom
            val target = it.target
            if (!this.hasMarkerAt(target.latitude, target.longitude)) {
                onHideSummary()
                mParentCall?.let { call ->
                    RentHelper.dispatchAction(
                        context, FindHouseActions.USER_MAP_TOUCH_CHANGE_GLOBAL_CHOOSE.name, call
                    )
                }
            }
        }
        // The map view stays unclickable until onMapEventChangeFinish receives a non-null status.
        mMapView?.isClickable = false
        mMapView?.isFocusableInTouchMode = false
        if (isFirstMapStatusChange) {
            isFirstMapStatusChange = false
        }
    }

    companion object {
        private val TAG = MHomeFragment::class.getClassTag()
        /**
         * A companion property, so it is shared across instances and reset only when the class is
         * loaded again.
         */
        private var isFirstMapStatusChange: Boolean = true
    }

    override fun onMapLoaded() {
        // The start center for a special location is set before super.onMapLoaded() runs. The
        // scale control is then moved 48dp.
        val busLocationType = MGlobalCache.loadBusLocation()
        if (busLocationType == BusLocationType.XIN_YU.category) {
            mMapStatusManager.setMapStatus(BusLocationType.getMapInitCenterXinYu())
        } else if (busLocationType == BusLocationType.JIANG_MEN.category) {
            mMapStatusManager.setMapStatus(BusLocationType.getMapInitCenterJiangMen())
        } else if (busLocationType == BusLocationType.ZHANG_JIA_GANG.category) {
            mMapStatusManager.setMapStatus(BusLocationType.getMapInitCenterZhangJiaGang())
        }
        super.onMapLoaded()
        val dp48 = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 48f)
        this.updateScaleControlPosition(dp48)
    }

    override fun onMarkersError(restoreFlag: Boolean) {
        // Turns the loading indicator off first. A failed restore is cleared, and the error state
        // (-2) is posted only while the view is usable.
        this.updateIndicatorDrawable(false)
        if (restoreFlag) {
            restoreManager?.clear()
        }
        if (!isSafe()) return
        RentBusinessUtil.postHomeDataState(-2, -1, null)
    }

    /**
     * Parses the result as a JSON array of MarkerData and tags each item with the current business
     * type. The area keyword is passed only when the map is in area-range mode. Markers are then
     * redrawn with the chosen relationId, and the parsed list is cleared afterwards.
     */
    override fun onMarksResult(result: String, restoreFlag: Boolean, choose: MapDisplayChooseModel?) {
        this.updateIndicatorDrawable(false)
        if (restoreFlag) {
            // On success a pending restore is retried after 1000 ms instead of being cleared.
            restoreManager?.restoreLater(1000L)
        }
        if (!isSafe()) return
        NetUtil.instance.choose(mSynchronizedMapInfoMgr.isAreaRangeMap(), choose?.selectedIndex ?: -1, -1)
        val data = JSON.parseArray(result, MarkerData::class.java)
        data.forEach {
            it.busType = MGlobalCache.busType
        }
        val mapKeyword = NetUtil.instance.choose(mSynchronizedMapInfoMgr.isAreaRangeMap(), choose?.code, null)
        RentBusinessUtil.buildMarkerSummary(true, data, mapKeyword)
        this.refreshMapMarkers(data, choose?.relationId)
        HomeContentStyleImpl.getInstance().getDisplayStyle(BusinessType.RENT.category)
        if (data is ArrayList) {
            data.clear()
        }
    }

    override fun updateFilterState(isFilterChanged: Boolean, count: Int) {
        // The count is stored in the auto_tag of tvNaviSList, so isAutoTagInvalid stops onResume
        // from reloading it.
        if (isFilterChanged) {
            setListCountText(count)
            binding.tvNaviSList.setTag(R.id.auto_tag, count)
        }
    }

    /**
     * Adds the neighborhood as the list head only when the manager's chosen relationId, parsed
     * with parseIntOrZero, equals the neighborhood id. Example: relationId "123" matches id 123.
     * Without a neighborhood or manager, run does nothing.
     */
    inner class NeighborRunnable : Runnable {
        private var neighborhood: Neighborhood? = null
        private var mapInfoManager: ISynchronizedMapInfoManager? = null
        fun setNeighborhood(neighbor: Neighborhood) {
            neighborhood = neighbor
        }

        fun setMapInfoManager(manager: ISynchronizedMapInfoManager?) {
            mapInfoManager = manager
        }

        override fun run() {
            mapInfoManager?.model?.apply {
                val ds = chooseModel
                if (ds != null && neighborhood?.id != null && neighborhood?.id == ds.relationId?.parseIntOrZero()) {
                    this@MHomeFragment.addNeighborHead(RentV2ItemBean().apply {
                        neighborhoodId = neighborhood!!.id
                        neighborhoodName = neighborhood!!.name
                        favoritesNum = neighborhood!!.favorites_num
                        collectStatus = neighborhood?.currentUser?.collectStatus ?: 0
                        averagePrice = neighborhood?.sellOverviewDTO?.priceOverview?.currentAveragePrice.toString()
                    })
                }
            }
        }
    }

    override fun showMapMessage(message: String?) {
        // Any non-blank message marks the config as loaded, so later clicks skip loading it. The
        // text "false" also hides the satellite button.
        if (NetUtil.instance.isNotBlankText(message)) {
            binding.btnSatellite.tag = true
            if (message == "false") {
                binding.btnSatellite.visibility = View.GONE
            }
        }

    }

    override fun onRequestMapData(mapLevel: Float, target: LatLngBounds) {
        this.updateIndicatorDrawable(true)
        val busType = MGlobalCache.busType
        // Rent URLs are built with the current time in milliseconds. Sell uses
        // "buildFistHandMapUrl" for the first-hand subtype and "buildMapUrl" otherwise. Other
        // types give an empty URL.
        val url = if (busType == BusinessType.RENT.category) {
            RentBusinessUtil.buildMapUrl(mSynchronizedMapInfoMgr!!, System.currentTimeMillis())
        } else if (busType == BusinessType.SELL.category) {
            val mapTypeAction =
                if (MGlobalCache.getBusinessFilterCache(busType = BusinessType.SELL.category)?.busSubTypePos != BusinessSellSubType.FIRST_HAND.category) "buildMapUrl" else "buildFistHandMapUrl"
            getSellMapTypeUrl(mapTypeAction)
        } else {
            ""
        }
        // Disposing first means a slower earlier response cannot overwrite the markers of this
        // request.
        disposable?.dispose()
        disposable = presenter.requestMapMarks(
            url, restoreManager?.isRestorable() == true,
            mSynchronizedMapInfoMgr?.model?.chooseModel
        )
        presenter.loadBanners()
    }

    override fun onResume() {
        super.onResume()
        // The pending runnable is posted, not run inline, and then cleared, so it runs once.
        val runnable = pendingRunnable
        if (runnable != null) {
            handler.post(runnable)
            pendingRunnable = null
        }
        // The search count is reloaded when no valid count is cached, for example after
        // resetAutoTag on a login change.
        if (isAutoTagInvalid()) {
            presenter?.loadSearchCount()
        }
        // Only while visible, the restore manager may supply a default position. The top bar is
        // then refreshed and the map moves there at the supplied zoom.
        if (userVisibleHint) {
            restoreManager?.run {
                fetchDefaultPosition(object : Callback<Pair<Float, LatLng>?> {
                    override fun onResult(t: Pair<Float, LatLng>?) {
                        t ?: return
                        binding.vFindHouseTop.onActivityResultOrBuzChange(-1, 1, null)
                        this@MHomeFragment.moveToLocation(t.second.latitude, t.second.longitude, false, t.first)
                    }
                })
            }
        }
    }

    /**
     * Undoes holdSummaryDelayParams piece by piece. resetHouse drops the tag and clearTag clears
     * isBusy; with the defaults nothing changes.
     */
    fun releaseSummaryDelayParams(resetHouse: Boolean = false, clearTag: Boolean = false) {
        if (resetHouse) mSynchronizedMapInfoMgr?.setTag(null)
        if (clearTag) mSynchronizedMapInfoMgr?.isBusy = false
    }

    /**
     * Holds a choice across a map move. A busy manager is not cleared by onHideSummary or
     * onMapEventChangeFinish.
     */
    private fun holdSummaryDelayParams(tag: String?) {
        mSynchronizedMapInfoMgr?.setTag(tag)
        mSynchronizedMapInfoMgr?.isBusy = true
    }

    private fun expandBottomSheetHalf() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // Index 1 marks an open summary, which onMapEventChangeFinish uses to hold back list
        // refreshes.
        mSynchronizedMapInfoMgr?.index = 1
    }

    private fun isAutoTagInvalid(): Boolean {
        // Example: a null tag or -1 is invalid and 5 is valid.
        binding.tvNaviSList.getTag(R.id.auto_tag).let {
            return it !is Int || it < 0
        }
    }

    fun isViewSafe(): Boolean {
        return isSafe()
    }

    override fun providePresenter(): MHomePst<MHomeMvp.View> {
        return MHomePst()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusJsonObject?) {
        // Updates the head neighborhood when its favorite state changes. A login change resets the
        // count and tag, so onResume reloads the count.
        FavBusinessUtil.dispatchFavorAreaEvent(event, object : FavBusinessUtil.OnAreaEventParseResult {
            override fun onAreaFavorChanged(relationId: Int, collected: Boolean) {
                this@MHomeFragment.updateExistHeadNeighbor(relationId, collected)
            }
        })
        if (EventBusJsonObject.parseAction(event) == "login_state_changed") {
            resetAutoTag()
        }
    }

    /**
     * Debounces list refreshes. Each call pushes a refresh and cancels the previous timer, then
     * posts a new one after 300 ms, or at once with notDelay. With isFilter nothing is posted, so
     * the pushed refresh waits for the next call without isFilter. Example: three calls within 300
     * ms give one refresh.
     */
    fun addListRefreshTrigger(isFilter: Boolean = false, notDelay: Boolean = false) {
        runnableStack.add(Runnable {
            listFragment.sendAction(context, "ACTION_REFRESH_LIST", null)
        })
        synchronized(handler) {
            delayedRunnable?.apply { handler.removeCallbacks(this) }
            if (!isFilter) {
                val runnable = Runnable {
                    runPendingRunnable()
                }
                delayedRunnable = runnable
                if (notDelay) {
                    handler.post(runnable)
                } else {
                    handler.postDelayed(runnable, 300)
                }
            }
            Unit
        }
    }

    private fun runPendingRunnable() {
        synchronized(runnableStack) {
            // Pops the newest refresh and clears the others before running it on the UI thread. On
            // an empty stack, or when the fragment has no activity, nothing runs.
            if (runnableStack.size != 0) {
                val pop = runnableStack.pop()
                runnableStack.clear()
                activity?.runOnUiThread(pop)
            }
        }
    }

    fun addBusinessChangeListener(listener: OnBusTypeChangeListener?) {
        // A null listener is ignored; others are added to the top bar.
        if (listener == null) {
            return
        }
        binding.vFindHouseTop.addBusinessChangeListener(listener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun restoreSearchSave(searchListItem: SearchSaveData.SearchListItem?) {
        if (searchListItem == null) {
            return
        }
        setBusinessType(searchListItem.businessType)
        initRestoreManager()
        restoreManager?.applyKey(JSON.toJSONString(searchListItem))
        if (!mMapStatusManager.isMapLoaded()) {
            if (restoreManager?.isRestorable() == true) {
                restoreManager?.fetchLastPosition(object : Callback<Pair<Float, LatLng>?> {
                    override fun onResult(t: Pair<Float, LatLng>?) {
                        t ?: return
                        mMapStatusManager.moveTo(t.first, t.second)
                    }
                })
            }
        }
    }

    private fun initRestoreManager() {
        // Rent uses the shared RentSearchRestoreManager. Other types get the object the Sell
        // component provides, which may be null. It must run after busType is set, and it is
        // called again on each type change.
        val manager = if (MGlobalCache.busType == BusinessType.RENT.category) {
            RentSearchRestoreManager.sharedInstance
        } else {
            ICC.getWant(KKComponent.Sell.toString(), "OBJ_SELL_RESOTRE_MANAGER", false) as BaseRestoreManger?
        }
        restoreManager = manager
        moduleLocation.setRestoreManager(manager)
        restoreManager?.setLifeCycleExtension(mMoveCycleExtension)
    }

    private fun updateListVisibility() {
        val filterData = MGlobalCache.getBusinessFilterCache(
            MGlobalCache.loadBusLocation(), MGlobalCache.busType
        )
        // Shows the conditions card only for subtype position 0 when the type is sell or rent.
        val target = filterData?.busSubTypePos == 0 &&
            arrayOf(BusinessType.SELL.category.toString(), BusinessType.RENT.category.toString()).contains(
                MGlobalCache.busType.toString())
        binding.cardConditions.visibility = NetUtil.instance.choose(target, View.VISIBLE, View.GONE)
    }

    private fun openListConditions() {
        val it = Intent()
        it.setClassName(context!!, ICC.getWant(KKComponent.ShortEnter.toString(), "CLZ_CONDITIONS_ATY_LIST", false) as String)
        startActivityForResult(it, 4613)
    }

    private fun clearRentCache() {
        RentCache.initialize()
    }

    private fun getSellMapTypeUrl(funName: String): String {
        // The URL is filled by SellMapTypeUrlLambda inside useSafely. If it stays null, toString()
        // yields the text "null".
        var url: Any? = null
        useSafely {
            val sellUrl = Ref.ObjectRef<String>()
            SellMapTypeUrlLambda(funName, sellUrl, this@MHomeFragment).invoke(this@MHomeFragment)
            url = sellUrl.element
        }
        return url.toString()
    }

    private fun setListCountText(count: Int) {
        // Formats the count into the string rent_ss_cond_my.
        binding.tvNaviSList.text = String.format(R.string.rent_ss_cond_my.getAppString(), count)
    }

    private fun setBusinessType(type: Int) {
        binding.vFindHouseTop.setBusinessType(type)
    }

    fun scrollListToTop() {
        listFragment.sendAction(context, "scrollTop", null)
    }

    override fun onClick(v: View?) {
        // The save and list entries need a login. Offline users go to login with 4614 or 4612, and
        // onActivityResult then opens the page on RESULT_OK.
        when (v?.id) {
            R.id.tvNaviSave -> {
                if (RentHelper.isOnline()) {
                    openConditionsPage()
                } else {
                    ICC.loginForResult(this@MHomeFragment, 4614)
                }
            }
            R.id.tvNaviSList -> {
                if (RentHelper.isOnline()) {
                    openListConditions()
                } else {
                    ICC.loginForResult(this@MHomeFragment, 4612)
                }
            }
            R.id.cardMapSwitch -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            R.id.cardScrollTop -> {
                this@MHomeFragment.clearHeadContainer()
                scrollListToTop()
            }
        }
    }

    fun onShowSummary(marker: Marker) {
        // Sets index 1 before the summary opens, so onMapEventChangeFinish treats the summary as
        // open.
        mSynchronizedMapInfoMgr?.index = 1
        showMarkerSummary(marker, true)
    }

    /**
     * Raises a collapsed sheet to half expanded, marks the previous marker as read and draws this
     * marker in state 1 on top. It then removes at most one marker whose extra "empty" equals 1.
     * Without addRefreshTrigger, isBusy is cleared instead of refreshing the list.
     */
    fun showMarkerSummary(marker: Marker, addRefreshTrigger: Boolean) {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
        val markerData = getMarkerData(marker)
        this.addPendingRunnable(NeighborRunnable())
        setMarkerReadState()
        markerData?.run {
            mShowingSummaryMarker = marker
            mShowingSummaryMarker?.icon?.recycle()
            mShowingSummaryMarker?.icon = this@MHomeFragment.createMarkerIcon(markerData,
                getIcResLayout(type, 1), 1)
            mShowingSummaryMarker?.setToTop()
            mapExistMarkers.iterator().run {
                while (hasNext()) {
                    val empty = next()
                    if (empty.extraInfo.getInt("empty", 0) == 1) {
                        mapExistMarkers.remove(empty)
                        empty.remove()
                        break
                    }
                }
            }
            if (addRefreshTrigger) {
                // notDelay posts the refresh at once instead of after 300 ms.
                addListRefreshTrigger(notDelay = true)
            }
        }
        if (!addRefreshTrigger) {
            releaseSummaryDelayParams(clearTag = true)
        }
    }

    // Scrolls the map so that the marker is not hidden under the half expanded bottom sheet
    private fun moveMarkerTopOfBottomSheetTop(markerData: MarkerData?): Boolean {
        // The distance runs from the marker's screen y to the bottom of the map window; a missing
        // projection counts y as 0. halfExpandedOffset is read by reflection once and kept while
        // positive. Example at density 3: bottom 2000, y 1600 and offset 900 give distance 400 and
        // space -500, below 72px. The choice is held and the map scrolls 500 + 150 + 72 = 722px.
        if (markerData == null) return false
        val location = markerData.location_2 ?: return false
        val winRound = mBaiduMap?.mapStatus?.winRound ?: return false
        val y = mBaiduMap?.projection?.toScreenLocation(LatLng(location.lat, location.lng))?.y ?: 0
        val distance = winRound.bottom - y
        if (halfExpandedOffset <= 0) {
            halfExpandedOffset = ReflectJavaUtils.getField<Int>(bottomSheetBehavior, "halfExpandedOffset") ?: 0
        }
        val space = distance - halfExpandedOffset
        if (space < DensityUtils.dp2px(AppConfig.INSTANT.app!!, 24f)) {
            holdSummaryDelayParams(markerData.relationId.toString())
            val extra = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 50f)
            val margin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 24f)
            this.scrollMapBy(Math.abs(distance - halfExpandedOffset) + extra + margin)
            return true
        }
        return false
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        super.onMarkerClick(marker)
        // Acts only for markers with data once the map is loaded, and always returns false.
        val markerData = getMarkerData(marker)
        if (markerData != null && mMapStatusManager.isMapLoaded()) {
            when (markerData.type) {
                3, 4 -> {
                    // Clusters (types 3 and 4) zoom in and count as a user move through
                    // markerZoomFlag, so the following map-finish callback clears the selection.
                    if (!this@MHomeFragment.hasMarkerAt(marker!!.position.latitude, marker.position.longitude)) {
                        onHideSummary()
                    }
                    mMoveCycleExtension.setAction(FindHouseActions.USER_MAP_TOUCH_CHANGE_LOCATION_OR_ZOOM.name)
                    markerZoomFlag = 1
                    clearChoseCircle()
                    processMarkerZoomClick(marker)
                    mSynchronizedMapInfoMgr?.setDisplayName(
                        markerData.name ?: ""
                    )
                }

                5 -> {
                    // A neighborhood (type 5) is recorded as the choice, scrolled clear of the
                    // sheet if needed and opened as a summary.
                    mSynchronizedMapInfoMgr?.addDisplayChoice(
                        markerData.name, null, markerData.relationId, AreaRangeType.NEIGHBOR.mt
                    )
                    if (marker != null) {
                        val summaryData = getMarkerData(marker)
                        if (summaryData != null) {
                            moveMarkerTopOfBottomSheetTop(summaryData)
                            onShowSummary(marker)
                        }
                    }
                }
            }
            // For types 3, 4 and 5 with a non-blank name, the name is shown as advance content in
            // the top bar.
            if (arrayOf(5, 3, 4).contains(markerData.type) && NetUtil.instance.isNotBlankText(markerData.name)) {
                showAdvanceContent(markerData.name)
            }
        }
        return false
    }

    /** Keeps the searched neighbor chosen while the map moves to it (see moveMarkerTopOfBottomSheetTop). */
    internal fun callApplySearchText(neighborId: String) {
        holdSummaryDelayParams(neighborId)
    }

    internal fun postPendingRunnable(runnable: NeighborRunnable) {
        this.addPendingRunnable(runnable)
    }

    internal fun callCollapseBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    internal fun callShowAdvanceContent(name: String?) {
        showAdvanceContent(name)
    }

    private fun showAdvanceContent(name: String?) {
        // The name goes under "content"; action() passes null when it resets the map.
        val bundle = Bundle()
        bundle.putString("content", name)
        binding.vFindHouseTop.sendAction(context, "ACTION_ADVANCE_CONTENT", bundle)
    }

}
