/*
 * Shows sale listings on a Baidu map and keeps the map, its markers, a bottom-sheet summary list
 * and an optional isochronic-area mask in step with a shared ISynchronizedMapInfoManager. When the
 * map settles, onMapEventChangeFinish asks the presenter for markers. The presenter answers
 * through showMarkers or onMarkersError, and drawMarkers diffs the result against mapExistMarkers.
 * Tapping a marker either zooms one level deeper (types 3 and 4) or selects a neighborhood and
 * opens the summary sheet (type 5). The summary path uses shared state (mapMoveOffset,
 * summaryMoveDone, mShowingSummaryMarker) so a later hide can undo the scroll. Other screens drive
 * the map through action() and through EventBus events, which are registered in onViewCreated and
 * unregistered in onDestroyView.
 */
package com.alsavia.sell.map

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.widget.CircularProgressDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.android.baidu.BDLocationUtils
import com.android.baidu.ISynModuleLocationInfo
import com.android.baidu.MapDisplayChooseModel
import com.android.baidu.MapLatLngBoundRect
import com.android.baidu.lifecycle.KKMapEventChangeListener
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.baidu.mapsynchronized.SynchronizedMapInfoManagerImpl
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolygonHoleOptions
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.littlebusiness.model.LatLngData
import com.alsavia.littlebusiness.model.MarkerData
import com.alsavia.littlebusiness.model.getLatLng
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.main.HomeContentStyleImpl
import com.alsavia.littlebusiness.module.map.clearMarkers
import com.alsavia.littlebusiness.module.map.createMarker
import com.alsavia.littlebusiness.module.map.createMarkerIcon
import com.alsavia.littlebusiness.module.map.getMarkerData
import com.alsavia.littlebusiness.module.map.hasMarkerAt
import com.alsavia.littlebusiness.module.map.isAreaRangeMap
import com.alsavia.littlebusiness.module.map.isSameBoundRect
import com.alsavia.littlebusiness.module.map.isSameCenterAndZoom
import com.alsavia.littlebusiness.module.map.moveToLocation
import com.alsavia.littlebusiness.module.map.moveToLocationAtLevel
import com.alsavia.littlebusiness.module.map.scrollMapBy
import com.alsavia.littlebusiness.module.map.setupMapListeners
import com.alsavia.littlebusiness.module.map.setupRoundButton
import com.alsavia.littlebusiness.module.map.setupUiSettings
import com.alsavia.littlebusiness.module.map.updateLocationMarker
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.FindHouseLocationModel
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.PermissionsUtil
import com.alsavia.sell.R
import com.alsavia.sell.SellMvp
import com.alsavia.sell.helper.SellBusinessUtils
import com.alsavia.sell.module.search.SellSearchRestoreManager
import com.alsavia.sell.presenter.SellMapPst
import com.alsavia.sell.provider.SellCC
import com.braledex.network.modle.SearchSaveData
import com.google.gson.JsonObject
import com.melnera.tracker.process.biz.page.BizPageManager
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.orEmpty
import com.zenmetor.ui.scaleByDensity
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import com.zenmetor.ui.widgets.showNetWaitFragment

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Acts as the map view of the MVP pair, as a CCReactCall target for string commands, and as a
 * listener for map lifecycle events and synchronized location info.
 */
