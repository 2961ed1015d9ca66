/*
 * Location listener that takes the first fix with valid coordinates, then stops the client and
 * unregisters itself. It passes that fix to the callback as JSON holding addrStr, latitude,
 * longitude, and the whole BDLocation serialized by Gson.
 */
package com.alsavia.app.rent.map

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenmetor.ui.base.Callback

class StartOnceLocationListener(
        private val client: LocationClient,
        private val callback: Callback<JsonObject>?
) : BDLocationListener {


    override fun onReceiveLocation(bdLocation: BDLocation?) {

        // Invalid fixes are ignored and the client keeps running until a valid one arrives.
        if (BaiduUtil2.isLatLngValid(bdLocation?.latitude, bdLocation?.longitude)) {

            bdLocation ?: return

            // Stopping and unregistering before the callback means at most one fix is delivered.
            client.stop()
            client.unRegisterLocationListener(this)

            val json = JsonObject()

            json.addProperty("addrStr", bdLocation.addrStr)
            json.addProperty("latitude", bdLocation.latitude)
            json.addProperty("longitude", bdLocation.longitude)
            json.addProperty("bdLocation", Gson().toJson(bdLocation))

            callback?.onResult(json)
        }

    }


}
