/*
 * Holds the sell-side search state, made up of the keyword and map status from the base class plus
 * a sell filter selection, and serialises it into a JSON condition string. applyFilter keeps the
 * filter only when it is a SellFilterData, and clearParams drops it together with the base
 * parameters. getConditionKeyword fills a SellSearchConditionModel in three steps. Map bounds,
 * zoom and centre are set only when a map status exists. The keyword becomes the landmark id.
 * Filter fields are set only for positive indexes or selected codes.
 */
package com.alsavia.sell.module.search.cond

import com.alibaba.fastjson.JSON
import com.baidu.mapapi.map.MapStatus
import com.alsavia.littlebusiness.module.filter.FilterDataUtil
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.littlebusiness.module.search.cond.AbsCondParams
import com.alsavia.sell.model.SellSearchConditionModel
import com.alsavia.sell.module.filter.SellFilterModel
import com.braledex.network.store.UserStore
import com.zenmetor.ui.helper.CheckUtil

class SellCondParams : AbsCondParams() {

    private var filterData: SellFilterData? = null

    override fun setKeyword(value: String?) {
        updateKeyword(value)
    }

    override fun updateMapStatus(status: MapStatus?) {
        setMapStatus(status)
    }

    override fun clearParams() {
        super.clearParams()
        filterData = null
    }

    override fun applyFilter(filter: IFilterData?) {
        // A filter of any other type, or null, clears the stored filter instead of keeping the
        // previous one.
        filterData = filter as? SellFilterData
    }

    override fun getConditionKeyword(): String {
        val model = SellSearchConditionModel()
        val mapStatus = getMapStatus()

        if (mapStatus != null) {
            model.email = UserStore.getEmail()
            // ve and we take the southwest corner, and qe and re take the northeast corner.
            model.ve = mapStatus!!.bound.southwest.latitude.toString()
            model.we = mapStatus!!.bound.southwest.longitude.toString()
            model.qe = mapStatus!!.bound.northeast.latitude.toString()
            model.re = mapStatus!!.bound.northeast.longitude.toString()
            // The zoom is truncated, so 15.8 is sent as "15".
            model.mapLevel = mapStatus!!.zoom.toInt().toString()
            model.landmarkCoordinates = "${mapStatus!!.target.latitude},${mapStatus!!.target.longitude}"
        }
        // The child map level is fixed at 19, whether or not a map status exists.
        model.childMapLevel = 19f
        model.landmarkId = getKeyword()

        if (filterData != null) {
            model.totalPrice = FilterDataUtil.buildSeekBarRange(filterData!!.price)
            model.totalArea = FilterDataUtil.buildSeekBarRange(filterData!!.areaSize)

            // Index 0 leaves useType unset. A positive index picks the category at that position,
            // so property 2 sends USE_TYPE.categories[2].
            if (filterData!!.property > 0) {
                val categories = SellFilterModel.USE_TYPE.categories
                model.useType = categories!![filterData!!.property]
            }
            if (filterData!!.hasSelection(filterData!!.rooms)) {
                // Empty or "0" rooms are sent as "-1". Any other value passes through as given.
                model.bnr1 = when {
                    CheckUtil.isEmpty(filterData!!.rooms) -> "-1"
                    "0" == filterData!!.rooms -> "-1"
                    else -> filterData!!.rooms
                }
            }

            // An empty floor is normalised to "" so the contains checks below always run on a
            // string.
            val floor = if (CheckUtil.isEmpty(filterData!!.floor)) "" else filterData!!.floor
            if (filterData!!.hasSelection(floor)) {
                // Floor codes "1", "2" and "3" become 低, 中 and 高, joined by "|". For example, "13"
                // gives "低" and then "|高", which is "低|高".
                val stringBuffer = StringBuffer()
                if (floor.contains("1")) {
                    stringBuffer.append("低")
                }
                if (floor.contains("2")) {
                    stringBuffer.append(if (CheckUtil.isEmpty(stringBuffer.toString())) "" else "|")
                    stringBuffer.append("中")
                }
                if (floor.contains("3")) {
                    stringBuffer.append(if (CheckUtil.isEmpty(stringBuffer.toString())) "" else "|")
                    stringBuffer.append("高")
                }
                if (CheckUtil.isNotEmpty(stringBuffer.toString())) {
                    model.fd = stringBuffer.toString()
                }

                // floorTop is "0" when "4" is selected and "1" otherwise. Code "5" sets bottom to
                // "false"; without it, bottom is left at the model's default.
                model.floorTop = if (floor.contains("4")) "0" else "1"
                if (floor.contains("5")) {
                    model.bottom = "false"
                }
            }

            // Loop line, elevator, building age and publish time follow the same rule as use type:
            // a positive index picks the label at that position in the matching category list.
            if (filterData!!.loopLine > 0) {
                val categories = SellFilterModel.LOOP_LINE.categories
                model.loopLine = categories!![filterData!!.loopLine]
            }
            if (filterData!!.elevator > 0) {
                val categories = SellFilterModel.ELEVATOR.categories
                model.elevator = categories!![filterData!!.elevator]
            }
            if (filterData!!.age > 0) {
                val categories = SellFilterModel.BUILD_AGE.categories
                model.buildingAge = categories!![filterData!!.age]
            }
            if (filterData!!.ptime > 0) {
                val categories = SellFilterModel.PUBLISH_TIME.categories
                model.releaseTime = categories!![filterData!!.ptime]
            }
        }

        // Fields that were never set stay at the model's defaults in the serialised JSON.
        return JSON.toJSONString(model)
    }
}
