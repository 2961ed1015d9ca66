/*
 * Holds the four filter tab titles (region, price, area, more) in one shared instance. The titles
 * start from string resources. updateTitles swaps the price and region titles by city or business
 * type, and getTitles returns the current set.
 */
package com.alsavia.app.rent.module.search

import com.alsavia.app.rent.R
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.orEmpty
import search.Callback

/**
 * 使用单例模式将Tab信息保存下来
 *
 */
class FilterHostTabSpec private constructor(){

    enum class ConditionType(val category : Int){
        LOCATION(0),/*城市*/
        BUSINESS(1) /*业务*/
    }

    private var priceTitle = R.string.bus_filter_price.getAppString()
    private var areaTitle = R.string.bus_filter_area.getAppString()
    private var moreTitle = R.string.bus_filter_more.getAppString()
    private var regionTitle = R.string.bus_filter_region_metro.getAppString()

    /**
     * 按城市或业务类型更新价格、区域标题
     */
    fun updateTitles(conditionType: Int, subType: Int,cb:Callback<Array<String>> ?= null){
        // City conditions reset the price title, then pick the metro region title for Shanghai and
        // the plain region title elsewhere.
        if(conditionType ==  ConditionType.LOCATION.category) {
            when (subType) {
                /*上海地铁ui*/
                BusLocationType.SHANG_HAI.category ->{
                    priceTitle = R.string.bus_filter_price.getAppString()
                    regionTitle= R.string.bus_filter_region_metro.getAppString()
                }
                else ->{
                    priceTitle = R.string.bus_filter_price.getAppString()
                    regionTitle = R.string.bus_filter_region.getAppString()
                }
            }
        } else if (conditionType == ConditionType.BUSINESS.category){
            when(subType){
                BusinessType.SELL.category->{
                    priceTitle = R.string.bus_filter_price.getAppString()
                }
                else->{
                    priceTitle = R.string.bus_filter_rent_price.getAppString()
                }
            }
        }
    }

    fun getTitles():Array<String>{
        // The order is region, price, area, more.
        return arrayOf(regionTitle.orEmpty(), priceTitle.orEmpty(),areaTitle.orEmpty(),moreTitle.orEmpty())
    }

    companion object {
        /**
         * Created when the companion initialises, so the initial titles are read from resources at
         * that point.
         */
        private val instance = FilterHostTabSpec()
        @JvmStatic
        fun getInstance() = instance
    }

}
