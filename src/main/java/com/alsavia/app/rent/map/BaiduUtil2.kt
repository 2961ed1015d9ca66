/*
 * Wraps two Baidu map helpers: one animates a BaiduMap to a point at a given zoom, and one checks
 * a coordinate pair by passing it to BaiduUtil.checkLatLng.
 */
package com.alsavia.app.rent.map

import com.android.baidu.BaiduUtil
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng

object BaiduUtil2 {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this


    /**
     * 移动地图到某个坐标
     */
    fun moveMapToLatLng(mBaiduMap: BaiduMap, latLng: LatLng?, zoom: Float) {
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom))

    }

    /**
     * StartOnceLocationListener calls this before it accepts a location fix.
     */
    fun isLatLngValid(lat: Double?, lng: Double?): Boolean {
        return BaiduUtil.checkLatLng(lat, lng)
    }

}
