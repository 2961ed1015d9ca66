/*
 * Receives start and finish notices for map changes, the finish carrying the final MapStatus and
 * reason.
 */
package com.android.baidu.lifecycle

import com.baidu.mapapi.map.MapStatus

interface KKMapEventChangeListener {
    /**
     * 当地图操作导致地图发生改变时，触发此回调
     * @param action    event类型
     */
    fun onMapEventChangeStart(action: String)

    fun onMapEventChangeFinish(action: String, mapStatus: MapStatus?, reason: Int)
}
