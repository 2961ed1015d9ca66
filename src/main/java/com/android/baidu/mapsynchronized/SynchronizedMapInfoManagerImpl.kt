/*
 * Keeps one mutable MapSynchronizedModel, which any writer creates when none exists, and exposes a
 * new model built from it through model. updateMapStatus changes only the status. The choice,
 * name, tag and clear methods touch only the choose part and the summary. zoomAndBounds uses the
 * stored status first, then the cached initial bounds, then a fixed area.
 */
package com.android.baidu.mapsynchronized

import com.android.baidu.MapDisplayChooseModel
import com.android.baidu.MapSynchronizedModel
import com.android.baidu.copyLatLngBounds
import com.android.baidu.copyMapStatus
import com.android.baidu.createLatLng
import com.android.baidu.createLatLngBounds
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds

class SynchronizedMapInfoManagerImpl : ISynchronizedMapInfoManager {

    override var isReady: Boolean = false
    override var index: Int = 0
    override var isBusy: Boolean = false

    override val model: MapSynchronizedModel?
        get() = modelField?.let { MapSynchronizedModel(it) }

    private var initialBounds: LatLngBounds? = null

    override val zoomAndBounds: Pair<Float, LatLngBounds>
        get() {
            modelField?.mapStatus?.let { status ->
                return status.zoom to status.bound
            }

            // fallback area used until initial bounds have been cached
            val defaultBounds = initialBounds
                ?: createLatLngBounds(
                    createLatLng(30.898298252043954, 121.22702923000280) as LatLng,
                    createLatLng(31.610840245384573, 121.72177997267825) as LatLng
                ) as LatLngBounds

            // The fallback zoom 11.938001 is the centre of the 10.938001..12.938001 band that
            // cacheInitialBounds accepts.
            return 11.938001f to defaultBounds
        }

    /**
     * Backing state for model and zoomAndBounds; it stays null until reset or a writer runs.
     */
    private var modelField: MapSynchronizedModel? = null

    fun reset() {
        isBusy = false
        // Leaves no map status and an empty choose model, so zoomAndBounds falls back to the
        // cached or fixed bounds.
        modelField = MapSynchronizedModel(null, MapDisplayChooseModel())
    }

    override fun cacheInitialBounds(level: Float?, status: MapStatus?) {
        // Keeps only the first bounds seen within one level of 11.938001. For example, 12.5
        // qualifies and 13.0 does not, and later calls never replace it.
        if (initialBounds == null && level != null && status != null && level in 10.938001f..12.938001f) {
            initialBounds = copyLatLngBounds(status.bound)
        }
    }

    override fun updateMapStatus(status: MapStatus?) {
        val current = modelField
        if (current != null) {
            current.mapStatus = copyMapStatus(status)
        } else {
            // A model created here starts with no choose model.
            modelField = MapSynchronizedModel(
                mapStatus = copyMapStatus(status),
                chooseModel = null
            )
        }
    }

    override fun addDisplayChoice(code: String?,relationId: String?, name: String?,selectedIndex: Int?) {
        if (modelField == null) {
            modelField = MapSynchronizedModel()
        }

        // Replaces the whole choose model on each call instead of editing the existing one.
        modelField?.chooseModel = MapDisplayChooseModel(relationId,name, code).apply {
            this.selectedIndex = selectedIndex
        }
    }

    override fun setDisplayName(name: String?) {
        if (modelField == null) {
            modelField = MapSynchronizedModel(
                mapStatus = null,
                chooseModel = null
            )
        }

        modelField?.let { stub ->
            val newChooseModel = MapDisplayChooseModel(stub.chooseModel).apply {
                placeName = name
            }
            stub.chooseModel = newChooseModel
        }
    }

    override fun setTag(tag: String?) {
        if (modelField == null) {
            modelField = MapSynchronizedModel(
                mapStatus = null,
                chooseModel = null
            )
        }

        modelField?.let {
            it.summary = tag
        }
    }

    override fun clearSelection() {
        // If no choose model exists it is left alone. placeName survives, code and relationId
        // become null and selectedIndex becomes -1.
        modelField?.let {
            it.chooseModel?.let { choose ->
                choose.code = null
                choose.selectedIndex = -1
                choose.relationId=null
            }
        }
        modelField?.summary = null
    }

}
