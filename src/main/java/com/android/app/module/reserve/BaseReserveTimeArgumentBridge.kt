/*
 * Maps a look-time index to its text from a string-array resource. An index past the end of the
 * array falls back to entry zero.
 */
package com.android.app.module.reserve

import com.alsavia.app.pro.R
import com.zenmetor.ui.helper.ResUtil

interface BaseReserveTimeArgumentBridge {

    companion object {
        fun describeLookTime(time: Int): String {
            val desc = ResUtil.getStringArray(R.array.house_look_time_description)
            if (time < desc.size) {
                return desc[time]
            }
            return desc[0]
        }
    }
}
