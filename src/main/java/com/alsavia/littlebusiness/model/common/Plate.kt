/*
 * Mutable holder of a plate's map levels, code, name, parent and coordinates, used by
 * NeighborDetail.plate.
 */
package com.alsavia.littlebusiness.model.common

class Plate {
    var level = 0f
    var childMapLevel = 0f
    var mapLevel = 0f
    var code = ""
    var name = ""
    var parentId = ""
    var lat = 0.0
    var lon = 0.0
}
