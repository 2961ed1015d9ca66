/*
 * Per-city price slider multipliers; only Shanghai rent scales, by 10.
 */
package com.alsavia.littlebusiness.module.buslocation

/**
 *  @Description 价格滑动条比例系数
 */

enum class BusPriceBarRate(val rate: Float) {
    SH_SELL(1f),
    SH_RENT(10f),
    XIN_YU_SELL(1f),
    XIN_YU_RENT(1f);
}
