/*
 * Kotlin extensions on CommonMapFragment that set up a Baidu map and its controls, build and place
 * markers, move the camera and compare map bounds. setupMapListeners registers the fragment itself
 * for every map callback, and setupUiSettings fixes which gestures and controls are available.
 * createMarker stores the MarkerData in each marker's extra Bundle under "data", and getMarkerData
 * reads it back from there. moveToLocation and animateToLocation save the current bounds in
 * mLastMapBoundRect and the target in mLocation before moving; they redraw the one shared location
 * marker only when isOriginLocation is set.
 */
package com.alsavia.littlebusiness.module.map

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.support.annotation.LayoutRes
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.widget.CircularProgressDrawable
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
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.model.MarkerData
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.FlavorChannel
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppColor

/**
 * The touch listener replaces the normal click path: onButtonTouch consumes every event and fires
 * the click itself on ACTION_UP. The background is a white rounded drawable with a 12 dp radius.
 */
@SuppressLint("NewApi", "ClickableViewAccessibility")
fun setupRoundButton(bt: TextView) {
    bt.setOnTouchListener { view, event ->
        onButtonTouch(bt, view, event)
    }
    bt.background = ViewUtils.createRoundedLayerDrawable(
        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f).toFloat(), R.color.bg_white.getAppColor())
}

/**
 * Returns an animated spinner when isPrimary is true, and otherwise the same white 12 dp rounded
 * drawable the round buttons use. The spinner is started here, so it animates as soon as it is
 * shown; its bounds are fixed at 40x40 px and its ring radius at 10.
 */
fun CommonMapFragment<*,*>.createLoadingDrawable(isPrimary: Boolean): Drawable
        = if (isPrimary) {
    CircularProgressDrawable(context!!).apply {
        setBounds(0, 0, 40, 40)
        setBackgroundColor(ResourcesCompat.getColor(resources, R.color.bg_white, null))
        centerRadius = 10f
        setColorSchemeColors(ResourcesCompat.getColor(resources, R.color.bg_yellow, null))
        start()
    }

} else {
    ViewUtils.createRoundedLayerDrawable(
        DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f).toFloat(), R.color.bg_white.getAppColor())
}

/**
 * Puts the scale control 16 dp from the left and offset plus 20 dp above the bottom of the map
 * window. For example, with a window bottom of 1000 px, an offset of 200 and 20 dp equal to 60 px,
 * y is 1000 - 260 = 740.
 */
fun CommonMapFragment<*,*>.updateScaleControlPosition(offset: Int) {
    mMapView?.apply {
        setScaleControlPosition(Point().also {
            it.x = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 16f)
            it.y = this@updateScaleControlPosition.mMapView!!.map.mapStatus.winRound.bottom -
                    (offset + DensityUtils.dp2px(AppConfig.INSTANT.app!!, 20f))
        })
    }
}

/**
 * Always returns true, so the view's own click and press handling never run, and the click comes
 * only from callOnClick on UP. mutate() keeps the filter and alpha changes off other drawables
 * that share this drawable's constant state.
 */
private fun onButtonTouch(bt: TextView, view: View, event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_UP)
        bt.callOnClick()
    val bg = bt.background.mutate()
    if (event.action == MotionEvent.ACTION_DOWN) {
        // Pressed look: gray MULTIPLY filter plus alpha 180; UP or CANCEL clears both.
        bg.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
        bg.alpha = 180
    } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
        bg.colorFilter = null
        bg.alpha = 255
    }
    return true
}

/**
 * Clamps zoom to the range 11 to 19 and routes click, marker click, load, touch and status-change
 * callbacks to the fragment, which must implement each of those listener interfaces.
 */
fun CommonMapFragment<*,*>.setupMapListeners() {
    mBaiduMap?.apply {
        setMaxAndMinZoomLevel(19f, 11f)
        setOnMapClickListener(this@setupMapListeners)
        setOnMarkerClickListener(this@setupMapListeners)
        setOnMapLoadedCallback(this@setupMapListeners)
        setOnMapTouchListener(this@setupMapListeners)
        setOnMapStatusChangeListener(this@setupMapListeners)
    }
}

fun CommonMapFragment<*,*>.setupUiSettings() {
    mBaiduMap?.uiSettings?.apply {
        isCompassEnabled = false
        isZoomGesturesEnabled = true
        setRotateGesturesEnabled(false)
        isScrollGesturesEnabled = true
        setOverlookingGesturesEnabled(false)
    }
    mMapView?.showScaleControl(true)
    mMapView?.showZoomControls(false)
    // On channels other than OPPO and MI, the map view's second child is hidden if it is an
    // ImageView or ZoomControls. The check is by position, so it depends on the map view's child
    // order.
    if (listOf(FlavorChannel.OPPO.category, FlavorChannel.MI.category)
            .contains(AppConfig.INSTANT.channel)
            .not()) {
        (mMapView?.getChildAt(1))?.apply {
            if (this is ImageView || this is ZoomControls) {
                visibility = View.INVISIBLE
            }
        }
    }
}

