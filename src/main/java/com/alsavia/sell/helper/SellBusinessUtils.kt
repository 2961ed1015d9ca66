/*
 * Builds the query URLs for map-marker and list searches of sale listings, and posts EventBus
 * events that ask other screens to refresh or show counts. The two map builders and
 * formatListerSearchUrlV2 read the viewport (zoom and corner bounds) and the shared filter from
 * GlobalCache.sellFilterData. They hand the area choice to appChooseInfo and the filters to
 * generateFilterParams, then strip every "|" from the result. The V3 list builders only gather the
 * map manager's state and forward it to formatListerSearchUrlV2. The two calculateHouseCount
 * overloads turn marker lists into a count object.
 */
package com.alsavia.sell.helper

import com.android.baidu.MapDisplayChooseModel
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.baidu.mapapi.map.MapStatus
import com.alsavia.littlebusiness.model.MarkerData
import com.alsavia.littlebusiness.module.filter.FilterDataUtil
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.littlebusiness.module.map.businessCount
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.QueryType
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.module.filter.SellFilterModel
import com.braledex.net.comment.modle.SearchEngineData
import com.braledex.network.net.URL
import com.google.gson.JsonObject
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import org.greenrobot.eventbus.EventBus

/**
 * Keeps no mutable state of its own; shared state comes from GlobalCache and the map manager
 * passed in.
 */
object SellBusinessUtils {
    /**
     * Tag handed to useSafely around each filter-parameter step.
     */
    private val TAG = "SellBusinessUtils"

    /**
     * Builds the marker URL for the resale map. Steps run in this order: base and category, the
     * includeLP addition, the zoom level, the four bounds, the area choice, the dz flag, the
     * filters, then ts. For example, zoom 18.7 gives level=18 and dz=false, and zoom 19.2 gives
     * level=19 and dz=true.
     */
    fun buildMapUrl(
        manager: ISynchronizedMapInfoManager,
        ts: Long
    ): String {
        val pair = manager.zoomAndBounds
        val status = manager.model?.mapStatus
        val choose = manager.model?.chooseModel
        val url = StringBuffer(URL.SEARCH_MAP.toString())
        url.append("")
        url.append(BusinessType.SELL.category)

        // Passing false lets generateLpAdditionData add includeLP when the filter's sub type is
        // ALL; a null or blank result adds nothing.
        generateLpAdditionData(
            false,
            GlobalCache.sellFilterData.invoke()
        )?.let {
            if (NetUtil.isNotBlankText(it)) {
                url.append(it)
            }
        }

        // toInt truncates the zoom, and apply returns that same Int, so ml keeps the level for the
        // dz check below.
        val ml=pair.first.toInt().apply {
            url.append("&level=")
            url.append(this)
        }

        // Southwest gives the lower-left pair latL/lonL, and northeast gives the upper-right pair
        // latR/lonR.
        pair.second.apply {
            url.append("&latL=")
            url.append(southwest.latitude)
            url.append("&lonL=")
            url.append(southwest.longitude)
            url.append("&latR=")
            url.append(northeast.latitude)
            url.append("&lonR=")
            url.append(northeast.longitude)
        }

        // A non-null value in any of the three sources triggers the call, but only the manager's
        // own choose is handed on, so the branches inside appChooseInfo depend on that value
        // alone.
        if ((choose ?: GlobalCache.choose ?: GlobalCache.hisChoose) != null) {
            appChooseInfo(status, choose, url)
        }

        // Level 19 and above sets dz=true; every lower level sets dz=false.
        if(ml >= 19) {
            url.append("&dz=true")

        }else{
            url.append("&dz=false")
        }
        // generateFilterParams can throw from its !! lookups and index reads, so it runs inside
        // useSafely under TAG.
        useSafely(TAG) {
            url.append(
                generateFilterParams(
                    GlobalCache.sellFilterData.invoke(),
                    false
                )
            )
        }

        // The final replace removes every "|" in the whole URL. This includes any "|" in values
        // that generateFilterParams appends unsplit, such as rooms and floor.
        return url.append("").append(ts).toString().replace("|", "")
    }

