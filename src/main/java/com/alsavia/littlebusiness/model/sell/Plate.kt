/*
 * Plain holder for a named, coded map area with coordinates and three level numbers.
 */
package com.alsavia.littlebusiness.model.sell

class Plate {
    var childMapLevel: Int = 0
    var code: String? = ""
    var lat: Double = 0.toDouble()
    var level: Int = 0
    var lon: Double = 0.toDouble()
    var mapLevel: Int = 0
    var name: String? = ""
}
