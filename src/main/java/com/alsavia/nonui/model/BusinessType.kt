/*
 * Lists top-level listing categories, each with an integer category code from 0 to 2.
 */
package com.alsavia.nonui.model

enum class BusinessType(val category: Int) {
    SELL(0), RENT(1), COMMERCE(2)
}
