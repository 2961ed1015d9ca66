/*
 * Draws a red badge shaped like a speech bubble behind the view's text: an upward triangle at the
 * top left joined to a rounded rectangle that fills the rest of the view. The paint and triangle
 * path are built on the first onDraw and reused afterwards. The rectangle's bounds are reset to
 * the measured size on each draw, and the text is painted last, on top.
 */
package com.alsavia.main.component.item.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

import com.zenmetor.component.detail.R
import com.zenmetor.ui.helper.getColor

class DiscountTextView : AppCompatTextView {
    var mTrianglePath: Path? = null
    var trianglePt: Paint? = null
    var mRoundRectF: RectF? = null
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
    }


    override fun onDraw(canvas: Canvas) {
        if (trianglePt == null) {
            trianglePt = Paint()
            trianglePt?.apply {
                this.style = Paint.Style.FILL_AND_STROKE
                this.strokeWidth = 2f
                isAntiAlias = true
                flags = Paint.ANTI_ALIAS_FLAG
                textSize = 12f
                color = getColor(R.color.bg_red, context)
            }
        }

        // 绘制三角形
        if (mTrianglePath == null) {
            mTrianglePath = Path()
            mTrianglePath?.apply {
                //原点默认是左上角
                moveTo(6f, 10f)
                lineTo(6f + 18f, 10f)
                lineTo(15f, 0f)
                close()//封闭
            }
        }

        // The triangle's corners are (6,10), (24,10) and (15,0): an 18-pixel base at y=10 and an
        // apex at x=15 on the top edge, in raw pixels not scaled for density.
        canvas.drawPath(mTrianglePath!!, trianglePt!!)

        // 绘制
        val height = measuredHeight

        val width = measuredWidth

        if (mRoundRectF == null) {
            // The top at y=6 sits above the triangle's base, so the two shapes join. The rect
            // is resized to the current size on every draw.
            mRoundRectF = RectF()
        }
        mRoundRectF!!.set(0f, 6f, width.toFloat(), height.toFloat())

        canvas.drawRoundRect(mRoundRectF!!, 3f, 3f, trianglePt!!)

        // Called last so the text is drawn over the red shapes rather than under them.
        super.onDraw(canvas)
    }
}
