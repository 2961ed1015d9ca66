/*
 * Shows a commute route between two encoded location strings on a Baidu map fragment, with four
 * travel-mode tabs that each display a duration, and returns a changed start location to the
 * caller when the screen closes. onCreate reads the extras, sets up the map and asks the presenter
 * for the distance and a route plan before it builds the tabs. The presenter answers through
 * onSearchDestinationOneResult, which writes per-mode durations into the tab views, and
 * onSearchRoutePlanResult, which draws the route overlays and fits the map. keyLocationBegin,
 * keyLocationEnd, overlays, tabDrawables and isDestinationReserve are shared by all of these
 * paths.
 */
package com.android.app.module.destination

import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ZoomControls

import com.android.app.R
import com.android.app.databinding.ActivityCommuteDestinationBinding
import com.android.app.databinding.IncludeCommuteTitlebarBinding
import com.android.app.fragement.house.facility.RoutePlanManager
import com.android.app.provider.CommonMvp
import com.android.baidu.MapAppInfo
import com.android.baidu.ThirdMapNavi
import com.android.lib.toast.UI
import com.android.lib.utils.TimeUtils
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.SupportMapFragment
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.search.core.RouteStep
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.base.KnifeTabSelectListener
import com.alsavia.nonui.base.ResourceArrayDelegate
import com.alsavia.nonui.base.StringArrayResourceDelegate
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.selectTab
import com.google.gson.Gson
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil.choose
import com.zenmetor.ui.net.NetUtil.isBlankText
import com.zenmetor.ui.net.NetUtil.isNotBlankText
import com.zenmetor.ui.orEmpty
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivityForResult

import search.CommuteRouteSearch
import com.android.app.activity.house.commute.RouteModel
import search.RouteSuggestItemBean

