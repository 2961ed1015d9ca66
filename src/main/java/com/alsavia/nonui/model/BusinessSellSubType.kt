/*
 * Lists sale sub-filters, each with an integer category code from 0 to 2.
 */
package com.alsavia.nonui.model

enum class BusinessSellSubType(val category: Int) {
    ALL(0), SEND_HAND(1), FIRST_HAND(2)
}
