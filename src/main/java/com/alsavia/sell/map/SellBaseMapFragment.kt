/*
 * Binds the search-map layout to the parent fragment's view, switches the map between two display
 * types and gets one location fix. startOnceLocation checks the map permissions. If they are
 * granted, it registers a listener and starts the Baidu location client; otherwise it requests
 * them with code 17. onRequestPermissionsResult handles code 17: if the grant succeeds and
 * siFollowProtocol holds, it starts a fix again and moves the map to it. Callers receive the fix
 * as a JsonObject with addrStr, latitude, longitude and the serialized location.
 */
package com.alsavia.sell.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.baidu.BaiduUtil
import com.android.lib2.ui.mvp.BaseMvp.FAView
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.map.MapView
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.littlebusiness.module.map.CommonMapFragment
import com.alsavia.littlebusiness.module.map.moveToLocation
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.PermissionsUtil
import com.alsavia.sell.R
import com.alsavia.sell.databinding.SellFragementSearchMapV3Binding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenmetor.ui.base.Callback

abstract class SellBaseMapFragment<V : FAView, M : BasePresenter<V>> : CommonMapFragment<V, M>() {
    lateinit var vBind: SellFragementSearchMapV3Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The parent must return a non-null view whose layout matches this binding, because the
        // binding wraps that view instead of inflating a new one.
        vBind = SellFragementSearchMapV3Binding.bind(root!!)
        return vBind.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 17 is the request code passed to PermissionsUtil.request in startOnceLocation.
        if (requestCode == 17) {  //申请定位权限
            // A zero result from PermissionsUtil is the success branch here, the same convention
            // as PermissionsUtil.check in startOnceLocation.
            if (PermissionsUtil.onRequestPermissionsResult(resources.getString(R.string.permissions_map_groups_tips), permissions, grantResults) == 0) {
                if (AndUtils.siFollowProtocol()) {
                    startOnceLocation(object : Callback<JsonObject> {
                        override fun onResult(t: JsonObject) {
                            // Latitude and longitude are read back from the JsonObject keys that
                            // startOnceLocation fills.
                            this@SellBaseMapFragment.moveToLocation(
                                    JsonUtils.getDouble(t, "latitude")
                                    , JsonUtils.getDouble(t, "longitude")
                                    , true);
                        }
                    })
                }
            }
        }
    }

    /**
     * Only styles 1 and 2 change anything. Each sets the button selection, the custom-style flag
     * and the map type together. If mBaiduMap is null, only the map type is skipped.
     */
    protected fun setMapStyle(mapStyle: Int) {
        when (mapStyle) {
            1 -> {
                vBind.satelliteButton.isSelected = false
                MapView.setMapCustomEnable(false)
                mBaiduMap?.mapType = 1
            }
            2 -> {
                vBind.satelliteButton.isSelected = true
                MapView.setMapCustomEnable(true)
                mBaiduMap?.mapType = 2
            }
        }
    }

    protected fun startOnceLocation(call: Callback<JsonObject>?) {
        if (PermissionsUtil.check(PermissionsUtil.MAP_PERMISSIONS) == 0) {
            val client = BaiduUtil.getLocationClient()
            // The listener is kept in the inherited bdLocListener field so that it can be passed
            // to registerLocationListener below.
            bdLocListener = object : BDLocationListener {
                override fun onReceiveLocation(bdLocation: BDLocation?) {
                    // Fixes that fail checkLatLng are ignored, and the client keeps running until
                    // a valid fix arrives.
                    if (BaiduUtil.checkLatLng(bdLocation?.latitude, bdLocation?.longitude)) {
                        if (bdLocation == null) {
                            return
                        }
                        // The client is stopped and the listener removed before the callback runs,
                        // so each call delivers at most one result.
                        client.stop()
                        client.unRegisterLocationListener(this)
                        val mJsonObject = JsonObject()
                        mJsonObject.addProperty("addrStr", bdLocation.addrStr)
                        mJsonObject.addProperty("latitude", bdLocation.latitude)
                        mJsonObject.addProperty("longitude", bdLocation.longitude)
                        // The whole location object is also kept as a Gson JSON string, for
                        // callers that need more than the three plain fields.
                        mJsonObject.addProperty("bdLocation", Gson().toJson(bdLocation))
                        call?.onResult(mJsonObject)
                    }
                }
            }
            client.registerLocationListener(bdLocListener)
            client.start()
        } else {
            // The user's answer arrives in onRequestPermissionsResult with code 17.
            PermissionsUtil.request(this, PermissionsUtil.MAP_PERMISSIONS, 17, resources.getString(R.string.permissions_map_request_before_reasons))
        }
    }
}
