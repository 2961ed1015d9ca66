/*
 * Parses a history string of two pipe-separated numbers into a two-element array, for example
 * "3|7" into the results of Numb.toInt on each part.
 */
package com.alsavia.app.rent.map

import com.android.lib.utils.Numb
import com.zenmetor.ui.helper.CheckUtil

fun parseFilterHistory(history: String?): IntArray? {

    // Null, empty, or no "|" at all all return null.
    if (CheckUtil.isEmpty(history)) {
        return null
    }

    val regex = Regex("\\|")
    if (history?.contains(regex) == true) {

        val result = IntArray(2)

        val arr = history.split(regex)
        // Any other part count, such as "1|2|3", still returns the array, left as [0, 0].
        if (arr.size == 2) {
            result[0] = Numb.toInt(arr[0])
            result[1] = Numb.toInt(arr[1])
        }

        return result
    }

    return null
}
