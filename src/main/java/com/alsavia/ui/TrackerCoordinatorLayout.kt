/*
 * A CoordinatorLayout that lets listeners watch touches passing through it. Every event offered to
 * onInterceptTouchEvent goes to each registered callback in the order added. The callbacks cannot
 * claim the gesture: the result still comes from CoordinatorLayout.
 */
package com.alsavia.ui

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.MotionEvent
import com.zenmetor.ui.base.Callback
import java.util.Collections

class TrackerCoordinatorLayout : CoordinatorLayout {

    private val interceptCallbacks = ArrayList<Callback<MotionEvent>>()

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * A null argument is ignored. The same callback added twice gets every event twice.
     */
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

        return super.onInterceptTouchEvent(ev)
    }
}
