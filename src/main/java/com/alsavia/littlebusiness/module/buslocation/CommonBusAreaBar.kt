/*
 * Maps between slider positions and area values for Zhang Jia Gang and Jiang Men through a
 * three-segment table in which each value segment gets its own stretch of the slider. Rent and
 * sell read the same table. getSegmentWidth gives value widths and getSegmentBoundary gives slider
 * lengths; calculateBounds turns positions into values scaled to total, and calculateSpan runs the
 * other way. Both return android.util.Pair, while calculateOffset yields a Kotlin Pair.
 */
package com.alsavia.littlebusiness.module.buslocation

import android.util.Pair
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BusinessType

/**
 *  @Description 通用面积滑动条
 */

class CommonBusAreaBar : AbsAreaBusBar() {

    /**
     * Order matters: the first entry is passed to calculateOffset with !!, which succeeds
     * only because that entry is listed here. Keep this array non-empty.
     */
    private val busTypes = arrayOf<Int>(
        BusLocationType.ZHANG_JIA_GANG.category,
        BusLocationType.JIANG_MEN.category,
    ).toIntArray()

    /**
     * 每行: [分段起始值, 分段结束值, 分段起始位置, 分段结束位置]
     */
    private val sellTable2 = arrayOf<Array<Int>>(
        arrayOf(
            0,
            3,
            0,
            30
        ), arrayOf(
            3,
            23,
            30,
            90
        ), arrayOf(
            23,
            28,
            90,
            150
        )
    )

    override fun getSellTable(): Array<Array<Int>> {
        return sellTable2
    }

    override fun getRentTable(): Array<Array<Int>> {
        return getSellTable()
    }

    override fun getBusTypes(): IntArray {
        return busTypes
    }

    // 分段大小，index 为 -1 时取末段结束值
    private fun getSegmentWidth(index: Int, busType: Int): Int {
        val table = getTableByBusType(busType)
        // Widths are 3, 20 and 5 for indexes 0 to 2, and -1 gives 28.
        return if (index == -1) table[2][1] else table[index][1] - table[index][0]
    }

    override fun calculateBounds(
        busType: Int,
        total: Int,
        curLeft: Int,
        curRight: Int
    ): Pair<Int, Int> {
        val current3: Int = getSegmentWidth(0, busType)
        val current4: Int = getSegmentWidth(1, busType)
        val current5: Int = getSegmentWidth(2, busType)

        val anchor3 = getSegmentWidth(-1, busType).toFloat()
        val anchor1: Int = getSegmentBoundary(0, busType)
        val anchor2: Int = getSegmentBoundary(1, busType)
        val anchor3b: Int = getSegmentBoundary(2, busType)

        val totalF = total.toFloat()
        val current3F = current3.toFloat()

        // Positions 0–29, 30–89 and 90 onward cover value widths 3, 20 and 5, at 10, 3 and 10
        // positions per unit, and the result is then scaled by total / 28.
        val areaRate = totalF / anchor3
        // Example with total 28: position 15 gives 1, position 60 gives 3 + 10 = 13, and position
        // 150 gives 23 + 6 = 29, which is capped to 28.
        val left =
            when (curLeft) {
                in 0 until anchor1 -> //分段1
                    (curLeft / (anchor1 / current3F) * totalF / anchor3).toInt()
                in anchor1 until anchor1 + anchor2 -> { //分段2
                    (current3F * areaRate + (curLeft - anchor1) / (anchor2.toFloat() / current4) * totalF / anchor3).toInt()
                }
                else -> {
                    (((current3 + current4) * areaRate).toInt() + ((curLeft - (anchor1 + anchor2)) / (anchor3b.toFloat() / (current5 + 1)) * areaRate).toInt())
                        .coerceAtMost(total)
                }
            }

        val right =
            when (curRight) {
                in 0 until anchor1 -> //分段1
                    (curRight / (anchor1 / current3F) * totalF / anchor3).toInt()
                in anchor1 until anchor1 + anchor2 -> { //分段2
                    (current3F * areaRate + (curRight - anchor1) / (anchor2.toFloat() / current4) * totalF / anchor3).toInt()
                }
                else -> {
                    (((current3 + current4) * areaRate).toInt() + ((curRight - (anchor1 + anchor2)) / (anchor3b.toFloat() / (current5 + 1)) * areaRate).toInt())
                        .coerceAtMost(total)
                }
            }
        return Pair(left, right)
    }

