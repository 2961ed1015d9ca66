/*
 * Callback for a tab selection, giving the tab's position and view ID.
 */
package com.alsavia.ui.tab

import android.support.annotation.IdRes

interface OnScrollerTabListener {
    fun onTabSelected(position: Int, @IdRes tabId: Int)
}
