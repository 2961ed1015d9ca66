package com.alsavia.app.rent.model

/**
 * Both lists stay null until assigned, so callers must handle a missing district or metro list.
 */
class PlateMetroResponse {
    var districtList: List<DistrictListBean>? = null
    var metrolineList: List<MetrolineListBean>? =null
}
