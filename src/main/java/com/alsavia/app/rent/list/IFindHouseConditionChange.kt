package com.alsavia.app.rent.list

/**
 * Implemented by whatever redraws the map; source may be left out and then defaults to null.
 */
interface IFindHouseConditionChange {
    /**
     * 刷新地图
     * @param filter 传递刷新条件
     * @param source 传递来源
     */
    fun notifyMapRefresh(filter: String, source: String? = null)
}
