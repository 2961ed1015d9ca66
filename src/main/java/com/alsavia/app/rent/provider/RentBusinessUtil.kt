/*
 * Builds the query URLs for the rent list, map-point and map-summary requests, and reports marker
 * counts to listeners. Each URL builder reads the map's zoom, its viewport bounds and its chosen
 * area from the manager's model, then reads the current filter selections from
 * RentCache.filterDataProvider(). The filter values must therefore already be stored in RentCache
 * before a URL is built. All three builders share the same helpers for area, filter and sort
 * parameters, then strip every "|" before prefixing a RentService endpoint. buildMarkerSummary
 * totals MarkerData counts into a JsonObject, and postHomeDataState publishes a count, a type and
 * an area through the default EventBus.
 */
package com.alsavia.app.rent.provider

import com.android.baidu.MapDisplayChooseModel
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.baidu.mapapi.map.MapStatus
import com.alsavia.app.rent.filter.RentFilterHelper
import com.alsavia.app.rent.filter.RentFilterModel
import com.alsavia.app.rent.helper.FilterData
import com.alsavia.app.rent.helper.RentCache
import com.alsavia.app.rent.helper.RentFilterPositionMapValue
import com.alsavia.littlebusiness.model.MarkerData
import com.alsavia.littlebusiness.module.map.businessCount
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.QueryType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.doTry
import com.google.gson.JsonObject
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import org.greenrobot.eventbus.EventBus

/**
 * Holds no fields of its own, so every result depends only on the arguments and on RentCache at
 * call time.
 */
object RentBusinessUtil {

    /**
     * 组合排序参数
     */
    private fun buildSortParams(): String {
        val buffer = StringBuilder()
        // RentCache.pageSize is read as a bit field of sort options here, not as a count of items.
        // Worked values: 0x10 gives houseFrom asc then publishDate desc, 0x12 gives houseFrom asc
        // then area desc, 0x01 gives price asc, and 0x00 gives publishDate desc.
        val pageSize = RentCache.pageSize
        // 0x10 位: 先按房源来源排序; 第 1 位: 按面积; 低 4 位为 0: 按发布时间, 否则按价格
        if (pageSize and 0x10 > 0) {
            // Bit 1 is tested before the low-4-bit check, and bit 1 is itself one of those low
            // bits. So a value of 2 sorts by area, never by price.
            if (pageSize shr 0x01 and 1 > 0) {
                buffer.append("&sort=houseFrom,asc")
                buffer.append("&sort=area,desc")
            } else {
                if (pageSize and 0xf == 0) {
                    buffer.append("&sort=houseFrom,asc")
                    buffer.append("&sort=publishDate,desc")
                } else {
                    buffer.append("&sort=houseFrom,asc")
                    buffer.append("&sort=price,asc")
                }
            }
        } else {
            if (pageSize shr 0x01 and 1 > 0) {
                buffer.append("&sort=area,desc")
            } else {
                if (pageSize and 0xf == 0) {
                    buffer.append("&sort=publishDate,desc")
                } else {
                    buffer.append("&sort=price,asc")
                }
            }
        }

        // When the reset flag is set, sort=auto is appended after the primary sort keys rather
        // than replacing them.
        if (RentCache.resetFlag) {
            buffer.append("&sort=auto")
        }

        return buffer.toString()
    }

