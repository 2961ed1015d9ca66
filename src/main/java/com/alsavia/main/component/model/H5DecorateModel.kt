/*
 * Adapts the decoration H5 JSON into fee fields, plus two settings that fastjson never fills from
 * input.
 */
package com.alsavia.main.component.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * @description 智能装修H5返回Json字段适配类
 */
class H5DecorateModel {

    var demolitionFee = 0.0
    var designFeeTotal = 0.0
    var laborCostTotal = 0.0
    var materialFeeTotal = 0.0
    var returnGuidePrice = 0.0
    var toiletLaborCostPlus = 0f
    var toiletMaterialFeePlus = 0f
    /**
     * deserialize = false makes fastjson skip these keys on parsing, so they keep "0" and 1 unless
     * set in code.
     */
    @JSONField(deserialize = false)
    var decoration = "0"

    @JSONField(deserialize = false)
    var demolitionFlag = 1
}
