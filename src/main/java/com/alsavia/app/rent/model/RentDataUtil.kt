/*
 * Parses a "first,second" coordinate string into LatLngData, and returns a default LatLngData when
 * the string is null or has no comma.
 */
package com.alsavia.app.rent.model

import com.alsavia.littlebusiness.model.LatLngData

object RentDataUtil {

    /**
     * 通过经纬度字符串解析出经纬度具体值
     *
     * @param location 例子114.023802,22.567578
     * @return 经纬度
     */
    fun getLatLng(location: String?): LatLngData {
        if (location == null || !location.contains(",")) {
            return LatLngData()
        }

        val lng = location.substring(location.indexOf(",") + 1).toDouble()
        val lat = location.substring(0, location.indexOf(",")).toDouble()
        val latLng = LatLngData()
        latLng.lat = lat
        latLng.lng = lng
        return latLng
    }
}
