/*
 * A ViewPager that reports every touch event it receives to an optional listener and then handles
 * the event as usual.
 */
package com.zenmetor.ui.widgets

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class DispatchViewPager : ViewPager {

    private var dispatchTouch: DispatchTouch? = null

    /**
     * A null context passes the nullable signature but throws at the !!.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attr: AttributeSet?) : super(context!!, attr)

    interface DispatchTouch {
        fun onTouchDispatched(event: MotionEvent)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The listener only observes the event; the return value still comes from the normal
        // ViewPager handling.
        dispatchTouch?.onTouchDispatched(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun setDispatchTouch(d: DispatchTouch?) {
        dispatchTouch = d
    }
}
