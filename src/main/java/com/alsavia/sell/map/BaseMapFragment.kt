/*
 * Hosts a Baidu MapView inside an MVP fragment and leaves data loading, marker lookup, house-page
 * display, satellite handling and dot clearing to subclasses through abstract hooks.
 * onActivityCreated finds the map and buttons and registers this fragment as every map listener;
 * onMapLoaded marks the map ready, moves it to the cached history choice or the reset position,
 * and places the scale control. Each status change hides the house page at its start and calls
 * onRequestMapData with the visible bounds when it finishes, while taps, POI clicks and drags
 * clear the GlobalCache selection through clearCondition. The fields mLatLng, mLevel and
 * mDirection1 to mDirection4 cache the last requested target, zoom and bounds, and two public
 * flags coordinate deferred work between callbacks. Methods that dereference mBaiduMap or mMapView
 * with !! need onActivityCreated to have found the map view first.
 */
package com.alsavia.sell.map

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ZoomControls
import com.android.baidu.BaiduUtil
import com.android.baidu.Descriptor
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.baidu.state.MapStatusManagerImpl
import com.android.lib.toast.UI
import com.android.lib2.ui.mvp.BaseFragment
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.alsavia.littlebusiness.module.map.IDescriptor
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.PermissionsUtil
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.R
import com.alsavia.sell.helper.SellBusinessUtils
import com.alsavia.sell.list.SellListFragment
import com.alsavia.app.rent.model.ChoseCircle
import com.braledex.net.comment.modle.SearchEngineData
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.scaleByDensity
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Base for sell map screens; subclasses supply the presenter and view types and implement the
 * abstract hooks declared near the end.
 */
