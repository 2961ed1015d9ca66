/*
 * Displays a map and a list of facilities around one residential area, and shows a commute summary
 * from the area to a saved or default destination. On creation it reads the area's coordinates and
 * name from the arguments, sets up the Baidu map with a location marker, and labels four tabs from
 * the TabInfo enum. It asks the presenter to search each tab's category, caches each result in
 * resultsByType, and fills the list from that cache. Tapping an item centres the map and opens an
 * info window whose tap draws a walking route, with a searching flag blocking item taps meanwhile.
 * Commute data arrives through presenter callbacks, the destination picker's activity result and
 * login events on the EventBus.
 */
package com.android.app.fragement.house.facility

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ZoomControls

import com.alibaba.fastjson.JSON
import com.android.app.adapter.NearFacilityAdapter
import com.android.app.module.destination.CommuteDestinationActivity
import com.android.app.module.destination.CommuteDestinationPstImpl
import com.android.app.provider.CommonMvp
import com.android.app.provider.login.MainLoginCC
import com.android.app.util.AnalysisInitialHelper
import com.android.app.util.Utils
import com.android.baidu.DrawableSizeView
import com.android.lib.utils.Numb
import com.android.lib.utils.TimeUtils
import com.android.lib2.helper.PrefHelper
import com.android.lib2.ui.mvp.BaseFragment
import com.android.app.dialog.AndroidPermissionDialogFragment
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.SupportMapFragment
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.search.core.RouteStep
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.company.lib.ktextension.otherwise
import com.company.lib.ktextension.yes
import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.databinding.BusinessFragementNearFacilityBinding
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.main.component.model.HouseCommuteModel
import com.alsavia.main.component.modelv3.NearFacilityResp.NearBean
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.base.ResourceArrayDelegate
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.density.DensityContextWrapper
import com.alsavia.nonui.density.DensityManager
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.logWorkFlow
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.store.UserStore
import com.melnera.htmltext.HtmlButter
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAsResArray
import com.zenmetor.ui.helper.getColorRes
import com.zenmetor.ui.helper.getStrRes
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.bindClick
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.alert
import org.jetbrains.anko.forEachChildWithIndex
import org.jetbrains.anko.imageResource

import search.CommuteRouteSearch
import search.RouteSuggestItemBean

import timber.log.Timber

/**
 * The class is both the MVP view for NearFacilityPst and the click listener for the tabs, filter
 * and route-type button; as a CCReactCall it also receives the answer from the permission dialog.
 */
