/*
 * Receives a tap on a filter item: the view, its position, its group tag and the FilterFlowLayout.
 */
package com.alsavia.ui

import android.view.View

interface OnFilterItemClickListener {
    fun onFilterItemClick(v: View?, position: Int, groupTag: String?, parent: FilterFlowLayout)
}
