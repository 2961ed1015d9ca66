/*
 * Holds map state shared across screens. The current map status, display choice and selected id
 * live in one MapSynchronizedModel, beside dirty and initialized flags that callers set and read.
 * The setters create the model on first use when it is absent. getMapViewport answers with the
 * stored status when there is one. Otherwise it returns a fixed default zoom with either bounds
 * captured from an early map status or fixed default bounds.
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

class SynchorinizedMapInfoManagerImpl : ISynchronizedMapInfoManager {

    private var dirty = false
    private var syncModel: MapSynchronizedModel? = null

    /**
     * Set at most once, from the first qualifying status in onMapStatusChanged. reset leaves it in
     * place.
     */
    private var cachedBounds: LatLngBounds? = null

    private var initialized = false

    override fun isDirty() = dirty

    override fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    /**
     * Returns a new MapSynchronizedModel built from the current one, or null when no model exists.
     */
    override fun getSyncModelCopy(): MapSynchronizedModel? = syncModel?.run {
        MapSynchronizedModel(this)
    }

    override fun getMapViewport(): Pair<Float?, LatLngBounds?> {
        // A stored status takes priority, and its zoom and bound are returned as-is, even if null.
        syncModel?.getMapStatus()?.let {
            return Pair(
                it.zoom,
                it.bound
            )
        }

        // 没有缓存的范围时使用默认范围
        val bounds = cachedBounds ?: createLatLngBounds(
            createLatLng(30.898298252043954, 121.2270292300028) as LatLng,
            createLatLng(31.610840245384573, 121.72177997267825) as LatLng
        ) as LatLngBounds
        // The default zoom sits at the centre of the range onMapStatusChanged accepts for
        // capturing bounds.
        return Pair(
            11.938001f,
            bounds
        )
    }

    /**
     * Clears seller, broker and index on the display choice, plus the selected id. Does nothing
     * when no model exists.
     */
    override fun resetDisplayChoice() {
        syncModel?.getDisplayChoice()?.run {
            chooseSeller(null)
            selectedIndex = -1
            chooseBroker(null)
        }
        syncModel?.setSelectedId(null)
    }

    /**
     * Clears the initialized flag and replaces the model with one that has no status and an empty
     * choice. dirty and cachedBounds are kept.
     */
    fun reset() {
        initialized = false
        syncModel = MapSynchronizedModel(
            null,
            MapDisplayChooseModel()
        )
    }

    override fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    override fun isInitialized() = this.initialized

    override fun onMapStatusChanged(zoom: Float?, status: MapStatus?) {
        // 存储地图信息
        if (cachedBounds == null && zoom != null && status != null) {
            // 地图缩放级别在 10.938001 - 12.938001 范围内
            if (zoom in 10.938001f..12.938001f) {
                // Captured only while cachedBounds is null and zoom lies within one level of
                // 11.938001. For example, zoom 12.5 is stored and 13.0 is ignored.
                cachedBounds = copyLatLngBounds(status.bound)
            }
        }
    }

    override fun setDisplayName(name: String?) {
        if (syncModel == null) {
            syncModel = MapSynchronizedModel(null, null)
        }
        // Builds a new choice from the current one, changes only the display name, then sets it
        // back on the model.
        syncModel!!.let {
            with(
                MapDisplayChooseModel(
                    it.getDisplayChoice()
                )
            ) {
                chooseDisplayName(name)
                it.setDisplayChoice(this)
            }
        }
    }

    override fun setMapStatus(status: MapStatus) {
        syncModel?.run {
            // Stores a copy of the status, either into the existing model or into a newly created
            // one.
            setMapStatus(copyMapStatus(status))
        } ?: run {
            syncModel = MapSynchronizedModel(
                copyMapStatus(
                    status
                ),
                null
            )
        }
    }

    override fun setDisplayChoice(showCall: String?, showPhoto: String?, showBroker: String?, selectedIndex: Int?) {
        if (syncModel == null) {
            syncModel = MapSynchronizedModel()
        }
        syncModel?.run {
            // Replaces the whole choice with a new one. The arguments go to the constructor in
            // photo, broker, call order, and selectedIndex may be null.
            with(MapDisplayChooseModel(showPhoto, showBroker, showCall)) {
                this.selectedIndex = selectedIndex
                setDisplayChoice(this)
            }
        }
    }

    override fun setSelectedId(selectedId: String?) {
        if (syncModel == null) {
            syncModel = MapSynchronizedModel(null, null)
        }
        syncModel!!.setSelectedId(selectedId)
    }
}
