/*
 * Price trend chart data: a title, graph points and the bounds of the value range.
 */
package com.alsavia.main.component.model

import com.android.app.provider.model.BaseModel

import com.android.lib.view.price.PriceGraphView

/**
 * @description 价格走势实体类
 */
class PriceTrendCalModel: BaseModel() {
    var title: String? = null
    /**
     * These start as the opposite extremes, so the first real value compared against them replaces
     * both.
     */
    var max = Int.MIN_VALUE
    var min = Int.MAX_VALUE
    var points: List<PriceGraphView.MPoint>? = null
}
