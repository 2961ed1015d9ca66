/*
 * Extends a CheckBox to split touches by horizontal position, so the box area and the text area
 * can report separate clicks. Within the box area (plus an optional extra width), box-only mode
 * sends events to the box listener. Past the box, a text listener, when set, receives the events.
 * In both cases the CheckBox's own handling is skipped, so its checked state does not change.
 */
package com.alsavia.ui.widget

import android.content.Context
import android.support.v7.widget.AppCompatCheckBox
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alsavia.ui.base.UIUtils

class KKCheckBox : AppCompatCheckBox {

    private var boxClickOnly = false
    private var boxClickListener: View.OnClickListener? = null
    /**
     * 触发复选框点击的范围宽度
     */
    private var boxExpandTouchWidth = 0f
    /**
     * 只文字部分点击事件
     */
    private var onlyTextClickListener: View.OnClickListener? = null

    constructor(context: Context): this(context,null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    fun setBoxClickListener(boxClickOnly: Boolean, listener: View.OnClickListener?) {
        this.boxClickOnly = boxClickOnly
        boxClickListener = listener
    }

    fun setBoxExpandTouchWidth(width: Float) {
        boxExpandTouchWidth = width
    }

    fun setOnlyTextClickListener(listener: View.OnClickListener?) {
        onlyTextClickListener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val d = UIUtils.getCompoundButtonDrawable(this)
        d?.apply {
            val drawableWidth = bounds.width()
            // For example, a 48-pixel drawable with 8 padding, paddingLeft 10 and paddingStart 10
            // gives 48 + 16 + 10 + 10 = 84.
            val totalDrawableWidth = drawableWidth + compoundDrawablePadding * 2 + paddingLeft + paddingStart
            event?.apply {
                val x = getX()
                // This runs for every touch event that reaches the view, whatever its action.
                if (boxClickOnly && x <= totalDrawableWidth + boxExpandTouchWidth) {
                    boxClickListener?.onClick(this@KKCheckBox)
                    // Returning false skips super, so the box does not toggle; after a DOWN
                    // returns false, the parent usually sends no more events from that gesture.
                    return false
                }

                if (x > totalDrawableWidth) {
                    onlyTextClickListener?.let {
                        it.onClick(this@KKCheckBox)
                        return false
                    }
                }

            }

        }

        // Used when there is no button drawable or neither listener takes the touch.
        return super.dispatchTouchEvent(event)
    }
}
