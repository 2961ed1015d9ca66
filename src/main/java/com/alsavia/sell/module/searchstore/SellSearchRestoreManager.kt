/*
 * Restores a saved sell-map search and reports the zoom and centre the map should move to. The
 * singleton reloads movedUpRestoreJson into restoreModel on each request, and each successful load
 * also runs SellMapPst().restoreSearch. applyRestoredMap also updates the map info manager:
 * landmark types "4" and "6" set a landmark, while any other type clears the manager and sends
 * USER_SEARCH_CHANGE_LOCATION. notifyRestoredLocation only reports the position. When nothing can
 * be restored, neither method calls the callback.
 */
package com.alsavia.sell.module.searchstore

import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.baidu.mapapi.model.LatLng
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.search.BaseRestoreManger
import com.alsavia.sell.presenter.SellMapPst
import com.braledex.network.modle.SearchSaveData
import com.zenmetor.ui.helper.CheckUtil
import kotlin.math.max
import search.Callback

class SellSearchRestoreManager private constructor() : BaseRestoreManger() {

    private var restoreModel: SearchSaveData.SearchListItem? = null

    // zoom level is kept at 16.5 or above, then stepped out by half a level
    private fun calcZoomLevel(optionBean: SearchSaveData.OptionBean): Float {
        val trueZoom = Numb.toFloat(optionBean.map_level)
        val finalZoom = max(trueZoom, 16.5f)
        return finalZoom - 0.5f
    }

    companion object {

        fun getManager(): SellSearchRestoreManager {
            return SellSearchRestoreManager.instance
        }

        /**
         * The single instance is created eagerly when the companion loads, and the private
         * constructor stops any other instance from being made.
         */
        private val instance = SellSearchRestoreManager()
    }

    override fun applyRestoredMap(callback: Callback<Pair<Float, LatLng>>?) {
        loadRestoreModel()
        // With no model to restore, the method returns without calling the callback.
        val model = restoreModel ?: return
        val optionBean = model.options
        val lat = Numb.toDouble(optionBean.landmark_lat)
        val lng = Numb.toDouble(optionBean.landmark_lon)

        val trueZoom = Numb.toInt(optionBean.map_level)
        val swLng = Numb.toDouble(optionBean.ve)
        val swLat = Numb.toDouble(optionBean.we)
        val neLng = Numb.toDouble(optionBean.qe)
        val neLat = Numb.toDouble(optionBean.re)
        val finalZoom = calcZoomLevel(optionBean)
        // landmark types "4" and "6" are restored through the map info manager
        if ("4" == optionBean.landmark_type
            || "6" == optionBean.landmark_type) {

            val landmarkType = optionBean.landmark_type
            // Type "4" passes its landmark_id, and type "6" passes an empty id.
            val landmarkId = if ("4" == optionBean.landmark_type) {
                optionBean.landmark_id
            } else if ("6" == optionBean.landmark_type) {
                ""
            } else {
                ""
            }
            with(mapInfoManager()) {
                this?.setLandmark(landmarkType, landmarkId, null, null)
            }


            // The centre is the landmark point, the same coordinates as lat/lng above.
            val target = LatLng(Numb.toDouble(optionBean.landmark_lat), Numb.toDouble(optionBean.landmark_lon))
            callback?.onResult(Pair(finalZoom, target))
            return
        }

        // For other landmark types, stale map info is cleared and listeners are told the location
        // changed before the result is delivered.
        mapInfoManager()?.clear()
        moveLifeCycle()?.notifyAction(FindHouseActions.USER_SEARCH_CHANGE_LOCATION.name)
        callback?.onResult(Pair(finalZoom, LatLng(lat, lng)))
    }

    override fun loadRestoreModel() {
        // The model is reset first, so a turned-off flag or empty JSON cannot leave an older model
        // in place.
        restoreModel = null
        if (isAutoRestoreNotice.not() || CheckUtil.isEmpty(movedUpRestoreJson)) {
            return
        }
        val model = JSON.parseObject(movedUpRestoreJson, SearchSaveData.SearchListItem::class.java)
        if (model != null) {
            restoreModel = model
            // Each load has this side effect, so each applyRestoredMap or notifyRestoredLocation
            // call restores the search again.
            SellMapPst().restoreSearch(model)
        }
    }

    override fun notifyRestoredLocation(callback: Callback<Pair<Float, LatLng>>?) {
        loadRestoreModel()

        // Only the zoom and landmark centre are reported here, and the map info manager is left
        // untouched.
        restoreModel?.let {
            callback?.onResult(Pair(
                calcZoomLevel(it.options),
                LatLng(Numb.toDouble(it.options.landmark_lat), Numb.toDouble(it.options.landmark_lon))
            ))
        }

    }


}
