/*
 * Maps a viewing-time index to its text from a string-array resource, falling back to the first
 * entry when the index is past the end.
 */
package com.alsavia.littlebusiness.module.house.sell

import com.alsavia.littlebusiness.R
import com.zenmetor.ui.helper.ResUtil

interface BaseReserveTimeArgumentBridge {
    companion object {
        fun getLookTimeDescription(typeIndex: Int): String {
            val typeArray = ResUtil.getStringArray2(R.array.house_look_time_description)
            return if (typeIndex < typeArray.size) typeArray[typeIndex] else typeArray[0]
        }
    }
}
