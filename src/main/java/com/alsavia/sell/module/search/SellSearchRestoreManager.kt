/*
 * A single shared instance reloads a saved search from the restore key and turns it into a map
 * zoom and centre for the caller. Both fetch methods first call loadRestoreModel. It parses the
 * key as JSON into a SearchListItem and applies it to a new SellMapPst. When the manager is
 * inactive, the key is empty or parsing yields null, the callback is never invoked.
 * fetchDefaultPosition also updates the map selection state according to the saved landmark type
 * before it reports the position.
 */
package com.alsavia.sell.module.search

import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.baidu.mapapi.model.LatLng
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.search.BaseRestoreManger
import com.alsavia.sell.presenter.SellMapPst
import com.braledex.network.modle.SearchSaveData
import com.zenmetor.ui.helper.CheckUtil

import search.Callback

class SellSearchRestoreManager private constructor() : BaseRestoreManger() {

    companion object {
        private val instance = SellSearchRestoreManager()
        @JvmStatic
        fun getInstance() = instance
    }

    private var restoreModel: SearchSaveData.SearchListItem? = null

    override fun fetchLastPosition(callback: Callback<Pair<Float, LatLng>?>) {
        loadRestoreModel()
        // Returning without calling back means callers get no result at all rather than a null
        // pair.
        if (restoreModel == null) return
        callback.onResult(
                Pair(
                        calculateZoom(restoreModel!!.options),
                        LatLng(Numb.toDouble(restoreModel!!.options.landmark_lat), Numb.toDouble(restoreModel!!.options.landmark_lon))
                )
        )
    }

    override fun fetchDefaultPosition(callback: Callback<Pair<Float, LatLng>?>) {
        loadRestoreModel()
        if (restoreModel == null) return
        val options = restoreModel!!.options

        val lat = Numb.toDouble(options.landmark_lat)
        val lng = Numb.toDouble(options.landmark_lon)
        val zoom = Numb.toFloat(options.map_level)

        val ne_lat = Numb.toDouble(options.ve)
        val ne_lng = Numb.toDouble(options.we)
        val ws_lat = Numb.toDouble(options.qe)
        val ws_lng = Numb.toDouble(options.re)

        // For any landmark type other than "4" or "6", the current selection is cleared and a
        // location-change action is posted. The saved landmark is still reported below.
        if ("4" != options.landmark_type && "6" != options.landmark_type) {
            getMapInfoManager()?.clearSelection()
            getLifeCycleExtension()?.setAction(FindHouseActions.USER_SEARCH_CHANGE_LOCATION.name)
        } else {
            // only landmark type "4" carries its id as the keyword
            val keyword = when {
                "4" == options.landmark_type -> options.landmark_id
                "6" == options.landmark_type -> ""
                else -> ""
            }
            // Type "4" registers its landmark id as the keyword, while type "6" registers an empty
            // keyword. The callback then fires and returns early.
            getMapInfoManager()?.addDisplayChoice(options.landmark_type, keyword, null, null)
            callback.onResult(Pair(calculateZoom(options), LatLng(Numb.toDouble(options.landmark_lat), Numb.toDouble(options.landmark_lon))))
            return
        }

        callback.onResult(Pair(calculateZoom(options), LatLng(lat, lng)))

    }

    /**
     * The level is raised to at least 16.5 and then lowered by 0.5, so the result is never below
     * 16. For example, "18" gives 17.5 and "12" gives 16.0.
     */
    private fun calculateZoom(options: SearchSaveData.OptionBean): Float {
        return Math.max(Numb.toInt(options.map_level).toFloat(), 16.5f) - 0.5f
    }

    fun loadRestoreModel() {
        // The model is reset first so that a model from an earlier call is not reused when a check
        // below fails.
        restoreModel = null
        if (!isActive()) return
        if (CheckUtil.isEmpty(getRestoreKey())) return
        // A null parse result leaves restoreModel null and skips applySearchSave.
        restoreModel = JSON.parseObject(getRestoreKey(), SearchSaveData.SearchListItem::class.java) ?: return
        SellMapPst().applySearchSave(restoreModel!!)
    }

}
