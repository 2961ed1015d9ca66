package com.android.baidu

import com.baidu.mapapi.map.MapStatus

class MapSynchronizedModel(
    var status: MapStatus? = null,
    var choose: MapDisplayChooseModel? = null,
) {

    var summary: String? = null

    /**
     * Makes a fresh MapStatus and choose model rather than sharing the source's; a null source
     * still gets a non-null choose.
     */
    constructor(data: MapSynchronizedModel?) : this() {
        this.status = copyMapStatus(data?.status)
        this.choose = MapDisplayChooseModel(data?.choose)
        this.summary = data?.summary
    }

    fun setSyncEnabled(value: Boolean) {
    }

    /**
     * summary is not compared, so models that differ only in summary are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is MapSynchronizedModel) {
            false
        } else if (this.status != other.status) {
            false
        } else if (this.choose != other.choose) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // Hashes status and choose only, consistent with equals.
        var result = status?.hashCode() ?: 0
        result = result * 31 + (choose?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("code::" + (choose?.code))
        sb.append("status::" + (status?.toString()))
        sb.append("relationId::" + (choose?.relationId))
        sb.append("placeName::" + (choose?.belongOrChooseAreaName))
        return sb.toString()
    }
}