    /**
     * Same steps as buildMapUrl but for first-hand listings. It uses the FIRST_HAND base, has no
     * includeLP step, and passes true to generateFilterParams, so the property index is looked up
     * in the first-hand use-type table.
     */
    fun buildFistHandMapUrl(
        manager: ISynchronizedMapInfoManager,
        ts: Long
    ): String {
        val pair = manager.zoomAndBounds
        val status = manager.model?.mapStatus
        val choose = manager.model?.chooseModel
        val url = StringBuffer(URL.FIRST_HAND_SEARCH_MAP.toString())
        url.append("")
        url.append(BusinessType.SELL.category)

        val ml=pair.first.toInt().apply {
            url.append("&level=")
            url.append(this)
        }

        pair.second.apply {
            url.append("&latL=")
            url.append(southwest.latitude)
            url.append("&lonL=")
            url.append(southwest.longitude)
            url.append("&latR=")
            url.append(northeast.latitude)
            url.append("&lonR=")
            url.append(northeast.longitude)
        }

        if ((choose ?: GlobalCache.choose ?: GlobalCache.hisChoose) != null) {
            appChooseInfo(status, choose, url)
        }

        if(ml >= 19) {
            url.append("&dz=true")

        }else{
            url.append("&dz=false")
        }

        useSafely(TAG) {
            url.append(
                generateFilterParams(
                    GlobalCache.sellFilterData.invoke(),
                    true
                )
            )
        }

        return url.append("").append(ts).toString().replace("|", "")
    }

    /**
     * Posts to the default EventBus an EventBusJsonObject whose eventbus_key is
     * refresh_list_house, with no other data.
     */
    fun refreshListHouse() {
        val event = EventBusJsonObject()
        event.addData("eventbus_key", "refresh_list_house")
        EventBus.getDefault().post(event)
    }

    /**
     * name is added as given, including null.
     */
    fun refreshSearchInput(name: String?) {
        val event = EventBusJsonObject()
        event.addData("eventbus_key", "house_search_input")
        event.addData("name", name)
        EventBus.getDefault().post(event)
    }

    /**
     * type, level and count are always added. area is added only when it is non-null, so receivers
     * must handle its absence.
     */
    fun updateGlobalSearchHouseNum(
        level: Float,
        count: Int,
        type: Int,
        area: String?
    ) {
        val event = EventBusJsonObject()
        event.addData("eventbus_key", "show_search_house_count")
        event.addData("type", type)
        event.addData("level", level)
        area?.apply {
            event.addData("area", this)
        }
        event.addData("count", count)
        EventBus.getDefault().post(event)
    }

    /**
     * Appends the area selection. For district, city, country, plate and neighbor it appends the
     * type value and, when present, a POINT query with mid. Neighbor uses relationId plus the map
     * centre, and the other types use code. Metro appends a LINE query and the metro type, plus
     * the centre when its latitude is positive.
     */
    private fun appChooseInfo(
        state: MapStatus?,
        choose: MapDisplayChooseModel?,
        url: StringBuffer
    ) {
        // selectedIndex and the mt values are compared as strings. A null choose or null
        // selectedIndex becomes the text "null" here.
        if (
            listOf(
                AreaRangeType.DISTRICT.mt.toString(),
                AreaRangeType.CITY.mt.toString(),
                AreaRangeType.COUNTRY.mt.toString(),
                AreaRangeType.PLATE.mt.toString(),
                AreaRangeType.NEIGHBOR.mt.toString()
            ).contains(choose?.selectedIndex.toString())
        ) {

            val mt = choose?.selectedIndex
            val relationId = choose?.relationId
            val code = choose?.code

            url.apply {
                append("" + mt)

                // For a neighbor choice only relationId counts; an empty relationId leaves just
                // the type value in the URL.
                if (mt == AreaRangeType.NEIGHBOR.mt) {
                    if (CheckUtil.isNotEmpty(relationId)) {
                        append("" + QueryType.POINT.category)
                        append("&mid=$relationId")
                        // Without a map target no centre coordinates are appended, though mid
                        // still is.
                        state?.target?.let {
                            append("" + it.latitude+","+it.longitude)
                        }
                    }

                } else {
                    // Non-neighbor area types use code as mid; an empty code leaves just the type
                    // value.
                    if (CheckUtil.isNotEmpty(code)) {
                        append("" + QueryType.POINT.category)
                        append("&mid=$code")
                    }
                }
            }

        } else if (choose?.selectedIndex.toString() == AreaRangeType.METRO.mt.toString()) {

            url.apply {
                append("" + QueryType.LINE.category)
                append("" + AreaRangeType.METRO.mt)
                // A missing target, or a latitude of 0 or below, skips the coordinate part and
                // keeps only the LINE and metro values.
                if ((state?.target?.latitude ?: 0.0) > 0.0) {
                    val latL = String.format(
                        "",
                        state?.target?.latitude
                    )
                    val lonL = String.format(
                        "",
                        state?.target?.longitude
                    )
                    append("$latL,$lonL")
                }
            }
        }

        if (!(url.contains(""))) {
            url.append("" + QueryType.BOX.category)
        }
    }

