/*
 * Holds two nullable lists, one of district entries and one of metro line entries; each stays null
 * until assigned.
 */
package com.alsavia.app.rent.model

import com.alsavia.littlebusiness.model.common.MetroLineListBean
import com.alsavia.littlebusiness.model.common.DistrictListBean

class PlateMetroResponse {
    var districtList: List<DistrictListBean>? = null
    var metrolineList: List<MetroLineListBean>? =null
}
