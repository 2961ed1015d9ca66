/*
 * Holds two source-type constants and a check that matches either one.
 */
package com.alsavia.littlebusiness.module.house

interface HouseSourceType {
    companion object {

        const val SOURCE_TYP_DFY = "SOURCE_TYP_DFY"
        const val SOURCE_DFY_QUICK_SELL = "SOURCE_DFY_QUICK_SELL"

        fun isDfySourceType(sourceType: String?): Boolean {
            // Null or any other string gives false, since contains compares by equality.
            return arrayOf(SOURCE_TYP_DFY, SOURCE_DFY_QUICK_SELL).contains(sourceType)
        }
    }
}
