/*
 * TabLayout that lets a caller watch touch events as they pass through its intercept step, without
 * changing whether the layout intercepts them.
 */
package com.alsavia.ui.tab

import android.content.Context
import android.support.design.widget.TabLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ScrollerTabLayout : TabLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var interceptorListener: View.OnTouchListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val result = super.onInterceptTouchEvent(ev)
        // The listener's return value is ignored, so it can only observe; the result from
        // TabLayout alone decides interception.
        interceptorListener?.onTouch(this, ev)
        return result
    }

    fun setInterceptorListener(listener: View.OnTouchListener?) {
        this.interceptorListener = listener
    }
}
