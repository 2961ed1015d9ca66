/*
 * Lists the user actions on the house-finding map and its filters: switching business area,
 * dragging or zooming the map, clearing search or isochrone, and changing location, sort order or
 * other filter conditions.
 */
package com.alsavia.littlebusiness.module

enum class FindHouseActions {

    //用户切换商圈(键值为商圈ID)--返回fragment刷新
    USER_BUSINESS_RESUME,

    //只有当用户主动拖动地图地图，停止拖动后判断地图中心点发生变化时再进行下一步动作
    USER_MAP_TOUCH_CHANGE_GLOBAL_CHOOSE,

    //用户拖拽地图或缩放地图，地图内的中心点位置发生变化
    USER_MAP_TOUCH_CHANGE_LOCATION_OR_ZOOM,

    //清空搜索框
    USER_SEARCH_CLEAR,

    //清除等时圈
    USER_ISOCHRONIC_CLEAR,

    //用户操作搜索地址或点击推荐小区列表
    USER_SEARCH_CHANGE_LOCATION,

    //用户操作搜索地址或定位，会使得地图切换好中心点
    USER_FILTER_CHANGE_LOCATION,

    //切换排序条件
    USER_FILTER_CHANGE_LIST_SORT,

    //更新房源筛选(包含多选项默认筛选条件值和房源列表排序等)【更新后请求接口刷新房源信息】
    USER_FILTER_CHANGE_OTHER_CONDITIONS

}
