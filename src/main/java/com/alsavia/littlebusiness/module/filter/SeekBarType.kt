/*
 * Range sliders whose bounds adapt: one for area, one for price.
 */
package com.alsavia.littlebusiness.module.filter

/**
 *自适应范围
 */
enum class SeekBarType {
    AREA,
    PRICE,

}