class NearFacilityFragment : BaseFragment<CommonMvp.NearFacilityView,
        NearFacilityPst>(),
        CommonMvp.NearFacilityView, View.OnClickListener, CCReactCall<Any> {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var viewBinding: BusinessFragementNearFacilityBinding

    /**
     * The area's coordinates from the "lat" and "lon" arguments; they stay 0.0 when the arguments
     * are missing, and onCommuteHistoryFinish treats that pair as "no commute data".
     */
    private var lat: Double = .0
    private var lng: Double = .0

    /**
     * Set in setupMap from the child SupportMapFragment and nulled in onDestroy; most map calls
     * use `?.` so they do nothing after that, except moveMapKeepZoom, which uses `!!`.
     */
    private var baiduMap: BaiduMap? = null
    private var poiSearch: PoiSearch? = null
    /**
     * Every marker added by addMarker, both the area marker and facility markers; it is created
     * lazily on the first marker.
     */
    private var overlays: MutableList<Overlay>? = null
    private var areaName: String? = null
    private var mapFragment: SupportMapFragment? = null

    /**
     * Returns an empty string when the arguments carry no "areaId"; the value is passed as is to
     * every nearby search.
     */
    private fun getAreaId(): String {
        return getArgs().getString("areaId", "")
    }

    // 3.方法
    private fun getBusinessTypeSubclass(): Int {
        return getArgs().getInt("businessTypeSubclass")
    }

    // 5.回调
    override fun providePresenter(): NearFacilityPst {
        // Each fragment instance gets its own presenter.
        return NearFacilityPst()
    }

    /**
     * Created once, on the first showResults call; after that only its data is replaced.
     */
    private var adapter: NearFacilityAdapter? = null
    /**
     * The index of the travel mode picked in the route-type dialog; routeType is always this index
     * plus 1, and jumCommute passes it on as the "index" extra.
     */
    private var selectedIndex: Int = 0

    /**
     * Icons for the travel modes, indexed by routeType - 1 in setCommuteDestination, so routeType
     * 1 uses the first entry.
     */
    private val iconRes: Array<Int> by ResourceArrayDelegate(R.array.commute_route_icons, Int::class)

    /**
     * Each constant carries a tab title, a comma-separated type string, a category and an icon.
     * The type string is both the search filter sent to the presenter and the key into
     * resultsByType. The category selects the marker icon in addMarker, and resId is the icon
     * shown in the info window.
     */
    private enum class TabInfo constructor(val title: String, val type: String,
                                           val category: Int, val resId: Int = 0) {
        SHOPPING("商超", "0,1", 0, R.drawable.icon_map_shopping),
        SCHOOL("学校", "8", 1, R.drawable.icon_map_school),
        TRAFFIC("交通", "9,10", 2, R.drawable.icon_map_trfc),
        HOSPITAL("医院", "11", 3, R.drawable.icon_map_hospital),
        PLEASURE("休闲", "2,3,4,5,6,7", 4, R.drawable.icon_map_leisure),
        HOTEL("酒店", "15", 5, R.drawable.icon_hotel),
        FOOD("美食", "16", 6, R.drawable.icon_food),
        PARKING("停车场", "14", 7, R.drawable.icon_map_parking);

        // Besides the label, this stores the enum in the view's tag; every later lookup of a tab's
        // type reads that tag, so a TextView without setTitle acts as a tab with no type.
        fun setTitle(text: TextView?) {

            text?.text = title
            text?.setTag(R.id.tag_tab_info, this)
        }
    }

    fun getLat(): Double {
        return lat
    }

    fun getLng(): Double {
        return lng
    }

    fun getOverlays(): MutableList<Overlay>? {
        return overlays
    }

    fun getBaiduMap(): BaiduMap? {
        return baiduMap
    }

    fun setBaiduMap(baiduMap: BaiduMap?) {
        this.baiduMap = baiduMap
    }

    /**
     * Kept so searchForTab can reuse the same dialog and action() can dismiss it.
     */
    private var permissionDialog: AndroidPermissionDialogFragment? = null

    /**
     * A density-wrapped copy of the host context, returned by getContext while the fragment is
     * attached.
     */
    private var attachedContext: Context? = null
    /**
     * Chosen once, when the fragment is constructed, from the cached bus location category; any
     * unknown category falls back to the Shanghai location. It is used in the commute label and as
     * the trip start when there is no destination.
     */
    private val defaultLocation: RouteSuggestItemBean = when (MGlobalCache.loadBusLocation()) {
        BusLocationType.XIN_YU.category -> BusLocationHelper.getXinYuLocation()
        BusLocationType.JIANG_MEN.category -> BusLocationHelper.getJiangMenLocation()
        BusLocationType.ZHANG_JIA_GANG.category -> BusLocationHelper.getZhangJiaGangLocation()
        else -> BusLocationHelper.getShanghaiLocation()
    }

    /**
     * Falls back to the framework context only before onAttach or after onDetach, when
     * attachedContext is null.
     */
    override fun getContext(): Context? {
        return attachedContext ?: super.getContext()
    }

    private var destination: RouteSuggestItemBean? = null

    private var waitDialog: NetWaitDialog? = null

    /**
     * Density is applied to the host activity on attach, again in onCreateView and in onResume, so
     * the layout is measured with the same scaling each time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = DensityContextWrapper.wrap(context)
        DensityManager.applyDensity(requireActivity())
    }

    /**
     * Covers the activity-based attach callback as well, so attachedContext is set whichever
     * callback the framework calls.
     */
    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        if (activity != null) {
            attachedContext = DensityContextWrapper.wrap(activity)
        }
    }

    /**
     * The layout is not taken from this id; onCreateView returns the binding root instead.
     */
    override fun fragmentLayout(): Int {
        return 0
    }

    /**
     * Setup order matters: the map and coordinates first, then tab titles (which set the tags),
     * then initTabs, which reads those tags to start the searches.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // All of these views route to onClick.
        bindClick(view, R.id.location_area_text, R.id.tv1, R.id.tv2, R.id.tv3,
                R.id.tv4, R.id.filter, R.id.change_type_btn)
        // Until commute data arrives, the commute row names only the default location.
        viewBinding.tvCommute.text = R.string.str_format_around_commute.getStrRes().format(defaultLocation.name)
        // Registered here and unregistered in onDestroyView, so login events reach fleshLoginState
        // only while the view exists.
        EventBus.getDefault().register(this)

        // 初始化搜索模块
        poiSearch = PoiSearch.newInstance()
        val arguments = getArgs()

        if (arguments != null) {
            // getDouble returns 0.0 for a missing key, so a missing area gives the point (0.0,
            // 0.0).
            lat = arguments.getDouble("lat")
            lng = arguments.getDouble("lon")

            // Runs before the area label is set, so the map and its delayed location marker are in
            // place first.
            setupMap(lat, lng)

            areaName = arguments.getString("area")

            if (areaName != null) {
                viewBinding.tvArea.text = areaName
                // Tapping the area name removes the route and every marker, reloads the selected
                // tab's list and re-centres the map on the area at zoom 15.5.
                viewBinding.tvArea.setOnClickListener {
                    reloadSelectedTab()
                    moveMapTo(getLat(), getLng())
                }
            } else {
                viewBinding.tvArea.visibility = View.INVISIBLE
            }
        }


        // The first tab is always traffic; for the commerce subclass the other three become food,
        // parking and hospital instead of school, hospital and leisure.
        TabInfo.TRAFFIC.setTitle(viewBinding.tv1)
        if (getBusinessTypeSubclass() != BusinessType.COMMERCE.category) {
            TabInfo.SCHOOL.setTitle(viewBinding.tv2)
            TabInfo.HOSPITAL.setTitle(viewBinding.tv3)
            TabInfo.PLEASURE.setTitle(viewBinding.tv4)
        } else {
            TabInfo.FOOD.setTitle(viewBinding.tv2)
            TabInfo.PARKING.setTitle(viewBinding.tv3)
            TabInfo.HOSPITAL.setTitle(viewBinding.tv4)
        }

        //初始化tab
        initTabs()
        // Limits the list's height so it does not grow past the screen area reserved for it.
        viewBinding.listView.setMaxHeight(80)
        //加速滚动条
        viewBinding.listView.setFastScrollAlwaysVisible(true)
        // Done after enabling the always-visible fast scroller, because styleFastScroll reads the
        // scroller object that enabling creates.
        styleFastScroll()
        // 列表内滑动时不让外层拦截
        viewBinding.listView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // From finger down to finger up, the parent may not intercept, so scrolling the
                // list does not scroll the page. The listener passes every event to the list
                // itself and returns true, so no other touch handling runs.
                viewBinding.listView.parent?.requestDisallowInterceptTouchEvent(true)
            } else if (event.action == MotionEvent.ACTION_UP) {
                viewBinding.listView.parent?.requestDisallowInterceptTouchEvent(false)
            }
            viewBinding.listView.onTouchEvent(event)
            true
        }
        // Taps are ignored while a walking route search is running or when the row has no item.
        // Otherwise an info window with the selected tab's icon and the item's address is shown 60
        // pixels above the item's position.
        viewBinding.listView.setOnItemClickListener { _, _, position, _ ->
            if (searching.get() || adapter?.getData()?.get(position) == null) {
                return@setOnItemClickListener
            }
            val infoView = LayoutInflater.from(context).inflate(R.layout.layout_map_info_window, null)
            val icon = infoView.findViewById<ImageView>(R.id.icon)
            val addressView = infoView.findViewById<TextView>(R.id.tv_address)
            val nearBean = adapter?.getData()?.get(position)

            // Takes the tab marked selected, or tv1 if none is, so the icon matches the list on
            // screen.
            val selectedView = arrayOf(viewBinding.tv1, viewBinding.tv2, viewBinding.tv3, viewBinding.tv4)
                    .firstOrNull { it.isSelected } ?: viewBinding.tv1
            val tabInfo = selectedView.getTag(R.id.tag_tab_info) as TabInfo?
            if (tabInfo != null) {
                icon.imageResource = tabInfo.resId
            }
            // A null address becomes the text "null" through toString.
            addressView.text = (nearBean?.address).toString()
            if (nearBean != null) {
                val location = nearBean.location
                if (location != null) {
                    // Centres on the item but keeps the current zoom, unlike moveMapTo, which
                    // forces zoom 15.5.
                    moveMapKeepZoom(location.lat, location.lng)
                    // Tapping the info window starts lineToTarget for this item.
                    getBaiduMap()?.showInfoWindow(InfoWindow(BitmapDescriptorFactory.fromViewWithDpi(infoView, 720),
                            LatLng(location.lat, location.lng), -60) { lineToTarget(nearBean) })
                }
            }
        }

        // 延迟选中第一个tab
        Handler().postDelayed({ clickFirstTab() }, 300L)
        // Only logged-in users have a history record; guests keep the default location label.
        if (UserStore.isLogin()) {
            presenter.getHistoryRecord()
        }
    }

    /**
     * Reapplied on every resume, in case another screen changed the activity's density in between.
     */
    override fun onResume() {
        super.onResume()
        DensityManager.applyDensity(requireActivity())
    }

    /**
     * Starts a search for each of the four tabs; only tv1 passes showList = true, so only its
     * result fills the list when it arrives, and the others just cache their lists and update
     * their counts.
     */
    private fun initTabs() {
        setSelectedIndexTab(viewBinding.tv2, false)
        setSelectedIndexTab(viewBinding.tv3, false)
        setSelectedIndexTab(viewBinding.tv4, false)
        setSelectedIndexTab(viewBinding.tv1, true)
    }

    /**
     * The EventBus registration made in onFragmentCreated ends here, before the view is gone.
     */
    override fun onDestroyView() {
        poiSearch?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Reads the cached commute model from preferences. Both branches ask the presenter for a route
     * of type 1 that starts at the area, and both set the blue commute icon.
     */
    override fun onCommuteHistoryFinish() {
        val commuteCache = PrefHelper.getString("commuteCache")
        val parseObject = JSON.parseObject<HouseCommuteModel>(commuteCache, HouseCommuteModel::class.java)
        // When the model is valid, its name and lat/lon become the destination used by jumCommute
        // and by onActivityResult's change check.
        val success = presenter.isCommuteModelValid(parseObject)


        if (success) {
            val suggestItemBean = RouteSuggestItemBean()
            destination = suggestItemBean
            destination?.setAddress(parseObject.name)
            destination?.setLatLng(LatLng(parseObject.lat, parseObject.lon))
            destination?.name = parseObject.name

            presenter.getRouteStartLatLng(1, LatLng(lat, lng))

            viewBinding.ivRouteType.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_commute_blue))


        } else {

            presenter.getRouteStartLatLng(1, LatLng(lat, lng))

            viewBinding.ivRouteType.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_commute_blue))

            // When the model is invalid and both coordinates are exactly 0.0 (no area
            // coordinates), the row shows a no-data message and stops reacting to taps; isSafe
            // guards against updating a detached view.
            if (lat == .0 && lng == .0){
                if (!isSafe()) {
                    return
                }
                viewBinding.tvCommute.text = "该小区无通勤数据"
                viewBinding.tvCommute.isClickable = false
                viewBinding.ivRouteType.isClickable = false
            }
        }
    }


    /**
     * Removes only facility markers from the map and keeps the area marker; removed overlays stay
     * in the overlays list.
     */
    private fun clearOverlays() {
        overlays?.forEach {
            if (isPoiOverlay(it)) {
                it.remove()
            }
        }

    }

    /**
     * Markers without extra info count as neither kind and are never removed here; addMarker
     * always sets the isLocation flag.
     */
    private fun isPoiOverlay(overlay: Overlay): Boolean {
        val extraInfo = overlay.extraInfo
        return extraInfo != null && !extraInfo.getBoolean("isLocation")
    }

    /**
     * Goes through onClick, so the first tab is selected and its cached list shown exactly as if
     * tapped.
     */
    private fun clickFirstTab() {
        viewBinding.tv1?.performClick()
    }

    // 通过反射替换快速滚动条的图片
    private fun styleFastScroll() {

        // Swaps the fast scroller's track and thumb images by reflection on the framework's
        // private fields. Each field name is checked before access, so a platform without them
        // leaves the default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val listFieldNames = AbsListView::class.java.declaredFields.map { it.name }
                if (listFieldNames.contains("mFastScroll")) {
                    val thumbField = AbsListView::class.java.getDeclaredField("mFastScroll")
                    thumbField.isAccessible = true
                    val fastScroller = thumbField.get(viewBinding.listView)
                    val scrollerFieldNames = fastScroller.javaClass.declaredFields.map { it.name }
                    if (scrollerFieldNames.contains("mThumbImage") && scrollerFieldNames.contains("mTrackImage")) {
                        val thumbField1 = fastScroller.javaClass.getDeclaredField("mThumbImage")
                        val thumbField2 = fastScroller.javaClass.getDeclaredField("mTrackImage")
                        thumbField1.isAccessible = true
                        thumbField2.isAccessible = true
                        val value1 = thumbField1.get(fastScroller) as ImageView
                        val value2 = thumbField2.get(fastScroller) as ImageView
                        value2.setImageDrawable(ResUtil.getDrawable(R.drawable.fastscroll_track))
                        value1.setImageDrawable(ResUtil.getDrawable(R.drawable.fastscroll_thumb))
                    }
                }
            } catch (ignored: Throwable) {
                // Any reflection failure is only printed; the list keeps working with the stock
                // scroller.
                ignored.printStackTrace()
            }

        }
    }

    /**
     * A new list is built on each read. ColorStateList uses the first matching state set, so
     * pressed and selected come before the empty set, which matches every state; pressed or
     * selected rows use the primary colour, and all others use grey.
     */
    private val tabColorStates: ColorStateList
        get() {
            val states = arrayOfNulls<IntArray>(3)
            states[0] = intArrayOf(android.R.attr.state_pressed)
            states[1] = intArrayOf(android.R.attr.state_selected)
            states[2] = intArrayOf()
            val colors = intArrayOf(R.color.colorPrimary.getColorRes(), R.color.colorPrimary.getColorRes(), R
                    .color.color_888.getColorRes())
            return ColorStateList(states, colors)
        }


    /**
     * Throws through `!!` if the map is null or has no status, so it must only run while the map
     * exists.
     */
    private fun moveMapKeepZoom(lat: Double, lng: Double) {
        val point = LatLng(lat, lng)
        val builder = baiduMap!!.mapStatus!!
        val newMapStatus = MapStatusUpdateFactory.newLatLngZoom(point, builder.zoom)
        baiduMap?.setMapStatus(newMapStatus)
    }


    /**
     * Both ends are packed as "lat|lng|name" strings, for example "31.2|121.5|Area" for the end.
     * The begin is picked by NetUtil.choose from the default location and the destination, based
     * on whether the destination has coordinates. The result returns to onActivityResult with
     * request code 10020.
     */
    private fun jumCommute() {
        val intent = Intent(context, CommuteDestinationActivity::class.java)
        intent.putExtra("KEY_LOCATION_END", "%s|%s|%s".format(lat, lng, areaName))
        val begin = NetUtil.choose(destination?.latLng == null, defaultLocation, destination)!!
        val beginLatLng = begin.latLng
        intent.putExtra("KEY_LOCATION_BEGIN", "%s|%s|%s".format(beginLatLng.latitude, beginLatLng.longitude, begin.name))
        val bundle = Bundle()
        // The current destination also travels as a parcelable, and may be null.
        bundle.putParcelable("KEY_NETWORK_CACHED_DATA", destination)
        intent.putExtras(bundle)
        intent.putExtra("index", selectedIndex)
        startActivityForResult(intent, 10020)
    }


    /**
     * Cached search results keyed by TabInfo.type, for example "9,10" for traffic; a later search
     * for the same type replaces the list.
     */
    private val resultsByType = LinkedHashMap<String, List<NearBean>>()
    /**
     * Polyline and marker overlays of the walking route, removed only by reloadSelectedTab.
     */
    private val routeOverlays = ArrayList<Overlay>()
    /**
     * True from the start of a walking route search until 300 ms after its callback; item taps are
     * ignored while it is set.
     */
    private val searching = AtomicBoolean(false)


    /**
     * Every click first closes any open info window. Tabs show cached results without a new
     * search.
     */
    override fun onClick(v: View?) {
        baiduMap?.hideInfoWindow()

        val tabInfo = v?.getTag(R.id.tag_tab_info) as TabInfo?
        when (v?.id) {
            // Order: facility markers are removed, the cached list for the tab's type is shown,
            // then the tab is marked selected.
            R.id.tv1, R.id.tv3, R.id.tv4 -> {
                clearOverlays()
                showResults(tabInfo?.type)
                selectTab(v)
            }
            R.id.tv2 -> {
                clearOverlays()
                val listHeight = viewBinding.listView?.measuredHeight ?: 0
                // If the list is shorter than 20 dp it has probably not been laid out yet, so
                // filling it waits 500 ms. For example, a 0-pixel list on any screen takes the
                // delayed path.
                val minHeight = DensityUtils.dp2px(view!!.context, 20f)
                // 列表还没有高度时延迟刷新
                if (viewBinding.listView != null && listHeight < minHeight) {
                    Handler().postDelayed({ showResults(tabInfo?.type) }, 500L)
                } else {
                    showResults(tabInfo?.type)
                }
                selectTab(v)
            }
            // Opens the commute destination picker, subject to login and permission checks.
            R.id.filter -> {
                searchForTab(v)
            }
            // The route-type dialog is shown only to logged-in users; others are sent to login
            // with request code 10022.
            R.id.change_type_btn -> {
                val fragmentAction: () -> Unit = {
                    context?.let {
                        val alertDialog = it.alert {
                            title = "出行方式"
                            items(R.array.ti_str_route_type.getAsResArray().toList()) { dialogInterface, i ->
                                selectedIndex = i
                                // Dialog row i maps to routeType i + 1, and the route starts from
                                // the area coordinates.
                                presenter?.getRouteStartLatLng(i + 1, LatLng(getLat(), getLng()))
                                dialogInterface.dismiss()
                            }
                        }?.build() as AlertDialog?
                        alertDialog?.apply {
                            // Styling waits for the show listener, because the dialog's window and
                            // list rows exist only after show. The width is 80 percent of the
                            // screen, for example 864 px on a 1080 px screen.
                            setOnShowListener { shownDialog ->
                                val dialog = shownDialog as AlertDialog
                                val params = dialog.window?.attributes
                                params?.width = (AppConfig.INSTANT.screenWidth * 0.8).toInt()
                                dialog.window?.attributes = params

                                // The current mode's row is coloured primary and the rest use the
                                // state list; only visible children are styled.
                                dialog.listView?.forEachChildWithIndex { i, child ->
                                    (child as? TextView)?.let { textView ->
                                        (i == selectedIndex).yes {
                                            textView.setTextColor(R.color.colorPrimary.getColorRes())
                                        }.otherwise {
                                            textView.setTextColor(tabColorStates)
                                        }
                                    }
                                }
                                dialog.listView?.choiceMode = ListView.CHOICE_MODE_SINGLE
                                dialog.listView?.getChildAt(selectedIndex)?.isSelected = true

                            }
                            show()
                        }
                    }

                }
                if (UserStore.isLogin()) {
                    fragmentAction()
                } else {
                    ICC.loginForResult(this, 10022)
                }
            }
        }
    }

    /**
     * Login comes first (request 10021); then, if the agent follow state is not set, the
     * permission dialog is shown and the picker opens later through action("allow").
     */
    private fun searchForTab(view: View?) {
        if (!UserStore.isLogin()) {
            MainLoginCC.loginForResult(this, 10021)
            return
        }
        // The same dialog instance is passed back in so the helper can reuse it.
        if (!AnalysisInitialHelper.isUseAgentFollowState()) {
            permissionDialog = AnalysisInitialHelper.showAndroidPermissionDialog(permissionDialog, childFragmentManager)
            return
        }
        jumCommute()
    }

    /**
     * Exactly one tab ends up selected, which is the one that reloadSelectedTab and the item click
     * read.
     */
    private fun selectTab(view: View?) {
        viewBinding.tv1.isSelected = false
        viewBinding.tv2.isSelected = false
        viewBinding.tv3.isSelected = false
        viewBinding.tv4.isSelected = false
        view?.isSelected = true
    }

    /**
     * Any action closes the permission dialog; only "allow" goes on to the picker. It always
     * returns null.
     */
    override fun action(action: String?, args: Bundle?): Any? {
        CommonDialog.dismissSafely(permissionDialog)
        if ("allow" == action) {
            jumCommute()
        }
        return null
    }


    /**
     * super is called but its view is discarded; the fragment's view is the binding root, inflated
     * without a parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = BusinessFragementNearFacilityBinding.inflate(inflater)
        return viewBinding.root.apply {
            DensityManager.applyDensity(requireActivity())
            requestLayout()
        }
    }


    /**
     * After this, addMarker returns null and the `?.` map calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        baiduMap = null
        overlays = null
    }

    /**
     * Only successful results of the destination picker (10020) with data are handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10020 && resultCode == Activity.RESULT_OK && data != null) {
            val info = data.getStringExtra("KEY_DESTINATION_INFO")
            Timber.i("NearFacilityFragment==>info::$info")
            // distance and duration are read from the info JSON before the blank check. With this
            // data, setCommuteDestination later treats distance as metres and duration as seconds.
            val infoObj = JsonUtils.getJsonObject(info)
            val distance = JsonUtils.getLong(infoObj, "distance")
            val duration = JsonUtils.getLong(infoObj, "duration")

            val result = data.getStringExtra("KEY_DESTINATION_RESULT")
            Timber.i("NearFacilityFragment==>start::$result")

            // Both extras must be non-blank; otherwise the destination and label stay unchanged.
            if (NetUtil.isNotBlankText(info) && NetUtil.isNotBlankText(result)) {
                val commutePst = CommuteDestinationPstImpl()

                // The neighbourhood name and coordinates are parsed from the result string by
                // CommuteDestinationPstImpl.
                val address = commutePst.getNeighborByStr(result)
                val oldAddress = destination?.name
                val newLatLng = commutePst.getLatlngByStr(result)
                // The new destination is saved through the presenter only when a previous
                // destination name existed, the name changed and coordinates were parsed.
                if (NetUtil.isNotBlankText(oldAddress) && oldAddress != address && newLatLng != null) {
                    // 小区变化
                    presenter?.saveCommuteDestination(address, newLatLng.latitude.toString(), newLatLng.longitude.toString())
                }

                // The destination is replaced even when the parsed address is empty; only the
                // label update below depends on it.
                val suggest = RouteSuggestItemBean().apply {
                    name = address
                    setAddress(address)
                    setLatLng(newLatLng)
                }
                destination = suggest
                // Always labelled as route type 1, then tinted with the commute icon colour.
                if (CheckUtil.isNotEmpty(address)) {
                    setCommuteDestination(1, duration.toInt(), distance.toInt(), address)
                    viewBinding.ivRouteType.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_commute_blue))
                    viewBinding.ivRouteType.setColorFilter(ResUtil.getColor(R.color.color_commute_icon), PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }

    /**
     * Clears the map completely, including the route, every marker (also the area marker) and the
     * info window, then refills the list from the cache of the selected tab, or tv1 if none is
     * selected.
     */
    private fun reloadSelectedTab() {
        routeOverlays.forEach {
            it.run { it.remove() }
        }
        routeOverlays.clear()
        overlays?.forEach {
            it.run { it.remove() }
        }
        overlays?.clear()

        baiduMap?.hideInfoWindow()
        val selectedView = arrayOf(viewBinding.tv1, viewBinding.tv2, viewBinding.tv3, viewBinding.tv4).firstOrNull { it.isSelected }
                ?: viewBinding.tv1
        val tabInfo = selectedView.getTag(R.id.tag_tab_info) as TabInfo?
        tabInfo?.let {
            showResults(it.type)
        }
    }

    /**
     * Stores the result under its type, shows it only when asked, and writes the count into the
     * tab label, for example a title with 12 results becomes "title(12)".
     */
    override fun onSearchNearbySuccess(tab: TextView?, tabType: String, showList: Boolean, list: List<NearBean>) {
        resultsByType[tabType] = list
        val count = list.size
        if (showList) {
            showResults(tabType)
        }
        // The title comes from the enum, not the current text, so repeated results do not append
        // counts again.
        val tabInfo = tab?.getTag(R.id.tag_tab_info) as? TabInfo
        if (tab != null) {
            tab.text = String.format(tabInfo?.title + "(%s)", count)
        }

    }

    /**
     * Clears the map, then starts a walking search (mode 4) from the area to the facility; a
     * facility without location uses 0.0 for both coordinates.
     */
    private fun lineToTarget(near: NearBean) {
        reloadSelectedTab()
        clearOverlays()
        // Set before the search starts, so item taps are blocked until the callback finishes.
        searching.set(true)
        val routeSearch = CommuteRouteSearch.getInstance()
        routeSearch.setCity(BusLocationHelper.getBusLocationName())
        routeSearch.init()
        routeSearch.search(4, LatLng(lat, lng),
                LatLng(near.location?.lat ?: 0.0, near.location?.lng ?: 0.0))
        // Only the first route line is drawn; its overlays are kept in routeOverlays so
        // reloadSelectedTab can remove them, and the map is fitted to the route.
        routeSearch.setWalkingCallback { result: WalkingRouteResult? ->
            val size = result?.routeLines?.size ?: 0
            val line = if (size > 0) result!!.routeLines[0] else null
            if (line != null) {
                val manager = RoutePlanManager<RouteLine<RouteStep>>()
                manager.setRoute(line as RouteLine<RouteStep>)
                val points = manager.buildRouteOverlays()
                routeOverlays.addAll(manager.addOverlays(getBaiduMap(), points))
                manager.fitMapToRoute(getBaiduMap())
            }
            // The flag is cleared 300 ms after every callback, with or without a route, so taps
            // are unblocked in both cases.
            Handler().postDelayed({ searching.set(false) }, 300L)
        }
    }


    /**
     * Reuses the existing dialog through the helper; it cannot be cancelled by the user.
     */
    override fun showBlockingProgress(stringResId: Int) {
        waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, this@NearFacilityFragment)
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    /**
     * From here on, getContext falls back to super's context.
     */
    override fun onDetach() {
        super.onDetach()
        attachedContext = null
    }

    /**
     * Runs on the main thread. On logout the cached commute data is cleared, and on login the
     * history is fetched again, which updates the commute row through the presenter's callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fleshLoginState(event: EventBusJsonObject) {
        if (EventBusJsonObject.parseAction(event) == "login_state_changed") {
            if (!UserStore.isLogin()) {
                PrefHelper.put("commuteCache", null)
            } else {
                presenter.getHistoryRecord()
            }
        }
    }

    /**
     * Builds the commute label. For example, time 1500 is formatted as 1,500,000 ms, and distance
     * 2500 gives 2500 / 1000.0 = 2.5 formatted with the kilometre suffix. Distance 800, or exactly
     * 1000, stays in metres. The bracketed colour codes are markup for HtmlButter, and routeType
     * picks the icon.
     */
    override fun setCommuteDestination(routeType: Int, time: Int, distance: Int, startAddress: String?) {
        if (!isSafe()) {
            return
        }

        val durationStr = TimeUtils.formatDuration(time * 1000L)
        val distanceStr = if (distance > 1000) {  //>1000m 单位转换成km
            Utils.formatDecimal(distance / 1000.0) + "公里"
        } else {
            "$distance" + "米"
        }
        val descText = String.format("[#484848]%s[#GGGGGG][#888888]（%s）[#GGGGGG]至 [#0F7AFF]%s[#GGGGGG]",
                durationStr, distanceStr, startAddress)
        HtmlButter.setHtml(viewBinding.tvCommute, descText)
        viewBinding.ivRouteType.setImageResource(iconRes[routeType - 1]) //设置交通icon

    }

    /**
     * Only logs whether the bean is null and its text; the UI is not changed.
     */
    override fun onChangeRouteTypeFailure(bean: RouteSuggestItemBean?, latLng: LatLng?, routeType: Int) {
        logWorkFlow("${bean == null}RoutSuggest${bean?.toString()}", "NearFacilityFragment")
    }

    /**
     * Synchronized with showResults on this fragment. The tab's type string goes to the presenter,
     * and a TextView without a TabInfo tag sends the string "null".
     */
    @Synchronized
    private fun setSelectedIndexTab(view: TextView?, showList: Boolean) {
        val tabInfo = view?.getTag(R.id.tag_tab_info) as? TabInfo
        presenter?.searchNearby(view, getAreaId(), (tabInfo?.type).toString(), showList)
    }

    /**
     * A null type becomes the key "null" and an unknown type gives an empty list, so the list is
     * cleared instead of left stale.
     */
    @Synchronized
    private fun showResults(type: String?) {
        val list = resultsByType[type.toString()] ?: ArrayList()
        if (adapter == null) {
            adapter = NearFacilityAdapter(activity, list)
            viewBinding.listView.adapter = adapter
        }
        adapter?.setData(list)
    }

    /**
     * Sets the map view height to 66 percent of the screen width, for example 712 px on a 1080 px
     * wide screen. It hides the scale and zoom controls and the view at child index 1 if it is an
     * image or zoom control, then configures gestures and centres on the area.
     */
    private fun setupMap(lat: Double, lng: Double) {
        val fragment = childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment?
        mapFragment = fragment
        if (fragment != null) {
            val layoutParams = fragment.mapView.layoutParams
            layoutParams.height = (DensityUtils.getScreenWidth(context) * 0.66).toInt()
            fragment.mapView.layoutParams = layoutParams
            val mapView = fragment.mapView
            setBaiduMap(fragment.mapView.map)
            mapView.showScaleControl(false)
            mapView.showZoomControls(false)
            mapView.background = ColorDrawable(R.color.color_map_bg.getColorRes())
            // 隐藏地图自带的logo或缩放控件
            val child = mapView.getChildAt(1)
            if (child is ImageView || child is ZoomControls) {
                child.visibility = View.INVISIBLE
            }
        }
        // The area marker is added 300 ms later with the lowest z-index, so facility markers draw
        // above it; addMarker returns null if the map was destroyed first.
        mapFragment?.mapView?.postDelayed({
            addMarker(-1, lat, lng)?.setZIndex(Int.MIN_VALUE)
        }, 300L)
        // Compass, tilt and rotation are disabled, so the map stays flat and north-up.
        baiduMap?.uiSettings?.let { uiSettings ->
            uiSettings.setCompassEnabled(false)
            uiSettings.setOverlookingGesturesEnabled(false)
            uiSettings.setRotateGesturesEnabled(false)
            setupUiSettings(uiSettings)
        }
        moveMapTo(lat, lng)
    }

    private fun setupUiSettings(settings: UiSettings) {
        settings.setZoomGesturesEnabled(true)
        settings.setScrollGesturesEnabled(true)
        // The outer ScrollView is found by the tag "detailScroll" in the activity's view tree;
        // with no window or no such view, map touches leave interception unchanged.
        val scrollView: ScrollView? = if (activity?.window != null) {
            activity!!.window.decorView.findViewWithTag<View>("detailScroll") as ScrollView?
        } else {
            null
        }
        // 拖动地图时禁止外层ScrollView拦截
        baiduMap?.setOnMapTouchListener { motionEvent ->
            if (scrollView != null) {
                // While the map is dragged the ScrollView may not intercept; the lock is released
                // on finger up.
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false)
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Zoom is clamped to 11–19, so the fixed 15.5 used by moveMapTo is always within range.
        baiduMap?.setMaxAndMinZoomLevel(19f, 11f)
    }

    private fun moveMapTo(lat: Double, lng: Double) {
        // Always resets the zoom to 15.5, unlike moveMapKeepZoom.
        val update = MapStatusUpdateFactory.newLatLngZoom(LatLng(lat, lng), 15.5f)
        baiduMap?.setMapStatus(update)
    }

    // type为-1时是小区位置
    private fun addMarker(type: Int, lat: Double, lng: Double): Overlay? {
        // Does nothing without a map. Type -1 is the area marker; other types match
        // TabInfo.category to choose an icon, and a category with no branch gets no custom icon.
        baiduMap ?: return null
        if (overlays == null) {
            overlays = ArrayList()
        }
        val options = MarkerOptions()
        options.position(LatLng(lat, lng))
        when (type) {
            -1 -> options.icon(BitmapDescriptorFactory.fromViewWithDpi(DrawableSizeView(context, R.drawable.icon_map_location), 720))
            TabInfo.TRAFFIC.category -> options.icon(BitmapDescriptorFactory.fromViewWithDpi(DrawableSizeView(context, R.drawable.icon_map_trfc), 720))
            TabInfo.SCHOOL.category -> options.icon(BitmapDescriptorFactory.fromView(DrawableSizeView(context, R.drawable.icon_map_school)))
            TabInfo.HOSPITAL.category -> options.icon(BitmapDescriptorFactory.fromView(DrawableSizeView(context, R.drawable.icon_map_hospital)))
            TabInfo.PLEASURE.category -> options.icon(BitmapDescriptorFactory.fromView(DrawableSizeView(context, R.drawable.icon_map_leisure)))
            TabInfo.FOOD.category -> options.icon(BitmapDescriptorFactory.fromViewWithDpi(DrawableSizeView(context, R.drawable.icon_food), 720))
            TabInfo.HOTEL.category -> options.icon(BitmapDescriptorFactory.fromViewWithDpi(DrawableSizeView(context, R.drawable.icon_hotel), 720))
            TabInfo.PARKING.category -> options.icon(BitmapDescriptorFactory.fromViewWithDpi(DrawableSizeView(context, R.drawable.icon_map_parking), 720))
        }
        // Each marker gets an isLocation flag that clearOverlays uses to keep the area marker, and
        // every marker the map returns is tracked in overlays.
        val overlay = baiduMap?.addOverlay(options)
        val bundle = Bundle()
        bundle.putBoolean("isLocation", type == -1)
        overlay?.setExtraInfo(bundle)
        if (overlay != null) {
            getOverlays()?.add(overlay)
        }
        return overlay
    }

    companion object
}
