/*
 * One pie slice: color as a string, percentage and label text.
 */
package com.alsavia.main.component.model

class PieInfoModel(
    var colorRes: String,
    var percentage: Float,
    var desContent: String
)
