package com.alsavia.nonui.model

class FindHouseLocationModel {
    /**
     * lat and lng start at 0.0, so an unset location reads as 0,0.
     */
    var lat: Double? = 0.0
    var lng: Double? = 0.0

    /**
     * 显示的地点
     * 比如全国/北京市/北京市/北京市/朝阳区/北京市/朝阳区/大望路/大望路
     * 每个级别的地址名称
     */
    var areaName: String? = ""//总位置信息

    //当前级别
    var level = 0
    var code: String? = ""
    var mtCode = 0

    /**
     * id
     * 1.小区 楼盘id
     */
    var relationId: String? = ""
}
