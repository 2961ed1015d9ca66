/*
 * A slider range given as start, end and total, with value equality and a copy method.
 */
package com.alsavia.littlebusiness.module.filter

open class SeekBarData(var start: Int, var end: Int, var total: Int): Cloneable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a plain SeekBarData.
        if (javaClass != other?.javaClass) return false

        other as SeekBarData

        if (start != other.start) return false
        if (end != other.end) return false
        if (total != other.total) return false

        return true
    }

    /**
     * For example, (0, 3200, 3200) hashes to (0*31+3200)*31+3200 = 102400.
     */
    override fun hashCode(): Int {
        var result = start
        result = 31 * result + end
        result = 31 * result + total
        return result
    }

    public override fun clone(): SeekBarData {
        return super.clone() as SeekBarData
    }
}
