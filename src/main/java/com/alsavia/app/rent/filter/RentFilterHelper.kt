/*
 * Converts a fragment to a react call, decides whether a filter value string has a real selection,
 * and maps a filter group's cached expand state to a view visibility.
 */
package com.alsavia.app.rent.filter

import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import com.alsavia.app.rent.helper.RentCache
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.net.NetUtil

object RentFilterHelper {

    fun toReactCall(fragment: Fragment?): CCReactCall<*>? {
        // Returns null when the fragment is null or doesn't implement CCReactCall.
        if (fragment is CCReactCall<*>) {
            return fragment
        }
        return null
    }

    fun hasSelection(value: String): Boolean {
        if (!value.isNullOrEmpty()) {
            // Strips every "0" and "|" and reports a selection only if something remains. For
            // example, "0|0" gives "" and false, while "0|1" gives "1" and true.
            val string = value.replace("0".toRegex(), "").replace("\\|".toRegex(), "")
            return !TextUtils.isEmpty(string)
        }
        return false
    }

    fun getVisibility(groupTag: String): Int {
        val numb = NetUtil.instance
        // Only an expand state of exactly 1 counts as expanded. A missing tag or any other value
        // gives false, and that boolean is passed to choose along with VISIBLE and GONE.
        return numb.choose(
            RentCache.filterDataProvider().itemsExpandState[groupTag]?.let { it == 1 } ?: false,
            View.VISIBLE, View.GONE
        )
    }

}
