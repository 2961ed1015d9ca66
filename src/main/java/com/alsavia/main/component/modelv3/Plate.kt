/*
 * Holds a map area's code, name, coordinates and levels, each defaulting to zero or "".
 */
package com.alsavia.main.component.modelv3

class Plate {
    var childMapLevel = 0
    var code = ""
    var lat = 0.0
    var level = 0
    var lon = 0.0
    var mapLevel = 0
    var name = ""
}
