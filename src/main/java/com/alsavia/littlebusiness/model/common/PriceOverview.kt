/*
 * Holds average prices and trend figures as floats, all zero until set, for
 * SellOverviewDTO.priceOverview.
 */
package com.alsavia.littlebusiness.model.common

class PriceOverview {
    var currentAveragePrice = 0f
    var currentPlateAveragePrice = 0f
    var oneYearPriceTrend = 0f
    var threeMonthPriceTrend = 0f
    /**
     * Stored separately from the plain averages, and nothing here derives one from the other.
     */
    var currentPlateAveragePriceByInteger = 0f
    var currentAveragePriceByInteger = 0f
    var threeYearPriceTrend = 0f
    var doubleYearPriceTrend = 0f
}
