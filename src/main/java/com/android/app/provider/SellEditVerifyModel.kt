/*
 * Data class of price-edit verification results in which every property has a default, -1 for the
 * Int type fields, so it can be built with no arguments.
 */
package com.android.app.provider

data class SellEditVerifyModel(
    var enable: Boolean = false,
    var changeType: Int = -1,
    var quickService: Boolean = false,
    var disableType: Int = -1,
    var tips: String = "",
    var tipsColor: String = "",
    var linkText: String = "",
    var linkType: Int = -1,
    var avgNbhPercentRange: Float = 0F,
    var nbhAvgPrice: Float = 0F,
    var totalArea: Float = 0F,
    var originPercentRange: Float = 0F
)
