/*
 * Turns the map viewport and the user's rent filter choices into the JSON condition string for a
 * rent search. applyFilter stores the latest filter data, and getConditionKeyword later reads it
 * together with the current map status, keyword, user email and the price and area values. It
 * fills a RentSearchConditionModel from them and serializes it with fastjson. Filters only take
 * effect if applyFilter ran before getConditionKeyword; otherwise only the map, keyword and fixed
 * fields are sent.
 */
package com.alsavia.app.rent.search.cond

import com.alibaba.fastjson.JSON
import com.alsavia.app.rent.filter.RentFilterHelper
import com.alsavia.app.rent.filter.RentFilterModel
import com.alsavia.app.rent.helper.FilterData
import com.alsavia.app.rent.helper.RentFilterPositionMapValue
import com.alsavia.app.rent.model.RentSearchConditionModel
import com.alsavia.app.rent.provider.RentBusinessUtil
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.search.cond.AbsCondParams
import com.alsavia.nonui.model.BusinessType
import com.braledex.network.store.UserStore
import com.zenmetor.ui.net.NetUtil

class RentCondParams : AbsCondParams() {
    //实现父类中的接口.获得的是FilterData实例.
    private var filterData: FilterData? = null

    /**
     * Any value that is not a FilterData, null included, clears the stored filter, so the next
     * condition carries no filter fields.
     */
    override fun applyFilter(data: IFilterData?) {
        filterData = if (data is FilterData) {
            data
        } else null
    }


    override fun getConditionKeyword(): String {
        //获取地图缩放后的坐标信息
        val model = RentSearchConditionModel().apply {
            businessType = BusinessType.RENT.category
        }

        // With no map status the bounds, zoom and center stay unset; southwest latitude/longitude
        // go into ve/we and northeast into qe/re.
        getMapStatus()?.let {
            model.ve = it.bound.southwest.latitude.toString()
            model.we = it.bound.southwest.longitude.toString()
            model.qe = it.bound.northeast.latitude.toString()
            model.re = it.bound.northeast.longitude.toString()

            // Zoom is truncated, not rounded: 15.7 becomes "15".
            model.mapLevel = it.zoom.toInt().toString()
            model.landmarkCoordinates = it.target.latitude.toString() + "," + it.target.longitude.toString()
        }

        model.landmarkId = getKeyword()
        model.childMapLevel = 19f

        model.email = UserStore.getEmail()
        model.totalPrice = RentFilterPositionMapValue.PRICE.getValue().toString()
        model.totalArea = RentFilterPositionMapValue.HOUSE_AREA.getValue().toString()
        /*******************筛选功能控制*****************/
        //对应逻辑是 0，代表用户未选中。> 0 代表用户选中某一项。
        if ((filterData?.rentType ?: 0) > 0) {
            // rentType is used directly as an index, so position 2 sends categories[2]; the !!
            // throws if the category array is null.
            val categories = RentFilterModel.RENT_TYPE.categories
            //录入到条件模型里
            model.useType = categories!![filterData!!.rentType]
        }

        val rooms = filterData?.rooms ?: ""
        //房源类型以及数量
        if (RentFilterHelper.hasSelection(rooms)) {
            var bnr = filterData?.rooms
            // When hasSelection accepts rooms, a blank value or "0" is sent as "-1" instead.
            if (NetUtil.isBlankText(bnr) || "0" == bnr) {
                bnr = "-1"
            }
            model.bnr1 = bnr
        }


        //楼层筛选
        val floors = filterData?.floors ?: ""
        // Each floor option is detected by its digit appearing anywhere in floors: "1" to "3" feed
        // fd, which is assigned only when the built text is not blank, while "4" and "5" set
        // floorTop and bottom to "false".
        if (RentFilterHelper.hasSelection(floors)) {

            val fd = StringBuffer()
            if (floors.contains("1")) {
                fd.append("")
            }

            if (floors.contains("2")) {
                fd.append(getSeperator(fd))
                fd.append("")
            }

            if (floors.contains("3")) {
                fd.append(getSeperator(fd))
                fd.append("")
            }

            if (!NetUtil.isBlankText(fd.toString())) {
                model.fd = fd.toString()
            }

            if (floors.contains("4")) {
                model.floorTop = "false"
            }

            if (floors.contains("5")) {
                model.bottom = "false"
            }
        }

        //电梯筛选
        if ((filterData?.rentElevatorPosition ?: 0) > 0) {
            val elevators = RentFilterModel.ELEVATOR.categories
            // Same rule as rentType: 0 means no choice, and a positive position indexes the
            // categories.
            model.elevator = elevators!![filterData!!.rentElevatorPosition]
        }

        //装修标签筛选
        val decorates = filterData?.decorates
        decorates?.let {
            model.dt1 = RentBusinessUtil.resolveCategories(it, RentFilterModel.DECORATE)
        }


        //环境标签筛选
        val features = filterData?.features
        features?.let {
            // Any "|" in the resolved text becomes ",", so "a|b" is sent as "a,b".
            model.labels = RentBusinessUtil.resolveCategories(it, RentFilterModel.FEATURE, "").replace("|", ",")
        }

        return JSON.toJSONString(model)
    }


    private fun getSeperator(sb: StringBuffer): String {
        return NetUtil.choose(NetUtil.isBlankText(sb.toString()), "", "")
    }
}
