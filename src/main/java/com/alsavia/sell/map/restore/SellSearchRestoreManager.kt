/*
 * Restores a saved map search from the stored restore key. restoreFromStorage parses that JSON
 * into a search item and applies it to a new SellMapPst. Both fetch methods call
 * restoreFromStorage first, then report a zoom and a landmark position through the callback. When
 * nothing is restored, they return without calling back.
 */
package com.alsavia.sell.map.restore

import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.baidu.mapapi.model.LatLng
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.search.BaseRestoreManger
import com.alsavia.sell.presenter.SellMapPst
import com.braledex.network.modle.SearchSaveData
import com.zenmetor.ui.helper.CheckUtil
import search.Callback
import kotlin.math.max

class SellSearchRestoreManager private constructor() : BaseRestoreManger() {

    private var restoreModel: SearchSaveData.SearchListItem? = null
    
    /**
     * Puts a floor under the saved level and then lowers it by half a step. A map_level of "18"
     * gives 18 and then 17.5; a map_level of "12" is raised to 16.5 and gives 16.0.
     */
    private fun zoomLevelFor(ops: SearchSaveData.OptionBean): Float {
        val serverZoom = Numb.toInt(ops.map_level).toFloat()
        val desiredZoom = max(serverZoom, 16.5f)
        return desiredZoom - 0.5f
    }
    
    companion object {
        
        /**
         * Shared single instance, because the constructor is private.
         */
        @JvmStatic
        val instance = SellSearchRestoreManager()
        
    }
    
    override fun fetchDefaultPosition(callback: Callback<Pair<Float, LatLng>?>) {
        restoreFromStorage()
        // Without a restored search the callback is never called.
        if (restoreModel == null) {
            return
        }
        val ops = restoreModel!!.options
        val lat = Numb.toDouble(ops.landmark_lat)
        val lon = Numb.toDouble(ops.landmark_lon)
        val mapZoom = Numb.toFloat(ops.map_level)
        val we = Numb.toDouble(ops.ve)
        val ws = Numb.toDouble(ops.we)
        val nw = Numb.toDouble(ops.qe)
        val se = Numb.toDouble(ops.re)
        val zoom = zoomLevelFor(ops)

        // Landmark types 4 and 6 select a display choice and report the landmark at once, without
        // setting the search action. The plate id is landmark_id for type 4 and empty for type 6.
        if (ops.landmark_type == "4" || ops.landmark_type == "6") {
            val plateId = if ("4" == ops.landmark_type) ops.landmark_id else if ("6" == ops.landmark_type) "" else ""
            getMapInfoManager()?.addDisplayChoice(ops.landmark_type, plateId, null, null)
            val latLng = LatLng(Numb.toDouble(ops.landmark_lat), Numb.toDouble(ops.landmark_lon))
            callback.onResult(Pair(zoom, latLng))
            return
        } else {
            // Every other landmark type clears the selection, then marks the search action as a
            // location change before reporting.
            getMapInfoManager()?.clearSelection()
        }
        getLifeCycleExtension()?.setAction(FindHouseActions.USER_SEARCH_CHANGE_LOCATION.name)
        callback.onResult(Pair(zoom, LatLng(lat, lon)))
    }

    fun restoreFromStorage() {
        // Reset first, so an inactive manager or an empty key leaves no model behind from an
        // earlier call.
        restoreModel = null
        if (!isActive()) {
            return
        }
        if (!CheckUtil.isEmpty(getRestoreKey())) {
            // If parsing yields null, the method returns and the model stays null.
            val currentModel = JSON.parseObject(getRestoreKey(), SearchSaveData.SearchListItem::class.java) ?: return
            restoreModel = currentModel
            val pst = SellMapPst()
            pst.applySearchSave(currentModel)
        }

    }
    
    /**
     * Uses the same zoom rule as fetchDefaultPosition, but changes no selection or action.
     */
    override fun fetchLastPosition(callback: Callback<Pair<Float, LatLng>?>) {
        restoreFromStorage()
        restoreModel ?: return
        callback.onResult(
            zoomLevelFor(restoreModel!!.options) to
                    LatLng.CREATOR.run {
                        LatLng(Numb.toDouble(restoreModel!!.options.landmark_lat)
                            , Numb.toDouble(restoreModel!!.options.landmark_lon))
                    }
        )
    }
}
