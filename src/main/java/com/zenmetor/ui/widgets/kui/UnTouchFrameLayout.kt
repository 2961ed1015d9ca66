/*
 * Classifies touches on a FrameLayout into coarse gestures and reports them to one optional
 * callback. A press reports DOWN and asks the attached scroll view not to intercept. A release
 * reports at most one of RIGHT, LEFT or CLICK, lets the scroll view intercept again, and then
 * reports UP_CANCEL. A cancel reports only UP_CANCEL.
 */
package com.zenmetor.ui.widgets.kui

import android.content.Context
import android.support.annotation.AttrRes
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.android.lib.view.ListenerScrollView

class UnTouchFrameLayout : FrameLayout {

    private var scrollView: ListenerScrollView? = null
    private var touchBoardCallback: OnTouchBoardCallback? = null
    /**
     * Press point in view-local coordinates, set on ACTION_DOWN and compared against the release
     * point.
     */
    private var downX = 0f
    private var downY = 0f

    enum class Direction { DOWN, LEFT, RIGHT, CLICK, UP_CANCEL }

    fun setScrollView(scrollView: ListenerScrollView?) {
        this.scrollView = scrollView
    }

    interface OnTouchBoardCallback {
        fun onTouchDirection(direction: Direction)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchBoardCallback?.onTouchDirection(Direction.DOWN)
            // Keeps the parent scroll view from taking over the gesture, so horizontal swipes
            // reach this view.
            scrollView?.requestDisallowInterceptTouchEvent(true)
            downX = event.x
            downY = event.y
        }
        // 水平滑动超过50px判定为左右滑动，否则在控件范围内抬起判定为点击
        if (event.action == MotionEvent.ACTION_UP) {
            val xx = event.x
            val yy = event.y
            // Example: pressing at (100,100) and releasing at (170,120) gives dx=70, which is over
            // 50 and larger than dy=20, so RIGHT is reported. Releasing at (130,100) gives dx=30,
            // which falls through to the click check.
            if (xx - downX > 50 && Math.abs(xx - downX) > Math.abs(yy - downY)) {
                // 向右滑动
                touchBoardCallback?.onTouchDirection(Direction.RIGHT)
            } else if (downX - xx > 50 && Math.abs(xx - downX) > Math.abs(yy - downY)) {
                // 向左滑动
                touchBoardCallback?.onTouchDirection(Direction.LEFT)
            } else {
                val location = IntArray(2)
                getLocationInWindow(location)
                val measuredHeight = measuredHeight
                // Only the vertical extent is checked, from the window top offset down to that
                // offset plus the measured height; the X position is ignored.
                if (event.rawY >= location[1] && event.rawY <= measuredHeight + location[1]) {
                    touchBoardCallback?.onTouchDirection(Direction.CLICK)
                }
            }
            scrollView?.requestDisallowInterceptTouchEvent(false)
        }
        // Fires after any direction on release, and alone on cancel.
        if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            touchBoardCallback?.onTouchDirection(Direction.UP_CANCEL)
        }
        // Always consuming the event claims the whole gesture, so later move and up events arrive
        // here.
        return true
    }

    /**
     * Holds a single callback; a later call replaces the earlier one.
     */
    fun setTouchBoardCall(call: OnTouchBoardCallback) {
        touchBoardCallback = call
    }
}