    /**
     * Picks one of two values depending on whether buffer is still blank, so the first floor part
     * and later parts get different prefixes.
     */
    private fun getDividerLine(buffer: StringBuffer) = NetUtil.choose(
        NetUtil.isBlankText(buffer.toString()),
        "",
        ""
    )

    /**
     * Turns the filter into query parameters, and a null filter yields nothing. property,
     * loopLine, elevator, age, ptime and jf are indexes into category tables, where 0 means no
     * choice and is skipped. For example, age 2 appends "&bar=" plus BUILD_AGE.categories[2]. A
     * null table makes its !! throw.
     */
    private fun generateFilterParams(
        filter: SellFilterData?,
        firstHand: Boolean = false
    ): String {

        if (filter == null) {
            return ""
        }

        val buffer = StringBuffer("")
        buffer.append("")
        // Price and area size come from FilterDataUtil.buildSeekBarRange and are appended without
        // a blank check.
        buffer.append(FilterDataUtil.buildSeekBarRange(filter.price))
        buffer.append("")
        buffer.append(FilterDataUtil.buildSeekBarRange(filter.areaSize))

        filter.property.let {
            if (it > 0) {
                // firstHand chooses between the first-hand and the general use-type table for the
                // property index.
                NetUtil.choose(
                    firstHand,
                    SellFilterModel.USE_TYPE_FIRST_HAND.categories,
                    SellFilterModel.USE_TYPE.categories
                ).let { types ->
                    buffer.append("")
                    buffer.append(types!!.get(it))
                }
            }
        }
        filter.loopLine.let {
            if (it > 0) {
                buffer.append("")
                buffer.append(SellFilterModel.LOOP_LINE.categories!!.get(it))
            }
        }
        // hasSelection checks the passed filter's rooms, but the value appended is re-read from
        // GlobalCache.sellFilterData. A blank or "0" value there is swapped for the choose
        // fallback.
        if (filter.hasSelection(filter.rooms)) {
            val rooms = GlobalCache.sellFilterData.invoke().rooms
            buffer.append("" + NetUtil.choose(NetUtil.isBlankText(rooms) || "0" == rooms, "", rooms))
        }

        if (filter.hasSelection(filter.floor)) {
            val floorBuffer = StringBuffer()
            if (filter.floor.contains("")) {
                floorBuffer.append("")
            }
            if (filter.floor.contains("")) {
                floorBuffer.append(getDividerLine(floorBuffer))
                floorBuffer.append("")
            }
            if (filter.floor.contains("")) {
                floorBuffer.append(getDividerLine(floorBuffer))
                floorBuffer.append("")
            }
            // The floor parts are added only when at least one of the checks above wrote
            // something.
            if (!NetUtil.isBlankText(floorBuffer.toString())) {
                buffer.append("")
                buffer.append(floorBuffer.toString())
            }
            // These two substring checks on filter.floor are independent, so top and bottom can
            // both be added.
            if (filter.floor.contains("0")) {
                buffer.append("&top=")
                buffer.append("false")
            }
            if (filter.floor.contains("true")) {
                buffer.append("&bottom=")
                buffer.append("false")
            }
        }
        filter.elevator.let {
            if (it > 0) {
                buffer.append("")
                buffer.append(SellFilterModel.ELEVATOR.categories!!.get(it))
            }
        }
        filter.age.let {
            if (it > 0) {
                buffer.append("&bar=")
                buffer.append(SellFilterModel.BUILD_AGE.categories!!.get(it))
            }
        }
        filter.ptime.let {
            if (it > 0) {
                buffer.append("")
                buffer.append(SellFilterModel.PUBLISH_TIME.categories!!.get(it))
            }
        }

        // Only the exact value 1 adds this parameter.
        if (filter.onlyDfySource == 1) {
            buffer.append("")
        }

        // The sub type splits the tail. FIRST_HAND adds the build-state index and numeric labels;
        // every other sub type adds text tags.
        val position = filter.busSubTypePos

        if (position == BusinessSellSubType.FIRST_HAND.category) {

            filter.jf.let {
                if (it > 0) {
                    buffer.append("")
                    buffer.append(SellFilterModel.BUILD_STATE.categories!!.get(it))
                }
            }

            if (filter.hasSelection(filter.lables)) {
                // Labels are split on "|", blanks are dropped, entries that parse to a negative
                // number are dropped, and the rest are joined with commas. For example, "3||5|"
                // becomes "3,5".
                val labels = filter.lables.split("|")
                    .filter {
                        NetUtil.isNotBlankText(it) && it.parseIntOrZero() >= 0
                    }.joinToString(separator = ",")

                buffer.append("&labels=")
                buffer.append(labels)
            }
        } else {
            if (filter.hasValue(filter.textLables)) {
                // Text tags are split on "|", blanks are dropped, and the rest are joined with
                // commas. For example, "a||b" becomes "a,b".
                val tags = filter.textLables.split("|")
                    .filter {
                        NetUtil.isNotBlankText(it)
                    }.joinToString(separator = ",")

                buffer.append("&tags=")
                buffer.append(tags)
            }
        }
        return buffer.toString()
    }

