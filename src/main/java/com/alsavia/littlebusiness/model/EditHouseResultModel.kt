/*
 * Mutable result of a house edit: id, unit price, state and period.
 */
package com.alsavia.littlebusiness.model

data class EditHouseResultModel (
    var id : String? = "",
    var unitPrice : Double? = 0.0, //房源单价
    var houseState : Int  = 1, //房源状态
    var period : String? = null,
)
