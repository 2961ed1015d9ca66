package com.obrilio.searchstorage.tools

import java.text.SimpleDateFormat
import java.util.Date

object Common {

    var FREQUECY = intArrayOf(3, 0, 1)
    var RENT_FREQUECY = intArrayOf(0, 4)

    fun dateToString(time: Long, format: String): String {
        val date = Date(time)
        // A new SimpleDateFormat per call, because instances are not thread-safe.
        val sdf = SimpleDateFormat(format)
        return sdf.format(date)
    }
}
