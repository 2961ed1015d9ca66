/*
 * Mutable holder for one metro line and its stations, as listed in
 * PlateMetroResponse.metrolineList.
 */
package com.alsavia.littlebusiness.model.common

class MetroLineListBean {
    var id: String? = null
    var name: String? = null
    var metroStationList: List<MetroStationListBean>? = null

    /**
     * Each station carries coordinates and map levels like district entries, but its id is a
     * string.
     */
    class MetroStationListBean {
        var id: String? = null
        var name: String? = null
        var lat = 0.0
        var lon = 0.0
        var type = 0
        var mapLevel = 0
        var childMapLevel = 0
    }
}