class CommuteDestinationActivity :
    CommonMVPActivity<CommonMvp.CommuteDestinationView, CommuteDestinationPstImpl>(), CommonMvp.CommuteDestinationView {
    /**
     * Label passed to useSafely when overlays are removed.
     */
    private val tag = "CommuteDestinationActivity"
    private lateinit var vBind: ActivityCommuteDestinationBinding
    private lateinit var vHeader: IncludeCommuteTitlebarBinding
    /**
     * Set from the route-type-1 result and serialized with Gson into the finish result.
     */
    private var routeModel: RouteModel? = null

    /**
     * Parcelable from the caller; its name, when present, fills the search field instead of the
     * parsed begin location.
     */
    private var mSuggestItem: RouteSuggestItemBean? = null

    /**
     * Zero-based tab to preselect; route requests use index + 1 as the route type.
     */
    private var index = 0

    /**
     * 传入的两个点位的位置信息
     */
    private var keyLocationBegin: String? = null

    /**
     * Parsed by the presenter's getLatlngByStr and getNeighborByStr, like keyLocationBegin.
     */
    private var keyLocationEnd: String? = null

    /**
     * Snapshot of the begin location taken in dataSetting; finish compares against it, and it is
     * passed on to the destination search screen.
     */
    private var defaultLocation: String? = null

    /**
     * Dialog shown by showBlockingProgress and dismissed by hideProgress.
     */
    private var waitDialog: NetWaitDialog? = null
    private var defaultWaitDialog: NetWaitDialog? = null

    private var baiduMap: BaiduMap? = null
    private var mapView: TextureMapView? = null
    private var mapFragment: SupportMapFragment? = null
    private val mapNavi = ThirdMapNavi()

    /**
     * Every overlay drawn for the current route; cleanOverlays removes and empties them before
     * each new search so only one route is drawn.
     */
    private val overlays = ArrayList<Overlay>()

    private val tabNames by StringArrayResourceDelegate(R.array.guide_arr)
    /**
     * Custom tab views in creation order, so list index, tab position and view tag all match.
     */
    private val tabDrawables = arrayListOf<View>()

    private val iconRes by ResourceArrayDelegate(R.array.map_arr, Int::class)

    /**
     * Direction flag, true at start; handMargins writes it and openMapApp uses it to decide which
     * end is the navigation start.
     */
    private var isDestinationReserve = true

    override fun uiSetting() {
        vBind = ActivityCommuteDestinationBinding.inflate(layoutInflater)
        vHeader = vBind.titleBarHeader
        setContentView(vBind.root)
    }

    /**
     * Without extras every key stays null and index stays 0.
     */
    override fun dataSetting() {
        intent.extras?.let { bd ->
            keyLocationBegin = bd.getString("KEY_LOCATION_BEGIN")
            keyLocationEnd = bd.getString("KEY_LOCATION_END")
            defaultLocation = keyLocationBegin
            mSuggestItem =
                intent.getParcelableExtra("KEY_NETWORK_CACHED_DATA")
            index = intent.getIntExtra("index", 0)
        }
    }

    override fun finish() {
        // A result is only set when the begin location changed; a null defaultLocation is
        // interpolated as the text "null", which differs from a null keyLocationBegin, so a result
        // is set in that case too.
        if ("$defaultLocation" != keyLocationBegin) {
            val intent = Intent()
            intent.putExtra(
                "KEY_DESTINATION_RESULT",
                keyLocationBegin.toString()
            )
            intent.putExtra(
                "KEY_DESTINATION_INFO",
                Gson().toJson(routeModel)
            )
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }

    override fun onLocationSuccess(loc: BDLocation) {

    }

    override fun setBottomDistDesc(text: String, changeDur: String) {
        // selectedTabPosition is -1 when no tab is selected, hence coerceAtLeast(0) below.
        val position = vBind.tabLayout.selectedTabPosition
        var distDesc = text
        val timeText = "${tabDrawables[position.coerceAtLeast(0)].findViewById<TextView>(R.id.time_text)?.text}"
        // Every occurrence of changeDur in the text is replaced by the selected tab's shown
        // duration before the text is rendered as HTML.
        if (isNotBlankText(timeText)) {
            distDesc = distDesc.replace(changeDur, timeText)
        }
        vBind.distanceDescText.text = Html.fromHtml(distDesc)
    }

    override fun showBlockingProgress(value: Int) {
        // The value argument is not used; both flags passed to setOnOutAndBackCancel are false.
        waitDialog = NetWaitDialog.createCancelableInActivity(defaultWaitDialog, this)?.apply {
            setOnOutAndBackCancel(false, false)
        }
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    override fun providePresenter(): CommuteDestinationPstImpl {
        return CommuteDestinationPstImpl()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4097 is the request code used when SearchDestinationActivity is started from the
        // edit_destination click.
        if (RESULT_OK == resultCode && requestCode == 4097) {
            val result = data?.getStringExtra("KEY_DESTINATION_RESULT_STR")
            // A blank result or one equal to the current begin location is ignored; otherwise the
            // header is refreshed and the current tab's route type is requested again.
            if (isNotBlankText(result) && result != keyLocationBegin) {
                keyLocationBegin = result
                updateHeader(result)
                reGetRoutePlanNetData(vBind.tabLayout.selectedTabPosition + 1)
            }
        }
    }

    @Synchronized
    override fun onSearchDestinationOneResult(routeType: Int, model: RouteModel) {
        // Route types are one-based; for example routeType 3 writes its duration into
        // tabDrawables[2].
        val travelIndex = routeType - 1
        // Only route type 1 updates routeModel and the bottom description; results arriving before
        // the tabs exist are skipped by the size checks.
        if (travelIndex == 0 && travelIndex < tabDrawables.size) {
            routeModel = model
            val distDesc = presenter.getDistFormatStr(model.distance, model.duration)
            // duration is multiplied by 1000 before formatting, so it is treated as seconds.
            val timeDur = TimeUtils.formatDuration(model.duration * 1000L)
            setBottomDistDesc(distDesc, timeDur)
        }
        if (travelIndex < tabDrawables.size) {
            val timeDur = TimeUtils.formatDuration(model.duration * 1000L)
            val text = tabDrawables[travelIndex].findViewById<TextView>(R.id.time_text)
            text?.text = timeDur
        }
    }

    override fun layout(): Int {
        return 0
    }

    override fun onSearchRoutePlanResult(
        curPos: Int,
        model: RouteModel,
        manager: RoutePlanManager<RouteLine<RouteStep>>,
        distanceDesc: String
    ) {
        // routeModel is replaced here only for position 1 and only once it has already been set by
        // onSearchDestinationOneResult.
        if (curPos == 1 && this.routeModel != null) {
            this.routeModel = model
        }
        val desc = distanceDesc.orEmpty()
        val timeDur = TimeUtils.formatDuration(model.duration * 1000L)
        setBottomDistDesc(desc, timeDur)
        val routeOverlays = manager.buildRouteOverlays()
        // The added overlays are kept so the next cleanOverlays call can remove them.
        overlays.addAll(manager.addOverlays(baiduMap, routeOverlays))
        manager.fitMapToRoute(baiduMap)
    }

    override fun setDestinationReserve(reserve: Boolean) {
        // The flag and the margins change first, the old route is cleared, the presenter learns
        // the new direction, and only then is the current tab searched again.
        handMargins(reserve)
        cleanOverlays()
        presenter.setReserveFlag(reserve)
        presenter?.searchRoutePlan(
            vBind.tabLayout.selectedTabPosition + 1,
            keyLocationBegin,
            keyLocationEnd
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dataSetting must run before initMap and the first route request, because both read the
        // locations it fills; the tabs are built last.
        listenClicks(R.id.back_btn, R.id.edit_destination, R.id.left_btn, R.id.btn_head_search)
        dataSetting()
        initMap()
        presenter.setReserveFlag(isDestinationReserve)
        reGetRoutePlanNetData(index + 1)
        initTabs()
    }

    private fun initTabs() {
        // Four tabs, each tagged with its zero-based index.
        for (index in 0 until 4) {
            vBind.tabLayout.addTab(vBind.tabLayout.newTab().setCustomView(getTabView(index)).setTag(index))
        }
        vBind.tabLayout.addOnTabSelectedListener(object : KnifeTabSelectListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting a tab restyles all tab views, clears the drawn route and requests the
                // route for type position + 1.
                this@CommuteDestinationActivity.onTabSelected(tab)
                this@CommuteDestinationActivity.onTabReselected(tab)
                cleanOverlays()
                presenter?.searchRoutePlan(tab.position + 1, keyLocationBegin, keyLocationEnd)
            }

        })
        // Preselects the tab passed in the extras.
        selectTab(vBind.tabLayout, index)
        val edt = vHeader.searchEdit
        edt.setText(mSuggestItem?.name ?: presenter.getNeighborByStr(keyLocationBegin))
    }

    private fun onTabReselected(tab: TabLayout.Tab) {
        // A missing tag counts as tab 0; the selected tab's title and time are bolded and its icon
        // tinted with a different color from the others.
        val position = if (tab.tag == null) 0 else tab.tag as Int
        tabDrawables.forEach { view ->
            val tag = if (view.tag == null) 0 else view.tag as Int
            val selected = (position == tag)
            val icon = view.findViewById<ImageView>(R.id.tvIcon)
            val title = view.findViewById<TextView>(R.id.tvName)
            val text = view.findViewById<TextView>(R.id.time_text)
            setTextBold(selected, title)
            setTextBold(selected, text)
            icon?.setColorFilter(
                ResUtil.getColor2(choose(selected, R.color.transparent_black_10, R.color.gray_80)),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    private fun onTabSelected(tab: TabLayout.Tab?) {
        //获取tab 的 position
        if (tab != null && tab.tag is Int) {
            tab.tag as Int
        }
    }

    private fun initMap() {
        // The cast fails with an exception if the layout has no SupportMapFragment with this id.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        mapView = mapFragment?.mapView
        baiduMap = mapFragment?.mapView?.map
        mapView?.showScaleControl(false)
        mapView?.showZoomControls(false)
        baiduMap?.uiSettings?.apply {
            this.isCompassEnabled = false
            this.isOverlookingGesturesEnabled = false
            this.isRotateGesturesEnabled = false
        }
        // The map view's child at index 1 is hidden only when it is an ImageView or ZoomControls.
        mapView?.getChildAt(1)?.let {
            if (it is ImageView || it is ZoomControls) it.visibility = View.INVISIBLE
        }
    }

    private fun reGetRoutePlanNetData(index: Int) {
        // 根据传入的起始点的位置，重新获取路线规划
        handMargins(isDestinationReserve)
        cleanOverlays()
        // Centers the map on the end location at zoom 15.5 before the searches run.
        baiduMap?.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(presenter.getLatlngByStr(keyLocationEnd), 15.5f))
        vHeader.targetAddressEdit.setText(presenter?.getNeighborByStr(keyLocationEnd))
        presenter?.searchDestinationDistance(keyLocationBegin, keyLocationEnd)
        presenter?.searchRoutePlan(index, keyLocationBegin, keyLocationEnd)
    }

    private fun getTabView(index: Int): View {
        // Each call appends its view to tabDrawables, so it must be called once per tab in index
        // order.
        val content = LayoutInflater.from(this).inflate(R.layout.tab_commute_destination, null)
        content.tag = index
        val icon: ImageView = content.findViewById<ImageView>(R.id.tvIcon)!!
        val title: TextView = content.findViewById<TextView>(R.id.tvName)!!
        title.text = tabNames[index]
        icon.setImageDrawable(ResUtil.getDrawable2(iconRes[index]))
        tabDrawables += content
        return content
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared CommuteRouteSearch instance when the screen is destroyed.
        CommuteRouteSearch.getInstance().release()
    }

    private fun cleanOverlays() {
        useSafely(tag){
            overlays.forEach { overlay -> overlay.remove() }
            overlays.clear()
        }
    }

    /**
     * 处理单击事件
     */
    override fun onClick(v: View?) {
        // A null view falls through to the empty branch.
        when (v?.id) {
            R.id.back_btn -> {
                finish()
            }
            R.id.edit_destination -> {
                startActivityForResult<SearchDestinationActivity>(
                    4097,
                    "KEY_DEFAULT_DESTINATION_STR" to defaultLocation
                )
            }
            R.id.left_btn -> {
                toggleReserve()
            }
            R.id.btn_head_search -> {
                onButterClick(v)
            }
            else -> {
            }
        }
    }

    fun onButterClick(v: View?) {
        val dialog = v?.id
        when (dialog) {
            R.id.btn_head_search -> {
                alert {
                    // The dialog lists three map apps, and the order of the items matches which
                    // values 0 to 2 below.
                    items(listOf("${getRouteLabel(MapAppInfo.BAIDU.pkgName)}","${getRouteLabel(MapAppInfo.GAODE.pkgName)}","${getRouteLabel(MapAppInfo.TENCENT.pkgName)}")) { dialog:DialogInterface, which:Int ->
                        dialog.dismiss()
                        when(which){
                            0 ->{openMapApp(MapAppInfo.BAIDU.pkgName)}
                            1 ->{openMapApp(MapAppInfo.GAODE.pkgName)}
                            2 ->{openMapApp(MapAppInfo.TENCENT.pkgName)}
                        }
                    }
                }.show()
            }
            else -> {

            }
        }
    }


    private fun toggleReserve() {
        setDestinationReserve(!isDestinationReserve)
    }

    private fun getRouteLabel(pkgName: String): String {
        return if (mapNavi.isMapAppInstalled(this, pkgName)) {
            ""
        } else {
            ""
        }
    }

    private fun openMapApp(pkgName: String) {
        // A map app that is not installed only gets a toast.
        if (mapNavi.isMapAppInstalled(this, pkgName)) {
            var beginLatLng = presenter.getLatlngByStr(keyLocationBegin)
            var beginNeighbor = presenter.getNeighborByStr(keyLocationBegin)

            var endLatLng = presenter.getLatlngByStr(keyLocationEnd)
            var endNeighbor = presenter.getNeighborByStr(keyLocationEnd)
            // Navigation starts when at least one end has coordinates; a missing latitude or
            // longitude becomes 0.0. When isDestinationReserve is true, the end location is passed
            // first and the begin location second, otherwise the reverse. The selected tab
            // position is the last argument.
            if ((beginLatLng != null) || (endLatLng != null)) {
                mapNavi.startNavigation(
                    pkgName, this,
                    (if (isDestinationReserve) endLatLng?.latitude else beginLatLng?.latitude) ?: 0.0,
                    (if (isDestinationReserve) endLatLng?.longitude else beginLatLng?.longitude) ?: 0.0,
                    if (isDestinationReserve) endNeighbor else beginNeighbor,
                    (if (isDestinationReserve) beginLatLng?.latitude else endLatLng?.latitude) ?: 0.0,
                    (if (isDestinationReserve) beginLatLng?.longitude else endLatLng?.longitude) ?: 0.0,
                    if (isDestinationReserve) beginNeighbor else endNeighbor,
                    vBind.tabLayout.selectedTabPosition
                )
            }

        } else {
            UI.showToast("地图软件未安装")
        }
    }

    private fun handMargins(reserve: Boolean) {
        // Stores the flag; with reserve true the search field gets a 32dp top margin and the
        // target field 0, and with false the two values swap.
        isDestinationReserve = reserve
        (vHeader.searchEdit.layoutParams as? ViewGroup.MarginLayoutParams)?.also { lp ->
            lp?.topMargin = choose(reserve, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 32f), 0)
            vHeader.searchEdit.layoutParams = lp
        }
        (vHeader.targetAddressEdit.layoutParams as? ViewGroup.MarginLayoutParams)?.also { lp ->
            lp?.topMargin = choose(reserve, 0, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 32f))
            vHeader.targetAddressEdit.layoutParams = lp
        }
        // The parent is invalidated after both layout params are reassigned.
        vHeader.targetAddressEdit.parent?.let {
            if (it is ViewGroup) {
                it.postInvalidate()
            }
        }
    }

    private fun updateHeader(result: String?) {
        // Blank results leave the search field unchanged.
        if (isBlankText(result)) return
        val edt = vHeader.searchEdit
        edt.setText(presenter.getNeighborByStr(result))
    }

    private fun setTextBold(selected: Boolean, title: TextView?) {
        // Uses the paint's fake bold, so the typeface itself is not changed.
        title?.paint?.isFakeBoldText = selected
    }

    companion object
}
