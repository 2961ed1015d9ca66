/*
 * Builds the JSON search request for sell listings. It reads the cached map state, the chosen
 * landmark circle, the user's email and the cached filter selection, copies them into a
 * SellSearchConditionModel, and serializes that with fastjson. Filter indices above 0 are turned
 * into category labels, and index 0 leaves the field unset.
 */
package com.alsavia.sell.helper

import com.alibaba.fastjson.JSON
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.model.SellSearchConditionModel
import com.alsavia.sell.module.filter.SellFilterModel
import com.braledex.net.comment.modle.FilterDataUtil
import com.braledex.network.store.UserStore
import com.zenmetor.ui.helper.CheckUtil

object  SearchCondHelper{
    fun buildSearchCondition(): String {
        val filterModel = SellSearchConditionModel()

        val selectFilterModel = GlobalCache.getSellFilterData()

        val mapStatus  = GlobalCache.getMapStatus()
        // String.valueOf on a null map status yields the text "null", not an empty field. The same
        // holds for we, qe, re and mapLevel below.
        filterModel.ve = java.lang.String.valueOf(mapStatus?.getVe() ?: null)
        val mapStatus2  = GlobalCache.getMapStatus()
        filterModel.we = java.lang.String.valueOf(mapStatus2?.getWe()?: null)
        val mapLevel  = GlobalCache.getMapStatus()

        filterModel.qe = java.lang.String.valueOf(mapLevel?.getQe() ?: null)


        val mapPoint  = GlobalCache.getMapStatus()
        filterModel.re = java.lang.String.valueOf(mapPoint?.getRe() ?: null)
        val mapCenter = GlobalCache.getMapStatus()
        // Coordinates are joined as "x,y", so 121.5 and 31.2 give "121.5,31.2". A missing map
        // status appends null twice, giving "null,null".
        val center = StringBuilder().append(mapCenter?.getCoordinateX() ?: null).append(',')
        val mapLandmarkCoordinates = GlobalCache.getMapStatus()
        filterModel.landmarkCoordinates = center.append(mapLandmarkCoordinates?.getCoordinateY() ?: null).toString()

        filterModel.email = UserStore.getEmail()
        val mapStatusFroLevel = GlobalCache.getMapStatus()
        // Zoom is truncated, not rounded, so 15.7 becomes "15".
        filterModel.mapLevel = java.lang.String.valueOf(mapStatusFroLevel?.getZoomLevel()?.toInt() ?: null)
        filterModel.childMapLevel = 19f

        val landMark = GlobalCache.getChoseCircle()
        filterModel.landmarkId = landMark?.code ?: null


        // The cached filter selection must exist. The !! throws if GlobalCache returns none.
        filterModel.totalPrice = FilterDataUtil.getSeekBarSortByData(selectFilterModel!!.price)


        filterModel.totalArea = FilterDataUtil.getSeekBarSortByData(selectFilterModel.areaSize)



        // property is a position in the USE_TYPE categories and must be below the list size, or
        // the lookup throws.
        if (selectFilterModel.property > 0) {
            val categories = SellFilterModel.USE_TYPE.getCategories()!!
            filterModel.useType = categories[selectFilterModel.property]
        }

        if (selectFilterModel.unEmptyByPosition(selectFilterModel.rooms)) {
            // An empty rooms value or "0" is sent as "-1", and any other value passes through
            // unchanged.
            filterModel.bnr1 =  if (CheckUtil.isEmpty(selectFilterModel.rooms) || "0" == selectFilterModel.rooms) "-1" else selectFilterModel.rooms
        }


        // selectedFloor holds option digits. 1, 2 and 3 build fd from 低, 中 and 高 joined by |, so
        // "13" gives "低|高". 4 sets floorTop to "0", otherwise it is "1". 5 sets bottom to "false".
        val selectedFloor = if (CheckUtil.isEmpty(selectFilterModel.floor)) "" else selectFilterModel.floor
        if (selectFilterModel.unEmptyByPosition(selectedFloor)) {
            val floor = StringBuffer()
            if (selectedFloor.contains("1")) {
                floor.append("低")
            }
            if (selectedFloor.contains("2")) {
                floor.append(if (CheckUtil.isEmpty(floor.toString())) "" else "|").append("中")
            }
            if (selectedFloor.contains("3")) {
                floor.append(if (CheckUtil.isEmpty(floor.toString())) "" else "|").append("高")
            }
            if (CheckUtil.isNotEmpty(floor.toString())) {
                filterModel.fd = floor.toString()
            }
            filterModel.floorTop = if (selectedFloor.contains("4")) "0" else "1"
            if (selectedFloor.contains("5")) {
                filterModel.bottom = "false"
            }
        }

        // Uses the same index-to-label lookup as property. ELEVATOR, BUILD_AGE and PUBLISH_TIME
        // below follow it too.
        if (selectFilterModel.loopLine > 0) {
            val categories = SellFilterModel.LOOP_LINE.getCategories()!!
            filterModel.loopLine = categories[selectFilterModel.loopLine]
        }


        if (selectFilterModel.elevator > 0) {
            val categories = SellFilterModel.ELEVATOR.getCategories()!!
            filterModel.elevator = categories[selectFilterModel.elevator]
        }


        if (selectFilterModel.age > 0) {
            val categories = SellFilterModel.BUILD_AGE.getCategories()!!
            filterModel.buildingAge = categories[selectFilterModel.age]
        }

        if (selectFilterModel.ptime > 0) {
            val categories = SellFilterModel.PUBLISH_TIME.getCategories()!!
            filterModel.releaseTime = categories[selectFilterModel.ptime]
        }

        return JSON.toJSONString(filterModel)
    }
}
