/*
 * Draws a red tag-shaped background behind the text: a small filled triangle pointing up near the
 * top-left and a rounded rectangle below it, then the normal text on top. The paint and triangle
 * path are built on the first draw and reused afterwards, while the rectangle is resized to the
 * measured size on every draw.
 */
package com.alsavia.main.component.item.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.zenmetor.component.detail.R
import com.zenmetor.ui.helper.getContextColor

class DiscountTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var trianglePt: Paint? = null
    var mTrianglePath: Path? = null
    var mRoundRectF: RectF? = null

    init {
        init()
    }

    private fun init() {

    }

    /**
     * Both shapes are drawn before super.onDraw so the text stays on top of them. The triangle
     * spans x 6 to 24 with its apex at (15, 0) and base at y 10, so its lower 4 px overlap the
     * rectangle that starts at y 6.
     */
    override fun onDraw(canvas: Canvas) {
        //绘制三角形
        if (trianglePt == null) {
            trianglePt = Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = 2f
                isAntiAlias = true
                flags = Paint.ANTI_ALIAS_FLAG
                textSize = 12f
                // The color is resolved only once, when the paint is first created, so later theme
                // or color changes do not reach an existing view.
                color = R.color.bg_red.getContextColor(context)
            }
        }
        if (mTrianglePath == null) {
            mTrianglePath = Path().apply {
                moveTo(6f, 10f)
                lineTo(24f, 10f)
                lineTo(15f, 0f)
                close()
            }
        }
        canvas.drawPath(mTrianglePath!!, trianglePt!!)

        //绘制圆角矩形
        val height = measuredHeight
        val width = measuredWidth

        if (mRoundRectF == null) {
            // Created once and resized to the current size on every draw.
            mRoundRectF = RectF()
        }
        mRoundRectF!!.set(0f, 6f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(mRoundRectF!!, 3f, 3f, trianglePt!!)

        super.onDraw(canvas)
    }


}
