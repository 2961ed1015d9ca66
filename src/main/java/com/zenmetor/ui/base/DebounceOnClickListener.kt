/*
 * Click listener that runs its block only when at least interval milliseconds have passed since
 * the previous click, or since construction for the first click.
 */
package com.zenmetor.ui.base

import android.view.View

class DebounceOnClickListener(
    private val interval: Long,
    private val listenerBlock: (v: View) -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0
    init {
        lastClickTime = System.currentTimeMillis()
    }
    @Synchronized
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val previousClickTime = lastClickTime
        // The time is updated even for dropped clicks. With interval 500, clicks at 300 and 700 ms
        // after an accepted one are both dropped.
        lastClickTime = currentTimeMillis
        if (currentTimeMillis - previousClickTime >= interval) {
            listenerBlock.invoke(v)
        }
    }
}
