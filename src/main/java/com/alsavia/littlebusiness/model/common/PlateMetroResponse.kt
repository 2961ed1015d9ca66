/*
 * Pairs a district list and a metro line list, both null until assigned.
 */
package com.alsavia.littlebusiness.model.common

class PlateMetroResponse {
    var districtList: MutableList<DistrictListBean>? = null
    var metrolineList: MutableList<MetroLineListBean>? = null
}
