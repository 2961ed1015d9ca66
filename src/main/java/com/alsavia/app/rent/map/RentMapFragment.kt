package com.alsavia.app.rent.map

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.android.baidu.MapDisplayChooseModel
import com.baidu.mapapi.map.MapView
import com.alsavia.app.rent.R
import com.alsavia.app.rent.RentMvp
import com.alsavia.app.rent.provider.RentBusinessUtil
import com.alsavia.littlebusiness.model.MarkerData
import com.alsavia.littlebusiness.module.map.clearMarkers
import com.alsavia.littlebusiness.module.map.createMarker
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.mgr.cc.CCReactCall

/**
 * The map of the rent home tab (RentHomeFragment): the rent map base with its presenter. It shows
 * the rent markers of the map range and draws them again when the home tab asks for a refresh.
 */
class RentMapFragment : RentBaseMapFragment(), RentMvp.RentMapView, CCReactCall<Any?> {

    override fun fragmentLayout(): Int = R.layout.rent_fragment_main_map

    override fun providePresenter(): RentMapPst = RentMapPst()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mMapView = view.findViewById<MapView>(R.id.mMapView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadSatelliteState()
    }

    override fun action(action: String?, args: Bundle?): Any? {
        // Only the map refresh is handled: the markers of the current range are asked for again.
        if ("REFRESH_MAP_DATA" == action) {
            val manager = mSynchronizedMapInfoMgr ?: return null
            add(presenter.loadMarkers(RentBusinessUtil.buildMapUrl(manager, System.currentTimeMillis()), true,
                manager.model?.chooseModel))
        }
        return null
    }

    override fun getIcResLayout(type: Int, state: Int): Int =
        getMarkerLayoutId(BusinessType.RENT.category, type, state)

    override fun onHideSummary() {
        mShowingSummaryMarker = null
    }

    /** Forgets which markers were looked at, so every marker shows as not yet seen. */
    fun setClearLookedMarkerState() {
        mMapLookedMarkerIds.clear()
        setMarkerReadState()
    }

    override fun onSatelliteStateResult(value: String?) {
        // "1" turns the satellite map on; anything else keeps the normal map.
        setMapStyle(if ("1" == value) 2 else 1)
    }

    override fun onMarksResult(result: String, flag: Boolean, model: MapDisplayChooseModel?) {
        // A refresh (flag) replaces the markers on the map with the ones of the answer.
        if (flag) clearMarkers()
        JSON.parseArray(result, MarkerData::class.java)?.forEach { data ->
            data.busType = BusinessType.RENT.category
            createMarker(data, getIcResLayout(data.type, data.state))?.let { mapExistMarkers.add(it) }
        }
    }

    override fun onMarkersError(flag: Boolean) {
        // The markers already shown stay; the presenter has told the user what went wrong.
    }
}
