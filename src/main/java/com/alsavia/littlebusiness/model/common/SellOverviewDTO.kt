/*
 * Sale counters plus an optional PriceOverview that stays null until assigned.
 */
package com.alsavia.littlebusiness.model.common

class SellOverviewDTO {
    var onlineCount = 0
    var offlineCount = 0
    var messageTotal = 0
    var inspectTotal = 0
    var priceOverview: PriceOverview? = null
}
