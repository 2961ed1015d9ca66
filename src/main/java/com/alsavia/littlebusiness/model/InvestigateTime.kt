/*
 * Pairs a formatted time string with an integer part-of-day value.
 */
package com.alsavia.littlebusiness.model

data class InvestigateTime(
    var formatTime: String,
    var pieceOfDay: Int
)
