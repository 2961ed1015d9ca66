/*
 * Applies a zoom paired with a latitude and longitude to the map, either as the status manager's
 * initial data or as an animated move. A null pair does nothing.
 */
package com.alsavia.littlebusiness.module.map

import com.android.baidu.state.MapStatusManagerImpl
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng

fun MapStatusManagerImpl.setMapStatus(data : Pair<Float, Pair<Double, Double>>?) {
    data ?: return
    setInitData(data.first, with(data.second) { LatLng(first, second) })
}

fun BaiduMap.animateToStatus(data: Pair<Float, Pair<Double, Double>>?) {
    data ?: return
    animateMapStatus(with(data){ MapStatusUpdateFactory.newLatLngZoom(with(second){LatLng(first, second)}, first)})
}