    /**
     * 构建列表获取url
     *
     * @param page 当前加载的页码
     *
     * @param mapInfoManager 地图信息
     */
    fun buildListParams(page: Int, mapInfoManager: ISynchronizedMapInfoManager): String {
        // The first value of the pair is the zoom, truncated to Int for level. The second is the
        // bounds whose southwest and northeast corners become latL/lonL and latR/lonR.
        val zoomAndBounds = mapInfoManager.zoomAndBounds
        val chooseModel = mapInfoManager.model?.chooseModel
        val mapStatus = mapInfoManager.model?.mapStatus
        val urlBuffer = StringBuilder().apply {
            append("")
            append(BusinessType.RENT.category)  // type
            append("&size=16")    // size
            append("&page=$page")                                                   // page
            append("")
            append("")
            append("&level=")                                           // level
            append(zoomAndBounds.first.toInt())
        }
        // With a null model, or a chosen model that has no code, the BOX query type is appended
        // after the area parameters.
        urlBuffer.append(buildAreaParams(chooseModel, mapStatus))  // area
        if (NetUtil.isBlankText(chooseModel?.code) || !urlBuffer.contains("")) {
            urlBuffer.append("" + QueryType.BOX.category)   //  querytype
        }

        val bounds = zoomAndBounds.second
        urlBuffer.apply {
            append("&latL=${bounds.southwest.latitude}")
            append("&lonL=${bounds.southwest.longitude}")
            append("&latR=${bounds.northeast.latitude}")
            append("&lonR=${bounds.northeast.longitude}")
        }
        val filterData = RentCache.filterDataProvider()
        // The fixture and floor positions from the filter data are turned into URL fragments
        // through their RentFilterPositionMapValue mappings.
        urlBuffer.append("" + RentFilterPositionMapValue.FIXTURE.getValue(filterData.rentFixturePosition))
        urlBuffer.append("" + RentFilterPositionMapValue.FLOOR.getValue(filterData.rentFloorPosition))
        // buildFilterParams can throw, because it indexes category arrays with !! and with stored
        // positions, which fails on a null array or an out-of-range index. That is why it runs
        // inside doTry.
        doTry {
            urlBuffer.append(buildFilterParams())
        }
        urlBuffer.append(buildSortParams())
        // Every pipe is removed from the assembled query. The category values that
        // resolveCategories joins with "|" (for example decorates "1|2") therefore end up directly
        // adjacent to each other.
        val url = RentService.URL.RENT_LIST_AND_MAP_SUMMARY.toUrl() + urlBuffer.toString().replace("|", "")
        return url
    }

    /**
     * 构建地图点获取url
     *
     * @param manager 地图信息
     */
    fun buildMapUrl(manager: ISynchronizedMapInfoManager, version : Long, strict: Boolean = false): String {
        val zoomAndBounds = manager.zoomAndBounds
        val mapStatus = manager.model?.mapStatus
        val chooseModel = manager.model?.chooseModel

        val urlBuffer = StringBuilder().apply {
            append("")
            append(BusinessType.RENT.category)  // type
            append("")
            append("")
            append("")
            // level
            append("&level=")
            // Uses the live viewport zoom, unlike buildMapSummaryUrl when it is given a level.
            append(zoomAndBounds.first.toInt())
        }
        val bounds = zoomAndBounds.second
        urlBuffer.apply {
            append("&latL=${bounds.southwest.latitude}")
            append("&lonL=${bounds.southwest.longitude}")
            append("&latR=${bounds.northeast.latitude}")
            append("&lonR=${bounds.northeast.longitude}")
        }
        // The chosen model contributes only the fields that are set. A null or non-positive
        // selectedIndex is treated as 0, because ?: binds tighter than >, so the index is skipped.
        chooseModel?.apply {
            if (CheckUtil.isNotEmpty(code)) {
                urlBuffer.append("&mid=$code")
            }
            if (selectedIndex ?: 0 > 0) {
                urlBuffer.append("" + selectedIndex)
            }
            if (CheckUtil.isNotEmpty(relationId)) {
                mapStatus?.target?.apply {
                    val pointsStr = String.format("", latitude, longitude)
                    urlBuffer.append(pointsStr)
                }
            }
        }

        val filterData = RentCache.filterDataProvider()
        urlBuffer.append("" + RentFilterPositionMapValue.FIXTURE.getValue(filterData.rentFixturePosition))
        urlBuffer.append("" + RentFilterPositionMapValue.FLOOR.getValue(filterData.rentFloorPosition))
        doTry {
            urlBuffer.append(buildFilterParams())
        }
        // The version is appended last, after all the filter parameters.
        urlBuffer.append("").append("${version}")
        val url = RentService.URL.RENT_MAP_POINTS.toUrl() + urlBuffer.toString().replace("|", "")
        return url
    }

