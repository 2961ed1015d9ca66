/*
 * Two counters, online and offline, both starting at zero, for NeighborDetail.rentOverviewDTO.
 */
package com.alsavia.littlebusiness.model.common

class RentOverviewDTO {
    var onlineCount = 0
    var offlineCount = 0
}
