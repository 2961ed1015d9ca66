/*
 * Maps between positions on a three-segment price bar and table values for the XIN_YU location
 * category alone, with separate selling and renting tables. Each table row fixes how many bar
 * units a segment spans and which values it covers, so value density changes from segment to
 * segment. calculateSpan measures two positions against a bar of length maxPrice and returns their
 * values. calculateBounds places two values as pixel offsets within widthPx. Both take segment
 * sizes from getSegmentWidth and getSegmentItemCount, which switch tables on the SELL category.
 */
package com.alsavia.littlebusiness.module.buslocation

import android.util.Pair
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BusinessType

class XinYuBusPriceBar : AbsBusPriceBar() {

    /**
     * Row layout: start and end in bar units, then start and cumulative end value. These numbers
     * match CommonBusPriceBar's sell table.
     */
    private val priceTableSell = arrayOf(
        arrayOf(0, 4, 0, 20),
        arrayOf(4, 44, 20, 260),
        arrayOf(44, 55, 260, 500)
    )

    /**
     * Renting segments are 4, 45 and 6 units wide and hold 200, 6300 and 3500 values, which is 50,
     * 140 and about 583 values per unit.
     */
    private val priceTableRent = arrayOf(
        arrayOf(0, 4, 0, 200),
        arrayOf(4, 49, 200, 6500),
        arrayOf(49, 55, 6500, 10000)
    )

    /**
     * With a single entry, busTypes[0] is always XIN_YU's category when calculateOffset is called.
     */
    private val busTypes = intArrayOf(
        BusLocationType.XIN_YU.category
    )

    override fun getBusTypes(): IntArray = busTypes

    override fun getSellTable(): Array<Array<Int>> = priceTableSell

    override fun getRentTable(): Array<Array<Int>> = priceTableRent

    /**
     * Example for rent with maxPrice 550: unitPx is 10, and widthPx 240 is about 0.436 of the bar,
     * under 49/55, so it lands in the second segment and gives 200 + (240 - 40) / 450 * 6300 =
     * 3000.
     */
    override fun calculateSpan(busType: Int, widthPx: Int, minPrice: Int, maxPrice: Int): Pair<Int, Int> {

        // The !! throws if calculateOffset yields null for this busType.
        val chosen = calculateOffset(busTypes[0], busType)!!
        
        val s1Count = getSegmentWidth(0, busType)
        val s2Count = getSegmentWidth(1, busType)
        val s3Count = getSegmentWidth(2, busType)
        val total = getSegmentWidth(-1, busType).toFloat()
        val leftWeight = s1Count / total
        // For rent this is 49/55, the end of the wide middle segment.
        val rightWeight = (s2Count / total) + (s1Count / total)
        
        val leftPattern: Int
        var rightPattern: Int

        val s1Items = getSegmentItemCount(0, busType)
        val s2Items = getSegmentItemCount(1, busType)
        val s3Items = getSegmentItemCount(2, busType)

        val tmpWidth = widthPx.toFloat()
        val tmpMaxPrice = maxPrice.toFloat()
        // pixels per unit of the bar
        val unitPx = tmpMaxPrice / total

        if (tmpWidth / tmpMaxPrice <= leftWeight) {
            leftPattern = (tmpWidth / (tmpMaxPrice * leftWeight) * s1Items).toInt()
        } else if (tmpWidth / tmpMaxPrice <= rightWeight) {
            val widthWithoutBounder = tmpWidth - s1Count * unitPx
            leftPattern = s1Items + (widthWithoutBounder / (s2Count * unitPx) * s2Items).toInt()
        } else if (tmpWidth / tmpMaxPrice <= rightWeight + s3Count / total - 1 / total) {
            val widthWithoutBounder = tmpWidth - (s1Count + s2Count) * unitPx
            leftPattern = s1Items + s2Items + (widthWithoutBounder / ((s3Count - 1) * unitPx) * s3Items).toInt()
        } else {
            leftPattern = s1Items + s2Items + s3Items
        }

        // The right value has the same segment search on minPrice, but the third segment scales to
        // chosen.second instead of the table total.
        if (minPrice / tmpMaxPrice <= leftWeight) {
            rightPattern = (minPrice / (tmpMaxPrice * leftWeight) * s1Items).toInt()
        } else if (minPrice / tmpMaxPrice <= rightWeight) {
            val widthWithoutBounder = minPrice - s1Count * unitPx
            rightPattern = s1Items + (widthWithoutBounder / (s2Count * unitPx) * s2Items).toInt()
        } else if (minPrice == maxPrice) {
            rightPattern = chosen.second
        } else {
            val widthWithoutBounder = minPrice - (s1Count + s2Count) * unitPx
            rightPattern = (s1Items + s2Items) + (widthWithoutBounder / (s3Count * unitPx) * (chosen.second - s1Items - s2Items)).toInt()
            // Results at or beyond the three-segment sum fall back to chosen.second.
            if (rightPattern >= s1Items + s2Items + s3Items) {
                rightPattern = chosen.second
            }
        }


        return Pair(leftPattern, rightPattern)
    }

