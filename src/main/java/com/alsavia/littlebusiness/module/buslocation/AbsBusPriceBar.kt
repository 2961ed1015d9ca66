/*
 * Gives price sliders a value range by the same rule as the area sliders. A location missing from
 * getBusTypes() yields null, the RENT category reads getRentTable() and any other busType reads
 * getSellTable().
 */
package com.alsavia.littlebusiness.module.buslocation

import com.company.lib.ktextension.otherwise
import com.company.lib.ktextension.then
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.ui.widgets.IBusPriceBar

/**
 *  @Description 价格 系列控件
 */
abstract class AbsBusPriceBar : IBusPriceBar {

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
     * Reads only row 2: the range is (0, row[3] + (row[3] - row[2]) / (row[1] - row[0] + 1)) using
     * integer division, so a table needs at least three rows of four values.
     */
    private fun Array<Array<Int>>.computeRangeFromTable(): Pair<Int, Int> {
        val max = this[2][3]
        val ave = ((this[2][3] - this[2][2]) / (this[2][1] - this[2][0] + 1))
        return Pair(0, max + ave)
    }
}
