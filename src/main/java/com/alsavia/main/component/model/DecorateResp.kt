/*
 * Holds the decoration cost estimate returned by the API as separate fee totals, each defaulting
 * to zero.
 */
package com.alsavia.main.component.model

import com.android.app.provider.model.BaseModel

/**
 * @description 家装自动装修成本估算接口返回
 */
class DecorateResp : BaseModel() {

    var demolitionFee: Float = 0f
    var designFeeTotal: Float = 0f
    var laborCostTotal: Float = 0f
    var materialFeeTotal: Float = 0f
    var returnGuidePrice: Float = 0f
    var toiletLaborCostPlus: Float = 0f
    var toiletMaterialFeePlus: Float = 0f
}