    /**
     * 构建地图点集合获取url
     *
     * @param page      页码
     * @param manager 地图信息
     * @param lastTimeStamp 上一次的时间戳
     * @param versionCode   版本码
     */
    fun buildMapSummaryUrl(
        level: Int?,
        page: Int?,
        manager: ISynchronizedMapInfoManager,
        lastTimeStamp: Long,
        versionCode: Long,
        exchs: String?
    ): String {
        val zoomAndBounds = manager.zoomAndBounds
        val mapStatus = manager.model?.mapStatus
        val chooseModel = manager.model?.chooseModel

        val urlBuffer = StringBuilder().apply {
            append("")
            append(BusinessType.RENT.category)  // type
            // When a level is given, that value is sent together with level set to the NEIGHBOR
            // range's map zoom. Otherwise the viewport zoom is sent.
            if (level != null) {
                append("")
                append(level)
                append("&level=")
                append(AreaRangeType.NEIGHBOR.mapZoom)  // level
                append("&page=$page")
            } else {
                append("&level=${zoomAndBounds.first.toInt()}")     // level
                append("&page=$page")
            }
            append("&size=")
            append(16)
            append("")
            append("")
        }
        // exchs is added only when it is non-empty. A null value adds nothing.
        if (CheckUtil.isNotEmpty(exchs)) {
            urlBuffer.append("&exchs=$exchs")  // exchs
        }

        val bounds = zoomAndBounds.second
        urlBuffer.apply {
            append("&latL=${bounds.southwest.latitude}")
            append("&lonL=${bounds.southwest.longitude}")
            append("&latR=${bounds.northeast.latitude}")
            append("&lonR=${bounds.northeast.longitude}")
        }
        chooseModel?.apply {
            if (CheckUtil.isNotEmpty(code)) {
                urlBuffer.append("&mid=$code")
            }
            if (selectedIndex ?: 0 > 0) {
                urlBuffer.append("" + selectedIndex)
            }
            if (CheckUtil.isNotEmpty(relationId)) {
                mapStatus?.target?.apply {
                    val pointsStr = String.format("", latitude, longitude)
                    urlBuffer.append(pointsStr)
                }
            }
        }

        val filterData = RentCache.filterDataProvider()
        urlBuffer.append("" + RentFilterPositionMapValue.FIXTURE.getValue(filterData.rentFixturePosition))
        urlBuffer.append("" + RentFilterPositionMapValue.FLOOR.getValue(filterData.rentFloorPosition))
        doTry {
            urlBuffer.append(buildFilterParams())
        }
        // A lastTimeStamp of 0 sends an empty "&_=", while 1500 sends "&_=1500".
        urlBuffer.append("").append(versionCode).append(
            "&_=${if (0L == lastTimeStamp) "" else lastTimeStamp.toString()}"
        )
        val url = RentService.URL.RENT_LIST_AND_MAP_SUMMARY.toUrl() + urlBuffer.toString().replace("|", "")
        return url
    }

