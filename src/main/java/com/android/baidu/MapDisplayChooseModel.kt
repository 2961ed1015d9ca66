/*
 * Mutable selection record holding a code, a relation id, a place name and a selected index. The
 * copy constructor copies all four fields, but equality and hashing use only the first three.
 */
package com.android.baidu

class MapDisplayChooseModel(
    var code: String? = null,
    var relationId: String? = null,
    var placeName: String? = null,
) {
    /**
     * Left out of equals and hashCode, so two models that differ only in index compare equal; the
     * default is -1.
     */
    var selectedIndex: Int? = -1

    /**
     * A null source gives all-null fields, including selectedIndex, instead of the defaults.
     */
    constructor(data: MapDisplayChooseModel?) : this() {
        this.selectedIndex = data?.selectedIndex
        this.code = data?.code
        this.relationId = data?.relationId
        this.placeName = data?.placeName
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is MapDisplayChooseModel) {
            false
        } else if (this.code != other.code) {
            false
        } else if (this.relationId != other.relationId) {
            false
        } else if (this.placeName != other.placeName) {
            false
        } else {
            true
        }
    }

    /**
     * Combines the same three fields that equals compares, using factor 31 and treating null as 0,
     * so equal models hash equally.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = result * 31 + (relationId?.hashCode() ?: 0)
        result = result * 31 + (placeName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MapDisplayChooseModel(code=$code, relationId=$relationId, placeName=$placeName)"
    }
}