    /**
     * Forwards the map manager's state to formatListerSearchUrlV2 for resale lists. relationId
     * parsed to an Int becomes areaId, which is null when there is no choice. type is false, hs is
     * 0, the sort comes from GlobalCache, ts is used for both timestamps, and a null exchs becomes
     * empty.
     */
    fun formatListerSearchUrlV3(
        page: Int,
        mapInfoManager: ISynchronizedMapInfoManager,
        ts: Long = 0L,
        exchs: String?
    ): String {
        val status = mapInfoManager.model?.mapStatus
        val chooseModel = mapInfoManager.model?.chooseModel
        val pair = mapInfoManager.zoomAndBounds

        return formatListerSearchUrlV2(
            chooseModel?.relationId?.parseIntOrZero(),
            false,
            pair.first,
            pair.second.southwest.latitude,
            pair.second.southwest.longitude,
            pair.second.northeast.latitude,
            pair.second.northeast.longitude,
            GlobalCache.sellFilterData.invoke(),
            0,
            GlobalCache.sort,
            page,
            ts,
            ts,
            exchs ?: "",
            false,
            chooseModel,
            status
        )
    }

    /**
     * Same as formatListerSearchUrlV3 except that isFistHand is true, which selects the first-hand
     * base URL, skips includeLP and uses first-hand filter tables.
     */
    fun formatFirstHandSearchUrlV3(
        page: Int,
        mapInfoManager: ISynchronizedMapInfoManager,
        ts: Long = 0L,
        exchs: String?
    ): String {
        val status = mapInfoManager.model?.mapStatus
        val chooseModel = mapInfoManager.model?.chooseModel
        val pair = mapInfoManager.zoomAndBounds

        return formatListerSearchUrlV2(
            chooseModel?.relationId?.parseIntOrZero(),
            false,
            pair.first,
            pair.second.southwest.latitude,
            pair.second.southwest.longitude,
            pair.second.northeast.latitude,
            pair.second.northeast.longitude,
            GlobalCache.sellFilterData.invoke(),
            0,
            GlobalCache.sort,
            page,
            ts,
            ts,
            exchs ?: "",
            true,
            chooseModel,
            status
        )
    }

