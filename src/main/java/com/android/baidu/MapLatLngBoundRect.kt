/*
 * Extends the corner bounds with an extra LatLng and a zoom level that defaults to 0.
 */
package com.android.baidu

import com.baidu.mapapi.model.LatLng

class MapLatLngBoundRect : BoundRect() {
    var latLng: LatLng? = null
    var zoomLevel: Float = 0F
}
