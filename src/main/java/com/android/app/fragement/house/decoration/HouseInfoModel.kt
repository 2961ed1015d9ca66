/*
 * Holds a house's room counts and areas for decoration requests.
 */
package com.android.app.fragement.house.decoration

class HouseInfoModel {

    var bedroomNum: Int = 0
    var parlorNum: Int = 0
    var toiletNum: Int = 0
    var totalArea: Float = 0F
    var insideArea: Int = 0


}
