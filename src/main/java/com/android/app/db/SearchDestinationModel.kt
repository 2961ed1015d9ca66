/*
 * Realm-persisted search destination holding an address, coordinates, a name, a creation time and
 * a data-type code. Its fields are private and reached through explicit accessors. Neither
 * dataType nor searchResult has an accessor here, and createTime only has a setter.
 */
package com.android.app.db

import io.realm.RealmObject

/**
 * 搜索目的地
 *
 */
open class SearchDestinationModel : RealmObject() {

    /**
     * 地址
     */
    private var address: String? = null

    /**
     * Stores the Int code of a SearchDestinationType rather than the enum itself, and defaults to
     * SEARCH (0).
     */
    private var dataType: Int = SearchDestinationType.SEARCH.type

    fun setAddress(address: String?) {
        this.address = address
    }

    fun getAddress(): String? {
        return address
    }

    /**
     * 创建日期
     */
    private var createTime: Long = 0

    fun setCreateTime(createTime: Long) {
        this.createTime = createTime
    }

    /**
     * 纬度
     */
    fun getLat(): Double {
        return lat
    }

    fun setLat(lat: Double) {
        this.lat = lat
    }

    private var lat: Double = 0.0

    /**
     * 经度
     */
    private var lng: Double = 0.0

    fun getLng(): Double {
        return lng
    }

    fun setLng(lng: Double) {
        this.lng = lng
    }

    /**
     * 小区
     */
    private var name: String? = null

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    private var searchResult: String? = ""

}
