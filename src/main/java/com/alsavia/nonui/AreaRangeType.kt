package com.alsavia.nonui

/**
 * Negative mt values mark non-geographic states; only DISTRICT and finer set a non-zero mapZoom.
 */
enum class AreaRangeType(var mt: Int, var desc: String, var mapZoom: Int) {

    HOUSE(-3, "定位", 0),
    LOCATION(-2, "定位", 0),
    NONE(-1, "无", 0),
    COUNTRY(1, "国家", 0),              //国家
    CITY(2, "城市", 0),                 //城市
    DISTRICT(3, "区域", 12),            //区域
    PLATE(4, "板块", 15),               //板块信息
    NEIGHBOR(5, "小区", 17),            //小区
    METRO(6, "地铁", 17)                //地铁
}
