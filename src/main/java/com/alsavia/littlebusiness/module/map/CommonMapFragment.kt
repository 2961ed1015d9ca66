/*
 * Hosts a Baidu MapView and feeds its callbacks into shared map state for subclasses.
 * onViewCreated creates the map from mMapView, binds it to mMapStatusManager and links
 * mMoveCycleExtension to that manager. After that, every lifecycle override forwards to the
 * MapView and writes a stage string into the manager. onMapLoaded then starts map init, marks the
 * synchronized info manager ready and sets the resume action. Status-change callbacks all pass to
 * mMoveCycleExtension, while touch drags clear the chosen-range styling and hide the summary.
 */
package com.alsavia.littlebusiness.module.map

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.android.baidu.BaiduUtil
import com.android.baidu.BoundRect
import com.android.baidu.lifecycle.MoveLifeCycleExtensionImpl
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.baidu.state.MapStateManager
import com.android.baidu.state.MapStatusManagerImpl
import com.android.lib2.ui.mvp.BaseMvp.FAView
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.util.PermissionsUtil
import com.alsavia.nonui.util.useSafely
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonMVPFragment
import java.util.TreeSet

/**
 * V and M pass straight to CommonMVPFragment. The Baidu listener interfaces let one instance take
 * status, load, marker, click, touch and synchronization callbacks.
 */
