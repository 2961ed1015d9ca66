/*
 * Keeps rent-screen state in private top-level variables and exposes it as extension properties
 * and functions on RentCache, so every RentCache receiver reads and writes one shared set of
 * values. setLocation stores the zoom as text and the coordinates in one reused LatLngData,
 * getZoom parses that text back through Numb.toFloat, and clearNames resets only the area and city
 * names.
 */
package com.alsavia.app.rent.helper

import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.model.LatLngData
import com.alsavia.littlebusiness.model.common.DistrictListBean
import com.alsavia.littlebusiness.model.common.MetroLineListBean

private var zoomText: String? = null

private var latLngData: LatLngData? = null

private var areaNameValue: String? = null

private var cityNameValue: String? = null

private var enabledValue = true

private var districtCacheValue: List<DistrictListBean>? = null

private var metrolineCacheValue: List<MetroLineListBean>? = null

/**
 * Districts with their plates, from the filter data request; null until that request succeeded.
 */
var RentCache.districtCache: List<DistrictListBean>?
    get() = districtCacheValue
    set(value) {
        districtCacheValue = value
    }

/**
 * Metro lines with their stations, loaded together with districtCache.
 */
var RentCache.metrolineCache: List<MetroLineListBean>?
    get() = metrolineCacheValue
    set(value) {
        metrolineCacheValue = value
    }

val RentCache.latLng: LatLngData?
    get() = latLngData

var RentCache.areaName: String?
    get() = areaNameValue
    set(value) {
        areaNameValue = value
    }

var RentCache.cityName: String?
    get() = cityNameValue
    set(value) {
        cityNameValue = value
    }

fun RentCache.setLocation(zoomLvel: Float, lat: Double, lng: Double) {
    // Any zero or negative zoom or coordinate drops the whole call, so setLocation(15f, 0.0,
    // 120.5) keeps the old zoom and position.
    if (zoomLvel <= 0 || lat <= .0 || lng <= .0) {
        return
    }
    zoomText = zoomLvel.toString()
    // Created on the first accepted call; later calls update this same instance.
    if (latLngData == null) {
        latLngData = LatLngData()
    }
    latLngData?.apply {
        this.lat = lat
        this.lng = lng
    }
}

fun RentCache.getZoom() = Numb.toFloat(zoomText)

fun RentCache.clearNames() {
    areaName = null
    cityName = null
}


var RentCache.enabled: Boolean
    get() = enabledValue
    set(value) {
        enabledValue = value
    }
