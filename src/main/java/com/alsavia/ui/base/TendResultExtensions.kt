/*
 * Two helpers show the fragment, one through an activity's support FragmentManager and one through
 * a fragment's child FragmentManager. Each uses the tag "TEND_" plus the current time in
 * milliseconds. Exceptions thrown while showing are only printed.
 */
package com.alsavia.ui.base

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

fun IntentResultFragment.showFragmentFromContext(context: Context?) {
    if (context == null) {
        return
    }
    try {
        // Only AppCompatActivity contexts show the fragment, and any other context does nothing.
        when(context) {
            is AppCompatActivity-> {
                show(context.supportFragmentManager, "TEND_" + System.currentTimeMillis())
            }
            else -> {
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun IntentResultFragment.showFragmentFromFragment(fragment: Fragment?) {
    // A null fragment, or one that is being removed, is skipped.
    if (fragment == null || fragment.isRemoving) {
        return
    }
    try {
        show(fragment.childFragmentManager, "TEND_" + System.currentTimeMillis())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
