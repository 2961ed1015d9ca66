/*
 * Holds one chosen area by code, name and type, with a map centre and level remembered for it; the
 * history properties read and write the temp fields.
 */
package com.alsavia.app.rent.model

class ChoseCircle {
    var historyRelationId: String? = null
    var mTType: Int = 0
    var code: String
    var name: String

    var tempLat = 0.0
    var tempLon = 0.0
    /**
     * Starts at -1f until historyMapLevel or tempLevel is assigned.
     */
    var tempLevel = -1f

    var tempNeighborChooseMapNeedTranslate = false

    var id: String? = null

    var isListStyle = false

    /** The older names of mTType, tempLevel and tempLat/tempLon. */
    val type: Int
        get() = mTType

    var historyMapLevel: Float
        get() = tempLevel
        set(value) {
            tempLevel = value
        }

    /**
     * Builds a new LatLngData from tempLat and tempLon on each read, so editing the result leaves
     * this object unchanged.
     */
    val historyLatLng: com.braledex.network.modle.LatLngData
        get() = com.braledex.network.modle.LatLngData(tempLat, tempLon)

    constructor(code: String, type: Int, name: String) {
        this.code = code
        this.mTType = type
        this.name = name
    }

    constructor(neighborhoodId: String?, code: String, type: Int, name: String) {
        this.id = neighborhoodId
        this.code = code
        this.mTType = type
        this.name = name
    }
}
