/*
 * Formats a card's finalTime as the viewing-time line: the date part, then the Chinese weekday in
 * parentheses, then the time part.
 */
@file:JvmName("FinishOrderAdapterKt")

package com.alsavia.main.component.adapter

import com.braledex.network.tools.DateUtil
import com.android.lib.utils.Numb

fun FinishOrderAdapter.getViewingTimeText(): String {
    return buildViewingTimeText()
}

private fun FinishOrderAdapter.buildViewingTimeText(): String {
    val reservationTimeStr = DateUtil.formatDate(Numb.toLong(viewHandler?.card?.finalTime), DateUtil.DEFAULT_FORMAT)
    // DEFAULT_FORMAT must put a space between date and time, or split[1] throws; a null
    // currentCard also throws below.
    val split = reservationTimeStr.split(" ")
    val day = split[0]

    val viewTime = currentCard!!.finalTime

    return "看房时间:${day} " +
            "(" +
            "${DateUtil.getChineseWeekday(Numb.toLong(viewTime))}" +
            ")" +
            " ${split[1]}"
}
