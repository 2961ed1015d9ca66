/*
 * Base rent map screen that gets the device location once and switches between normal and
 * satellite map styles. startOnceLocation either registers a StartOnceLocationListener on the
 * client from BaiduUtil.getLocationClient() or asks for map permissions with request code 17.
 * onRequestPermissionsResult catches that code and, when the grant check passes, calls
 * startOnceLocation again. That second call moves the map to the fix it receives.
 */
package com.alsavia.app.rent.map

import android.content.pm.PackageManager
import android.widget.Button
import com.android.baidu.BaiduUtil
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.alsavia.app.rent.R
import com.alsavia.app.rent.RentMvp
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.littlebusiness.module.map.CommonMapFragment
import com.alsavia.littlebusiness.module.map.moveToLocation
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.PermissionsUtil
import com.google.gson.JsonObject
import com.zenmetor.ui.base.Callback

abstract class RentBaseMapFragment : CommonMapFragment<RentMvp.RentMapView, RentMapPst>() {

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        when (requestCode) {

            // Matches the code that startOnceLocation passes to PermissionsUtil.request; other
            // codes are left to the superclass call above.
            17 -> {
                if (PermissionsUtil.onRequestPermissionsResult(resources.getString(R.string.permissions_map_groups_tips), permissions, grantResults) == 0) {
                    //同意，则重新请求
                    if (AndUtils.siFollowProtocol()) {
                        // The JSON comes from StartOnceLocationListener, which puts in the
                        // latitude and longitude keys read below.
                        startOnceLocation(object : Callback<JsonObject> {
                            override fun onResult(t: JsonObject) {
                                this@RentBaseMapFragment.moveToLocation(JsonUtils.getDouble(t, "latitude"), JsonUtils.getDouble(t, "longitude"), true)
                            }
                        })
                    }
                }
            }

        }
    }


    protected fun setMapStyle(mapStyle: Int) {
        // Values other than 1 and 2 change nothing.
        when (mapStyle) {
            //普通地图
            1 -> {
                // The !! throws if the fragment has no view or the layout lacks btnSatellite, so
                // call this only after the view is created.
                view?.findViewById<Button>(R.id.btnSatellite)!!.isSelected = false
                MapView.setMapCustomEnable(false)
                mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            }

            //卫星图
            2 -> {
                view?.findViewById<Button>(R.id.btnSatellite)!!.isSelected = true
                MapView.setMapCustomEnable(true)
                mBaiduMap?.mapType = BaiduMap.MAP_TYPE_SATELLITE
            }
        }
    }


    protected fun startOnceLocation(call: Callback<JsonObject>) {

        if (PermissionsUtil.check(PermissionsUtil.MAP_PERMISSIONS) == PackageManager.PERMISSION_GRANTED) {

            val mLocationClient = BaiduUtil.getLocationClient()

            // bdLocListener is inherited; the listener stops the client and unregisters itself
            // after its first valid fix.
            bdLocListener = StartOnceLocationListener(mLocationClient, call)

            mLocationClient.registerLocationListener(bdLocListener)

            mLocationClient.start()

        } else {

            val permissions = PermissionsUtil.MAP_PERMISSIONS
            var reason = resources.getString(R.string.permissions_map_request_before_reasons)
            // When the user answers, onRequestPermissionsResult gets code 17 and retries the
            // location.
            PermissionsUtil.request(this, permissions, 17, reason)
        }
    }
}
