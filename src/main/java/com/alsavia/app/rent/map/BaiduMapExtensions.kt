/*
 * Extension functions on BaseMapFragment that drive a Baidu MapView: they set up listeners and
 * gestures, turn MarkerData into Marker overlays, move the camera and compare viewports. Each
 * marker carries its MarkerData in its extra-info Bundle under "data", and getMarkerData reads it
 * back from a clicked marker. The marker icon depends on the area type, the business type (sell or
 * rent) and the marker state. One file-level overlay holds the "my location" icon, and each
 * addLocationIcon call replaces it.
 */
package com.alsavia.app.rent.map

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ZoomControls
import com.android.baidu.BaiduUtil
import com.android.baidu.BoundRect
import com.android.baidu.Descriptor
import com.android.baidu.MapLatLngBoundRect
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.IDescriptor
import com.alsavia.littlebusiness.model.MarkerData
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.model.BusinessType

/**
 * Top-level, so every BaseMapFragment shares it; addLocationIcon removes whatever it holds before
 * storing the new overlay.
 */
private var locationOverlay: Overlay? = null

/**
 * create map marker
 */
fun BaseMapFragment.addMarker(data: MarkerData?, businessType: Int, markerType: Int): Marker? {
    if (data == null) {
        return null
    }
    // In rent mode, an entry with zero rents gets no marker. In sell mode, zero sells still draws
    // an outlined circle (see getMarkerIcon).
    if (businessType == BusinessType.RENT.category && data.rents == 0) {
        return null
    }
    val overlayBuilder = MarkerOptions()
    overlayBuilder.zIndex(1)
    val extInfoData = Bundle()
    // Stored under "data" so getMarkerData can recover it; MarkerData must be Parcelable for
    // putParcelable.
    extInfoData.putParcelable("data", data)
    // Centred horizontally, with the map point 20% down from the icon's top edge.
    overlayBuilder.anchor(0.5f, 0.2f)
    overlayBuilder.extraInfo(extInfoData)
    // When location_2 is null, no position is set on the options.
    data.location_2?.let {
        overlayBuilder.position(com.baidu.mapapi.model.LatLng(it.lat, it.lng))
    }
    overlayBuilder.icon(this.getMarkerIcon(data, businessType, markerType))
    return mBaiduMap?.addOverlay(overlayBuilder) as Marker?
}


/**
 * get current zoom value
 */
fun BaseMapFragment.getCurrentLevel(): Float {
    // Falls back to 17 when the map or its status is unavailable, the same default that
    // moveToLocation uses.
    return mBaiduMap?.mapStatus?.zoom ?: 17.0f
}

/**
 * get map bound
 */
fun BaseMapFragment.getMapBound(): BoundRect? {
    // Returns null when there is no map, status or bound. A missing corner passes null coordinates
    // to the setters.
    val mapStatus = this.mBaiduMap?.mapStatus ?: return null
    val latlngBoundRect = mapStatus.bound ?: return null
    val mapBound = BoundRect()
    mapBound.setSouthWestLat(latlngBoundRect.southwest?.latitude)
    mapBound.setSouthWestLng(latlngBoundRect.southwest?.longitude)
    mapBound.setNorthEastLat(latlngBoundRect.northeast?.latitude)
    mapBound.setNorthEastLng(latlngBoundRect.northeast?.longitude)
    return mapBound
}

fun BaseMapFragment.bindMapListeners() {
    this.mBaiduMap?.run {
        // Zoom is limited to 11..19, so the fixed levels 17 and 18 used by moveToLocation fall
        // inside it.
        this.setMaxAndMinZoomLevel(19, 11)
        // The fragment itself must implement each listener interface, since it is passed as the
        // receiver.
        this.setOnMapClickListener(this@bindMapListeners)
        this.setOnMarkerClickListener(this@bindMapListeners)
        this.setOnMapLoadedCallback(this@bindMapListeners)
        this.setOnMapTouchListener(this@bindMapListeners)
        this.setOnMapStatusChangeListener(this@bindMapListeners)
    }
}

/**
 * Must run after the fragment's view exists, because each view!! throws otherwise.
 */