abstract class CommonMapFragment<V : FAView, M : BasePresenter<V>> :
    CommonMVPFragment<V, M>(),
    BaiduMap.OnMapStatusChangeListener,
    BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapClickListener,
    BaiduMap.OnMapTouchListener,
    BaiduMap.OnSynchronizationListener,
    OnHouseSummaryChangeListener,
    ISynchronizedMapInfoSetter
{

    private val TAG = "CommonMapFragment"
    /*监听定位的类*/
    open var bdLocListener: BDLocationListener? = null
    /*百度地图提供支持*/
    open var mBaiduMap: BaiduMap? = null

    // Coordinates of the last ACTION_DOWN, used by onTouch as the origin for drag offsets.
    open var mLastX = 0f
    open var mLastY = 0f
    open var mMapView : MapView? = null
    var mParentCall : CCReactCall<*>? = null
    /**
     * 默认地图中心点
     */
    open var mLocation : LatLng? = null
    // clearChoseCircle searches these markers for the chosen one. resetMap removes them from the
    // map and empties the list once the zoom reaches plate level.
    val mapExistMarkers = ArrayList<Marker>()
    val mSSOverlays = HashSet<Overlay>()
    var mShowingSummaryMarker : Marker?=null
    /*离开地图的bound*/
    open var mLastMapBoundRect : BoundRect? = null
    /*离开地图的点位*/
    var mLastMapLatLng : LatLng? = null
    /*循环生命周期的状管理对象*/
    val mMoveCycleExtension = MoveLifeCycleExtensionImpl()

    /*地图状态管理对象*/
    val mMapStatusManager = MapStatusManagerImpl()
    /*记录最后的地图缩放等级*/

    var mLastMapLevel = 0f
    /*地图上浏览过的楼盘*/
    val mMapLookedMarkerIds = TreeSet<String>()

    /*地图联动模块的管理对象*/
    var mSynchronizedMapInfoMgr : ISynchronizedMapInfoManager?=null
    /*是否需要延时刷新*/
    var needDelayRefresh = false

    /**
     * 移除选中的范围的样式
     */

    open fun clearChoseCircle(){
        // With no manager, model or choice, chooseModel is null, so isZoomRange falls back to
        // false and the loop compares relationId against null.
        val chooseModel = mSynchronizedMapInfoMgr?.model?.chooseModel
        val isZoomRange = chooseModel?.run {
            selectedIndex == AreaRangeType.NEIGHBOR.mt
        }?:false

        if(!isZoomRange){
            // Only the first marker whose relationId matches the chosen code is restyled, because
            // the loop breaks after it. Its old icon is recycled before the replacement built with
            // state 0 is set.
            for (it in mapExistMarkers) {
                val markerData = it.getMarkerData()
                if(markerData != null && markerData.relationId == chooseModel?.code){
                    it.icon.recycle()
                    val icon = createMarkerIcon(
                        markerData,
                        markerData.icLayoutId,
                        0
                    )
                    it.setIcon(icon)
                    break
                }

            }
        }
        // The choice is dropped on every path, so a second call finds nothing to restyle.
        mSynchronizedMapInfoMgr?.model?.chooseModel = null
    }

    // These hooks do nothing by default and are meant to be overridden.
    open fun processMarkerZoomClick(marker: Marker){}
    open fun onRequestMapData(mapLevel: Float, target: LatLngBounds){}
    open fun setMarkerReadState(){}

    /**
     * 移除SS的覆盖物
     */
    fun clearSSRectOverlay(){
        for (ss in mSSOverlays) {
            if (null == ss) {
                continue
            }
            ss.remove()
        }
    }

    open fun getIcResLayout(type : Int, state : Int) : Int{
        return 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering runs inside useSafely, so a failure there is handled by that helper rather
        // than breaking onDestroy.
        bdLocListener?.let { listener ->
            useSafely(this@CommonMapFragment, TAG){
                BaiduUtil.getLocationClient().unRegisterLocationListener(listener)
            }
        }

        mMapStatusManager.lifecycleState = "LIFE_ON_DESTROY"

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The MapView is destroyed first, then the move-cycle extension is released, and only then
        // are the stage and the map data in the status manager cleared.
        mMapView?.onDestroy()

        /*清空map相关的数据*/
        mMoveCycleExtension.release()

        mMapStatusManager.lifecycleState = "LIFE_ON_DESTROY_VIEW"
        mMapStatusManager.clearMap()
    }

    override fun onMapClick(latLng: LatLng?) {

    }

    override fun onMapLoaded() {
        MapView.setMapCustomEnable(true)
        mMapStatusManager.startMapInit()

        mSynchronizedMapInfoMgr?.isReady = true

        mBaiduMap?.run {
            mapStatus?.bound?.run {
                // BoundRect takes south latitude, west longitude, north latitude and east
                // longitude, in that order. This is the bound later compared against when the map
                // moves.
                mLastMapBoundRect = BoundRect(southwest.latitude, southwest.longitude, northeast.latitude, northeast.longitude)
            }
        }
        // Uses the status manager's pending resume action, or the USER_BUSINESS_RESUME name when
        // none is set.
        mMoveCycleExtension.setAction(mMapStatusManager.actionForResume?:FindHouseActions.USER_BUSINESS_RESUME.name)
        mMapView?.visibility = View.VISIBLE
    }


    override fun onMapPoiClick(poi: MapPoi?) {

    }

    override fun onMapStatusChange(status: MapStatus?) {
        mMoveCycleExtension.onMapStatusChange(status)
    }

    override fun onMapStatusChangeFinish(status: MapStatus?) {
        mMoveCycleExtension.onMapStatusChangeFinish(status)
    }

    override fun onMapStatusChangeReason(reason: Int) {
        mMoveCycleExtension.setReason(reason)
    }

    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
        mMoveCycleExtension.onMapStatusChangeStart(status,reason)
    }

    // The one-argument start callback is routed to onMapStatusChange, while the two-argument
    // overload goes to onMapStatusChangeStart with its reason.
    override fun onMapStatusChangeStart(status: MapStatus?) {
        mMoveCycleExtension.onMapStatusChange(status)
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        // Returning true consumes every marker click, so the map does no default handling.
        return true
    }


    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
        mMapStatusManager.lifecycleState = "LIFE_ON_PAUSE"
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 作为地图如果需要定位的话检查定位权限的逻辑
        when (requestCode) {
            // For request code 17, location is requested only when PermissionsUtil returns 0 and
            // AndUtils.siFollowProtocol() is true. The map then moves only to coordinates that
            // pass checkLatLng.
            17 ->
                if (PermissionsUtil.onRequestPermissionsResult(
                        resources.getString(R.string.permissions_map_groups_tips),
                        permissions,
                        grantResults
                    ) == 0
                ) {
                    if (AndUtils.siFollowProtocol()) {
                        BaiduUtil.requestLocation { location ->
                            if (BaiduUtil.checkLatLng(location.latitude, location.longitude)) {
                                moveToLocation(location.latitude, location.longitude, true)
                            }
                        }
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
        mMapStatusManager.lifecycleState = "LIFE_ON_RESUME"
    }

    // Only down and move events matter, and other actions are ignored. Down records the origin,
    // and move measures against it without updating it.
    override fun onTouch(event: MotionEvent?) {
        val x = event?.x
        val y = event?.y

        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (null != x) {
                mLastX = x
            }
            if (null != y) {
                mLastY = y
            }
        } else if (event?.action == MotionEvent.ACTION_MOVE) {
            val offsetX = if (null == x) {
                null
            } else {
                x - mLastX
            }
            val offsetY = if (null == y) {
                null
            } else {
                y - mLastY
            }
            // Both offsets must be nonzero, and a null offset counts as nonzero. Example: down at
            // (100,200), then move to (100,230) gives offsetX 0, so nothing happens. Moving to
            // (105,230) gives 5 and 30, which clears the choice and hides the summary.
            if (offsetX != 0f && offsetY != 0f) {
                clearChoseCircle()
                onHideSummary()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // mMapView has to be set before this runs. If it is null, every call here is skipped and
        // mBaiduMap stays null.
        mMapView?.onCreate(context, savedInstanceState)
        mBaiduMap = mMapView?.map
        mMapStatusManager.setMap(mBaiduMap)

        // The manager gets its map before the extension receives the manager.
        mMoveCycleExtension.setStateManager(mMapStatusManager)
        mMapStatusManager.lifecycleState = "LIFE_ON_CREATE_VIEW"
    }

    open fun resetMap(map : BaiduMap?, curZoomLevel : Float , delayReset : Long = 0){
        if(null == map){
            return
        }
        // Markers are removed only at or above the plate zoom. Below it they stay, and only the
        // camera is reset.
        if (curZoomLevel >= AreaRangeType.PLATE.mapZoom) {
             mapExistMarkers.forEach { it.remove() }
            mapExistMarkers.clear()
        }
        if(delayReset == 0L){
            resetMap(map)
        }else{
            // A delayed reset is posted on the fragment view. When the view is null, no reset
            // happens at all.
            view?.postDelayed( { resetMap(map)}, delayReset)
        }

    }

    // The argument only decides whether anything happens. The camera that moves is mBaiduMap,
    // which goes to the default center at zoom 11.938001f.
    open fun resetMap(map : BaiduMap?){
        map?.run {
            BaiduUtil.moveTo(mBaiduMap,
                LatLng(
                    MapStateManager.getDefaultCenter().latitude, MapStateManager.getDefaultCenter().longitude
                ), 11.938001f
            )

        }
    }

    override fun setSynchronizedMapInfoManager(synchronizedMapInfoManager: ISynchronizedMapInfoManager?) {
        // Stored as given, with null allowed. Every use goes through ?., so a null manager turns
        // those steps into no-ops.
        this.mSynchronizedMapInfoMgr = synchronizedMapInfoManager
    }

}