    /**
     * 组合条件筛选url信息
     */
    private fun buildFilterParams(): String {
        // Appends the filter groups in a fixed order: area, price, use type, rent type, rooms,
        // floors, elevator, decoration and then labels. Each filter position is used directly as
        // an index into its RentFilterModel categories.
        val buffer = StringBuffer()
        // 房源面积
        buffer.append("${RentFilterPositionMapValue.HOUSE_AREA.getValue()}")

        buffer.append("${RentFilterPositionMapValue.PRICE.getValue()}")

        val filterData = RentCache.filterDataProvider()
        // 用途类型
        buffer.append("" + RentFilterModel.USE_TYPE.categories!![filterData.busSubTypePos])

        // 租赁方式筛选
        val rentTypeStr = RentFilterModel.RENT_TYPE.categories!![filterData.rentType]
        // A blank category entry for the chosen rent type is left out entirely.
        if (NetUtil.isNotBlankText(rentTypeStr)) { //不限时不传入
            buffer.append("" + rentTypeStr)
        }

        // 户型筛选
        buffer.append("" + valueOrDefault(RentCache.filterDataProvider().rooms))

        // 楼层
        val floors = filterData.floors ?: ""
        // The floors string stores the selected option numbers. Options 1 to 3 are collected into
        // a separate buffer with separators, while options 4 and 5 add top=false and bottom=false
        // on their own.
        val floorBuffer = StringBuffer()
        // Only entered when hasSelection accepts the floors string. An empty or null floors value
        // (null is mapped to "") adds no floor parameters.
        if (RentFilterHelper.hasSelection(floors)) {
            if (floors.contains("1")) {
                floorBuffer.append("")
            }

            if (floors.contains("2")) {
                floorBuffer.append(separatorFor(floorBuffer))
                floorBuffer.append("")
            }

            if (floors.contains("3")) {
                floorBuffer.append(separatorFor(floorBuffer))
                floorBuffer.append("")
            }

            if (!NetUtil.isBlankText(floorBuffer.toString())) {
                buffer.append("")
                buffer.append(floorBuffer.toString())
            }
            // The check uses contains, so "1|4" matches both option 1 and option 4.
            if (floors.contains("4")) {
                buffer.append("&top=")
                buffer.append("false")
            }
            if (floors.contains("5")) {
                buffer.append("&bottom=")
                buffer.append("false")
            }
        }

        //是否有电梯
        buffer.append("" + RentFilterModel.ELEVATOR.categories!![filterData.rentElevatorPosition])

        // 装修类型
        buffer.append("" + resolveCategories(RentCache.filterDataProvider().decorates, RentFilterModel.DECORATE))

        // 房屋特色
        buffer.append("&labels=${resolveCategories(RentCache.filterDataProvider().features, RentFilterModel.FEATURE, "").replace("|", ",")}")

        return buffer.toString()
    }

    private fun separatorFor(buffer: StringBuffer) = with(NetUtil) { choose(isBlankText(buffer.toString()), "", "") }

    /**
     * Treats a blank value or "0" as "no choice" and returns the default -1. For example, rooms
     * "0" gives "-1", and "2|3" is passed on as is.
     */
    private fun valueOrDefault(str: String?, default: String = "-1"): String =
        with(NetUtil) { choose((isBlankText(str) || "0" == str), default, str.toString()) }

    /**
     * 解析筛选条件转成url参数 拼接
     *
     * @param str 条件选择坐标记录的字符串，比如"0|1|2"
     */
    fun resolveCategories(str: String?, model: RentFilterModel, default: String = "-1"): String {
        // The whole string "0" means nothing was chosen. Inside a list such as "0|2", however, 0
        // selects category 0.
        val isChoose = !(NetUtil.isBlankText(str) || "0" == str)
        var result = with(NetUtil) { choose(!isChoose, default, str.toString()) }

        if (isChoose) {
            val list = mutableListOf<String>()
            result.run {
                val vs = this.split("|")
                vs.forEach {
                    // Each part is parsed with toInt(), so a non-numeric part throws
                    // NumberFormatException, and an index past the end of categories throws as
                    // well. For "1|3" the result is categories[1] joined with categories[3] by
                    // "|".
                    list.addAll(listOf(model.categories!![it.toInt()]))
                }
            }

            result = list.toList().joinToString("|")
        }

        return result
    }

