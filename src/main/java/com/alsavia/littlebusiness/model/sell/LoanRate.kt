/*
 * Loan rate and increase values as plain Floats with no annotations, so incoming keys must match
 * the property names.
 */
package com.alsavia.littlebusiness.model.sell

class LoanRate {
    var firstCommercialIncrease: Float = 0f
    var firstCommercialRate: Float = 0f
    var secondAccumulationFundIncrease: Float = 0f
    var accumulationFundRate: Float = 0f
    var secondCommercialIncrease: Float = 0f
    var nonResidenceCommercialRate: Float = 0f
}
