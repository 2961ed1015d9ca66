/*
 * Keeps one recent location in user preferences as a JSON string with latitude, longitude, address
 * and save time. Both save methods overwrite the same key. getCachedLocation returns that string
 * only while its timestamp is within about two hours. isLocationEnabled reports whether GPS or
 * network positioning is switched on.
 */
package com.android.baidu

import android.content.Context
import android.location.LocationManager
import com.baidu.location.BDLocation
import com.alsavia.nonui.component.UserPreHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenmetor.ui.net.NetUtil

object BDLocationUtils {

    /**
     * Stores the location as given, without the blank-address and coordinate-range checks that
     * saveCoordinates applies.
     */
    fun saveLocation(location: BDLocation?) {
        if (location == null) {
            return
        }
        val json = JsonObject().apply {
            addProperty("latitude", location.latitude)
            addProperty("longitude", location.longitude)
            addProperty("addr_str", location.addrStr)
            addProperty("key_share_cache_time", System.currentTimeMillis())
        }
        UserPreHelper.getPreferences().edit().putString("key_share_cache", json.toString()).apply()
    }

    /**
     * 存储地址及经纬度
     */
    fun saveCoordinates(lat: Double?, lng: Double?, locationName: String?) {
        // A missing value, a blank name, or a latitude or longitude at or below zero leaves the
        // stored cache unchanged.
        if (lat == null || lng == null || NetUtil.isBlankText(locationName)) {
            return
        }
        if (lat <= 0 || lng <= 0) {
            return
        }
        val json = JsonObject().apply {
            addProperty("latitude", lat)
            addProperty("longitude", lng)
            addProperty("addr_str", locationName)
            addProperty("key_share_cache_time", System.currentTimeMillis())
        }
        UserPreHelper.getPreferences().edit().putString("key_share_cache", json.toString()).apply()
    }

    fun getCachedLocation(): String? {
        val shareCache = UserPreHelper.getPreferences().getString("key_share_cache", null)
        if (!NetUtil.isBlankText(shareCache)) {
            val jsonElement = JsonParser().parse(shareCache)
            // Non-object JSON or a missing timestamp yields 0, which the check below treats as not
            // cached.
            val cannonTime = if ((jsonElement !is JsonObject) || !jsonElement.has("key_share_cache_time")) 0L else
                jsonElement["key_share_cache_time"].asLong
            // Gives whole hours, truncated toward zero. Saved 2h59m ago: -10740000 ms becomes -179
            // minutes, then -2 hours, which is still fresh. Saved 3h ago gives -3 and is rejected.
            val overdue = (cannonTime - System.currentTimeMillis()) / 1000 / 60 / 60
            // Because of abs, a timestamp up to just under three hours in the future is also
            // accepted.
            if (cannonTime > 0 && Math.abs(overdue) <= 2) {
                return shareCache
            }
        }
        return null
    }

    @Suppress("SENSELESS_COMPARISON")
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // True when either provider is enabled.
        return gpsProvider || networkProvider
    }

}
