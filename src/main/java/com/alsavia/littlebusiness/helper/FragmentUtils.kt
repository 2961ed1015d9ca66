/*
 * Reports whether a fragment transaction may be committed: false once state is saved or the
 * manager is destroyed, and true for a null manager.
 */
package com.alsavia.littlebusiness.helper

import android.support.v4.app.FragmentManager

object FragmentUtils {
    fun isSafeToCommit(manager: FragmentManager?): Boolean {
        val stateSaved = manager?.isStateSaved() == true
        val destroyed = manager?.isDestroyed() == true
        return !stateSaved && !destroyed
    }
}
