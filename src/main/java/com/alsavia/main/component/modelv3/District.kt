/*
 * Holds a named, coded map area with its coordinates, zoom levels and administrative level, all
 * defaulting to empty or zero.
 */
package com.alsavia.main.component.modelv3

class District {
    var name = ""
    var code = ""
    var lon = 0.0
    var lat = 0.0

    /**
     * 城市缩放的level
     */
    var mapLevel = 0

    /**
     * 下级的level
     */
    var childMapLevel = 0

    /**
     * 等级：1：市 2：区县 3 街道
     */
    var level = 0
}
