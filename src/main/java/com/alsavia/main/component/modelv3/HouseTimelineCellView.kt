/*
 * Pairs a time value and text with optional PublishHouseVisitAdd data.
 */
package com.alsavia.main.component.modelv3

class HouseTimelineCellView {
    var time: Long = 0
    var content: String? = null
    var additionalData: PublishHouseVisitAdd? = null
}
