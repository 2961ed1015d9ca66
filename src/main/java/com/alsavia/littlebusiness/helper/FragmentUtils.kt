package com.alsavia.littlebusiness.helper

import android.support.v4.app.FragmentManager

object FragmentUtils {
    /**
     * A null manager returns true, because both checks compare against true.
     */
    fun isSafeToCommit(manager: FragmentManager?): Boolean {
        val stateSaved = manager?.e() == true
        val destroyed = manager?.f() == true
        return !stateSaved && !destroyed
    }
}
