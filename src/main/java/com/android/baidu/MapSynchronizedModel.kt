/*
 * Pairs a Baidu MapStatus with a chosen place and a free-text summary. The copy constructor copies
 * the status through copyMapStatus and the choice through MapDisplayChooseModel's copy
 * constructor. Equality and hashing ignore the summary.
 */
package com.android.baidu

import com.baidu.mapapi.map.MapStatus

class MapSynchronizedModel(
    var mapStatus: MapStatus? = null,
    var chooseModel: MapDisplayChooseModel? = null,
) {

    var summary: String? = null

    /**
     * A null source still produces a non-null chooseModel whose fields are null. mapStatus is null
     * when the source has none or the reflective copy fails.
     */
    constructor(data: MapSynchronizedModel?) : this() {
        this.mapStatus = copyMapStatus(data?.mapStatus)
        this.chooseModel = MapDisplayChooseModel(data?.chooseModel)
        this.summary = data?.summary
    }

    fun setSyncEnabled(value: Boolean) {
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is MapSynchronizedModel) {
            false
        } else if (this.mapStatus != other.mapStatus) {
            false
        } else if (this.chooseModel != other.chooseModel) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        var result = mapStatus?.hashCode() ?: 0
        result = result * 31 + (chooseModel?.hashCode() ?: 0)
        return result
    }

    /**
     * Joins labels and values with no separators, and null parts appear as the text "null", e.g.
     * "code::Astatus::null...".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("code::" + (chooseModel?.code))
        sb.append("status::" + (mapStatus?.toString()))
        sb.append("relationId::" + (chooseModel?.relationId))
        sb.append("placeName::" + (chooseModel?.placeName))
        return sb.toString()
    }
}
