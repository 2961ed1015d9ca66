/*
 * Restores a saved rent search from the JSON returned by getRestoreKey(). loadRestoreModel parses
 * it into restoreModel, resets the shared filter data from RentCache to defaults, and then refills
 * floors, rooms, elevator, use type, features, decorations, price and area from the saved options.
 * Both position fetchers call loadRestoreModel first, then report a zoom level and the saved
 * landmark point through the callback. When nothing is restored they return without calling the
 * callback.
 */
package com.alsavia.app.rent.module.restore.search

import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.baidu.mapapi.model.LatLng
import com.alsavia.app.rent.R
import com.alsavia.app.rent.filter.RentFilterModel
import com.alsavia.app.rent.helper.FilterData
import com.alsavia.app.rent.helper.RentCache
import com.alsavia.app.rent.map.parseFilterHistory
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.littlebusiness.module.search.BaseRestoreManger
import com.alsavia.nonui.model.BusinessType
import com.braledex.network.modle.SearchSaveData
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import search.Callback

/**
 * One shared instance through sharedInstance; the private constructor means every caller shares
 * the same restoreModel.
 */
class RentSearchRestoreManager private constructor(): BaseRestoreManger(){

    companion object {
        @JvmStatic
        val sharedInstance = RentSearchRestoreManager()
    }

    /**
     * Set only when restoring is active, the key is non-empty and parsing yields an object; it is
     * cleared at the start of every load.
     */
    private var restoreModel: SearchSaveData.SearchListItem? = null

    /**
     * 将 origin 按 split 拆分，返回各项在 model.categories 中的下标，以"|"连接
     */
    private fun joinMatchedIndexes(split:String, origin:String,model:RentFilterModel):String{
        var result = ""
        val spt = origin.split(split)
        // Blank parts and parts not found in categories are skipped, e.g. origin "a,,c" with
        // categories [x, a, c] gives "1|2|" before trimming.
        spt.forEach {current->
            val index = model.categories!!.indexOf(current)
            if (!NetUtil.isBlankText(current) && index >= 0){
                result += "$index|"
            }
        }
        // Trims the separator left after the last kept index.
        return TextTool.trimSequence(result,"\\|")
    }

    override fun fetchDefaultPosition(cb: Callback<Pair<Float, LatLng>?>) {
        loadRestoreModel()
        val bean = restoreModel?:return
        val options = bean.options
        val latitude = Numb.toDouble(options.landmark_lat)
        val longitude = Numb.toDouble(options.landmark_lon)
        val zoom = Numb.toFloat(options.map_level)
        val swLat = Numb.toDouble(options.ve)
        val swLng = Numb.toDouble(options.we)
        val neLat = Numb.toDouble(options.qe)
        val neLng = Numb.toDouble(options.re)

        // Zoom is the integer map level floored at 16.5, minus 0.5: level "18" gives 17.5 and "12"
        // gives 16.0.
        val zom = Math.max(Numb.toInt(options.map_level).toFloat(),16.5f)-0.5f
        //保证缩放等级问题
        if(options.landmark_type == "4" || options.landmark_type == "6") {
            val id =  if(options.landmark_type == "4") options.landmark_id else if(options.landmark_type == "6") "" else ""
            getMapInfoManager()?.addDisplayChoice(options.landmark_type, id, null,null)
            val latLng = LatLng(Numb.toDouble(options.landmark_lat), Numb.toDouble(options.landmark_lon))
            cb?.onResult(Pair(zom, latLng))
        } else {
            getMapInfoManager()?.clearSelection()
            getLifeCycleExtension()?.setAction(FindHouseActions.USER_SEARCH_CHANGE_LOCATION.name)
            cb?.onResult(Pair(zom, LatLng(latitude,longitude)))
        }
    }

