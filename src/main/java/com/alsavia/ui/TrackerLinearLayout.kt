/*
 * A LinearLayout that shows every touch event offered for interception to each registered callback
 * in the order added. The normal LinearLayout logic still decides interception, so the callbacks
 * only observe.
 */
package com.alsavia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.zenmetor.ui.base.Callback
import java.util.Collections

class TrackerLinearLayout : LinearLayout {

    private val interceptCallbacks = ArrayList<Callback<MotionEvent>>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    fun addInterceptCallback(callback: Callback<MotionEvent>?) {
        callback?.run {
            interceptCallbacks.add(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        Collections.synchronizedCollection(interceptCallbacks).forEach {
            it ?: return@forEach
            it.onResult(ev)
        }

        // The callbacks' work does not affect this result.
        return super.onInterceptTouchEvent(ev)
    }
}