fun BaseMapFragment.setUiSettings() {
    this.mBaiduMap?.uiSettings?.run {
        this.isCompassEnabled = false
        this.isZoomGesturesEnabled = true
        this.isRotateGesturesEnabled = false
        this.isScrollGesturesEnabled = true
        this.isOverlookingGesturesEnabled = false
    }
    // 比例尺
    view!!.findViewById<MapView>(R.id.mMapView)?.showScaleControl(true)
    // 缩放按钮
    view!!.findViewById<MapView>(R.id.mMapView)?.showZoomControls(false)
    // hide the built-in control view at child index 1
    val zoomView = (view!!.findViewById<MapView>(R.id.mMapView)?.getChildAt(1))
    // Only an ImageView or ZoomControls at child index 1 is hidden. INVISIBLE keeps its layout
    // space.
    if (zoomView != null && (zoomView is ImageView || zoomView is ZoomControls)) {
        zoomView.visibility = View.INVISIBLE
    }
}

fun BaseMapFragment.getMarkerIcon(
    data: MarkerData,
    businessType: Int,
    markerType: Int
): BitmapDescriptor? {
    // Any business type other than SELL shows rent counts.
    val isSell = businessType == BusinessType.SELL.category

    // Without a context the icon is null, and addMarker then sets no usable icon.
    context ?: return null

    // Type 3 and type 4 get labelled markers with name and count, with markerType 1 choosing the
    // selected variant. Any other type gets a count-only circle.
    return when (data.type) {
        3 -> {//区
            if (markerType == 1) {
                IDescriptor.createDistrictSelectedMarker(
                    context!!,
                    data.name,
                    if (isSell) data.sells else data.rents,
                    isSell
                )
            } else {
                IDescriptor.createDistrictMarker(
                    context!!,
                    data.name,
                    if (isSell) data.sells else data.rents,
                    isSell
                )
            }
        }
        4 -> {//小区
            if (markerType == 1) {
                IDescriptor.createPlateSelectedMarker(
                    context!!,
                    data.name,
                    if (isSell) data.sells else data.rents,
                    isSell
                )
            } else {
                IDescriptor.createPlateMarker(
                    context!!,
                    data.name,
                    if (isSell) data.sells else data.rents,
                    isSell
                )
            }
        }
        else -> {
            // Circle states: 1 is highlighted, 2 is selected, any other value is plain or
            // outlined.
            if (markerType == 1) {
                IDescriptor.createHighlightCircleMarker(
                    context!!,
                    if (isSell) data.sells else data.rents,
                    isSell
                )
            } else if (markerType == 2) {
                IDescriptor.createSelectedCircleMarker(
                    context!!,
                    if (isSell) data.sells else data.rents,
                    isSell
                )
            } else {
                // A zero count for the current mode gives an outlined circle showing data.sells.
                // Through addMarker this happens only in sell mode, because zero-rent entries are
                // dropped earlier.
                if ((data.sells == 0 && businessType == BusinessType.SELL.category) || (data.rents == 0 && businessType == BusinessType.RENT.category)) {
                    IDescriptor.createOutlinedCircleMarker(context!!, data.sells)
                } else {
                    IDescriptor.createCircleMarker(
                        context!!,
                        if (isSell) data.sells else data.rents,
                        isSell
                    )
                }
            }
        }
    }
}

/**
 * 加我的位置的标
 */
fun BaseMapFragment.addLocationIcon(lng: LatLng) {
    val option = MarkerOptions()
    option.position(lng)
    // zIndex 100 against 1 for data markers keeps the location icon drawn above them.
    option.zIndex(100)
    context?.run {
        option.icon(Descriptor.locationMarkerIcon(this))
    }
    // The previous icon is removed first, so only one location overlay stays on the map.
    locationOverlay?.remove()
    locationOverlay = null
    locationOverlay = mBaiduMap?.addOverlay(option)
}

fun BaseMapFragment.moveToLocation(
    lat: Double,
    lng: Double,
    focus: Boolean,
    vararg mapLevel: Float
) {

    // The viewport is saved before the camera moves, so later code can compare it with the new
    // one.
    mLastMapBoundRect = getMapBound()

    val latLng = com.baidu.mapapi.model.LatLng(lat, lng)
    mLocation = latLng

    mBaiduMap?.let {
        // Focus always uses zoom 18 and adds the location icon. Otherwise the first vararg level
        // is used, or 17; for example, moveToLocation(a, b, false, 15f, 12f) moves at 15.
        if (focus) {
            BaiduUtil.focusTo(it, latLng, 18f)
        } else {
            BaiduUtil.moveTo(
                it,
                latLng,
                if (mapLevel.isEmpty()) 17f else mapLevel[0]
            )
        }
    }

    if (focus) addLocationIcon(latLng)
}