    /**
     * Runs on every position fetch. It returns early, leaving the filter data untouched, when
     * restoring is inactive, the key is empty or parsing gives null.
     */
    fun loadRestoreModel(){
        restoreModel = null
        if (!isActive() || CheckUtil.isEmpty(getRestoreKey()))return
        val result: SearchSaveData.SearchListItem = JSON.parseObject(getRestoreKey(),SearchSaveData.SearchListItem::class.java)?:return
        restoreModel = result
        //1.重置Data
        val filterData = RentCache.filterDataProvider.invoke()
        // The reset comes first so options missing from the saved search fall back to defaults
        // instead of keeping the previous filter.
        filterData.copyFrom(RentCache.createDefaultFilter())//重置

        //2.Floors
        val options = result.options
        // In fd, 低, 中 and 高 give codes 1, 2 and 3; floor_top "0" gives 4 and bottom "true" gives
        // 5. For example, fd "低高" with bottom "true" becomes "1|3|5". All five are skipped when fd
        // is null.
        if(options!=null && options.fd!=null ) {
            val fd = options.fd
            var floorCodes = ""
            if (fd.contains("低")) floorCodes+="1|"
            if (fd.contains("中")) floorCodes+="2|"
            if (fd.contains("高")) floorCodes+="3|"
            if (options.floor_top=="0") floorCodes+="4|"
            if (options.bottom=="true") floorCodes+="5|"
            floorCodes = TextTool.trimSequence(floorCodes,"\\|")
            filterData.floors = floorCodes
        }

        //3.Room num
        if(options!=null && options.bnr1!=null) {
            var rn = ""
            val r = options.bnr1.split("|")
            r.forEach {
                rn += "${Numb.toInt(it) + 1}|"
            }
            rn = TextTool.trimSequence(rn,"\\|")
            // Rooms keep the saved bnr1 string unchanged.
            filterData.rooms = options.bnr1
        }

        //4.elevator
        val elevs = ResUtil.getStringArray(R.array.rent_filter_elevator_values).toList()
        val ip = elevs.indexOf(options.elevator)
        // Position in the resource value array, or -1 when the saved value is not listed; use type
        // below works the same way.
        filterData.rentElevatorPosition = if(ip<0)-1 else ip

        //5.useType
        val types = ResUtil.getStringArray(R.array.rent_filter_use_type_values).toList()
        val up = types.indexOf(options.use_type)
        filterData.rentUseTypePosition = if(up<0)-1 else up

        //6.features
        if(options!=null && options.labels!=null) {
            // Labels are comma-separated and decorations (dt1) pipe-separated; each is turned into
            // positions within its own category list.
            filterData.features = joinMatchedIndexes(",",result.options.labels,RentFilterModel.FEATURE)
        }

        //7.decorates
        if(options!=null && options.dt1!=null) {
            filterData.decorates = joinMatchedIndexes("|",result.options.dt1,RentFilterModel.DECORATE)
        }

        //8.价格区间
        val arrPrice = parseFilterHistory(result.options.total_price)
        val fdPrice = filterData.price
        val abcPrice = BusLocationHelper.getPriceRate(BusinessType.RENT.category)//租房抓取价格的比率
        // Only a two-entry range is applied, and -1 marks an open bound that keeps the default.
        // Price bounds are divided by the rent price rate and truncated, so with a rate of 2 a
        // saved 3500 becomes 1750. The !! throws if parsing returns null.
        when(arrPrice!!.size){
            2->{
                if(arrPrice[0] != -1){
                    fdPrice.start = (arrPrice[0]/abcPrice).toInt()
                }
                if(arrPrice[1] != -1){
                    fdPrice.end =  (arrPrice[1]/abcPrice).toInt()
                }
            }
        }
        filterData.price = fdPrice

        //9.面积区间
        val fdlPrice = filterData.areaSize
        val arrPriceAreaSize = parseFilterHistory(result.options.total_area)
        // Area follows the same two-entry rule as price, but stores the bounds without scaling.
        when(arrPriceAreaSize!!.size){
            2->{
                if(arrPriceAreaSize[0] != -1){
                    fdlPrice.start = arrPriceAreaSize[0]
                }
                if(arrPriceAreaSize[1] != -1){
                    fdlPrice.end =  arrPriceAreaSize[1]
                }
            }
        }
        filterData.areaSize = fdlPrice
    }

    /**
     * Uses the same zoom rule as the default position, but only reports the landmark point, with
     * no map selection or action change.
     */
    override fun fetchLastPosition(cb: Callback<Pair<Float, LatLng>?>) {
        loadRestoreModel()
        val bean = restoreModel?:return
        if(cb!=null) {
            val zom = Math.max(Numb.toInt(bean.options.map_level).toFloat(),16.5f)-0.5f
            cb.onResult(
                Pair(
                    zom, LatLng(
                        Numb.toDouble(restoreModel!!.options.landmark_lat),
                        Numb.toDouble(restoreModel!!.options.landmark_lon)
                    )
                )
            )
        }
    }


}
