/*
 * Hosts a Baidu MapView in a fragment and routes its callbacks into two helpers: map status and
 * touch events go to mMoveCycleExtension, and lifecycle steps go to mMapStatusManager.
 * onViewCreated attaches the map and binds the extension to the status manager before any callback
 * can use them. onMapLoaded then records the first visible bounds and replays the last action.
 * Touch moves and the choose-model in the synchronized map info clear the highlighted marker and
 * the summary. Subclasses override the open hooks to load data and handle clicks.
 */
package com.alsavia.app.rent.map

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.android.baidu.BoundRect
import com.android.baidu.lifecycle.MoveLifeCycleExtensionImpl
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.baidu.state.MapStateManager
import com.android.baidu.state.MapStatusManagerImpl
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.alsavia.app.rent.R
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.PermissionsUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ralvilia.baidu.map.BaiduMapSdk
import com.ralvilia.baidu.map.OnLocationListener
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.base.Callback
import java.util.TreeSet

abstract class BaseMapFragment : CommonFragment(), BaiduMap.OnMapStatusChangeListener,
    BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener,
    BaiduMap.OnMapTouchListener, BaiduMap.OnSynchronizationListener, OnHouseSummaryChangeListener,
    ISynchronizedMapInfoSetter {

    /**
     * Markers currently on the map; clearChoseCircle scans them in order to find the one tied to
     * the chosen relation.
     */
    val mapExistMarkers = ArrayList<Marker>()
    val mMapLookedMarkerIds = TreeSet<String>()

    open var mBaiduMap: BaiduMap? = null

    var mShowingSummaryMarker: Marker? = null
    /**
     * Touch-down coordinates that onTouch uses to measure how far a move has gone.
     */
    private var mLastX = 0f
    private var mLastY = 0f

    val mSSOverlays = HashSet<Overlay>()

    var mSynchronizedMapInfoMgr: ISynchronizedMapInfoManager? = null
    /**
     * Set in onMapLoaded from the map's bound as (southwest lat, southwest lng, northeast lat,
     * northeast lng).
     */
    public open var mLastMapBoundRect: BoundRect? = null
    public var mLastMapLatLng: LatLng? = null
    public var mLastMapLevel: Float = 0.toFloat()


    var needDelayRefresh = false

    open var mLocation: LatLng? = null
    var mParentCall: CCReactCall<*>? = null

    /**
     * 用于监听、触发和管理地图移动生命周期
     */
    val mMoveCycleExtension = MoveLifeCycleExtensionImpl()

    val mMapStatusManager = MapStatusManagerImpl()


    /**
     * 监听器：监听地图加载好了
     *
     * 地图加载完成时执行，显示地图视图
     */
    override fun onMapLoaded() {

        //关闭百度默认地图
        MapView.setMapCustomEnable(true)
        // The status manager and the synchronized info manager are told first, so the action
        // replayed below sees a loaded map.
        mMapStatusManager.notifyMapLoaded()
        mSynchronizedMapInfoMgr?.setMapLoaded(true)

        mBaiduMap?.mapStatus?.bound?.let {
            mLastMapBoundRect = BoundRect(
                it.southwest.latitude,
                it.southwest.longitude,
                it.northeast.latitude,
                it.northeast.longitude
            )
        }

        (mMapStatusManager.getLastAction() ?: FindHouseActions.USER_BUSINESS_RESUME.name).let {
            // Replays the status manager's last action, or USER_BUSINESS_RESUME when none is
            // recorded, through the move lifecycle.
            mMoveCycleExtension.triggerAction(it)
        }
        // The map view is shown only here, after loading. `view!!` throws if the fragment's view
        // is already gone.
        view!!.findViewById<ViewGroup>(R.id.mMapView)?.setVisibility(View.VISIBLE)
    }

    /**
     * 监听器：当地图状态发生改变时的呼叫
     *
     * @see BaiduMap.OnMapStatusChangeListener.onMapStatusChange
     */
    override fun onMapStatusChange(mapStatus: MapStatus) {
        mMoveCycleExtension.onStatusChange(mapStatus)
    }

    /**
     * 监听器：当地图状态改变结束时的呼叫
     *
     * @see BaiduMap.OnMapStatusChangeListener.onMapStatusChangeFinish
     */
    override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
        mMoveCycleExtension.onStatusChangeFinish(mapStatus)
    }

    /**
     * 监听器：地图状态改变的原因
     *
     * @see BaiduMap.OnMapStatusChangeListener.onMapStatusChangeReason
     */
    override fun onMapStatusChangeReason(state: Int) {
        mMoveCycleExtension.onStatusChangeReason(state)
    }

    /**
     * 监听器：当地图状态开始改变时的呼叫
     *
     * @see BaiduMap.OnMapStatusChangeListener.onMapStatusChangeStart
     */
    override fun onMapStatusChangeStart(mapStatus: MapStatus) {
        // Calls onStatusChange, the same target as onMapStatusChange; the two-argument overload
        // below is the one forwarded to onStatusChangeStart.
        mMoveCycleExtension.onStatusChange(mapStatus)
    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus, i: Int) {
        mMoveCycleExtension.onStatusChangeStart(mapStatus, i)
    }

    /**
     * 监听器：地图的Marker点击
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        // Returning true tells Baidu the click is consumed, so the default marker handling does
        // not run.
        return true
    }

    open fun onMarkerZoomClick(marker: Marker) {

    }

    /**
     * 监听器：地图屏幕点击
     */
    override fun onMapClick(latLng: LatLng?) {
    }

    /**
     * 监听器：地图POI点击
     */
    override fun onMapPoiClick(mapPoi: MapPoi?) {

    }


    /**
     * 监听器：地图触摸
     */
    override fun onTouch(event: MotionEvent?) {
        val eventX = event?.x
        val eventY = event?.y
        // Only ACTION_DOWN and ACTION_MOVE are handled. Other actions leave the stored point and
        // the map state as they are.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (eventX != null) mLastX = eventX
            if (eventY != null) mLastY = eventY
        } else if (event?.action == MotionEvent.ACTION_MOVE) {
            //dx/dy是距离差，两个方向都有位移时才清除
            val dx = if (eventX == null) null else eventX - mLastX
            val dy = if (eventY == null) null else eventY - mLastY
            // A move is ignored when either axis has no displacement. Example: down at (100,200),
            // move to (100,250) gives dx 0 and returns; move to (110,250) gives dx 10, dy 50 and
            // clears. A null coordinate gives a null delta, which is not 0f, so clearing still
            // runs.
            if (dx == 0f || dy == 0f) return
            clearChoseCircle()
            clearSummary()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView.onCreate must run before its map is read on the next line.
        view!!.findViewById<MapView>(R.id.mMapView)?.onCreate(context, savedInstanceState)
        mBaiduMap = view!!.findViewById<MapView>(R.id.mMapView)?.map

        // The map is attached before the extension is bound to the manager, and the create-view
        // lifecycle is dispatched last.
        mMapStatusManager.attachMap(mBaiduMap)
        mMoveCycleExtension.bindStatusManager(mMapStatusManager)
        mMapStatusManager.dispatchLifeCycle("LIFE_ON_CREATE_VIEW")
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<MapView>(R.id.mMapView)?.onPause()
        mMapStatusManager.dispatchLifeCycle("LIFE_ON_PAUSE")
    }

    override fun onResume() {
        super.onResume()
        view!!.findViewById<MapView>(R.id.mMapView)?.onResume()

        mMapStatusManager.dispatchLifeCycle("LIFE_ON_RESUME")

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 17：地图定位权限的请求码
        if (requestCode == 17) {
            val tips = resources.getString(R.string.permissions_map_groups_tips)
            // Continues only when the helper returns 0 and AndUtils.siFollowProtocol() is true. It
            // then runs a one-off location and moves the map there, passing true as the fourth
            // argument.
            if (PermissionsUtil.onRequestPermissionsResult(
                    tips,
                    permissions,
                    grantResults
                ) == 0 && AndUtils.siFollowProtocol()
            ) {
                startOnceLocation(object : Callback<JsonObject> {
                    override fun onResult(data: JsonObject) {
                        moveToLocation(
                            this@BaseMapFragment,
                            JsonUtils.getDouble(data, "latitude"),
                            JsonUtils.getDouble(data, "longitude"),
                            true
                        )
                    }
                })
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The MapView is destroyed and the extension torn down before the destroy-view lifecycle
        // is dispatched. release() comes last so the manager can still deliver that event.
        view!!.findViewById<MapView>(R.id.mMapView)?.onDestroy()

        mMoveCycleExtension.destroy()
        mMapStatusManager.dispatchLifeCycle("LIFE_ON_DESTROY_VIEW")
        mMapStatusManager.release()


    }


    override fun onDestroy() {
        super.onDestroy()
        mMapStatusManager.dispatchLifeCycle("LIFE_ON_DSTROY")
    }

    /**
     * Does nothing before onViewCreated has set the map. Otherwise it moves to MapStateManager's
     * default center with false and the given level.
     */
    open fun resetMap() {
        if (mBaiduMap == null) return
        moveToLocation(
            this,
            MapStateManager.getDefaultCenter().latitude,
            MapStateManager.getDefaultCenter().longitude,
            false,
            11.938001f
        )
    }

    protected fun clearChoseCircle() {
        //移除选择器标志
        val mapDisplayChooseModel =
            mSynchronizedMapInfoMgr?.getSynchronizedModel()?.getChooseModel()

        // The marker icon is restored only when the chosen range type differs from NEIGHBOR's. The
        // choose-model is cleared in every case.
        if (mapDisplayChooseModel?.getRangeType() != AreaRangeType.NEIGHBOR.mt) {
            for (marker in mapExistMarkers) {
                val markerData = marker.getMarkerData() ?: continue
                if (markerData.relationId == mapDisplayChooseModel?.getRelationId()) {
                    // The first marker whose relationId matches gets its old icon recycled and a
                    // fresh RENT icon built with 0 as the last argument. The loop stops at that
                    // marker.
                    marker.icon.recycle()
                    marker.setIcon(
                        this.getMarkerIcon(markerData,
                            BusinessType.RENT.category,
                            0)
                    )
                    break
                }
            }
        }
        mSynchronizedMapInfoMgr?.getSynchronizedModel()?.setChooseModel(null)
    }


    open fun setMarkerReadState() {}

    open fun onRequestMapData(level: Float, bound: LatLngBounds) {}

    protected fun setMapStyle(style: Int) {
        // Style 1 selects the normal map with the satellite button unselected, and style 2 selects
        // the satellite map. Any other value changes nothing.
        when (style) {
            1 -> {
                view!!.findViewById<Button>(R.id.btnSatellite).isSelected = false
                //开启百度默认地图
                MapView.setMapCustomEnable(false)

                mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            }

            2 -> {
                view!!.findViewById<Button>(R.id.btnSatellite).isSelected = true
                //关闭百度默认地图
                MapView.setMapCustomEnable(true)
                mBaiduMap?.mapType = BaiduMap.MAP_TYPE_SATELLITE
            }
        }
    }

    override fun setSynchronizedMapInfoManager(manager: ISynchronizedMapInfoManager?) {
        mSynchronizedMapInfoMgr = manager
    }

    /**
     * 获取百度单次定位（地图动画）
     */
    protected fun startOnceLocation(call: Callback<JsonObject>?): Unit? {
        //需检查权限
        val perms = PermissionsUtil.check(PermissionsUtil.MAP_PERMISSIONS)
        // Returns the result of either branch as Unit?. Without permission it requests
        // MAP_PERMISSIONS with code 17, which onRequestPermissionsResult handles by calling this
        // method again.
        return if (perms == PackageManager.PERMISSION_GRANTED) {
            BaiduUtil2.getLocation()?.registerLocationListener(object : OnLocationListener {
                override fun onLocationFinish(bdLocation: BDLocation?) {
                    // Fixes with invalid coordinates are skipped and the listener stays
                    // registered, so a later valid fix can still be delivered.
                    if (BaiduUtil2.isLatLngValid(bdLocation?.latitude, bdLocation?.longitude)) {
                        bdLocation ?: return
                        //解除监听
                        BaiduUtil2.unregisterLocationListener(BaiduMapSdk.getContext(), this)

                        // The callback gets the address, latitude, longitude, and the whole
                        // BDLocation serialized to a JSON string by Gson.
                        val obj = JsonObject()
                        obj.addProperty("addrStr", bdLocation.addrStr)
                        obj.addProperty("latitude", bdLocation.latitude)
                        obj.addProperty("longitude", bdLocation.longitude)
                        obj.addProperty("bdLocation", Gson().toJson(bdLocation))
                        call?.onResult(obj)
                    }
                }
            })
        } else {
            val perm = PermissionsUtil.MAP_PERMISSIONS
            val tips = resources.getString(R.string.permissions_map_request_before_reasons)
            PermissionsUtil.request(this, perm, 17, tips)
        }

    }
}
