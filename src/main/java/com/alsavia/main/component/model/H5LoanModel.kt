/*
 * Holds the H5 loan calculator inputs: commercial and provident fund parts, rates, years, down
 * payments and total price.
 */
package com.alsavia.main.component.model

/**
 * @description H5贷款模型字段适配
 */
class H5LoanModel {

    var commercial = 0f
    var commercialInterestRate = 0f
    var commercialYears = 0
    var downPayment1 = 0f
    var downPayment2 = 0f
    var providentFund = 0f
    var providentFundInterestRate = 0f
    var providentFundYears = 0
    var totalPrice = 0f
    var url: String? = null
}
