/*
 * Mutable holder for a map viewport's south-west and north-east corners. The corners start at 0.0
 * and can be filled from a Baidu map's current bounds or from another rect. copy returns a
 * separate instance, so later updates to one rect do not change the other.
 */
package com.android.baidu

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus

open class BoundRect {
    var southWestLat: Double? = 0.0
    var southWestLng: Double? = 0.0
    var northEastLat: Double? = 0.0
    var northEastLng: Double? = 0.0

    constructor()

    constructor(
        mSWLat: Double?,
        mSWLng: Double?,
        mNELat: Double?,
        mNELng: Double?
    ) {
        this.southWestLat = mSWLat
        this.southWestLng = mSWLng
        this.northEastLat = mNELat
        this.northEastLng = mNELng
    }

    /**
     * A null map, status or bound sets every corner to null instead of keeping the old values.
     */
    fun updateFromMap(map: BaiduMap?) {
        val mapStatus: MapStatus? = map?.mapStatus
        southWestLat = mapStatus?.bound?.southwest?.latitude
        southWestLng = mapStatus?.bound?.southwest?.longitude
        northEastLat = mapStatus?.bound?.northeast?.latitude
        northEastLng = mapStatus?.bound?.northeast?.longitude
    }

    fun copy(): BoundRect {
        return BoundRect(southWestLat, southWestLng, northEastLat, northEastLng)
    }

    /**
     * A null source clears all four corners to null.
     */
    fun copyFrom(rect: BoundRect?) {
        southWestLat = rect?.southWestLat
        southWestLng = rect?.southWestLng
        northEastLat = rect?.northEastLat
        northEastLng = rect?.northEastLng
    }
}