abstract class BaseMapFragment<V : BaseMvp.FAView?, M : BasePresenter<V>?>

    : BaseFragment<V, M>(), BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapTouchListener, View.OnClickListener, ISynchronizedMapInfoSetter {

    private val TAG = "SellBaseMapFragment"

    /**
     * Codes passed to onHideHousePage so a subclass can tell which event hid the house page.
     */
    protected val hideTypeNormal = 0
    protected val hideTypeUserTouchMove = 1
    protected val hideTypeUserTouchClick = 2
    protected val hideTypeUserTouchPoi = 3
    protected val hideTypeDistrictPlatClick = 4
    protected val hideTypeMapStatusChange = 5
    protected val hideTypeDeveloperChange = 6

    val mMapStatusManager = MapStatusManagerImpl()

    private var mMapView: MapView? = null
    /**
     * Satellite toggle, found by view tag; its R.id.auto_tag tag holds a Boolean that onClick
     * reads before toggling.
     */
    var btnSatellite: TextView? = null

    /**
     * Injected through setSynchronizedMapInfoManager; marked ready when the map loads and given a
     * display name on district or plate marker clicks.
     */
    var mSynchronizedMapInfoManager: ISynchronizedMapInfoManager? = null

    private var mBaiduMap: BaiduMap? = null
    private var uiSetting: UiSettings? = null
    /**
     * Last target passed to a move, compared in moveMapToPosition to spot a repeated request.
     */
    private var mLatLng: LatLng? = null
    private var mLevel = 0f
    /**
     * mDirection1 to mDirection4 hold the southwest latitude, southwest longitude, northeast
     * latitude and northeast longitude of the bounds recorded when the last move was issued.
     */
    private var mDirection1 = 0.0
    private var mDirection2 = 0.0
    private var mDirection3 = 0.0
    private var mDirection4 = 0.0
    /**
     * Set from the zoom at each status-change start, so animalLevel can tell whether the user
     * zoomed in or out.
     */
    private var mHistoryLevel = 0f//记录缩放级别
    /**
     * False until onMapLoaded; map clicks, marker clicks and finish-time data requests do nothing
     * before then.
     */
    private var isLoadFinish = false
    /**
     * The single location icon overlay, replaced on each addLocationIcon call.
     */
    private var mLastLocation: Overlay? = null
    /**
     * Touch-down coordinates; onTouch measures each move from this point, not from the previous
     * move.
     */
    private var lastX = 0
    private var lastY = 0

    /**
     * 上一次地图状态
     */
    var mLastStatus: MapStatus? = null

    fun isLoadingFinish(): Boolean {
        return isLoadFinish
    }

    /**
     * 判断地图状态是否发生变化
     *
     * @param status
     * @return
     */
    private fun isConditionChange(status: MapStatus?): Boolean {
        // Returns true when the status differs from mLastStatus in zoom or target, using exact
        // equality; a null status or target gives false, and a null mLastStatus gives true.
        if (status == null) {
            return false
        }
        val target = status.target
        if (target == null) {
            return false
        }
        // For example, a last status at zoom 15 and a new one at zoom 15 with the same target
        // latitude and longitude counts as unchanged.
        if (mLastStatus != null && mLastStatus!!.zoom == status.zoom && mLastStatus!!.target.latitude == status.target.latitude && mLastStatus!!.target.longitude == status.target.longitude) {
            return false
        }
        return true
    }

    @SuppressLint("NewApi", "ClickableViewAccessibility")
    private fun setButtonClickStyle(bt: TextView?) {
        if (null != bt) {
            // The listener returns true and so consumes every event, which stops the view's normal
            // click handling; ACTION_UP calls callOnClick itself so onClick still runs.
            bt.setOnTouchListener(View.OnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    v.callOnClick()
                }
                // mutate gives this button its own drawable state, so the press tint does not
                // spread to other views sharing the same background.
                val d = bt.background.mutate()
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Press feedback on ACTION_DOWN: a multiply filter and alpha 180.
                    d.setColorFilter(-0x777778, PorterDuff.Mode.MULTIPLY)
                    d.alpha = 180
                } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    // Cancel or release restores the untinted, fully opaque background; on release
                    // this runs after the click has already fired.
                    d.colorFilter = null
                    d.alpha = 255
                }
                true
            })
        }
    }

    /**
     * 地图Y轴平移，屏幕位置滚动
     *
     * @param diff y轴平移距离
     */
    protected fun moveDiffYAfterCacheShowId(diff: Int) {
        // Scrolls the map by diff pixels on the Y axis only, animated; does nothing before the map
        // is set.
        val update = MapStatusUpdateFactory.scrollBy(0, diff)
        if (null != mBaiduMap) {
            mBaiduMap!!.animateMapStatus(update)
        }
    }

    /**
     * get current target lanLng
     */
    protected fun getCenterLatLng(): LatLng {
        // Throws if the map has not been set, so call this only after onActivityCreated has found
        // the map view.
        return mBaiduMap!!.getMapStatus().target
    }

    /**
     * 地图控件高度
     */
    protected fun getMapHeight(): Int {
        return mMapView!!.height
    }

    /**
     * 获取Y偏移
     *
     * @param latLng 经纬度
     * @return int YValue
     */
    protected fun translatePositionY(latLng: LatLng?): Int {
        // Stays -1 when there is no map or projection; otherwise it is the screen Y coordinate of
        // latLng.
        var y = -1
        if (mBaiduMap != null) {
            if (mBaiduMap!!.projection != null) {
                y = mBaiduMap!!.projection.toScreenLocation(latLng).y
            }
        }
        return y
    }

    /**
     * 地图移动
     */
    protected fun moveMapToPosition(latLng: LatLng?, level: Float) {
        // When the target and level equal the cached ones and the current bounds still match the
        // cached corners, no move is issued; data for the current bounds is requested directly,
        // and the developer-change flag is cleared so a later status change does not request it
        // again.
        if (mLatLng != null && latLng != null && mLatLng!!.latitude == latLng.latitude && mLatLng!!.longitude == latLng.longitude && mDirection1 == mBaiduMap?.getMapStatus()?.bound?.southwest?.latitude && mDirection2 == mBaiduMap?.getMapStatus()?.bound?.southwest?.longitude && mDirection3 == mBaiduMap?.getMapStatus()?.bound?.northeast?.latitude && mDirection4 == mBaiduMap?.getMapStatus()?.bound?.northeast?.longitude && mLevel == level) {
            onRequestMapData(level, mBaiduMap!!.getMapStatus().bound.southwest.latitude, mBaiduMap!!.getMapStatus().bound.southwest.longitude, mBaiduMap!!.getMapStatus().bound.northeast.latitude, mBaiduMap!!.getMapStatus().bound.northeast.longitude, true)
            siDeveloperInitSettingCauseChange = false
            return
        }
        // Otherwise the target, level and current bounds are cached before the move, so the bounds
        // stored are those in view before it moves.
        mLevel = level
        mLatLng = latLng
        mDirection1 = mBaiduMap!!.getMapStatus().bound.southwest.latitude
        mDirection2 = mBaiduMap!!.getMapStatus().bound.southwest.longitude
        mDirection3 = mBaiduMap!!.getMapStatus().bound.northeast.latitude
        mDirection4 = mBaiduMap!!.getMapStatus().bound.northeast.longitude
        BaiduUtil.moveTo(mBaiduMap, latLng, level)
    }

    /**
     * 地图移动 地图点击时
     */
    protected fun moveMapToPositionClick(latLng: LatLng?, level: Float) {
        // Click variant: caches the same values but always animates, with no repeat check.
        mLevel = level
        mLatLng = latLng
        mDirection1 = mBaiduMap!!.getMapStatus().bound.southwest.latitude
        mDirection2 = mBaiduMap!!.getMapStatus().bound.southwest.longitude
        mDirection3 = mBaiduMap!!.getMapStatus().bound.northeast.latitude
        mDirection4 = mBaiduMap!!.getMapStatus().bound.northeast.longitude
        BaiduUtil.animateTo(mBaiduMap, latLng, level)
    }

    /**
     * Falls back to 17 when the map or its status is not available yet.
     */
    fun getCurrentLevel(): Float {
        return if (mBaiduMap?.mapStatus != null) {
            mBaiduMap!!.mapStatus.zoom
        } else 17f
    }

    /**
     * zoom map lever zoom
     */
    private fun animalLevel(currentLevel: Float) {
        // Snaps zooms in the 16.5 to 17 band by direction: coming from 16 to 16.7 gives 17, and
        // coming from 17 to 16.8 gives 16.5; exactly 16 becomes 15.9.
        var levle = currentLevel
        if (levle > mHistoryLevel && levle > 16.5f) {
            levle = 17F
        } else if (levle < mHistoryLevel && levle > 16.5f) {
            levle = 16.5F
        }
        if (levle == 16F) {
            levle = 15.9F
        }
        // Animates only when the snapped level differs from the starting zoom; 17 and 16.5 fall
        // outside the open band checked in onMapStatusChangeFinish, so the next finish requests
        // data instead of snapping again.
        if (levle != mHistoryLevel) {
            val ms = MapStatus.Builder().zoom(levle).build()
            val u = MapStatusUpdateFactory.newMapStatus(ms)
            if (null != mBaiduMap) {
                mBaiduMap!!.animateMapStatus(u)
            }
        }
    }


    fun pullSatelliteStatus() {
        // The subclass decides how the satellite state is fetched, given the map and the button.
        onRequestSatellite(mBaiduMap, btnSatellite)
    }

    /**
     * 滑动地图到上海市中心位置
     */
    fun resetMap() {
        // Updates the cached level and target but not the cached bounds.
        mLevel = MAP_INIT_LEVEL
        val lng = LatLng(31.255255, 121.474413)
        mLatLng = lng
        BaiduUtil.moveTo(mBaiduMap, lng, mLevel)
    }

    /**
     * 初始化地图及按钮
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Views are found here, after the fragment view exists; the location and satellite buttons
        // are looked up by tag, not by id.
        super.onActivityCreated(savedInstanceState)
        val v = view
        if (v != null) {
            mMapView = v.findViewById(R.id.sell_map_view)
            btnSatellite = v.findViewWithTag("tag_button_satellite")
            if (null != btnSatellite) {
                // Starts the auto tag at false, so a satellite click while the button is visible
                // calls pullSatelliteStatus.
                btnSatellite!!.setTag(R.id.auto_tag, false)
            }
            setButtonClickStyle(v.findViewWithTag<TextView>("tag_button_location"))
            setButtonClickStyle(btnSatellite)
        }
        //map view set
        mBaiduMap = mMapView?.map
        // If sell_map_view is missing, every setup call below is skipped through the safe calls,
        // and later methods that use !! on the map throw.
        uiSetting = mBaiduMap?.uiSettings
        mMapView?.showScaleControl(true)
        mMapView?.showZoomControls(false)
        // Zoom is clamped to 11 to 19, so the values animalLevel and moveToLocation use stay
        // inside the range.
        mBaiduMap?.setMaxAndMinZoomLevel(19f, 11f)
        // This fragment receives clicks, marker clicks, status changes, the load callback and
        // touches.
        mBaiduMap?.setOnMapClickListener(this)
        mBaiduMap?.setOnMarkerClickListener(this)
        mBaiduMap?.setOnMapStatusChangeListener(this)
        mBaiduMap?.setOnMapLoadedCallback(this)
        mBaiduMap?.setOnMapTouchListener(this)

        //开启室内图, 同一设备多地图开启 IndoorEnabled 时,只存在最后设置的生效状态,
        //即:后设置的开启或关闭状态的属性值会替代前设置的属性值
        mBaiduMap?.setIndoorEnable(true)
        //禁用指南针
        uiSetting?.setCompassEnabled(false)
        //不允许俯视
        uiSetting?.setOverlookingGesturesEnabled(false)
        // Rotation and overlooking are both off, so the map stays flat and north-up.
        uiSetting?.isRotateGesturesEnabled = false
        //允许拖动
        uiSetting?.isScrollGesturesEnabled = true
        uiSetting?.isZoomGesturesEnabled = true
        if (mMapView != null) {
            // Child index 1 is treated as the built-in zoom view and hidden only when it is an
            // ImageView or ZoomControls; INVISIBLE keeps its layout space.
            val zoomView = mMapView!!.getChildAt(1)
            if (zoomView != null) {
                if (zoomView is ImageView || zoomView is ZoomControls) {
                    zoomView.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * onClick处理
     *
     * @param v 按钮或点击view
     */
    override fun onClick(v: View?) {
        // Dispatches on the clicked view's tag, matching the tags used in onActivityCreated.
        if (v?.tag != null) {
            if (v.tag == "tag_button_location") {
                // A nonzero check result takes the permission-request branch; request code 17 must
                // match the one checked in onRequestPermissionsResult.
                if (PermissionsUtil.check(PermissionsUtil.MAP_PERMISSIONS) != 0) {
                    val permissions: Array<String> = PermissionsUtil.MAP_PERMISSIONS
                    val explain = resources
                        .getString(R.string.permissions_map_request_before_reasons)
                    PermissionsUtil.request(this, permissions, 17, explain)
                } else {
                    // The location client is stopped on the first result, so each tap yields a
                    // single fix.
                    BaiduUtil.requestLocation { locationn: BDLocation? ->
                        BaiduUtil.getLocationClient().stop()
                        if (locationn == null) {
                            UI.showToast("定位失败")
                        } else {
                            val latitude = locationn.latitude
                            val longitude = locationn.longitude
                            // When isSafe is false the move is retried after 500 ms, and only if
                            // needDelayRefresh is still set; onMapStatusChangeFinish clears that
                            // flag, so a status change that finishes first cancels the delayed
                            // move, and with no view the fix is dropped.
                            if (isSafe) {
                                moveToLocation(latitude, longitude, true)
                            } else {
                                needDelayRefresh = true
                                if (view != null) {
                                    view!!.postDelayed({
                                        if (needDelayRefresh) {
                                            needDelayRefresh = false
                                            moveToLocation(latitude, longitude, true)
                                        }
                                    }, 500)
                                }
                            }
                        }
                    }
                }
            } else if (v.tag == "tag_button_satellite") {
                // While the button is visible and its auto tag holds false, the subclass refreshes
                // the satellite state before toggling.
                if (btnSatellite != null && btnSatellite!!.visibility == View.VISIBLE) {
                    if (!(btnSatellite!!.getTag(R.id.auto_tag) as Boolean)) {
                        pullSatelliteStatus()
                    }
                }
                // The selected state mirrors the map type: unselected switches to satellite,
                // selected switches back to normal.
                if (!btnSatellite!!.isSelected) {
                    btnSatellite?.isSelected = true
                    mBaiduMap?.setMapType(BaiduMap.MAP_TYPE_SATELLITE)
                    // Both branches post the same event key and count on the default EventBus and
                    // differ only in the visible flag, true for satellite and false for normal.
                    MapView.setMapCustomEnable(true)
                    val user =
                        EventBusJsonObject()
                    user.addData("eventbus_key", "show_search_house_count")
                    user.addData(
                        "count",
                        -3
                    )
                    user.addData("visible", true)
                    EventBus.getDefault().post(user)
                } else {
                    MapView.setMapCustomEnable(false)
                    btnSatellite?.isSelected = false
                    mBaiduMap?.setMapType(BaiduMap.MAP_TYPE_NORMAL)
                    val user =
                        EventBusJsonObject()
                    user.addData("eventbus_key", "show_search_house_count")
                    user.addData(
                        "count",
                        -3
                    )
                    user.addData("visible", false)
                    EventBus.getDefault().post(user)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The MapView is destroyed before the superclass tears down the view, matching the
        // onResume and onPause forwarding below.
        mMapView?.onDestroy()
        super.onDestroyView()
    }

    /**
     * 百度Map onMapClickerHouse
     */
    override fun onMapClick(latLng: LatLng) {
        // Clicks before the map has loaded are ignored.
        if (!isLoadFinish) {
            return
        }
        // The house page is hidden only when the tapped point has no marker; the selection is
        // cleared and the list refreshed either way.
        if (!existMarkByMapClick(latLng.latitude, latLng.longitude)) {
            onHideHousePage(hideTypeUserTouchClick)
        }
        clearCondition()
        SellBusinessUtils.refreshListHouse()
    }

    override fun onMapLoaded() {
        // Marks the map ready for the click, marker and finish handlers and for the synchronized
        // manager.
        isLoadFinish = true
        mSynchronizedMapInfoManager?.isReady = true
        if (null != mBaiduMap) {
            // Caches the bounds in view at load time as the baseline for moveMapToPosition.
            mDirection1 = mBaiduMap!!.mapStatus.bound.southwest.latitude
            mDirection2 = mBaiduMap!!.mapStatus.bound.southwest.longitude
            mDirection3 = mBaiduMap!!.mapStatus.bound.northeast.latitude
            mDirection4 = mBaiduMap!!.mapStatus.bound.northeast.longitude
        }
        // Set before the move below, so the status change it causes hides the house page and
        // requests data in onMapStatusChange.
        siDeveloperInitSettingCauseChange = true
        val historyLatLng = GlobalCache.hisChoose
        // A cached history choice is used only when its tempLevel is positive; otherwise the map
        // resets.
        val hasHis = historyLatLng != null && historyLatLng.tempLevel > 0
        if (hasHis) {
            mLevel = GlobalCache.hisChoose!!.tempLevel
            mLatLng = LatLng(
                GlobalCache.hisChoose!!.tempLat,
                GlobalCache.hisChoose!!.tempLon
            )
            BaiduUtil.moveTo(mBaiduMap, mLatLng, mLevel)
        } else {
            resetMap()
        }
        val mapView: MapView = mMapView ?: return
        val st = Point()
        // Places the scale control 6 dp from the left and 30 dp above the bottom; at density 2 on
        // a 1000 px tall view that is (12, 940), which needs the height known after load.
        st.x = scaleByDensity(6f, mapView.context).toInt()
        st.y = mapView.height - scaleByDensity(30f, mapView.context).toInt()
        mapView.setScaleControlPosition(st)
        mapView.visibility = View.VISIBLE
    }

    /**
     * 百度地图点击Poi
     */
    override fun onMapPoiClick(mapPoi: MapPoi) {
        // Same handling as a map tap, with the POI type; there is no load check here.
        if (!existMarkByMapClick(
                mapPoi.position.latitude,
                mapPoi.position.longitude
            )
        ) {
            onHideHousePage(hideTypeUserTouchPoi)
        }
        clearCondition()
        SellBusinessUtils.refreshListHouse()
    }

    /**
     * 开发者初始化影响 地图状态改变 时隐藏房源页并延迟请求地图数据
     *
     * @param mapStatus Mapstatus
     */
    override fun onMapStatusChange(mapStatus: MapStatus) {
        // Acts only while the developer-change flag is set; hiding runs on the UI thread, and data
        // for the captured status is requested 300 ms later.
        if (siDeveloperInitSettingCauseChange) {
            val activity = requireActivity()
            activity.runOnUiThread { onHideHousePage(hideTypeDeveloperChange) }
            if (null != view) {
                view!!.postDelayed({
                    onRequestMapData(
                        mapStatus.zoom,
                        mapStatus.bound.southwest.latitude,
                        mapStatus.bound.southwest.longitude,
                        mapStatus.bound.northeast.latitude,
                        mapStatus.bound.northeast.longitude,
                        true
                    )
                }, 300)
                // The flag is cleared only when a view exists, so without one the next status
                // change tries again.
                siDeveloperInitSettingCauseChange = false
            }
        }
    }

    override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
        Timber.i("%s::%s", TAG, "onMapStatusChangeFinish")
        // An unchanged status tells SellListFragment to skip its refresh; the comparison uses
        // mLastStatus before it is updated at the end.
        if (!isConditionChange(mapStatus)) {
            //Skip the same MapStatus request.
            SellListFragment.setSkipRefresh(true)
        }
        if (isLoadFinish) {
            if (null == mapStatus.bound) return
            // Stores the bounds centre in the global map status; this throws if GlobalCache has no
            // status object.
            val MapStatus = GlobalCache.getMapStatus()
            MapStatus!!.setLatLng(
                mapStatus.bound.center.latitude,
                mapStatus.bound.center.longitude
            )

            val level = mapStatus.zoom
            // A changed zoom strictly between 16.5 and 17 is snapped by animalLevel, and no data
            // is requested; the snap animation then ends in another finish call.
            if (level > 16.5 && level < 17 && isConditionChange(mapStatus)) {
                animalLevel(mapStatus.zoom)
                return
            }
            // Restores the clickable and focus state that onMapStatusChangeStart turned off.
            mMapView?.isClickable = true
            mMapView?.isFocusableInTouchMode = true

            onRequestMapData(
                mapStatus.zoom,
                mapStatus.bound.southwest.latitude,
                mapStatus.bound.southwest.longitude,
                mapStatus.bound.northeast.latitude,
                mapStatus.bound.northeast.longitude,
                true
            )
            // Cancels any location move still waiting in the delayed path of onClick.
            needDelayRefresh = false
        }
        // Recorded even before load, so the first finish after load compares against it.
        mLastStatus = mapStatus
    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus, reason: Int) {
        // Starting zoom for animalLevel to compare against at the finish.
        mHistoryLevel = mapStatus.zoom
        val centerLl = mapStatus.target
        if (!existMarkByMapClick(centerLl.latitude, centerLl.longitude)) {
            // The hide type comes from NetUtil.choose, given whether the reason is not a developer
            // animation, with the status-change and developer-change codes as its options.
            onHideHousePage(
                NetUtil.choose(
                    BaiduMap.OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION != reason, hideTypeMapStatusChange, hideTypeDeveloperChange
                )
            )
        }
        // Clicks are disabled while the map moves and re-enabled in onMapStatusChangeFinish.
        mMapView?.isClickable = false
        mMapView?.isFocusableInTouchMode = false
    }

    /**
     * not use this method
     */
    override fun onMapStatusChangeStart(mapStatus: MapStatus) { //do nothing
    }

    /**
     * 百度地图点击Marker
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // Reads the data stored by addMarker; markers without it, or clicks before load, are not
        // handled.
        val markerData = getDataByMarker(marker)
        if (!isLoadFinish || markerData == null) {
            return false
        }
        // Types 3 and 4 are the district and plate markers drawn by getIcon's district and plate
        // layouts.
        when (markerData.type) {
            3,
            4 -> {
                if (!existMarkByMapClick(marker.position.latitude, marker.position.longitude)) {
                    onHideHousePage(hideTypeDistrictPlatClick)
                }
                clearCondition()
                onMarkerZoomClick(marker)
                val histChoose = GlobalCache.hisChoose
                SellBusinessUtils.refreshSearchInput(markerData.name)
                // With a history choice, its name and tempLevel are updated to the marker's name
                // and child level, so onMapLoaded later restores that level.
                if (null != histChoose) {
                    histChoose.name = markerData.name
                    histChoose.tempLevel = markerData.childMapLevel.toFloat()
                    mSynchronizedMapInfoManager?.setDisplayName(markerData.name)
                }
            }
            // Type 5 refreshes the list, stores a ChoseCircle built from the marker's ids and name
            // as the current choice, and shows the house page.
            5 -> {
                SellBusinessUtils.refreshListHouse()
                SellBusinessUtils.refreshSearchInput(markerData.name)
                GlobalCache.choose = (
                    ChoseCircle(
                        markerData.id,
                        markerData.relationId,
                        1,
                        markerData.name
                    ))
                onShowHousePage(marker)
            }
            else -> {
            }
        }
        // Returns false in every case.
        return false
    }

    override fun onPause() {
        super.onPause()
        if (null != mMapView) {
            // Forwards the pause to the MapView, as onResume does below.
            mMapView!!.onPause()
        }
    }

    /**
     * 定位权限申请结果
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 17 is the request code used in onClick; this throws if the fragment is detached.
        if (requestCode == 17) {
            val tips = context!!.getString(R.string.permissions_map_groups_tips)
            PermissionsUtil.onRequestPermissionsResult(tips, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        if (null != mMapView) {
            mMapView!!.onResume()
        }
    }

    /**
     * 地图touch事件
     */
    override fun onTouch(motionEvent: MotionEvent) {
        // Coordinates are truncated to whole pixels before comparing.
        val x = motionEvent.x.toInt()
        val y = motionEvent.y.toInt()
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            lastX = x
            lastY = y
        } else if (motionEvent.action == MotionEvent.ACTION_MOVE) {
            val diffX = x - lastX
            val diffY = y - lastY
            // Both offsets must be nonzero: a drag from (100, 200) to (100, 260) keeps the
            // selection, while (103, 260) clears it and hides the house page.
            val removeOnMove = diffX != 0 && diffY != 0
            if (removeOnMove) {
                clearCondition()
                onHideHousePage(hideTypeUserTouchMove)
            }
        }
    }

    /**
     * 添加当前地址小圈
     *
     * @param latLng current lan lon
     */
    protected fun addLocationIcon(latLng: LatLng?) {
        // zIndex 100 keeps the location icon above markers, which use 1 or 2.
        val option = MarkerOptions()
        option.position(latLng)
        option.zIndex(100) //set Marker index
        if (null != context) {
            option.icon(Descriptor.locationMarkerIcon(context))
        }
        // The previous icon is removed first, so at most one location overlay exists.
        if (null != mLastLocation) {
            mLastLocation!!.remove()
            mLastLocation = null
        }
        // Left null when there is no map.
        mLastLocation = mBaiduMap?.addOverlay(option)
    }

    /**
     * 添加标注
     *
     * @param data     lanLon and other date
     * @param type     true 时租房数为0不添加
     * @param selected 选中状态
     */
    protected fun addMarker(
        data: SearchEngineData.MarkerData ?,
        type: Boolean,
        selected: Int
    ): Marker? { // create MarkerOption.
        // Returns null for null data, or when type is true and the marker has no rentals.
        if (data == null) return null
        if (type && data.rents == 0) return null
        val optionMarker = MarkerOptions()
        // Markers with sales draw above those with none (2 against 1).
        if (data.sells == 0) {
            optionMarker.zIndex(1)
        } else {
            optionMarker.zIndex(2)
        }
        val extraData = Bundle()
        // The data is stored under "data", the key getDataByMarker reads back.
        extraData.putSerializable("data", data)
        optionMarker.anchor(0.5f, 0.2f)
        optionMarker.extraInfo(extraData)
        optionMarker.position(LatLng(data.location.lat, data.location.lng))

        // type is inverted for getIcon, so type true here shows the rental count and false shows
        // the sales count.
        optionMarker.icon(getIcon(data, !type, selected))
        return mBaiduMap!!.addOverlay(optionMarker) as Marker
    }

    fun getIcon(
        data: SearchEngineData.MarkerData?,
        type: Boolean,
        selected: Int
    ): BitmapDescriptor {
        // Falls back to the top activity in KKActivityStack when the fragment is detached, and to
        // null when the stack is empty.
        val activity = if (activity != null) activity else if (KKActivityStack.getInstance().getActivityCount() > 0) KKActivityStack.getInstance().getTopActivity() else null
        // The icon depends on the marker type; in each branch the number shown is sells when type
        // is true and rents otherwise.
        return when (data?.type) {
            3 -> {
                when (selected) {
                    1 -> IDescriptor.createNamedInflatedDescriptor(
                        activity,
                        data.name,
                        if (type) data.sells else data.rents,
                        R.layout.sell_marker_district_selected_choose
                    )
                    else -> IDescriptor.createNamedViewDescriptor(
                        activity,
                        data.name,
                        if (type) data.sells else data.rents,
                        R.layout.sell_marker_district_sale
                    )
                }
            }
            // Plate markers use the plate layouts, with the selected layout when selected is 1.
            4 -> {
                when (selected) {
                    1 -> IDescriptor.createNamedDescriptorAnchored(
                        activity,
                        data.name, if (type) data.sells else data.rents ,
                        R.layout.sell_marker_plate_selected_choose
                    )
                    else -> IDescriptor.createNamedResDescriptor(
                        activity,
                        data.name, if (type) data.sells else data.rents,
                        R.layout.sell_marker_plate_sale
                    )
                }
            }
            else -> {
                // Other types: 1 gives a circle, 2 a label, and anything else a label, unless
                // there are no sales, which gives an outlined circle.
                when (selected) {
                    1 -> IDescriptor.createIntegerCircleDescriptor(activity, if (type) data?.sells else data?.rents, type)
                    2 -> IDescriptor.createIntegerLabelDescriptor(activity, if (type) data?.sells else data?.rents, type)
                    else -> if (data != null && data.sells == 0) {
                        // 无在售房源时的标注
                        IDescriptor.createOutlinedCircleDescriptor(activity, data.sells)
                    } else IDescriptor.createIntegerLabelDescriptor(
                        activity,
                        if (type) data!!.sells else data!!.rents,
                        type
                    )
                }
            }
        }
    }


    /**
     * 获取marker上数据
     */
    protected fun getDataByMarker(marker: Marker?): SearchEngineData.MarkerData? {
        // Returns null for a null marker, for missing extras, or when "data" is not a MarkerData.
        if (marker != null) {
            val data: Bundle = marker.extraInfo ?: return null
            val any = data.getSerializable("data")
            if (any is SearchEngineData.MarkerData)
            {
                return (any)
            }
        }
        return null
    }

    /**
     * 地图平移至指定经纬度
     */
    protected fun moveToLocation(x: Double, y: Double, animate: Boolean) {
        // x is the latitude and y the longitude of the target; the zoom is fixed rather than taken
        // from the caller.
        mLevel = 18f
        if (null != mBaiduMap) {
            mDirection1 = mBaiduMap!!.mapStatus.bound.southwest.latitude
            mDirection2 = mBaiduMap!!.mapStatus.bound.southwest.longitude
            mDirection3 = mBaiduMap!!.mapStatus.bound.northeast.latitude
            mDirection4 = mBaiduMap!!.mapStatus.bound.northeast.longitude
        }
        mLatLng = LatLng(x, y)
        if (animate) {
            BaiduUtil.animateTo(mBaiduMap, mLatLng, mLevel)
        } else {
            BaiduUtil.moveTo(mBaiduMap, mLatLng, 17f)
        }
        // The location icon is added at the target whatever the move path.
        addLocationIcon(mLatLng)
    }

    /**
     * 清除所有数据点 plate点
     */
    fun clearCondition() {
        // Acts only when a choice exists; dots are cleared unless its mTType is 1, and the choice
        // is always reset to null.
        if (null != GlobalCache?.choose) {
            if (GlobalCache?.choose?.mTType != 1) {
                clearDots()
            }
            GlobalCache?.choose = null
        }
    }

    /**
     * 点击位置是否存在标注
     *
     * @param lan 纬度
     * @param lon 经度
     */
    abstract fun existMarkByMapClick(lan: Double, lon: Double): Boolean

    /**
     * 地图请求数据
     *
     * @param level  地图级别
     * @param latL  左下纬度
     * @param lngL   左下经度
     * @param latR   右上纬度
     * @param lngR   右上经度
     */
    abstract fun onRequestMapData(
        level: Float,
        latL: Double,
        lngL: Double,
        latR: Double,
        lngR: Double,
        needRefreshList: Boolean = true
    )

    /**
     * 隐藏房源详情
     */
    abstract fun onHideHousePage(hideType: Int)

    /**
     * 展示房源详情 head and listShow
     */
    abstract fun onShowHousePage(marker: Marker)

    /**
     * 处理标注点击
     */
    abstract fun onMarkerZoomClick(marker: Marker)

    /**
     * 点击卫星按钮
     *
     * @param map       BaiduMap
     * @param satellite 卫星按钮
     */
    abstract fun onRequestSatellite(map: BaiduMap?, satellite: TextView?)

    /**
     * 清理标注点
     */
    abstract fun clearDots()

    override fun setSynchronizedMapInfoManager(manager: ISynchronizedMapInfoManager?) {
        // Called from outside; the manager is otherwise used only through safe calls, so a null
        // manager is allowed.
        mSynchronizedMapInfoManager = manager
    }

    /**
     * Set while a location move waits for isSafe; cleared by that delayed runnable or by
     * onMapStatusChangeFinish.
     */
    var needDelayRefresh = false
    /**
     * Set in onMapLoaded; cleared by onMapStatusChange or by the repeat path of moveMapToPosition.
     */
    var siDeveloperInitSettingCauseChange = false

    companion object {
        /**
         * Zoom used by resetMap and for the first move when no history choice is cached.
         */
        private const val MAP_INIT_LEVEL = 12.7427f
    }

}
