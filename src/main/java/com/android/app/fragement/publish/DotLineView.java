/*
 * Draws one horizontal line across the view, either solid or split into dotCount + 1 equal dashes
 * separated by gaps of dashGap pixels. readAttributes fills the colours, gap and count from XML.
 * onMeasure records the laid-out size into viewWidth and viewHeight, and onDraw reads those
 * fields, so drawing uses the defaults of 100 by 20 until a measure pass supplies real sizes.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.android.app.R;

public class DotLineView extends View {
    Paint paint = new Paint();
    int viewWidth = 100;//view的宽度
    int viewHeight = 20;//view的高度
    float dashGap = 2.0F;//虚线每个短线段之间的距离
    private int dotCount;//虚线中间隔的数量
    private int lineColor;//虚线的颜色
    private int backgroundColor;//背景色

    public DotLineView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public DotLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * With no attributes (the code-only constructor) the fields keep their defaults: zero gaps, so
     * a solid line, and colour value 0 for both line and background, which Android treats as fully
     * transparent. Indices 0 to 3 are read by position from the styleable array.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotLineView);
        dotCount = a.getInt(1, 0);
        lineColor = a.getColor(3, context.getResources().getColor(android.R.color.black));
        dashGap = a.getDimension(2, dashGap);
        backgroundColor = a.getColor(0, context.getResources().getColor(android.R.color.white));

    }

    @Override protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        paint.setColor(lineColor);
        // startY and endY hold horizontal positions despite their names: the line runs from the
        // left padding to the width minus the right padding.
        float startY = getPaddingLeft();
        float endY = viewWidth - getPaddingRight();
        //线的总长度
        float lineLen = endY - startY;
        float startX = getPaddingTop();
        float endX = viewHeight - getPaddingBottom();
        //线宽
        float lineWidth = viewHeight - getPaddingBottom() - getPaddingTop();

        // The stroke fills the height inside the vertical padding, and its centre is then shifted
        // down by half the stroke width; for example, height 20 with no padding gives a 20px
        // stroke centred at y 10.
        paint.setStrokeWidth(lineWidth);

        //该线段每个短线段的长度
        //原理是：设总长：lineLen，每个短线段的长度：x，间隔的数量：dotCount，短线段之间的距离：dashGap，
        //     则：lineLen = (dotCount + 1) * x + dotCount * dashGap
        float regionLen = (lineLen - dotCount * dashGap) / (dotCount + 1);
        startX = startX + lineWidth/2f;
        // With zero gaps one solid stroke is drawn. Otherwise each dash length solves the formula
        // above: length 100 with 4 gaps of 2 gives (100 - 8) / 5 = 18.4 per dash.
        if(dotCount == 0){
            canvas.drawLine(startY, startX, endY, startX, paint);
            return;
        }
        //循环画短线段
        for (int i = 0; i < dotCount + 1; i++) {
            // Each pass draws one dash in lineColor and then moves past the gap. The gap is
            // painted Color.WHITE over the background, except after the last dash, where the loop
            // breaks.
            float tempEndX = startY + regionLen;
            paint.setColor(lineColor);
            String.format("onDraw: startX %s startY %s endX %s endY %s".toLowerCase(), startY, startX, tempEndX, endX);
            canvas.drawLine(startY, startX, tempEndX, startX, paint);
            startY = tempEndX + dashGap;
            paint.setColor(Color.WHITE);
            if(i == dotCount)break;
            canvas.drawLine(tempEndX, startX, startY, startX, paint);
            String.format("onDraw: startX %s startY %s endX %s endY %s".toLowerCase(),tempEndX,  startX, startY, endX);

        }

    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        // An UNSPECIFIED spec measures as 0, so the previous size (initially 100 by 20) is kept
        // for drawing; the size the view reports comes from super.onMeasure alone.
        viewWidth = (width == 0) ? viewWidth : width;
        viewHeight = (height == 0) ? viewHeight : height;
    }

    /**
     * Returns the spec size for AT_MOST and EXACTLY, and 0 otherwise.
     */
    private int measureSize(int measureSpec) {

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        //MeasureSpec.AT_MOST：对应于wrap_content
        //MeasureSpec.EXACTLY：对应于match_parent或精确的值
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else {
            return 0;
        }
    }
}