@SuppressLint("NewApi", "ClickableViewAccessibility")
fun setPressFeedback(bt: TextView) {
    // Returning true consumes every event, so normal click dispatch never fires; callOnClick on
    // ACTION_UP takes its place, even when the finger lifts outside the view.
    bt.setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            bt.callOnClick()
        }
        // mutate() keeps the tint off other views that share this drawable's state.
        val drawable = bt.background.mutate()
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Multiplying by gray darkens the background, and alpha 180 of 255 dims it while
            // pressed.
            drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
            drawable.alpha = 180
        } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            drawable.colorFilter = null
            drawable.alpha = 255
        }
        true
    }
}

fun BaseMapFragment.hasMarkerAt(lat: Double, lng: Double): Boolean {
    for (i in 0 until mapExistMarkers.size) {
        // Assumes every entry is a Marker; coordinates must match exactly as doubles.
        val marker = mapExistMarkers[i] as Marker
        if (lat == marker.position.latitude && lng == marker.position.longitude) {
            return true
        }
    }
    return false
}

fun BaseMapFragment.clearAllMarkers() {
    for (marker in mapExistMarkers) {
        marker.remove()
    }
    // The list is cleared after each overlay leaves the map. The summary marker is tracked
    // separately.
    mapExistMarkers.clear()
    mShowingSummaryMarker?.let {
        it.remove()
        mShowingSummaryMarker = null
    }
}

fun BaseMapFragment.isSameMapCenter(
    newBoundRect: MapLatLngBoundRect?,
    oldBoundRect: MapLatLngBoundRect?
): Boolean {
    // Two missing centers never count as the same. If only one is missing, the null-versus-number
    // comparison makes the result false.
    if (newBoundRect?.getCenter() == null && oldBoundRect?.getCenter() == null) {
        return false
    }
    return newBoundRect?.getZoom() == oldBoundRect?.getZoom()
            && newBoundRect?.getCenter()?.latitude == oldBoundRect?.getCenter()?.latitude
            && newBoundRect?.getCenter()?.longitude == oldBoundRect?.getCenter()?.longitude

}

fun BaseMapFragment.scrollMapBy(nVal: Int) {
    // Animates a vertical scroll by nVal pixels with no horizontal movement.
    val mScrollByNVal = MapStatusUpdateFactory.scrollBy(0, nVal)
    (mBaiduMap?.animateMapStatus(mScrollByNVal))
}

fun isDistrictOrLarger(synchronizedMapMgr: ISynchronizedMapInfoManager?): Boolean {
    // True only when the display model's area range type string equals DISTRICT, CITY or COUNTRY.
    // Without a manager, model or choose model the result is false.
    synchronizedMapMgr?.getSynchronizedModel()?.getDisplayChooseModel()?.let {
        return listOf(
            AreaRangeType.DISTRICT.toString(),
            AreaRangeType.CITY.toString(),
            AreaRangeType.COUNTRY.toString()
        ).contains(it.getAreaRangeType().toString())
    }
    return false
}

fun Marker?.getMarkerData(): MarkerData? {
    // Null marker, missing bundle, or a parcelable of another type all give null.
    this?.extraInfo?.getParcelable<Parcelable>("data")?.let {
        if (it is MarkerData) {
            return it
        }
    }
    return null
}

fun BaseMapFragment.isSameMapBoundRect(
    newBoundRect: MapLatLngBoundRect?,
    oldBoundRect: MapLatLngBoundRect?
): Boolean {
    // Two nulls count as different. Otherwise the zoom, the center and all four corners must be
    // equal.
    if (newBoundRect == null && oldBoundRect == null) {
        return false
    }
    return newBoundRect?.getZoom() == oldBoundRect?.getZoom()
            && newBoundRect?.getCenter() == oldBoundRect?.getCenter()
            && newBoundRect?.getNorthEast() == oldBoundRect?.getNorthEast()
            && newBoundRect?.getNorthWest() == oldBoundRect?.getNorthWest()
            && newBoundRect?.getSouthEast() == oldBoundRect?.getSouthEast()
            && newBoundRect?.getSouthWest() == oldBoundRect?.getSouthWest()
}