    /**
     * Every busType that is not SELL gets the rent table.
     */
    private fun getPriceTable(busType: Int): Array<Array<Int>> {
        return if (busType == BusinessType.SELL.category) priceTableSell else priceTableRent
    }

    /**
     * Index -1 returns the total length (55). Indices 0 to 2 return segment widths, and other
     * indices throw.
     */
    private fun getSegmentWidth(segment:Int, busType:Int):Int{
        val table = getPriceTable(busType)
        return when(segment){
            -1 -> table[2][1]
            else -> table[segment][1] - table[segment][0]
        }
    }

    /**
     * For rent, segments 1 and 2 give 6500 - 200 = 6300 and 10000 - 6500 = 3500.
     */
    private fun getSegmentItemCount(segment:Int, busType:Int):Int{
        val table = getPriceTable(busType)
        return when(segment){
            0 -> table[0][3]
            -1 -> calculateOffset(busTypes[0], busType)!!.second
            else -> table[segment][3] - table[segment-1][3]
        }
    }

    /**
     * Example for rent with widthPx 550: minPrice 3000 falls in the second segment and gives 40 +
     * 2800 / 140 * 10 = 240, which reverses the calculateSpan example.
     */
    override fun calculateBounds(busType: Int, widthPx: Int, minPrice: Int, maxPrice: Int): Pair<Int, Int> {
        val s1Count = getSegmentWidth(0, busType)
        val s2Count = getSegmentWidth(1, busType)
        val s3Count = getSegmentWidth(2, busType)

        val total = getSegmentWidth(-1, busType).toFloat()

        val s1ItemCount = getSegmentItemCount(0, busType)
        val s2ItemCount = getSegmentItemCount(1, busType)
        val s3ItemCount = getSegmentItemCount(2, busType)

        val width = widthPx.toFloat()
        val unitPx = width / total
        val s1Width = s1Count.toFloat()
        // items per unit of each segment
        val s1Density = s1ItemCount / s1Width
        val s2Density = s2ItemCount.toFloat() / s2Count
        // For rent this is 3500 / 7 = 500 values per unit.
        val s3Density = s3ItemCount.toFloat() / (s3Count + 1)

        // Ranges are half-open, so a value equal to s1ItemCount + s2ItemCount already takes the
        // third branch.
        val leftPosition = if (minPrice >= 0 && minPrice < s1ItemCount) {
            (minPrice / s1Density * width / total).toInt()
        } else if (s1ItemCount <= minPrice && minPrice < s1ItemCount + s2ItemCount) {
            (s1Width * unitPx + (minPrice - s1ItemCount) / s2Density * width / total).toInt()
        } else {
            (((s1Count + s2Count) * unitPx).toInt() + ((minPrice - (s1ItemCount + s2ItemCount)) / s3Density * unitPx).toInt()).coerceAtMost(widthPx)
        }

        // Example: maxPrice 6500 for rent is not below 6500, so it takes the third branch and
        // gives 490 + 0 = 490.
        val rightPosition = if (maxPrice >= 0 && maxPrice < s1ItemCount) {
            (maxPrice / s1Density * width / total).toInt()
        } else if (s1ItemCount <= maxPrice && maxPrice < s1ItemCount + s2ItemCount) {
            (s1Width * unitPx + (maxPrice - s1ItemCount) / s2Density * width / total).toInt()
        } else {
            (((s1Count + s2Count) * unitPx).toInt() + ((maxPrice - (s1ItemCount + s2ItemCount)) / s3Density * unitPx).toInt()).coerceAtMost(widthPx)
        }

        return Pair(leftPosition, rightPosition)
    }
}
