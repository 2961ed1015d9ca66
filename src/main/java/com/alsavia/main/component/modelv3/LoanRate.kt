/*
 * Loan rate settings held as Floats, each starting at 0f until set.
 */
package com.alsavia.main.component.modelv3

class LoanRate {
    var firstCommercialRate = 0f

    /**
     * 第一套房贷利率浮动百分比
     */
    var firstCommercialIncrease = 0f

    /**
     * 第二套房贷利率浮动百分比
     */
    var secondCommercialIncrease = 0f

    /**
     * 公积金利率
     */
    var accumulationFundRate = 0f
}
