/*
 * Mutable map camera state holding zoom, rotation, overlook, a screen point and coordinates;
 * GlobalCache keeps one shared instance and a fixed starting position built from it.
 */
package com.alsavia.sell

open class MapStatus {
    fun setLatLng(mapLatitudeCache: Double, mapLongitudeCache: Double) {
        latitude = mapLatitudeCache
        longitude = mapLongitudeCache
    }

    var zoomLevel = 0f

    var rotation = 0.0
        private set

    var overlook = 0.0
        private set

    var screenX = 0.0
        private set

    var screenY = 0.0
        private set

    var latitude = 0.0

    var longitude = 0.0
}
