/*
 * Mutable holder of a district's map levels, code, name, parent and coordinates, used by
 * NeighborDetail.district.
 */
package com.alsavia.littlebusiness.model.common

class District {
    var level = 0f
    var childMapLevel = 0f
    var mapLevel = 0f
    var code = ""
    var name = ""
    /**
     * Nullable here, unlike Plate.parentId, so readers must handle both null and an empty string.
     */
    var parentId: String? = ""
    var lat = 0.0
    var lon = 0.0
}