    /**
     * Assembles the full list URL. The steps run in this order: base, type flag, includeLP,
     * bounds, filters, sort, level and page, size, hs, area choice, timestamps, exchs. type true
     * writes 1 and also blocks the auto sort below.
     */
    fun formatListerSearchUrlV2(
        areaId: Int?,
        type: Boolean,
        level: Float,
        latL: Double,
        lngL: Double,
        latR: Double,
        lngR: Double,
        filter: SellFilterData?,
        hs: Int,
        sort: Int,
        page: Int,
        timeStamp: Long,
        ts: Long,
        exchs: String?,
        isFistHand: Boolean = false,
        choose: MapDisplayChooseModel? = null,
        statues: MapStatus? = null
    ): String {

        val urlBuffer = NetUtil.choose(
            isFistHand.not(),
            StringBuffer(URL.SEARCH_LIST.toString()),
            StringBuffer(URL.FIRST_HAND_SEARCH_LIST.toString())
        )

        urlBuffer.append("")
        urlBuffer.append(if (type) 1 else 0)

        generateLpAdditionData(
            isFistHand,
            filter
        )?.let {
            if (NetUtil.isNotBlankText(it)) {
                urlBuffer.append(it)
            }
        }

        // A single corner at exactly 0.0 is enough to switch to the fixed default bounds.
        if (!(latL == 0.0 || lngL == 0.0 || latR == 0.0 || lngR == 0.0)) {
            urlBuffer.append("&latL=")
            urlBuffer.append(latL)
            urlBuffer.append("&lonL=")
            urlBuffer.append(lngL)
            urlBuffer.append("&latR=")
            urlBuffer.append(latR)
            urlBuffer.append("&lonR=")
            urlBuffer.append(lngR)
        } else {
            // fixed default bounds when any corner is missing
            urlBuffer.append("&latL=")
            urlBuffer.append(30.898298252043954)
            urlBuffer.append("&lonL=")
            urlBuffer.append(121.2270292300028)
            urlBuffer.append("&latR=")
            urlBuffer.append(31.610840245384573)
            urlBuffer.append("&lonR=")
            urlBuffer.append(121.72177997267825)
        }

        useSafely(TAG) {
            urlBuffer.append(
                generateFilterParams(
                    filter,
                    isFistHand
                )
            )
        }

        // bit 0x10 puts houseFrom first; bit 1 sorts by unit price, low bits 0 by publish date
        if (sort and 0x10 > 0) {
            // Worked values: sort 0x12 gives houseFrom then unitPrice; 0x10 gives houseFrom then
            // publishDate; 0x11 gives houseFrom then price.
            if (sort shr 1 and 1 > 0) {
                urlBuffer.append("&sort=houseFrom,asc")
                urlBuffer.append("&sort=unitPrice,asc")
            } else if (sort and 0xf == 0) {
                urlBuffer.append("&sort=houseFrom,asc")
                urlBuffer.append("&sort=publishDate,desc")
            } else {
                urlBuffer.append("&sort=houseFrom,asc")
                urlBuffer.append("&sort=price,asc")
            }
        } else {
            // Worked values: sort 2 or 3 gives unitPrice; 0 or 0x20 gives publishDate; 1 gives
            // price.
            if (sort shr 1 and 1 > 0) {
                urlBuffer.append("&sort=unitPrice,asc")
            } else if (sort and 0xf == 0) {
                urlBuffer.append("&sort=publishDate,desc")
            } else {
                urlBuffer.append("&sort=price,asc")
            }
        }

        // The auto sort is appended after the explicit sort parameters, not in their place.
        if (!type && GlobalCache.isAutoSort) {
            urlBuffer.append("&sort=auto")
        }
        // A known areaId fixes level at 18. Otherwise the zoom is truncated and capped at 19, and
        // 0 becomes 12. For example, 20.5 gives 19, 15.9 gives 15, and 0.4 gives 12.
        if (areaId != null) {
            urlBuffer.append("&level=")
            urlBuffer.append(18)
            urlBuffer.append("&page=")
            urlBuffer.append(page)
        } else {
            var m = level.toInt().run {
                if (this >= 19) {
                    19
                } else {
                    this
                }
            }
            urlBuffer.append("&level=")
            urlBuffer.append(if (m == 0) 12 else m)
            urlBuffer.append("&page=")
            urlBuffer.append(page)
        }

        // Page size is always 16.
        urlBuffer.append("&size=")
        urlBuffer.append(16)
        if (hs > 0) {
            urlBuffer.append("")
            urlBuffer.append(hs)
        }
        // The area choice is added only when both the map status and the choice are present.
        if (statues != null && choose != null) {
            appChooseInfo(statues, choose, urlBuffer)

        }
        urlBuffer.append("&_=")
        urlBuffer.append(if (timeStamp == 0L) "" else timeStamp.toString())
        // A ts of 0 or below adds no second timestamp.
        if (ts > 0L) {
            urlBuffer.append("")
            urlBuffer.append(ts)
        }

        // exchs is appended only when CheckUtil reports it non-empty.
        if (CheckUtil.isNotEmpty(exchs)) {
            urlBuffer.append("&exchs=")
            urlBuffer.append(exchs)
        }
        return urlBuffer.toString().replace("|", "")
    }

