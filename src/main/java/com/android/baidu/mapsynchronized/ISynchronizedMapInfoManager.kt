/*
 * Contract for a holder of synchronized map data. Readers get the zoom and bounds or the model.
 * Writers record the map status, a display choice, a name and a tag, and clearSelection empties
 * the choice.
 */
package com.android.baidu.mapsynchronized

import com.android.baidu.MapSynchronizedModel
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.model.LatLngBounds

interface ISynchronizedMapInfoManager {
    val zoomAndBounds: Pair<Float, LatLngBounds>
    val model: MapSynchronizedModel?

    var isReady: Boolean
    var index: Int
    var isBusy: Boolean

    fun cacheInitialBounds(level: Float?, status: MapStatus?)
    fun updateMapStatus(status: MapStatus?)
    fun addDisplayChoice(code: String?, relationId: String?, name: String?, selectedIndex: Int?)
    fun setDisplayName(name: String?)
    fun setTag(tag: String?)
    fun clearSelection()
}
