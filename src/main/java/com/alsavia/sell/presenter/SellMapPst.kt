/*
 * Turns a saved search into the shared sell filter in GlobalCache and loads map data for the sell
 * map view. applySearchSave resets the cached filter and then writes price, area, category, room
 * and floor fields from the saved options. It relies on parseRange, toCategoryIndex and
 * toFilterIndexes to turn option text into bounds or category indexes. loadMarkers and
 * loadSatelliteState fetch through SellService and pass results to the view through sendToView.
 */
package com.alsavia.sell.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.baidu.MapDisplayChooseModel
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.littlebusiness.model.MarkerData
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.SellMvp
import com.alsavia.sell.module.filter.SellFilterModel
import com.alsavia.sell.provider.SellService
import com.braledex.network.modle.SearchSaveData
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SellMapPst : BasePresenter<SellMvp.SellMapView>(), SellMvp.SellMapPst {
    // only city and district range types are kept, anything else becomes -1
    fun sanitizeAreaType(area: Int): Int {
        return if (area == -1
                || !arrayOf(AreaRangeType.CITY.mt, AreaRangeType.DISTRICT.mt)
                        .contains(area)) -1 else area
    }

    /**
     * Rebuilds the sell filter from a saved search's options; options missing from the save fall
     * back to index 0 or keep the bounds already in filterData.
     */
    fun applySearchSave(data: SearchSaveData.SearchListItem) {
        val options = data.options

        // businessType is true only when business_type converts to 1.
        GlobalCache.businessType = Numb.toInt(options.business_type) == 1


        // filterData is fetched before the cache is set to createDefault(), and every section
        // below writes into that reference.
        val filterData = GlobalCache.sellFilterData()
        GlobalCache.sellFilterData().setFilterData(GlobalCache.sellFilterData().createDefault())

        run {//总价
            val rangeData = filterData.price

            // A side equal to -1 leaves that bound as it is, so "1999|9999" sets start 1999 and
            // end 9999, while a pair that parses to [-1, 500] only sets end to 500.
            val res = parseRange(options.total_price)
            if (res != null && res.size == 2) {
                if (res[0] != -1) {
                    rangeData.start = res[0]
                }
                if (res[1] != -1) {
                    rangeData.end = res[1]
                }
            }

            filterData.price = rangeData
        }
        run {//面积


            val rangeData = filterData.areaSize

            // Same bound rule as the price range, applied to total_area.
            val res = parseRange(options.total_area)
            if (res != null && res.size == 2) {
                if (res[0] != -1) {
                    rangeData.start = res[0]
                }
                if (res[1] != -1) {
                    rangeData.end = res[1]
                }
            }

            filterData.areaSize = rangeData
        }

        // Each single-valued option becomes its position in the model's categories, or 0 when
        // empty or not listed.
        filterData.property = toCategoryIndex(options.use_type, SellFilterModel.USE_TYPE)
        filterData.loopLine = toCategoryIndex(options.loop_line, SellFilterModel.LOOP_LINE)
        // String split here treats "|" literally, unlike parseRange, which splits with a regex.
        filterData.rooms = toFilterIndexes("|", options.bnr1, SellFilterModel.ROOM)

        run {//楼层
            // Floor codes: 1 for low, 2 for middle and 3 for high in fd, 4 when floor_top is "0",
            // 5 when bottom is "false"; with fd null the floor filter is left untouched, even if
            // floor_top or bottom are set.
            val feature = options?.fd
            if (feature != null) {
                var floor = ""
                if (feature.contains("低")) {
                    floor += "1|"
                }
                if (feature.contains("中")) {
                    floor += "2|"
                }
                if (feature.contains("高")) {
                    floor += "3|"
                }
                if (options.floor_top == "0") {
                    floor += "4|"
                }

                if (options.bottom == "false") {
                    floor += "5|"
                }


                // For example, fd holding low and high with floor_top "0" builds "1|3|4|" before
                // this trim.
                floor = TextTool.trimSequence(floor, "\\|")
                filterData.floor = floor
            }
        }




        filterData.elevator = toCategoryIndex(options.elevator, SellFilterModel.ELEVATOR)
        filterData.age = toCategoryIndex(options.building_age, SellFilterModel.BUILD_AGE)
        filterData.ptime = toCategoryIndex(options.release_time, SellFilterModel.PUBLISH_TIME)
    }

    // maps each separated value to its category index, joined by "|"
    private fun toFilterIndexes(separator: String, value: String?, model: SellFilterModel): String {
        var temp = ""
        value?.split(separator)?.forEach {
            // categories must be non-null; blank pieces and values not in the list are dropped, so
            // categories [a, b, c] with "c||x|a" gives "2|0|" before the trim.
            val index = model.categories!!.indexOf(it)
            if (!NetUtil.isBlankText(it) && index >= 0) {
                temp += "$index|"
            }
        }
        return TextTool.trimSequence(temp, "\\|")
    }

    /**
     * Returns 0 for null, empty or unlisted values, so they select the first category.
     */
    private fun toCategoryIndex(value: String?, model: SellFilterModel): Int {
        if (CheckUtil.isNotEmpty(value)) {
            val index = model.categories!!.indexOf(value)
            if (index >= 0) {
                return index
            }
        }
        return 0
    }

    //1999|9999    range
    private fun parseRange(value: String?): IntArray? {
        // Null or empty input yields null, and the caller then leaves both bounds unchanged.
        if (value == null || !CheckUtil.isNotEmpty(value) && !value.contains("\\|")) {
            return null
        }
        val temp = IntArray(2)
        val range = value.split("\\|".toRegex()).toTypedArray()
        // Any other split length leaves the array at [0, 0].
        if (range.size == 2) {
            temp[0] = Numb.toInt(range[0])
            temp[1] = Numb.toInt(range[1])
        }
        return temp
    }

    /**
     * Fetches the marker JSON array from url; the returned Disposable lets the caller cancel the
     * request.
     */
    override fun loadMarkers(url: String, fitMap: Boolean, model: MapDisplayChooseModel?): Disposable = makeThrowableCall4Result(SellService.getService().getUrl(url),
            {
                val markers = JSON.parseArray(it, MarkerData::class.java)
                markers.forEach {
                    // Every marker is tagged as a sell marker before the view sees it.
                    it.busType = BusinessType.SELL.category
                }
                sendToView {
                    it?.showMarkers(markers, fitMap, model)
                }
            },
            {
                // fitMap is handed back so the view can tell which request failed.
                sendToView {
                    it?.onMarkersError(fitMap)
                }
            })

    override fun loadSatelliteState() {
        makeThrowableCall(SellService.getService().postUrl(SellService.URL.MAP_SATELLITE_STATE.toUrl()),
                {
                    // Reads dicts.map_satellite[0].value; any missing level gives null.
                    val temp = JSON.parseObject<JSONObject>(it.toString(), object : TypeReference<JSONObject>() {

                    }).getJSONObject("dicts")?.let {
                        val array = it.getJSONArray("map_satellite")
                        if (array != null) {
                            val index = 0
                            val node = array.getJSONObject(index)
                            if (node != null) {
                                node.getBoolean("value")
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }

                    // With no value the view is left unchanged; true hides map loading and false
                    // shows it.
                    if (temp != null) {
                        sendToView {
                            it?.showMapLoading(!temp)
                        }
                    }
                },
                {
                    // Failures are only logged and never reach the view.
                    Timber.d(it)
                })
    }
}
