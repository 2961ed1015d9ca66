/*
 * Lists nearby places, each with a type code, name, address, distance and a Location of latitude
 * and longitude; the numbers default to zero.
 */
package com.alsavia.main.component.modelv3

import com.android.app.provider.modelv3.BaseModelV3

class NearFacilityResp : BaseModelV3() {

    var dataList: List<NearBean>? = null

    open class NearBean {
        var type: Int = 0
        var name: String? = null
        var location: Location? = null
        var distance: Float = 0.toFloat()
        var address: String? = null
    }

    open class Location {
        var lat: Double = 0.toDouble()
        var lng: Double = 0.toDouble()
    }
}
