/*
 * Commute target with a name and a longitude/latitude pair.
 */
package com.alsavia.main.component.model

import com.android.app.provider.model.BaseModel

/**
 * @description 房源通勤信息
 */
class HouseCommuteModel : BaseModel() {
    var name: String? = null
    var lon = 0.0
    var lat = 0.0
}
