/*
 * Plain record of a named, coded area with its coordinates and map levels, all zero or empty by
 * default.
 */
package com.alsavia.littlebusiness.model.sell

class District {
    var level: Int = 0
    var lat: Double = 0.0
    var code: String = ""
    var childMapLevel: Int = 0
    var lon: Double = 0.0
    var mapLevel: Int = 0
    var name: String = ""
}
