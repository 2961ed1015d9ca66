/*
 * Base for map state holders: subclasses report map and lifecycle state as text and can mark
 * loading done. It also provides a shared default centre.
 */
package com.android.baidu.state

import com.baidu.mapapi.model.LatLng

abstract class MapStateManager {

    abstract fun markInited()

    abstract val mapState: String
    abstract val lifecycleState: String

    companion object {
        private val defaultCenter = LatLng(31.192939, 121.423141)
        fun getDefaultCenter(): LatLng {
            return defaultCenter
        }
    }
}
