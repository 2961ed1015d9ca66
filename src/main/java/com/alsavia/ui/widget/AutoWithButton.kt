/*
 * Shrinks the button's text until it fits the view's width minus horizontal padding. On a width
 * change or a text change, fitTextToWidth starts again from the size captured at construction and
 * lowers it one pixel at a time, never below minTextSize, then applies the result in sp.
 */
package com.alsavia.ui.widget

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import com.alsavia.nonui.base.AppConfig

/**
 * 自动调整字体长度的Bttuon
 * @param context 上下文
 * @param attrs 属性集合
 */
open class AutoWithButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    private var originalTextSize = 0f
    private var paint: Paint? = null
    /**
     * This is 10 dp in pixels. It is the floor for the fitted size, and when truncated it is also
     * the cap on the number of shrink steps.
     */
    private val minTextSize //设置最小字体大小
            = AppConfig.INSTANT.app!!.resources.displayMetrics.density * 10

    init {
        initPaint()
    }

    private fun initPaint() {
        paint = getPaint()
        originalTextSize = textSize
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw) {
            fitTextToWidth(text.toString(), w)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        //重新计算文字长度
        fitTextToWidth(text.toString(), measuredWidth)
    }

    private fun fitTextToWidth(text: String, w: Int) {
        var count = minTextSize.toInt()
        // A width of 0, which is what measuredWidth holds before the first measure, leaves the
        // text size as it is.
        if (w > 0) {
            val contentWidth = w - paddingLeft - paddingRight
            var fitTextSize = originalTextSize
            paint!!.setTextSize(fitTextSize)
            // With density 2, minTextSize is 20 px and count is 20, so a 40 px original steps down
            // through 39 to 21 and then stops at 20.
            while (count > 0 && paint!!.measureText(text) > contentWidth) {
                fitTextSize--
                //如果文字长度动态调整后，仍然超过设置的contentWidth，则设置为设置的最小字体
                if (fitTextSize <= minTextSize) {
                    fitTextSize = minTextSize
                    break
                }
                paint!!.setTextSize(fitTextSize)
                count--
            }
            // fitTextSize is in pixels but the textSize setter takes sp, so it is divided by
            // scaledDensity first.
            textSize = pxToSp(context, fitTextSize)
        }
    }

    //px转sp
    companion object {
        fun pxToSp(context: Context, px: Float): Float {
            val fontScale = context.resources.displayMetrics.scaledDensity
            return px / fontScale
        }
    }
}
