/*
 * Parses a "latitude,longitude" string into a LatLngData; the other models use it to read their
 * location fields.
 */
package com.alsavia.littlebusiness.model

/*
 格式 “纬度,经度”
 */
fun getLatLng(location: String?): LatLngData {
    var latLngData = LatLngData()
    // For null input or input with no comma, the result keeps its 0.0, 0.0 defaults. Example:
    // "31.2,121.5" gives lat 31.2 and lng 121.5.
    if(location != null && location.contains(",")) {
        val lngStr = location.substring(location.indexOf(",") + 1)
        latLngData.lng = lngStr.toDouble()
        val latStr = location.substring(0, location.indexOf(","))
        latLngData.lat = latStr.toDouble()
    }
    return latLngData
}
