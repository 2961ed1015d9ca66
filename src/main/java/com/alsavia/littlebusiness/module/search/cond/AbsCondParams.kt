/*
 * Holds a search keyword and a map status. setKeyword and updateMapStatus are open for subclasses
 * to override, while updateKeyword and setMapStatus always write the field directly. clearParams
 * resets both to null.
 */
package com.alsavia.littlebusiness.module.search.cond

import com.baidu.mapapi.map.MapStatus

public abstract class AbsCondParams : ISSConditionParams {
    private var keyword: String? = null
    private var mapStatus: MapStatus? = null

    public fun setMapStatus(status: MapStatus?) {
        this.mapStatus = status
    }

    public fun getKeyword(): String? {
        return keyword
    }

    public open fun setKeyword(value: String?) {
        this.keyword = value
    }

    public fun updateKeyword(value: String?) {
        this.keyword = value
    }

    public fun getMapStatus(): MapStatus? {
        return mapStatus
    }

    public open fun updateMapStatus(status: MapStatus?) {
        this.mapStatus = status
    }

    public open fun clearParams() {
        keyword = null
        mapStatus = null
    }
}