class SellMapFragment : SellBaseMapFragment<SellMvp.SellMapView, SellMapPst>(),
        CCReactCall<Any>, KKMapEventChangeListener, ISynModuleLocationInfo, SellMvp.SellMapView {

    /**
     * 底部控制器
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
        /**
         * Only resizeSummaryHeight assigns this; the summary code reads it to move the sheet
         * between hidden and collapsed.
         */
        private set
    /**
     * Used only as the prefix of the Timber log line in onMapEventChangeFinish.
     */
    private val logTag = "RentMapFragment"
    // 地图状态变化的原因，1 为手势或点击标尺触发
    private var zoomReason = 0
    /**
     * Held weakly and used only by the location button, which asks the activity to show the user
     * agreement when the protocol has not been accepted.
     */
    private var activityCallRef: WeakReference<CCReactCall<*>>? = null
    /**
     * A shared instance. showMarkers schedules a restore on refresh, drawRect consumes it once,
     * onMarkersError clears it, and onRequestMapData reads it to tell the presenter whether the
     * load is a restore.
     */
    private var searchRestoreManager: SellSearchRestoreManager = SellSearchRestoreManager.getInstance()
    /**
     * Holds the latest marker load. onRequestMapData disposes the previous one before starting a
     * new one, so an earlier load is cancelled when the map moves again.
     */
    private var requestDisposable: Disposable? = null
    //地图移动大小
    private var mapMoveOffset = 0
    /**
     * Set after showHousePage scrolls the map to lift a marker above the sheet. The next
     * showHousePage call then takes the display branch and resets it to false.
     */
    private var summaryMoveDone = false

    /**
     * 摊位列表
     */
    private var summaryFragment: Fragment? = null
    /**
     * Used both when adding the summary fragment and when checkSummaryPager looks it up again, so
     * an already attached instance is reused instead of being added twice.
     */
    private val summaryContainerTag = "summaryContainer"
    /**
     * Checked in setUserVisibleHint. When it is true and the page becomes visible, one full
     * refresh runs through consumerResumeRefresh and the flag is cleared.
     */
    private var pendingResumeRefresh = false
    /**
     * When true, the next consumerResumeRefresh empties mMapLookedMarkerIds, so no marker is drawn
     * in the looked state afterwards.
     */
    private var pendingLookedReset = false

    /**
     * 绘制的园覆盖物
     */
    private var isochronicCircleOverlay: Overlay? = null

    /**
     * 绘制的轮廓线覆盖物
     */
    private var isochronicStrokeOverlay: Overlay? = null

    /** 等时圈内部各点坐标 */
    private val isochronicInnerPoints: MutableList<LatLng> = ArrayList()

    /**
     * Creates the presenter; its loadMarkers result comes back through showMarkers or
     * onMarkersError.
     */
    override fun providePresenter(): SellMapPst = SellMapPst()

    override fun onAttach(context: Context) {
        // The parent fragment is kept strongly as mParentCall, and the activity only weakly.
        // Either is stored only if it implements CCReactCall.
        super.onAttach(context)
        if (parentFragment is CCReactCall<*>) {
            mParentCall = parentFragment as CCReactCall<*>
        }
        if (activity is CCReactCall<*>) {
            activityCallRef = WeakReference(activity as CCReactCall<*>)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The map view must be found here, because every later map call goes through mMapView or
        // mBaiduMap. If the id is missing from the layout, it stays null.
        mMapView = view?.findViewById<MapView>(R.id.sell_map_view)
        return view
    }

    /**
     * The layout must contain sell_map_view, llBottomSheet and the views bound in vBind.
     */
    override fun fragmentLayout(): Int = R.layout.sell_fragement_search_map_v3

    /**
     * Callback from the presenter with a fresh marker list. It draws the markers, adds the restore
     * frame if one is pending, updates the global house count, and then empties the list it was
     * given.
     */
    override fun showMarkers(list: MutableList<MarkerData>, isRefresh: Boolean, chooseModel: MapDisplayChooseModel?) {

        // This runs before the isSafe check, so a refresh schedules the restore even while the map
        // is not safe to draw on.
        if (isRefresh) {
            searchRestoreManager.restoreLater(1000)
        }
        if (!isSafe) return
        // The selected index and code are used only for an area-range map. Otherwise headInfo is
        // -1 and allHouseCode is null.
        val headInfo = if (mSynchronizedMapInfoMgr.isAreaRangeMap()) chooseModel?.selectedIndex
                ?: -1 else -1
        val allHouseCode = if (mSynchronizedMapInfoMgr.isAreaRangeMap()) chooseModel?.code else null
        // Returns a JSON object. Its "count" field gives the number shown, unless the isochronic
        // mask is active; its "area" field is passed on as text.
        val houseCount = SellBusinessUtils.calculateHouseCount(list, allHouseCode)
        drawMarkers(list)
        // The frame overlay is kept in mSSOverlays with the other restore overlays, so it can be
        // removed along with them.
        drawRect()?.let {
            mSSOverlays.add(it)
        }
        // The global count is pushed only for display style 0 of the sell category. With the mask
        // active, the count comes from the polygon test instead of the server total.
        if (HomeContentStyleImpl.getInstance().getDisplayStyle(BusinessType.SELL.category) == 0) {
            SellBusinessUtils.updateGlobalSearchHouseNum(mSynchronizedMapInfoMgr?.model?.mapStatus?.zoom
                    ?: 0f,
                    if (siIsochronicCircleModel()) getMarkersIncludedByIsochronicCircle(list) else houseCount["count"].asInt, headInfo, houseCount["area"]?.asString)
        }
        // The caller's list is emptied once the markers are built. Code that passes a list in must
        // not read it afterwards.
        if (list is ArrayList<*>) {
            list.clear()
        }
    }


    /**
     * 等时圈内部的房源个数
     */
    fun <T> getMarkersIncludedByIsochronicCircle(list: List<T>?): Int {
        // The sum is taken over MarkerData entries only; any other element type is skipped.
        var result = 0
        // With no parsed polygon, the count is 0, whatever is in the list.
        if (0 == isochronicInnerPoints.size) return result
        list?.forEach {
            // Adds sells for each marker whose location_2 falls inside the polygon. For example,
            // markers with 3 and 5 sells inside and 7 outside give 8. A marker with a null
            // location_2 throws here.
            if (it is MarkerData && SpatialRelationUtil.isPolygonContainsPoint(isochronicInnerPoints, LatLng(it.location_2!!.lat, it.location_2!!.lng))) {
                result += it.sells
            }
        }
        return result
    }

    /**
     * 绘制屏幕范围边框
     */
    private fun drawRect(): Overlay? {
        // Runs only while a restore is pending, and clears it at once, so one restore draws
        // exactly one frame.
        if (!searchRestoreManager.isRestorable()) return null
        searchRestoreManager.clear()
        val points = ArrayList<LatLng>()
        mBaiduMap?.apply {
            if (mapStatus?.bound != null) {
                val pr = projection
                // The corners are set 20 pixels in from the screen edges. The width comes from the
                // screen, and the bottom from winRound. With a width of 1080, the x values are 20
                // and 1060.
                val lt = Point(20, 20)
                val rt = Point(DensityUtils.getScreenWidth(context) - 20, 20)
                val winRound = mapStatus.winRound
                val lb = Point(20, winRound.bottom - 20)
                val rb = Point(DensityUtils.getScreenWidth(context) - 20, winRound.bottom - 20)
                // The points are added as left-top, right-top, right-bottom, left-bottom, so the
                // polygon goes around the edge without crossing itself.
                points.add(pr.fromScreenLocation(lt))
                points.add(pr.fromScreenLocation(rt))
                points.add(pr.fromScreenLocation(rb))
                points.add(pr.fromScreenLocation(lb))
            }
        }
        return mBaiduMap?.addOverlay(PolygonOptions().points(points).fillColor(Color.TRANSPARENT).stroke(Stroke(5, 0xFFF25824.toInt())))
    }

    override fun showMapLoading(isLoading: Boolean) {
        // The auto_tag is set on every call. While loading, the satellite button is hidden and the
        // map is switched back to the normal type.
        vBind.satelliteButton.setTag(R.id.auto_tag, true)
        if (isLoading) {
            vBind.satelliteButton.visibility = View.GONE
            mMapView?.map?.mapType = BaiduMap.MAP_TYPE_NORMAL
        }
    }

    /**
     * 显示摊位列表加载中状态
     */
    private fun showSummaryWaiting() {
        // Sends a command to the summary fragment through CCReactManager, so the next time the
        // sheet is shown it starts in its waiting state.
        val bundle = CCBundle.create("method_summary_waiting_visible")
        bundle.putBoolean("visible", true)
        CCReactManager.safeInvoke(context, bundle.build(), summaryFragment)
    }

    override fun onHideSummary() {
        // Runs in this order: first the shown marker is turned to read (this needs
        // mShowingSummaryMarker), then the scroll is undone and the sheet hidden. A neighborhood
        // selection is then cleared, unless the manager is busy.
        setMarkerReadState()
        measureNeedRollbackMove()
        val chooseModel = mSynchronizedMapInfoMgr?.model?.chooseModel
        if (chooseModel?.selectedIndex == AreaRangeType.NEIGHBOR.mt) {
            if (mSynchronizedMapInfoMgr?.isBusy == false) {
                mSynchronizedMapInfoMgr?.clearSelection()
            }
        }
    }

    override fun onMarkersError(isRefresh: Boolean) {
        // A failed refresh drops the pending restore. The count is then set to -2 with no area,
        // and this happens only when isSafe.
        if (isRefresh) {
            searchRestoreManager.clear()
        }
        if (!isSafe) return
        SellBusinessUtils.updateGlobalSearchHouseNum(0f, -2, -1, null)
    }

    /**
     * The previously shown marker is first marked as read. Then this marker gets its selected icon
     * (state 1), with the old bitmap recycled first, and is brought to the top.
     */
    fun onShowSummary(marker: Marker) {
        val markerData = getMarkerData(marker)
        setMarkerReadState()
        markerData?.let {
            mShowingSummaryMarker = marker
            mShowingSummaryMarker?.icon?.recycle()
            mShowingSummaryMarker?.icon = createMarkerIcon(markerData, getIcResLayout(markerData.type, 1), 1)
            mShowingSummaryMarker?.setToTop()
            // At most one marker carrying an "empty" flag of 1 is removed. The break is needed
            // because the loop removes from mapExistMarkers while iterating over it.
            for (i in mapExistMarkers) {
                val extraInfo = i.extraInfo
                if (extraInfo.getInt("empty", 0) == 1) {
                    mapExistMarkers.remove(i)
                    i.remove()
                    break
                }
            }
            showHousePage(markerData)
        }
    }

    /**
     * 显示对应的二手房摊位
     */
    private fun showHousePage(markerData: MarkerData) {
        // bWinHeight is the part of the map above the sheet: the map height minus 258 times
        // density. With a height of 1920 and density 3, this gives 1920 - 774 = 1146.
        val density = activity?.resources?.displayMetrics?.density
        var bWinHeight = mMapView?.height ?: 0
        if (density != null) {
            bWinHeight -= (258 * density).toInt()
        }
        markerData.location_2?.let { lngLatData ->
            val pixelLatLng = mBaiduMap?.projection?.toScreenLocation(LatLng(lngLatData.lat, lngLatData.lng))
            val yOffset = pixelLatLng?.y ?: 0
            // A positive offset means the marker lies under the sheet. With the marker at y 1300
            // and bWinHeight 1146, the offset is 154 and the map scrolls by 154.
            mapMoveOffset = yOffset - bWinHeight
            // isReClick is true when the stored summary is empty or differs from this marker's
            // relationId.
            val isReClick = mSynchronizedMapInfoMgr?.model?.summary.let {
                !(CheckUtil.isNotEmpty(it) && it == markerData.relationId)
            }
            // Scroll branch: the manager is flagged busy, a wait overlay is shown, and that
            // overlay is dismissed after 3000 ms even if nothing else closes it.
            if (mapMoveOffset > 0 && !summaryMoveDone && isReClick) {
                mSynchronizedMapInfoMgr?.isBusy = true
                showNetWaitFragment(false, resources.getColor(R.color.bg_yellow))
                view?.postDelayed({
                    dismissNetWaitFragment()
                }, 3000)
                scrollMapBy(mapMoveOffset)
                summaryMoveDone = true
                mSynchronizedMapInfoMgr?.setTag(markerData.relationId)
            } else {
                // Display branch: the flag is cleared so the next tap can scroll again. If the
                // manager is still busy, the sheet opens after 300 ms, once the wait overlay is
                // dismissed.
                summaryMoveDone = false
                if (isSafe) {
                    if (mSynchronizedMapInfoMgr?.isBusy == true) {
                        view?.postDelayed({
                            dismissNetWaitFragment()
                            measureNeedDisplayMove(markerData.relationId)
                        }, 300)
                    } else {
                        measureNeedDisplayMove(markerData.relationId)
                    }
                }
            }
            // The relationId is stored on both branches. drawMarkers later looks the summary up by
            // this id and reopens it after markers are redrawn.
            mSynchronizedMapInfoMgr?.setTag(markerData.relationId)
        }
    }

    private fun measureNeedDisplayMove(houseId: String?) {
        // No summary sheet is shown for city or district selections; only other selection types
        // open it.
        val chooseModelCode = mSynchronizedMapInfoMgr?.model?.chooseModel?.selectedIndex ?: -1
        if (chooseModelCode == AreaRangeType.CITY.mt || chooseModelCode == AreaRangeType.DISTRICT.mt) {

        } else {
            // The fragment is created or found first, because summaryFragment may still be null
            // after a view recreation.
            checkSummaryPager()
            val manager = childFragmentManager.beginTransaction()
            summaryFragment?.let {
                if (!it.isAdded) {
                    manager.setCustomAnimations(R.anim.fragment_translate_bottom_enter,
                            R.anim.exit_none, 0, 0)
                    manager.add(R.id.llBottomSheet, it, summaryContainerTag)
                    // The arguments are set only on first insertion, while the fragment is not yet
                    // attached. Later shows reuse the same arguments.
                    it.arguments = Bundle().apply {
                        putBoolean("isMap", true)
                        putBoolean("mapPop", true)
                        putInt("house_summary_type", 1)
                    }
                }
                manager.show(it)
                // The commit and the update command are wrapped together, so an exception in
                // either is handled by doTry instead of reaching the caller.
                doTry {
                    manager.commit()
                    val neighborId = Numb.toInt(houseId)
                    val bundle = CCBundle.create("method_summary_update")
                    bundle.putInt("neighborId", neighborId)
                    CCReactManager.safeInvoke(context, bundle.build(), summaryFragment)
                }
            }
            // The sheet is raised only from hidden to collapsed. Collapsed uses the peek height
            // set in resizeSummaryHeight.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            mSynchronizedMapInfoMgr?.model?.setSyncEnabled(true)
        }
    }

    /**
     *  重置底部摊位滚动时得位置变化
     */
    private fun measureNeedRollbackMove() {
        // Scrolls back by the offset stored in showHousePage and resets it to 0, so a second hide
        // does not scroll the map again.
        if (mapMoveOffset > 0) {
            scrollMapBy(-mapMoveOffset)
            mapMoveOffset = 0
        }
        // 即使是地图控件处于不可见状态也会绘制和加载相关组件，此时应不再处理回调
        if (!isSafe) return

        // The sheet is put into its waiting state before being hidden. State loss is allowed
        // because hiding can happen after the state has been saved.
        checkSummaryPager()
        summaryFragment?.let { summaryFragment ->
            showSummaryWaiting()
            childFragmentManager.beginTransaction().apply {
                hide(summaryFragment)
                commitAllowingStateLoss()
                // Only a collapsed sheet is moved to hidden; other states are left as they are.
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
    }

    /**
     * 对比已有标记，删除多余标记并新增标记
     */
    private fun drawMarkers(items: MutableList<MarkerData>) {
        // Two passes compare by relationId, sells and rents. Existing markers with no matching
        // item are removed; matched district and plate markers get their icon refreshed. Items
        // with no existing match are created. A change in the sells count therefore replaces the
        // marker.
        val positionMarkers = ArrayList<Marker>()
        val needCreateMarkerData = ArrayList<MarkerData>()
        //先寻找掉需要删除的标尺
        mapExistMarkers.forEach {
            val nextMarkerData = getMarkerData(it)
            var equalState = false
            for (item in items) {
                if (isEqualMarker(nextMarkerData, item)) {
                    equalState = true
                    resetPlatOrDistrictMarkerState(nextMarkerData, it)
                    break
                }
            }
            if (!equalState) {
                positionMarkers.add(it)
            }
        }
        //寻找需要新增的标尺
        items.forEach {
            var equalState = true
            for (item in mapExistMarkers) {
                if (isEqualMarker(getMarkerData(item), it)) {
                    equalState = false
                    break
                }
                continue
            }
            if (equalState) {
                it.icLayoutId = getIcResLayout(it.type, it.state)
                needCreateMarkerData.add(it)
            }
        }
        // Removal comes after both passes, so the second pass still compares against the full old
        // set.
        positionMarkers.forEach {
            mapExistMarkers.remove(it)
            it.remove()
        }
        //添加新的标尺
        needCreateMarkerData.forEach {

            // 2 已查看，0 普通，1 选中
            val markerState = if (mMapLookedMarkerIds.contains(it.relationId)) {
                2
            } else 0
            // Selected wins over looked. A marker whose id is both in mMapLookedMarkerIds and
            // equal to the chosen code gets state 1, not 2.
            val state = if (mSynchronizedMapInfoMgr?.model?.chooseModel?.code == it.relationId) {
                1
            } else markerState
            it.state = state

            createMarker(it, getIcResLayout(it.type, state))?.let {
                mapExistMarkers.add(it)
            }
        }
        // When safe, a marker matching the stored summary id reopens its sheet and the tag is
        // cleared. When not safe, the tag is cleared anyway, so the summary is not reopened later.
        if (isSafe) {
            val summaryId = mSynchronizedMapInfoMgr?.model?.summary
            if (summaryId != null) {
                val marker = mapExistMarkers.firstOrNull {
                    summaryId == getMarkerData(it)?.relationId
                }
                if (marker != null) {
                    onShowSummary(marker)
                    mSynchronizedMapInfoMgr?.setTag(null)
                }
            }
        } else {
            mSynchronizedMapInfoMgr?.setTag(null)
        }
    }

    /**
     * 只需要重新设置图标的状态
     */
    private fun resetPlatOrDistrictMarkerState(nextMarkerData: MarkerData?, oldMarker: Marker) {
        // Applies only to district and plate types, compared as strings. The state switches to 1
        // or 0 according to the chosen code.
        if (nextMarkerData == null) return
        if (!arrayOf(AreaRangeType.DISTRICT.mt.toString(), AreaRangeType.PLATE.mt.toString()).contains(nextMarkerData.type.toString())) {
            return
        }
        val model = mSynchronizedMapInfoMgr?.model ?: return
        val chooseModel = model.chooseModel ?: return
        val isOldSelected = nextMarkerData.state == 1
        when {
            isOldSelected && chooseModel.code != nextMarkerData.relationId -> {
                nextMarkerData.state = 0
            }
            !isOldSelected && chooseModel.code == nextMarkerData.relationId -> {
                nextMarkerData.state = 1
            }
        }
        // The icon is rebuilt whenever the type qualifies, even when the state did not change.
        oldMarker.icon?.recycle()
        oldMarker.icon = this@SellMapFragment.createMarkerIcon(nextMarkerData,
                getIcResLayout(nextMarkerData.type, nextMarkerData.state), nextMarkerData.state)
        oldMarker.setToTop()
    }

    override fun getIcResLayout(pointType: Int, state: Int): Int = getPointLayoutId(pointType, state)

    //判断覆盖物是否相同
    private fun isEqualMarker(oData: MarkerData?, nData: MarkerData?): Boolean {
        // Both ids must be non-empty, so markers without an id never match and are always
        // recreated.
        return CheckUtil.isNotEmpty(oData?.relationId) && CheckUtil.isNotEmpty(nData?.relationId) && oData?.relationId == nData?.relationId && oData?.sells == nData?.sells && oData?.rents == nData?.rents
    }

    override fun onMapStatusChangeStart(status: MapStatus?) {
        // The zoom at the start is recorded. If no marker sits at the target, the summary is
        // hidden and the parent is told. The map stays unclickable until onMapEventChangeFinish
        // enables it again.
        super.onMapStatusChangeStart(status)
        status?.let {
            mLastMapLevel = it.zoom
            val target = it.target
            if (!hasMarkerAt(target.latitude, target.longitude)) {
                onHideSummary()
                mParentCall?.let { call ->
                    notifyParent(FindHouseActions.USER_MAP_TOUCH_CHANGE_GLOBAL_CHOOSE.name, call)
                }
            }
        }
        mMapView?.isClickable = false
        mMapView?.isFocusableInTouchMode = false

    }

    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
        super.onMapStatusChangeStart(status, reason)
        // Only this overload records the reason. A reason of 1 marks gesture changes, and
        // onMapEventChangeFinish resets it to 0.
        zoomReason = reason
    }

    override fun onMapEventChangeFinish(action: String, status: MapStatus?, reason: Int) {
        // Nothing is done until the map has loaded, including updating the last zoom and center.
        if (!mMapStatusManager.isMapLoaded()) return
        Timber.i("%s::%s", logTag, "onMapStatusChangeFinish")
        mSynchronizedMapInfoMgr?.cacheInitialBounds(status?.zoom, status)
        // The old state is built from the last recorded center, zoom and bounds. The new one uses
        // only the target and zoom, so the comparison below covers only center and zoom.
        val oldMapStatusWrapper = MapLatLngBoundRect()
        oldMapStatusWrapper.latLng = mLastMapLatLng
        oldMapStatusWrapper.zoomLevel = mLastMapLevel
        oldMapStatusWrapper.copyFrom(mLastMapBoundRect?.copy())
        val newMapStatusWrapper = MapLatLngBoundRect()

        status?.let {
            newMapStatusWrapper.zoomLevel = it.zoom
            newMapStatusWrapper.latLng = it.target
        }

        if (mMapStatusManager.isMapLoaded()) {
            if (mSynchronizedMapInfoMgr?.isReady == true) {
                mSynchronizedMapInfoMgr?.updateMapStatus(mBaiduMap?.mapStatus)
            }
            status?.let {
                mMapView?.isClickable = true
                mMapView?.isFocusableInTouchMode = true
                //缩放级别
                val newZoom = it.zoom
                // Markers are requested for the manager's bounds. This throws if the manager or
                // its zoomAndBounds is null.
                onRequestMapData(newZoom, mSynchronizedMapInfoMgr!!.zoomAndBounds!!.second)
                //中心或缩放级别发生变化且由手势触发时通知上层
                if (!isSameCenterAndZoom(oldMapStatusWrapper, newMapStatusWrapper) && zoomReason == 1) {
                    mParentCall?.let { call ->
                        notifyParent(FindHouseActions.USER_MAP_TOUCH_CHANGE_LOCATION_OR_ZOOM.name, call)
                    }
                }
                // Cancels any pending delayed move from move() or moveToMyAddress, because the map
                // has already settled.
                needDelayRefresh = false
            }
        }
        // The current status becomes the baseline for the next change and for moveMapToPosition.
        mBaiduMap?.mapStatus?.let {
            mLastMapLevel = it.zoom
            mLastMapLatLng = it.target
        }
        zoomReason = 0
    }

    override fun onMapEventChangeStart(action: String) {
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        // Any marker tap closes the isochronic overlay first. The method returns false, so the tap
        // is not consumed.
        closeIsochronicCircle()
        val data = getMarkerData(marker)
        if (data != null && mMapStatusManager.isMapLoaded()) {
            when (data.type) {
                3, 4 -> {
                    if (!hasMarkerAt(marker!!.position.latitude, marker.position.longitude)) {
                        onHideSummary()
                    }
                    // Setting zoomReason to 1 makes the zoom caused by the tap count as a user
                    // change, so onMapEventChangeFinish notifies the parent.
                    mMoveCycleExtension.setAction(FindHouseActions.USER_MAP_TOUCH_CHANGE_LOCATION_OR_ZOOM.name)
                    zoomReason = 1
                    clearChoseCircle()
                    processMarkerZoomClick(marker)
                    mSynchronizedMapInfoMgr?.setDisplayName(data.name ?: "")
                    mParentCall?.let {
                        //还原顶部文本
                        val bundle = CCBundle.create("searchLocation")
                        bundle.putString("content", data.name)
                        CCReactManager.safeInvoke(context, bundle.build(), it)
                    }
                }
                5 -> {
                    // Type 5 selects the neighborhood, updates the parent's search text, tells it
                    // about the global choice, and then opens the summary.
                    mSynchronizedMapInfoMgr?.addDisplayChoice(data.name, null, data.relationId, AreaRangeType.NEIGHBOR.mt)
                    mParentCall?.let {
                        val bundle = CCBundle.create("searchLocation")
                        bundle.putString("content", data.name)
                        CCReactManager.safeInvoke(context, bundle.build(), it)
                        CCReactManager.safeInvoke(context, CCBundle.create(FindHouseActions.USER_MAP_TOUCH_CHANGE_GLOBAL_CHOOSE.name).build(), mParentCall)
                    }

                    if (marker != null) {
                        onShowSummary(marker = marker)
                    }
                }
            }
        }
        return false
    }


    /**
     * 强制更新地图数据
     */
    fun consumerResumeRefresh() {
        // Clearing the looked ids before clearMarkers means the redrawn markers start in the
        // normal state.
        if (pendingLookedReset) {
            pendingLookedReset = false
            mMapLookedMarkerIds.clear()
        }
        clearMarkers()
        clearSSRectOverlay()
        // The reload uses the manager's last zoom and bounds, and is skipped if the manager has
        // none.
        mSynchronizedMapInfoMgr?.zoomAndBounds?.let {
            onRequestMapData(it.first, it.second)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs the visibility logic again on resume, so pending refreshes and default positions
        // are handled even without a visibility change.
        setUserVisibleHint(userVisibleHint)
    }

    override fun onRequestMapData(mapLevel: Float, bounds: LatLngBounds) {
        // The URL is built from the manager's state and the current time, the previous load is
        // cancelled, and the global count is set to -1 values while the new load runs.
        val mapUrl = SellBusinessUtils.buildMapUrl(mSynchronizedMapInfoMgr!!, System.currentTimeMillis())
        requestDisposable?.dispose()
        val isRestore = searchRestoreManager.isRestorable()
        requestDisposable = presenter.loadMarkers(mapUrl, isRestore, mSynchronizedMapInfoMgr?.model?.chooseModel)
        val headInfo = mSynchronizedMapInfoMgr?.model?.chooseModel?.selectedIndex ?: -1
        SellBusinessUtils.updateGlobalSearchHouseNum(-1.0f, -1, presenter.sanitizeAreaType(headInfo), null)
    }

    fun clearIsochronicCircleOverly() {
        // Removes both overlays and nulls them, so siIsochronicCircleModel returns false
        // afterwards.
        isochronicCircleOverlay?.remove()
        isochronicCircleOverlay = null
        isochronicStrokeOverlay?.remove()
        isochronicStrokeOverlay = null
    }

    /**
     * True only when both the mask and its outline exist and are visible.
     */
    fun siIsochronicCircleModel(): Boolean = isochronicCircleOverlay != null && isochronicCircleOverlay?.isVisible == true && isochronicStrokeOverlay != null && isochronicStrokeOverlay?.isVisible == true

    /**
     * 绘制等时圆覆盖物
     */
    fun drawIsochronicCircleOverly(coordinates: String?, isManualSearch: Boolean) {
        // Any previous mask, outline and point list are dropped first, so each call draws exactly
        // one area.
        isochronicCircleOverlay?.remove()
        isochronicStrokeOverlay?.remove()
        isochronicInnerPoints.clear()
        // 绘制范围图形
        val points = mutableListOf<LatLng>()
        if (CheckUtil.isNotEmpty(coordinates)) {
            // The coordinates are read as "lng,lat" pairs separated by ";". "116.4,39.9" becomes
            // LatLng(39.9, 116.4), and pairs without exactly two parts are skipped.
            val pairStrings = coordinates!!.split(";")
            pairStrings.forEach {
                val doubleValue = it.split(",")
                if (doubleValue.size == 2) {
                    val point = LatLng(Numb.toDouble(doubleValue[1]), Numb.toDouble(doubleValue[0]))
                    isochronicInnerPoints.add(point)
                }
            }
        }
        mBaiduMap?.apply {
            if (mapStatus != null) {
                val southwest = mapStatus!!.bound.southwest
                val northeast = mapStatus!!.bound.northeast
                // The outer rectangle reaches 20 units of latitude and longitude past the visible
                // bounds on every side, so the filled area covers the whole screen.
                points.add(LatLng(northeast.latitude + 20, northeast.longitude + 20))
                points.add(LatLng(northeast.latitude + 20, southwest.longitude - 20))
                points.add(LatLng(southwest.latitude - 20, southwest.longitude - 20))
                points.add(LatLng(southwest.latitude - 20, northeast.longitude + 20))
            }
        }
        val polygon = PolygonOptions().zIndex(50).points(points).fillColor(0x59000000)
        // The inner polygon is cut out as a hole, so only the area outside it gets the fill color.
        if (isochronicInnerPoints.isNotEmpty()) {
            val holeOption = PolygonHoleOptions().addPoints(isochronicInnerPoints)
            polygon.addHoleOption(holeOption)
        }
        isochronicCircleOverlay = mBaiduMap?.addOverlay(polygon)
        // With a mask and at least one inner point, the map is fitted to the bounds of the area.
        if (null != isochronicCircleOverlay && isochronicInnerPoints.isNotEmpty()) {
            // 进行搜索自适应
            val builder = LatLngBounds.Builder()
            builder.include(isochronicInnerPoints)
            mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()))
        }

        if (isochronicInnerPoints.isNotEmpty()) {
            // A separate outline overlay, 1 density-scaled pixel wide, traces the hole. It is
            // drawn only when there are points.
            val strokeOptions = PolygonOptions().zIndex(50).points(isochronicInnerPoints).fillColor(Color.TRANSPARENT)
                    .stroke(Stroke(scaleByDensity(1f, context!!).toInt(), resources.getColor(R.color.bg_yellow)))
            isochronicStrokeOverlay = mBaiduMap?.addOverlay(strokeOptions)
        }
    }

    /**
     * Handles action_move_map_position. When not safe, it sets needDelayRefresh and retries after
     * 500 ms. The retry is skipped if onMapEventChangeFinish has cleared the flag in between.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun move(eventObj: EventBusJsonObject) {
        if (EventBusJsonObject.parseAction(eventObj) == "action_move_map_position") {
            try {
                if (isSafe) {
                    parseMoveAction(eventObj.jsonObject)
                } else {
                    needDelayRefresh = true
                    view?.postDelayed({
                        if (needDelayRefresh) {
                            needDelayRefresh = false
                            try {
                                parseMoveAction(eventObj.jsonObject)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }, 500)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    protected fun moveMapToPosition(latLng: LatLng, level: Float) {
        // If old and new bounds match, only the data is reloaded. Otherwise the new target becomes
        // the baseline before the map is moved, so the finish callback compares against it.
        val oldMapStatusWrapper = MapLatLngBoundRect()
        oldMapStatusWrapper.latLng = mLastMapLatLng
        oldMapStatusWrapper.zoomLevel = mLastMapLevel
        oldMapStatusWrapper.copyFrom(mLastMapBoundRect)
        val newMapStatusWrapper = MapLatLngBoundRect()
        newMapStatusWrapper.latLng = latLng
        newMapStatusWrapper.zoomLevel = level
        newMapStatusWrapper.updateFromMap(mBaiduMap)
        if (isSameBoundRect(oldMapStatusWrapper, newMapStatusWrapper)) {
            // 范围未变化时直接重新请求数据
            mSynchronizedMapInfoMgr?.zoomAndBounds?.let {
                onRequestMapData(level, it.second)
            }
        } else {
            mLastMapLevel = level
            mLastMapLatLng = latLng
            mLastMapBoundRect = newMapStatusWrapper.copy()
            moveToLocationAtLevel(latLng.latitude, latLng.longitude, false, level)
        }
    }


    /**
     * 移动到自己的位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun moveToMyAddress(eventObj: EventBusJsonObject) {
        // Missing x or y values default to 0.0. When hidden, the move is delayed by 600 ms, and
        // only if isSafe. The flag lets a settled map cancel the move.
        if (EventBusJsonObject.parseAction(eventObj) == "action_move_self_location") {
            val x = eventObj.jsonObject.get("x")?.asDouble ?: 0.0
            val y = eventObj.jsonObject.get("y")?.asDouble ?: 0.0
            if (isVisible) {
                moveToLocation(x, y, false)
            } else {
                needDelayRefresh = true
                if (isSafe) {
                    view?.postDelayed({
                        if (needDelayRefresh) {
                            needDelayRefresh = false
                            moveToLocation(x, y, false)
                        }
                    }, 600)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this)
        // The summary fragment is prepared before the sheet is sized. mMoveCycleExtension gets the
        // map and listener before being given to the restore manager.
        checkSummaryPager()
        resizeSummaryHeight()
        vBind.satelliteButton.setTag(false)
        setupRoundButton(vBind.locationButton)
        setupRoundButton(vBind.satelliteButton)
        setupMapListeners()
        mMoveCycleExtension.setBaiduMap(mBaiduMap)
        mMoveCycleExtension.setListener(this)
        searchRestoreManager.setLifeCycleExtension(mMoveCycleExtension)
        setupUiSettings()
        setUIClickListener()
        pullServiceSetting()
        // Sends page-open tracking data with the current time.
        BizPageManager.getInstance().commitBaseInfo(hashMapOf("business" to "S", "module" to "sr", "event" to "S_sr_mp_o", "action" to "o",
                "page" to "mp", "timeStamp" to System.currentTimeMillis().toString()))
    }

    private fun pullServiceSetting() {
    }


    private fun setUIClickListener() {
        // Location button: if the protocol has not been accepted, it asks the activity to show the
        // agreement and stops. When the permission check returns 0, it shows a spinner, requests
        // one location and moves there. The isochronic overlay closes right away, without waiting
        // for the result.
        vBind.let {
            it.locationButton.setOnClickListener {
                if (!AndUtils.siFollowProtocol()) {
                    activityCallRef?.get()?.action("method_show_user_agent", null)
                    return@setOnClickListener
                }
                if (PermissionsUtil.check(PermissionsUtil.MAP_PERMISSIONS) == 0) {
                    vBind.locationButton.background = getCircleDrawable(true)
                }
                startOnceLocation(object : Callback<JsonObject> {
                    override fun onResult(t: JsonObject) {
                        // The callback may arrive after the view is gone; this check stops it from
                        // touching vBind then.
                        if (view != null) {
                            vBind.locationButton.background = getCircleDrawable(false)
                            moveToLocation(JsonUtils.getDouble(t, "latitude"), JsonUtils.getDouble(t, "longitude"), true)
                        }
                    }
                })
                closeIsochronicCircle()
            }
            // The satellite state is loaded only when the button is visible and its tag is not
            // true. The map type then switches according to whether the button is selected.
            it.satelliteButton.setOnClickListener { button ->
                if (button.visibility == View.VISIBLE && (button.tag as? Boolean) != true) {
                    presenter.loadSatelliteState()
                }
                setMapStyle(if (button.isSelected) BaiduMap.MAP_TYPE_NORMAL else BaiduMap.MAP_TYPE_SATELLITE)
                closeIsochronicCircle()
            }
        }
    }

    private fun closeIsochronicCircle() {
        // Asks the parent, not this fragment, to hide the unselected isochronic overlay.
        CCReactManager.safeInvoke(context, CCBundle.create("action_hide_isochronic_unselected_overlay").build(), mParentCall)
    }

    private fun notifyParent(action: String, call: CCReactCall<*>) {
        CCReactManager.safeInvoke(context, CCBundle.create(action).build(), call)
    }


    /**
     * 重置底部摊位列表高度
     */
    private fun resizeSummaryHeight() {
        // The sheet cannot be dragged: any drag is forced back to collapsed. It can be hidden,
        // skips the collapsed step, and starts hidden.
        val bottomContainer = view?.findViewById<View>(R.id.llBottomSheet) ?: return
        val layoutParams = bottomContainer.layoutParams
        bottomSheetBehavior = BottomSheetBehavior.from(bottomContainer)
        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        context?.let {
            // The sheet height is 9/16 of DensityUtils.getScreenWidth with integer division. Example: 1080
            // gives 607.
            layoutParams.height = DensityUtils.getScreenWidth(it) * 9 / 16
            val height = layoutParams.height
            bottomSheetBehavior?.peekHeight = height
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.skipCollapsed = true
        }
        bottomContainer.layoutParams = layoutParams
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onSynBusinessMapInfo(synMapInfoManager: ISynchronizedMapInfoManager) {
        // Moves the map to the zoom and target stored in the shared manager; nothing happens if
        // that status is null.
        val bMapStatus = synMapInfoManager.model?.mapStatus
        if (bMapStatus != null) {
            mMapStatusManager.moveTo(bMapStatus.zoom, LatLng(bMapStatus.target.latitude, bMapStatus.target.longitude))
        }
    }

    override fun onMapClick(latLng: LatLng?) {
        // Inside a loaded map, a tap away from markers hides the summary, and the chosen circle is
        // cleared. The isochronic overlay closes in every case. A null latLng throws.
        if (mMapStatusManager.isMapLoaded()) {
            if (!hasMarkerAt(latLng!!.latitude, latLng.longitude)) {
                onHideSummary()
            }
            clearChoseCircle()
        }
        closeIsochronicCircle()
    }

    override fun setMarkerReadState() {
        // Turns the shown marker to its read icon (state 2), records its id in mMapLookedMarkerIds
        // and drops the reference, so a second call does nothing.
        mShowingSummaryMarker?.let {
            val markerData = getMarkerData(it)
            it.icon.recycle()
            if (markerData != null) {
                it.icon = this@SellMapFragment.createMarkerIcon(markerData, getIcResLayout(markerData.type, 2), 2)
                if (CheckUtil.isNotEmpty(markerData.relationId)) {
                    mMapLookedMarkerIds.add(markerData.relationId!!)
                }
            }
            mShowingSummaryMarker = null
        }
    }

    override fun processMarkerZoomClick(marker: Marker) {
        val data = getMarkerData(marker)
        // The next-level center can be "a|b" or "a". With two parts the second is used, with one
        // the first, and any other count keeps the whole string.
        var location: String? = data?.nextLevelCenter

        // 下一级中心点格式为 "a|b" 或 "a"
        fun getNextCenter(): String {
            val parts = location?.split("|")
            return when (parts?.size) {
                2 -> parts!![1]
                1 -> parts!![0]
                else -> location.orEmpty()
            }
        }

        val nextCenter = getNextCenter()
        var latLng: LatLngData? = null
        if (!NetUtil.isBlankText(nextCenter)) {
            location = nextCenter
            latLng = getLatLng(nextCenter)
        }
        // Markers and restore overlays are cleared before the move, so stale markers do not stay
        // at the new level.
        clearMarkers()
        clearSSRectOverlay()
        if (latLng == null) {
            latLng = data?.location_2
        }
        if (data != null) {
            // If no center can be parsed, the marker's own location is used. The zoom is set half
            // a level below childMapLevel, so 14 gives 13.5.
            moveToLocationAtLevel(latLng?.lat ?: 0.0, latLng?.lng ?: 0.0, false, data.childMapLevel - 0.5f)
        }
    }

    /**
     * 跳转到指定的位置
     */
    private fun parseMoveAction(jsonObject: JsonObject?) {
        // lat, lng, level and code must all be present. A missing one throws, and move() catches
        // it.
        if (jsonObject == null) return
        val lat = jsonObject.get("lat").asDouble
        val lng = jsonObject.get("lng").asDouble
        val level = jsonObject.get("level").asInt
        val code = jsonObject.get("code").asString
        val oldChoose = mSynchronizedMapInfoMgr?.model?.chooseModel
        //不相同 需要点亮
        if (code != null && code != oldChoose?.code) {
            clearMarkers()
            clearSSRectOverlay()
            mSynchronizedMapInfoMgr?.let {
                if (oldChoose != null) {
                    it.addDisplayChoice(oldChoose.placeName, code, oldChoose.relationId, oldChoose.selectedIndex)
                }
            }
        }
        moveMapToPosition(LatLng(lat, lng), level.toFloat())
    }

    private fun getCircleDrawable(isLoading: Boolean): Drawable? {
        if (isLoading) {
            // Loading returns a started 40 by 40 spinner; otherwise it returns the static location
            // drawable.
            val circularProgressDrawable = CircularProgressDrawable(context!!)
            circularProgressDrawable.setBounds(0, 0, 40, 40)
            circularProgressDrawable.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.bg_white, null))
            circularProgressDrawable.centerRadius = 10f
            circularProgressDrawable.setColorSchemeColors(ResourcesCompat.getColor(resources, R.color.bg_yellow, null))
            circularProgressDrawable.start()
            return circularProgressDrawable
        }
        return ResourcesCompat.getDrawable(resources, R.drawable.location_nor, null)
    }

    override fun onMapStatusChange(status: MapStatus?) {
        // Any map movement removes the restore frame drawn by drawRect.
        clearSSRectOverlay()
    }

    override fun onTouch(motionEvent: MotionEvent?) {
        super.onTouch(motionEvent)
        // A touch down closes the isochronic overlay. A null event throws.
        if (motionEvent!!.action == MotionEvent.ACTION_DOWN) {
            closeIsochronicCircle()
        }
    }

    override fun action(method: String?, bundle: Bundle?): Any? {
        // Dispatches string commands from other screens. Unknown methods and most branches return
        // null; only METHOD_EXIST_MAP_RESTORE returns a value.
        method?.let {
            when (it) {
                "METHOD_EXIST_MAP_RESTORE" -> {
                    return searchRestoreManager.isRestorable()
                }
                "REFRESH_MAP_DATA" -> {
                    val type = bundle?.getString("USER_TRIGGER_ACTION")
                    // A search or isochronic clear resets the map, hides the summary, clears the
                    // circle, markers and restore overlays, and drops the stored tag.
                    if (type == FindHouseActions.USER_SEARCH_CLEAR.name || type == FindHouseActions.USER_ISOCHRONIC_CLEAR.name) {
                        mMoveCycleExtension.setAction(FindHouseActions.USER_SEARCH_CLEAR.name)
                        mSynchronizedMapInfoMgr?.setTag(null)
                        resetMap(mBaiduMap)
                        onHideSummary()
                        clearChoseCircle()
                        clearMarkers()
                        clearSSRectOverlay()
                        return null
                    }
                    // A filter change reloads markers for the current bounds, or does nothing if
                    // there are none.
                    if (type == FindHouseActions.USER_FILTER_CHANGE_OTHER_CONDITIONS.name) {
                        mSynchronizedMapInfoMgr?.let { manager ->
                            val zoomAndBounds = manager.zoomAndBounds ?: return null
                            onRequestMapData(zoomAndBounds.first, zoomAndBounds.second)
                        }
                        return null
                    }
                    // A location change needs FILTER_SELECTED_RESULT. It stores the new relationId
                    // as the tag and moves to the parsed point, using 0.0 for missing coordinates.
                    if ((type == FindHouseActions.USER_SEARCH_CHANGE_LOCATION.name || type == FindHouseActions.USER_FILTER_CHANGE_LOCATION.name) && bundle != null) {
                        val json = bundle.getString("FILTER_SELECTED_RESULT") ?: return null
                        mMoveCycleExtension.setAction(type!!)
                        val originLocation = JSON.parseObject(json, FindHouseLocationModel::class.java)
                        if (CheckUtil.isNotEmpty(originLocation.relationId)) {
                            mSynchronizedMapInfoMgr?.setTag(originLocation.relationId)
                        }
                        moveMapToPosition(LatLng(originLocation.lat ?: 0.0, originLocation.lng ?: 0.0), originLocation.level.toFloat())
                    }
                    return null
                }
                "ACTION_RESUME_MAP_CONDITIONS" -> {
                    //地图也需要保留条件
                    val key = bundle?.getParcelable<SearchSaveData.SearchListItem>("conditions")
                    // The conditions are stored as a restore key. Only when the map has not loaded
                    // yet and a restore is pending does it jump to the last saved position.
                    searchRestoreManager.applyKey(JSON.toJSONString(key))
                    if (!mMapStatusManager.isMapLoaded() && searchRestoreManager.isRestorable()) {
                        searchRestoreManager.fetchLastPosition(object : search.Callback<Pair<Float, LatLng>?> {
                            override fun onResult(t: Pair<Float, LatLng>?) {
                                mMapStatusManager.moveTo(t!!.first, t.second)
                            }
                        })
                    }
                }
                "action_draw_isochronic_circle" -> {
                    drawIsochronicCircleOverly(bundle?.getString("value") ?: "", true)
                }
                "ACTION_FIRST_MAP_PERMISSION" -> {
                    // Does nothing until the protocol is accepted. Unlike the location button,
                    // this saves the coordinates and updates the location marker, but does not
                    // move the map.
                    if (!AndUtils.siFollowProtocol()) {
                        return null
                    }
                    if (PermissionsUtil.check(PermissionsUtil.MAP_PERMISSIONS) == 0) {
                        vBind.locationButton.background = getCircleDrawable(true)
                    }
                    startOnceLocation(object : Callback<JsonObject> {
                        override fun onResult(t: JsonObject) {
                            if (view != null) {
                                BDLocationUtils.saveCoordinates(JsonUtils.getDouble(t, "latitude"), JsonUtils.getDouble(t, "longitude"), JsonUtils.getString(t, "addrStr"))
                                updateLocationMarker(LatLng(JsonUtils.getDouble(t, "latitude"), JsonUtils.getDouble(t, "longitude")))
                                vBind.locationButton.background = getCircleDrawable(false)
                            }
                        }
                    })
                }
                "action_hide_summary" -> {
                    // Only the chosen circle is cleared here; the summary sheet itself is left as
                    // it is.
                    clearChoseCircle()
                }
                "action_hide_isochronic_circle" -> {
                    clearIsochronicCircleOverly()
                }
            }
        }
        // Every branch that does not return earlier ends here with null.
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun restoreSearchSave(data: SearchSaveData.SearchListItem?) {
        // Items with businessType 0 are ignored; others replace the restore key.
        if (data?.businessType == 0) {
            return
        }
        searchRestoreManager.applyKey(JSON.toJSONString(data))
    }

    override fun setSynchronizedMapInfoManager(manager: ISynchronizedMapInfoManager?) {
        // The restore manager gets the manager only if it is a SynchronizedMapInfoManagerImpl;
        // otherwise it gets null.
        super.setSynchronizedMapInfoManager(manager)
        searchRestoreManager.setMapInfoManager(manager as? SynchronizedMapInfoManagerImpl)
    }

    override fun onFragmentCreated(view: View, bundle: Bundle?) {
    }

    /**
     * 页面可见性发生变化  检测是否需要移动地图
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On becoming visible, a pending refresh runs once, and then the default position is
        // requested each time. The callback expects a non-null pair of zoom and point.
        if (userVisibleHint) {
            if (pendingResumeRefresh) {
                pendingResumeRefresh = false
                consumerResumeRefresh()
            }
        }
        if (userVisibleHint) {
            searchRestoreManager.fetchDefaultPosition(object : search.Callback<Pair<Float, LatLng>?> {
                override fun onResult(t: Pair<Float, LatLng>?) {
                    moveMapToPosition(t!!.second, t.first)
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration in onViewCreated; without it, events would reach a fragment
        // with no view.
        EventBus.getDefault().unregister(this)
    }

    private fun checkSummaryPager() {
        // Reuses an attached instance found by tag. A missing, removing or detached one is
        // replaced by a new one from SellCC, which is given the map info manager. Nothing is added
        // to the fragment manager here.
        if (summaryFragment == null) {
            synchronized(this) {
                summaryFragment = childFragmentManager.findFragmentByTag(summaryContainerTag)
                if (summaryFragment == null || summaryFragment?.isRemoving == true || summaryFragment?.isDetached == true) {
                    summaryFragment = SellCC.getFragment("fragment_house_summary_pagers")
                    (summaryFragment as? ISynchronizedMapInfoSetter)?.setSynchronizedMapInfoManager(mSynchronizedMapInfoMgr)
                }
            }
        }
    }

}