    fun buildMarkerSummary(strict: Boolean, items: List<MarkerData>, relationId: String?): JsonObject {
        val jsonObject = JsonObject()
        var count = 0
        var area: String? = null
        // In non-strict mode, a null relationId sums every marker. A non-null relationId takes
        // only the first matching marker and stops there. For markers (r1,5,"X"), (r1,3,null) and
        // (r2,2), relationId r1 gives a count of 5 with area X.
        if (!strict) {
            //非严格过滤
            for (marker in items) {
                if (relationId == null)
                    count += marker.businessCount
                else {
                    if (relationId == marker.relationId) {
                        count += marker.businessCount
                        if (marker.name != null) {
                            area = marker.name
                        }
                        break
                    }
                }
            }
        } else {
            // In strict mode, every marker with a matching relationId is summed, and area is the
            // last non-null name among them. With the markers above, r1 gives a count of 8 with
            // area X. A null or empty relationId sums all markers.
            if (CheckUtil.isNotEmpty(relationId)) {
                //严格过滤
                items.forEach { marker ->
                    marker.run {
                        if (this.relationId == relationId) {
                            count += businessCount
                            if (this.name != null) {
                                area = this.name
                            }
                        }
                    }
                }
            } else {
                //不包含小区或者写字楼的地址时，统计所有
                items.forEach { marker ->
                    marker.run {
                        count += businessCount
                        if (this.name != null) {
                            area = this.name
                        }
                    }
                }
            }
        }
        jsonObject.addProperty("count", count)
        // The area property is added only when some counted marker had a name, so consumers must
        // handle it being absent.
        if (area != null) {
            jsonObject.addProperty("area", area)
        }
        return jsonObject
    }

    /**
     * 顶部数字推送
     */
    fun postHomeDataState(count: Int, type: Int, area: String?) {
        // The event is identified by the eventbus_key NOTIFY_HOME_DATA_STATE. A null area leaves
        // the area key out, while type and count are always included.
        val json = EventBusJsonObject()
        json.addData("eventbus_key", "NOTIFY_HOME_DATA_STATE")
        json.addData("type", type)
        area?.also {
            json.addData("area", it)
        }
        json.addData("count", count)
        EventBus.getDefault().post(json)
    }

    /**
     * 组装区域参数
     */
    private fun buildAreaParams(choose: MapDisplayChooseModel?, mapStatus: MapStatus?): String {

        // selectedIndex is compared as a string against the mt values of DISTRICT, PLATE and
        // NEIGHBOR. A null choose model becomes "null", matches none of them, and so adds no area
        // parameters.
        val selectedType = choose?.selectedIndex  // 当前选中的范围类型
        val relationId = choose?.relationId   // 关联标记id
        val code = choose?.code   // 对应id值

        val queryAreaBuffer = StringBuilder()
        val needQueryAreaCodes = listOf(
            AreaRangeType.DISTRICT.mt.toString(),
            AreaRangeType.PLATE.mt.toString(),
            AreaRangeType.NEIGHBOR.mt.toString()
        )

        // 查询区域
        if (needQueryAreaCodes.contains(selectedType.toString())) {
            queryAreaBuffer.append("" + selectedType)  // 筛选范围
            // When the required id is empty, only the range value is appended, with no POINT query
            // type and no mid.
            if (selectedType != AreaRangeType.NEIGHBOR.mt) {    // 其他范围类型使用code查询
                if (CheckUtil.isNotEmpty(code)) {
                    queryAreaBuffer.append("" + QueryType.POINT.category) // type，
                    queryAreaBuffer.append("&mid=$code")
                }
            } else {    // NEIGHBOR范围使用relationId和中心点查询
                if (CheckUtil.isNotEmpty(relationId)) {
                    queryAreaBuffer.append("" + QueryType.POINT.category) // 查询方式 - type
                    queryAreaBuffer.append("&mid=$relationId")
                    mapStatus?.target?.apply { // 地图当前使用的中心点
                        queryAreaBuffer.append("" + "$latitude,$longitude")  // 中心点经纬度
                    }
                }
            }
        }
        // Returns an empty string when the selected range is not one of the three area types. In
        // that case buildListParams falls back to whatever its code check decides.
        return queryAreaBuffer.toString()
    }
}