    /**
     * Inverse of calculateBounds with curRight as the full slider length. left is the position for
     * the value total and right the position for the value curLeft, each judged by its share of
     * curRight against the cumulative value shares 3/28, 23/28 and 27/28.
     */
    override fun calculateSpan(
        busType: Int,
        total: Int,
        curLeft: Int,
        curRight: Int
    ): Pair<Int, Int> {
        val pair = calculateOffset(getBusTypes()[0], busType)!!
        val current1 = getSegmentWidth(0, busType)
        val current2 = getSegmentWidth(1, busType)
        val current3 = getSegmentWidth(2, busType)

        val anchor3 = getSegmentWidth(-1, busType).toFloat()
        val current1F = current1.toFloat()

        val areaRate = current1F / anchor3

        val current2F = current2.toFloat()
        val current3F = current3.toFloat()
        val totalF = total.toFloat()
        val curRightF = curRight.toFloat()
        // With curRight 0 every ratio is infinite or NaN and the comparisons below fail, so for
        // non-negative inputs left is 150 and right is 160.
        val progressRate = totalF / curRightF
        val curLeftF = curLeft.toFloat()
        val progressRate2 = curLeftF / curRightF
        // 每单位分段在滑动条上的长度
        val unitLength = curRightF / anchor3

        val anchor1 = getSegmentBoundary(0, busType)
        val anchor2 = getSegmentBoundary(1, busType)
        val anchor3b = getSegmentBoundary(2, busType)

        val over1 = current2F / anchor3 + areaRate
        val over3 = over1 + current3F / anchor3 - 1 / anchor3

        // Example with curRight 28 (one position unit per value unit) and total 13: 13/28 lies
        // past 3/28 but within 23/28, so left = (13 − 3) / 20 × 60 + 30 = 60, which undoes
        // calculateBounds.
        val left =
            when {
                progressRate <= areaRate -> //分段1
                    (totalF / (curRightF * areaRate) * anchor1).toInt()
                progressRate <= over1 -> { //分段2
                    ((totalF - current1F * unitLength) / (current2F * unitLength) * anchor2).toInt() + anchor1
                }
                progressRate <= over3 -> {
                    ((totalF - (current1 + current2) * unitLength) / ((current3 - 1) * unitLength) * anchor3b).toInt() + (anchor1 + anchor2)
                }
                else -> {
                    // Values beyond 27/28 of curRight pin left to the slider end, 150.
                    anchor1 + anchor2 + anchor3b
                }
            }

        val right = when {
            progressRate2 <= areaRate -> //分段1
                (curLeftF / (curRightF * areaRate) * anchor1).toInt()
            progressRate2 <= over1 -> { //分段2
                ((curLeftF - current1F * unitLength) / (current2F * unitLength) * anchor2).toInt() + anchor1
            }
            // Past 23/28, equal inputs give the range end 160 directly; otherwise the last segment
            // maps onto the 70 values between 90 and 160, and a result at 150 or above is raised
            // to 160.
            curLeft == curRight -> {

                pair.second
            }
            else -> {
                val start = anchor1 + anchor2
                (((curLeftF - (current1 + current2) * unitLength) / (current3F * unitLength) * (pair.second - anchor1 - anchor2)).toInt() + start).let {
                    if (it >= start + anchor3b) {
                        pair.second
                    } else {
                        it
                    }
                }
            }
        }
        return Pair(left, right)

    }

    private fun getTableByBusType(busType: Int): Array<Array<Int>> {
        // Any busType other than SELL reads the rent table, which here holds the same data.
        return if (busType == BusinessType.SELL.category) getSellTable() else getRentTable()
    }

    // 分段在滑动条上的长度，index 为 -1 时取滑动条总长
    private fun getSegmentBoundary(index: Int, busType: Int): Int {
        val table = getTableByBusType(busType)
        return if (index != -1) {
            // Lengths are 30, 60 and 60 for indexes 0 to 2; -1 gives 160, the range end from
            // calculateOffset.
            if (index != 0) table[index][3] - table[index - 1][3] else table[index][3]
        } else {
            val pair = calculateOffset(getBusTypes()[0], busType)!!
            pair.second
        }
    }
}