/**
 * Returns null for null data and for rent markers with zero rents, and also when the map is
 * missing or the overlay is not a Marker. The position is set only when location_2 is present, and
 * the data is attached under "data" for getMarkerData.
 */
fun CommonMapFragment<*,*>.createMarker(data: MarkerData?, @LayoutRes layoutId: Int): Marker? {
    if (data == null) return null
    if (data.busType == BusinessType.RENT.category && data.rents == 0) {
        return null
    }
    val options = MarkerOptions().apply {
        zIndex(1)
        val extra = Bundle().apply { putParcelable("data", data) }
        anchor(0.5f, 0.2f)
        extraInfo(extra)
        data.location_2?.let { position(LatLng(it.lat, it.lng)) }
    }
    options.icon(createMarkerIcon(data, layoutId, data.state))
    return mBaiduMap?.addOverlay(options) as? Marker
}

/**
 * Picks an icon by data.type and mapState. Types 3 and 4 get named icons built from layoutId, with
 * a different variant in state 1. Other types get count icons: a circle in state 1, a label in
 * state 2, and otherwise an outlined circle for a zero count or a colored circle. Returns null
 * when there is no context.
 */
fun CommonMapFragment<*,*>.createMarkerIcon(data : MarkerData, @LayoutRes layoutId:Int, mapState: Int) : BitmapDescriptor? {
    context?: return null
    val descriptor: BitmapDescriptor? = when (data.type) {
        3 -> {
            val name = data.name ?: ""
            when (mapState) {
                1 -> IDescriptor.createNamedInflatedDescriptor(context, name, data.businessCount, layoutId)
                else -> IDescriptor.createNamedViewDescriptor(context, name, data.businessCount, layoutId)
            }
        }
        4 -> {
            val name = data.name ?: ""
            when(mapState){
                1 ->IDescriptor.createNamedDescriptorAnchored(context, name, data.businessCount, layoutId)
                else ->IDescriptor.createNamedResDescriptor(context, name, data.businessCount, layoutId)
            }

        }
        else -> {
            val isSaleType = data.busType == BusinessType.SELL.category
            when (mapState) {
                1 -> IDescriptor.createIntegerCircleDescriptor(context, data.businessCount, isSaleType)
                2 -> IDescriptor.createIntegerLabelDescriptor(context, data.businessCount, isSaleType)
                else -> {
                    if (data.businessCount == 0) {
                        IDescriptor.createOutlinedCircleDescriptor(context, 0)
                    } else {
                        IDescriptor.createColorCircleDescriptor(context, data.businessCount, isSaleType)
                    }
                }
            }
        }
    }
    return descriptor
}

/**
 * A single top-level field shared by every fragment in the process. updateLocationMarker removes
 * the old overlay before adding a new one, so this field only ever holds the latest marker.
 */
private var locationMarker: Overlay? = null
/**
 * zIndex 100 keeps this marker above the data markers, which use 1. The icon is set only when a
 * context is available.
 */
fun CommonMapFragment<*,*>.updateLocationMarker(lng: LatLng) {
    val options : MarkerOptions = MarkerOptions()
        .position(lng)
        .zIndex(100)
    context?.apply {options.icon(Descriptor.locationMarkerIcon(context))}

    locationMarker?.remove()
    locationMarker = null
    locationMarker = mBaiduMap?.addOverlay(options)
}

/**
 * Only the first mapLevel is used, and with none the zoom is 17. An origin location always uses
 * zoom 18 and also redraws the location marker. The previous bounds are saved before the move.
 */
fun CommonMapFragment<*,*>.moveToLocation(lat: Double, lng: Double, isOriginLocation : Boolean, vararg mapLevel: Float) {
    mLastMapBoundRect = getBoundRect()
    val l = LatLng(lat, lng)
    mLocation = l
    mBaiduMap?.run {
        if (isOriginLocation)
            BaiduUtil.moveTo(this, l, 18f)
        else
            BaiduUtil.moveTo(this, l, if (mapLevel.isNotEmpty()) mapLevel[0] else 17f)
    }
    if(isOriginLocation){
        updateLocationMarker(l)
    }
}

/** As moveToLocation, animated. */
fun animateToLocation(fragment: CommonMapFragment<*,*>, lat: Double, lng: Double, isOriginLocation: Boolean) {
    fragment.mLastMapBoundRect = fragment.getBoundRect()
    val l = LatLng(lat, lng)
    fragment.mLocation = l
    // Unlike moveToLocation, this always zooms to 18 whatever isOriginLocation says.
    BaiduUtil.animateTo(fragment.mBaiduMap, l, 18f)
    if (isOriginLocation) {
        fragment.updateLocationMarker(l)
    }
}

/** The location button's background: a spinner while locating, the plain button after. */
fun locationBackground(fragment: CommonMapFragment<*,*>, isLocating: Boolean): Drawable = fragment.createLoadingDrawable(isLocating)

