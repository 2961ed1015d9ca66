/*
 * Realm-persisted record of one address search, holding a centre point, the ids and names tied to
 * it, map zoom levels and a creation time. Every field is mutable and starts at null, zero or -1.
 */
package com.android.app.db

import io.realm.RealmObject

/**
 * 地址搜索历史记录
 *
 */
open class AdvSearchHistModel : RealmObject() {

    /**
     * 唯一id
     */
    var id: String? = null

    /**
     * 公寓id
     */
    var relationId: String? = null

    /**
     * 小区id
     */
    var neighborId: String? = null

    /**
     * 中心点纬度
     */
    var lat: Double = 0.00

    /**
     * 中心点经度
     */
    var lng: Double = 0.00

    /**
     * 小区
     */
    var name: String? = null

    /**
     * 详细地址
     */
    var addr: String? = null

    /**
     * 地图类型
     */
    var mtType: Int = -1

    var busType: Int = 0

    /**
     * 地图放大控件
     */
    var mapLevel: Float = 0F

    /**
     * 选点地图放大控件
     */
    var childLevel: Float = 0F

    var createTime: Long = 0

    /**
     * This starts as an empty string rather than null, so a new record holds a non-null value
     * until it is assigned.
     */
    var searchResult: String? = ""

    override fun toString(): String {
        return "AdvSearchHistModel(id=$id, relationId=$relationId, neighborId=$neighborId, lat=$lat, lng=$lng, " +
            "name=$name, addr=$addr, mtType=$mtType, mapLevel=$mapLevel, childLevel=$childLevel, " +
            "createTime=$createTime, searchResult=$searchResult)"
    }
}
