package com.alsavia.littlebusiness.model.common

/**
 * Both lists stay null rather than empty when absent, so check before iterating.
 */
class PlateMetroResponse {
    var districtList: List<DistrictListBean>? = null
    var metrolineList: List<MetroLineListBean>? = null
}
