/*
 * Builds fresh Baidu map value objects by making their declared constructors accessible and
 * calling them through reflection. The copy functions work down from MapStatus to its bounds and
 * points, creating new LatLng, LatLngBounds and Point instances, so the copy does not reuse the
 * source's point or bounds objects. Reflection failures are printed and turned into null, and that
 * null passes up to the caller.
 */
package com.android.baidu

import android.graphics.Point
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds

/**
 * Returns null when either coordinate is missing or when the two-double constructor cannot be
 * found or invoked.
 */
fun createLatLng(lat: Double?, lng: Double?): LatLng? {
    if (lat == null || lng == null) {
        return null
    }
    return try {
        val constructor = LatLng::class.java.getDeclaredConstructor(
            Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType
        )
        constructor.isAccessible = true
        constructor.newInstance(lat, lng)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


fun copyLatLng(sourceLatLng: LatLng?): LatLng? {
    if (sourceLatLng == null) {
        return null
    }
    return createLatLng(lat = sourceLatLng.latitude, lng = sourceLatLng.longitude)
}


/**
 * Returns Any?, so callers must cast; copyLatLngBounds uses as?, so a failed build becomes null.
 */
fun createLatLngBounds(latLng1: LatLng?, latLng2: LatLng?): Any? {
    if (latLng1 == null || latLng2 == null) {
        return null
    }
    return try {
        val constructor = LatLngBounds::class.java.getDeclaredConstructor(
            LatLng::class.java,
            LatLng::class.java
        )
        constructor.isAccessible = true
        constructor.newInstance(latLng1, latLng2)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun copyLatLngBounds(sourceLatLngBounds: LatLngBounds?): LatLngBounds? {
    if (sourceLatLngBounds == null) {
        return null
    }
    // If either corner fails to copy, createLatLngBounds gets a null and this returns null too.
    return createLatLngBounds(copyLatLng(sourceLatLngBounds.northeast),
        copyLatLng(sourceLatLngBounds.southwest)) as? LatLngBounds
}

fun createMapStatus(
    rotate: Float,
    target: LatLng?,
    overlook: Float,
    zoom: Float,
    targetScreen: Point?,
    longitudeE6: Double,
    latitudeE6: Double,
    paramLatLngBounds: LatLngBounds?
): Any? {
    // Only the screen point and the bounds are checked; a null target is passed on to the
    // constructor.
    if (targetScreen == null || paramLatLngBounds == null) {
        return null
    }

    // The class lookup sits outside the try block, so a ClassNotFoundException here reaches the
    // caller instead of becoming null.
    val mapStatusClass = Class.forName("com.baidu.mapapi.map.MapStatus")

    return try {
        val constructor = mapStatusClass.getDeclaredConstructor(
            Float::class.javaPrimitiveType,
            LatLng::class.java,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Point::class.java,
            Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType,
            LatLngBounds::class.java
        )
        constructor.isAccessible = true
        constructor.newInstance(rotate,
            target,
            overlook,
            zoom,
            targetScreen,
            longitudeE6,
            latitudeE6,
            paramLatLngBounds)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Returns null when copying the bounds yields null, because createMapStatus rejects null bounds.
 * The E6 values are read from the source's target, while a fresh copy of that target is passed in.
 */
fun copyMapStatus(sourceMapStatus: MapStatus?): MapStatus? {
    if (sourceMapStatus == null) {
        return null
    }
    return createMapStatus(
        rotate = sourceMapStatus.rotate,
        target = copyLatLng(sourceMapStatus.target),
        overlook = sourceMapStatus.overlook,
        zoom = sourceMapStatus.zoom,
        targetScreen = sourceMapStatus.targetScreen.let { Point(it.x, it.y) },
        longitudeE6 = sourceMapStatus.target.longitudeE6,
        latitudeE6 = sourceMapStatus.target.latitudeE6,
        paramLatLngBounds = copyLatLngBounds(sourceMapStatus.bound)
    ) as? MapStatus
}
