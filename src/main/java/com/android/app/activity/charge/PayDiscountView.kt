/*
 * Draws a filled rectangle in the textColor value with a small triangle hanging below it, then
 * draws white text over the rectangle, with chosen character ranges recoloured, resized and made
 * bold. onMeasure takes exact specs as given and otherwise falls back to fixed defaults, and
 * onDraw reads measuredWidth and measuredHeight, so it relies on measurement having run first. The
 * text comes from setContent and the ranges from arrBean; neither call requests a redraw, so
 * changes show on the next draw. One Paint, created in init, is shared by the rectangle and the
 * triangle.
 */
package com.android.app.activity.charge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 此类的用处:用来画可对其他view进行 搭配 的指向对象
 * 可以画一个矩形和一个小三角形
 */
class PayDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * 内容宽度
     */
    private val contentWidth = dpToPx(context, 245f)
    /**
     * 内容高度
     */
    private val contentHeight = dpToPx(context, 50f)

    /**
     * 设置 背景色，箭头的颜色值与之相同
     */
    private val textColor = "#E91B51"
    /**
     * 设置文字大小 注意 是sp
     */
    private val textSize = 13
    /**
     * 设置 文字 与 左边距 的间距
     */
    private val textPadding = dpToPx(context, 8f)
    /**
     * 渲染结束后，底部的矩形框到底部的距离（即箭头的高度）
     */
    private val bottomOffset = contentHeight / 8
    /**
     * 此矩形框 指向小箭头的 横向偏移
     */
    private val arrowX = contentWidth / 5

    /**
     * 设置 是否需要部分文字加粗，部分文字 变大，部分文字 变色
     */
    val arrBean = ArrayList<SpecialInfo>()

    /**
     * 画笔
     */
    var mPaint: Paint? = null
    /**
     * 待渲染的文字
     */
    private var content: String? = null

    fun setContent(content: String?) {
        this.content = content
    }

    /**
     * Returns the spec size only for EXACTLY; for AT_MOST and UNSPECIFIED it returns defaultSize,
     * so under wrap_content the view measures at defaultSize whatever limit the parent passes.
     */
    private fun resolveSpecSize(measureSpec: Int, defaultSize: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            MeasureSpec.EXACTLY -> {
                specSize
            }
            else -> {
                defaultSize
            }
        }
    }

    /**
     * Span that sets fake bold on the paint for both measuring and drawing, so the ranges render
     * bold although the style passed in is Typeface.NORMAL.
     */
    @SuppressLint("ParcelCreator")
    inner class Bold(style: Int) : StyleSpan(style) {
        override fun updateMeasureState(paint: TextPaint) {
            paint.isFakeBoldText = true
            super.updateMeasureState(paint)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isFakeBoldText = true
            super.updateDrawState(ds)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //清空画布
        canvas.drawColor(Color.WHITE)
        //画一个矩形
        mPaint?.isAntiAlias = true
        mPaint?.style = Paint.Style.FILL

        mPaint?.color = Color.parseColor(textColor)
        // Bottom edge of the rectangle; the last bottomOffset pixels of the height hold the arrow,
        // so with the default height of contentHeight + bottomOffset the rectangle is exactly
        // contentHeight tall.
        val rectB = measuredHeight - bottomOffset
        mPaint?.let {
            canvas.drawRect(0f, 0f, measuredWidth.toFloat(), rectB.toFloat(), it)
        }
        // Triangle with its tip bottomOffset below the rectangle at arrowX and a base 2 *
        // bottomOffset wide on the rectangle's bottom edge; e.g. at density 2, contentWidth 490
        // and contentHeight 100 give arrowX 98 and bottomOffset 12, so the base runs from x 86 to
        // 110 at y 100 and the tip sits at (98, 112).
        val path = Path()
        path.moveTo((arrowX - bottomOffset).toFloat(), rectB.toFloat())
        path.lineTo(arrowX.toFloat(), (rectB + bottomOffset).toFloat())
        path.lineTo((arrowX + bottomOffset).toFloat(), rectB.toFloat())
        path.close()
        mPaint?.let {
            canvas.drawPath(path, it)
        }
        // Holds the largest span size for the line metrics below; it starts at textSize as a plain
        // number, so only a span whose pixel size is above that number replaces it.
        var updateTextSize = textSize
        if (!TextUtils.isEmpty(content)) {
            // A new TextView is built, styled, laid out and drawn straight onto this canvas on
            // every draw; it is never added as a child.
            val textView = TextView(context)
            //设置成了sp，则会去获取配置文件，拿到密度，然后算到dp
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setTextColor(Color.WHITE)
            // 设置透明
            textView.setBackgroundColor(Color.TRANSPARENT)

            val spannable = SpannableStringBuilder(content)
            arrBean.forEach {
                // Entries with end 0 are skipped; a color or textSize of 0 leaves that attribute
                // unchanged, while every other entry's range is always made bold. start and end
                // must lie within content, or setSpan throws.
                if (it.end != 0) {
                    if (it.color != 0) {
                        spannable.setSpan(ForegroundColorSpan(it.color), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    if (it.textSize != 0) {
                        // Converted with scaledDensity so the size follows the user's font scale;
                        // e.g. 18sp at scaledDensity 3 gives 54.5, truncated to 54px.
                        val dp = spToPx(context, it.textSize.toFloat())
                        if (dp > updateTextSize) {
                            updateTextSize = dp
                        }
                        //同样在获取的时候则会去取了屏幕密度，所以再算下转换成px的值
                        spannable.setSpan(AbsoluteSizeSpan(dp), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    spannable.setSpan(Bold(Typeface.NORMAL), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                }
            }
            textView.text = spannable

            textView.measure(measuredWidth, rectB)
            //计算文本规格,应当符合文本绘制的时候的规格
            val lineMetrics = measureTextMetrics(updateTextSize)
            // Centres the line box: rectB minus twice the rounded line height minus the leading,
            // halved; e.g. rectB 100, line height 40 and leading 0 give (100 - 80 - 0) / 2 = 10.
            val topPadding = ((rectB - 2 * lineMetrics[0] - lineMetrics[1]) / 2).toInt()
            textView.layout(0, 0, measuredWidth, rectB)
            //设置左边距
            textView.setPadding(textPadding, topPadding - 2, 0, 0)
            textView.draw(canvas)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSpecSize(widthMeasureSpec, contentWidth)
        val height = resolveSpecSize(heightMeasureSpec, contentHeight + bottomOffset)
        setMeasuredDimension(width, height)
    }

    private fun initPaint() {
        mPaint = Paint()
    }

    /**
     * 仅仅是计算 文本绘制的位置规格
     */
    private fun measureTextMetrics(textSize: Int): DoubleArray {
        // Reads font metrics from a separate TextView's paint at the given pixel size; index 0 is
        // descent minus ascent rounded up, index 1 is leading. Assigning flags replaces the
        // paint's other flags, leaving only fake bold.
        val lineMetrics = DoubleArray(2)
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        textView.paint.flags = Paint.FAKE_BOLD_TEXT_FLAG
        val metrics = textView.paint.fontMetrics
        //行高
        lineMetrics[0] = Math.ceil((metrics.descent - metrics.ascent).toDouble())
        //行间距
        lineMetrics[1] = metrics.leading.toDouble()
        return lineMetrics
    }


    /**
     * initPaint must run before the first onDraw, because every drawing call there goes through
     * mPaint and is skipped while it is null.
     */
    init {
        initPaint()
        // A FrameLayout without a background skips onDraw unless told it draws.
        setWillNotDraw(false)
    }

    /**
     * One styled range of content, with start inclusive and end exclusive as passed to setSpan;
     * zero in color or textSize means unset, and end 0 disables the entry.
     */
    class SpecialInfo {
        var start = 0
        var end = 0
        var color = 0
        var textSize = 0
    }

    companion object {

        /**
         * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 245dp at density 2.75
         * gives 673.75 + 0.5 = 674.25, so 674.
         */
        fun dpToPx(context: Context, dp: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dp * scale + 0.5f).toInt()
        }

        fun spToPx(context: Context, sp: Float): Int {
            return (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

        }
    }
}