/**
 * Passes mapLevel as the only vararg element, so the move uses it unless isOriginLocation forces
 * zoom 18.
 */
fun CommonMapFragment<*,*>.moveToLocationAtLevel(lat: Double, lng: Double, isOriginLocation: Boolean, mapLevel: Float) =
    moveToLocation(lat, lng, isOriginLocation, mapLevel)

/**
 * Matches by exact Double equality on both coordinates, so a position that differs in any digit
 * counts as absent.
 */
fun CommonMapFragment<*,*>.hasMarkerAt(lat: Double, lng: Double): Boolean {
    return mapExistMarkers.filter { it.position.run { latitude == lat && longitude == lng } }.any()
}

/**
 * Removes each tracked marker from the map before emptying the list, then removes the summary
 * marker if one is shown. The location marker is left in place.
 */
fun CommonMapFragment<*,*>.clearMarkers() {
    mapExistMarkers.map { it.remove() }
    mapExistMarkers.clear()
    mShowingSummaryMarker?.also {
        it.remove()
        mShowingSummaryMarker = null
    }
}
/**
 * Returns null when the map or its bounds are missing; a missing corner leaves only that corner's
 * fields null.
 */
fun CommonMapFragment<*,*>.getBoundRect(): BoundRect? {
    val bound = mBaiduMap?.mapStatus?.bound
    return bound?.run {
        BoundRect().apply {
            southWestLat = southwest?.latitude
            southWestLng = southwest?.longitude
            northEastLat = northeast?.latitude
            northEastLng = northeast?.longitude
        }
    }
}

/**
 * Falls back to 17, the same default zoom that moveToLocation uses.
 */
fun CommonMapFragment<*,*>.getMapZoom() = mBaiduMap?.mapStatus?.zoom ?: 17f

/**
 * Animates a vertical pan by dy pixels; the horizontal part is always 0.
 */
fun CommonMapFragment<*,*>.scrollMapBy(dy: Int) {
    val update = MapStatusUpdateFactory.scrollBy(0, dy)
    mBaiduMap?.animateMapStatus(update)
}

/**
 * True only when a choose model exists and its selectedIndex, as a string, equals the mt of
 * DISTRICT, CITY, COUNTRY or PLATE. A null manager or a null model gives false.
 */
fun ISynchronizedMapInfoManager?.isAreaRangeMap(): Boolean {
    val chooseModel = this?.model?.chooseModel
    return if (chooseModel == null) false
    else listOf(
        AreaRangeType.DISTRICT.mt.toString(),
        AreaRangeType.CITY.mt.toString(),
        AreaRangeType.COUNTRY.mt.toString(),
        AreaRangeType.PLATE.mt.toString()
    ).contains(chooseModel.selectedIndex.toString())

}

/**
 * Reads back the Parcelable that createMarker stored under "data". A null marker, missing extra
 * info or a value of another type gives null.
 */
fun Marker?.getMarkerData(): MarkerData? = (this?.extraInfo?.getParcelable<Parcelable>("data") as? MarkerData)

/**
 * JvmName keeps this plain function from clashing on the JVM with the extension above, since both
 * would compile to a static method taking one Marker.
 */
@JvmName("markerDataOf")
fun getMarkerData(marker: Marker?): MarkerData? = marker.getMarkerData()

/**
 * The count shown on a marker: sells for SELL, rents for RENT, and 0 for any other business type.
 */
val MarkerData.businessCount get() = if (busType == BusinessType.SELL.category) sells
else if (busType == BusinessType.RENT.category) rents else 0

/**
 * False when both latLng values are null; otherwise compares the zoom level and both coordinates
 * with exact equality.
 */
fun CommonMapFragment<*,*>.isSameCenterAndZoom (
    newBoundRect: MapLatLngBoundRect?,
    newTempRect: MapLatLngBoundRect?
): Boolean {
    return if(newBoundRect?.latLng == null && newTempRect?.latLng == null){
        false
    }else{
        newBoundRect?.zoomLevel == newTempRect?.zoomLevel
                && newBoundRect?.latLng?.latitude == newTempRect?.latLng?.latitude
                && newBoundRect?.latLng?.longitude == newTempRect?.latLng?.longitude
    }

}
/**
 * False when both rects are null; otherwise the rects are equal only if zoom, latLng and all four
 * corner values match exactly.
 */
fun CommonMapFragment<*,*>.isSameBoundRect(
    rect1: MapLatLngBoundRect?,
    rect2: MapLatLngBoundRect?
): Boolean {
    return if(rect1 == null && rect2 == null){
        false
    }else{
        rect1?.zoomLevel == rect2?.zoomLevel
                && rect1?.latLng == rect2?.latLng
                && rect1?.northEastLat == rect2?.northEastLat
                && rect1?.northEastLng == rect2?.northEastLng
                && rect1?.southWestLat == rect2?.southWestLat
                && rect1?.southWestLng == rect2?.southWestLng
    }

}
