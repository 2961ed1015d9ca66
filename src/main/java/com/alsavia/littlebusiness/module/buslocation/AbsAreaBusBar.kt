/*
 * Gives area sliders a value range from a subclass's segment table. calculateOffset checks the
 * location against getBusTypes() and yields null when it is not listed. The RENT category reads
 * the rent table and any other busType reads the sell table, and computeRangeFromTable turns that
 * table into a range.
 */
package com.alsavia.littlebusiness.module.buslocation

import com.company.lib.ktextension.otherwise
import com.company.lib.ktextension.then
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.ui.widgets.IBusAreaBar

/**
 *  @Description 面积 系列控件
 */

abstract class AbsAreaBusBar : IBusAreaBar {

    private val sellTable: Array<Array<Int>> = arrayOf()
    private val rentTable: Array<Array<Int>> = arrayOf()

    abstract fun getSellTable(): Array<Array<Int>>
    abstract fun getRentTable(): Array<Array<Int>>
    abstract fun getBusTypes(): IntArray

    private val busTypesKeys = arrayOf<Int>().toIntArray()

    override fun calculateOffset(busLocationType: Int, busType: Int): Pair<Int, Int>? =
        getBusTypes().contains(busLocationType).then {
            if (busType == BusinessType.RENT.category) {
                getRentTable().computeRangeFromTable()
            } else {
                getSellTable().computeRangeFromTable()
            }
        }.otherwise { null }


    /**
     * table数字阵列:
     *
     *  1.  table[n][1] - table[n][0] == n段 大小
     *  2.  table[n][3] - table[n-1][3] == n段 在滑动条上的长度
     *
     *  返回 (0, 末段端值 + 末段平均步长)
     */
    private fun Array<Array<Int>>.computeRangeFromTable(): Pair<Int, Int> {
        // Only row 2 is read, so a table needs three rows of four values; with row [23, 28, 90,
        // 150], ave = 60 / 6 = 10 by integer division and the range is (0, 160).
        val max = this[2][3]
        val ave = ((this[2][3] - this[2][2]) / (this[2][1] - this[2][0] + 1))
        return Pair(0, max + ave)
    }
}