    /**
     * flag true sums rents and false sums sells. A null relationId sums all items. Otherwise only
     * the first item with that relationId counts and the loop stops, and only the sells branch
     * records its name as area. For example, items with sells 4 and 6 give 10 when relationId is
     * null, and 6 when it matches the second item. No match gives 0.
     */
    fun calculateHouseCount(
        flag: Boolean,
        items: List<SearchEngineData.MarkerData>,
        relationId: String?
    ): JsonObject {

        var counter = 0
        val dataObj = JsonObject()
        var agentName: String? = null

        if (flag) {
            for (item in items) {
                if (relationId == null) {
                    counter += item.rents
                } else if (relationId == item.relationId) {
                    counter += item.rents
                    break
                }
            }
        } else {
            for (item in items) {
                if (relationId == null) {
                    counter += item.sells
                } else if (relationId == item.relationId) {
                    counter += item.sells
                    item.name?.let {
                        agentName = it
                    }
                    break
                }
            }
        }
        dataObj.addProperty("count", counter)
        agentName?.let {
            dataObj.addProperty("area", it)
        }
        return dataObj
    }

    /**
     * Same matching as the other overload, using the businessCount extension. The name of the
     * matched item is recorded as area.
     */
    fun calculateHouseCount(
        items: List<MarkerData>,
        relationId: String?
    ): JsonObject {

        var counter = 0
        val dataObj = JsonObject()
        var agentName: String? = null

        for (item in items) {
            if (relationId == null) {
                counter += item.businessCount
            } else if (relationId == item.relationId) {
                counter += item.businessCount
                item.name?.let {
                    agentName = it
                }
                break
            }
        }
        dataObj.addProperty("count", counter)
        agentName?.let {
            dataObj.addProperty("area", it)
        }
        return dataObj
    }

    /**
     * Returns the includeLP parameter only for resale searches whose filter sub type is ALL;
     * otherwise it returns null, which callers skip.
     */
    private fun generateLpAdditionData(
        isFistHand: Boolean = false,
        filter: SellFilterData?
    ): String? {
        val position = filter?.busSubTypePos

        return if (isFistHand.not() && position == BusinessSellSubType.ALL.category) {
            "&includeLP=true"
        } else return null
    }
}
