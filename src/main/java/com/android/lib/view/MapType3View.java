/*
 * Draws a badge: an optional filled circle with a white ring and a number inside, above an
 * optional rounded box with a text label. The constructor scales the radius and text sizes by
 * screen density, measures the label, and fixes viewWidth and viewHeight. onMeasure reports those
 * sizes plus two pixels whatever the parent asks, and onDraw lays both parts out inside them.
 * setOutCircleAlpha makes the ring and the text paint translucent.
 */
package com.android.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.android.lib.utils.DensityUtils;

public class MapType3View extends View{
    String label;
    int badgeNumber;
    int textWidth;
    int textHeight;
    int viewWidth;
    int viewHeight;

    Paint textPaint;
    Paint circlePaint ;
    int strokeWidth;
    //circle radius
    int radius;
    int density;
    
    public MapType3View(Context context,int badgeNumber,String label,int color, int radius){
    	this(context, badgeNumber, label, color, radius, Color.WHITE);
    }

    public MapType3View(Context context, int badgeNumber,String label,int color, int radius,int textPaintColor) {
        super(context);
        // Density is truncated to an int, so a 2.75 screen scales by 2 and a 1.5 screen by 1.
        // Every size below uses this factor.
        density = (int) getResources().getDisplayMetrics().density;
        this.badgeNumber = badgeNumber;
        this.label = label;
        this.radius = radius * density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textPaintColor);
        textPaint.setTextSize(9 * density);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(color);
        circlePaint.setStyle(Paint.Style.FILL);
        // With a null label, textWidth and textHeight stay 0, so no space is reserved for the box.
        if(label != null){
            Rect b = new Rect();
            textPaint.getTextBounds(label, 0, label.length(), b);
            // Adds 4 * density of padding on each side. For example, 30x10 text bounds at density
            // 2 give a 46x26 box.
            textWidth = b.width() + 4 * density * 2;
            textHeight = b.height() + 4 * density * 2;
        }
        strokeWidth = DensityUtils.dpToPx(context, 1);
        // Width is the larger of the circle diameter and the box width; height stacks the circle,
        // the box and a 2 * density gap. Both add three stroke widths so the ring is not clipped.
        viewWidth = Math.max(this.radius * 2,textWidth) + strokeWidth * 3;
        viewHeight = this.radius * 2 + textHeight + 2 * density + strokeWidth * 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative badgeNumber skips the circle. Circle paint changes made here last until the end
        // of this draw, so the label box below uses the white stroke paint.
        int fillColor = circlePaint.getColor();
        Paint.Style fillStyle = circlePaint.getStyle();
        if(badgeNumber >= 0){
            // The circle is centred horizontally, and its top is inset by one stroke width.
            canvas.drawCircle(viewWidth / 2, radius + strokeWidth, radius, circlePaint);
            circlePaint.setColor(Color.WHITE);
            if(outCircleAlpha){
            	circlePaint.setAlpha(115);
            }
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(strokeWidth);
            circlePaint.setAntiAlias(true);
            canvas.drawCircle(viewWidth / 2, radius + strokeWidth, radius, circlePaint);
            textPaint.setTextSize(15*density);
            if(outCircleAlpha){
            	textPaint.setAlpha(115);
            }
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // top is negative and bottom positive, so subtracting half their sum from the centre y
            // centres the digits. For example, top -14 and bottom 4 give -10, which puts the
            // baseline 5 below the centre.
            int baseline = fontMetrics.bottom + fontMetrics.top;
            canvas.drawText(badgeNumber + "", viewWidth/2f, radius - baseline/2f + strokeWidth, textPaint);
        }
        if(label != null){
            // The box is centred horizontally, and its bottom is on the view's bottom edge.
            RectF rect = new RectF((viewWidth - textWidth)/2,viewHeight - textHeight,(viewWidth + textWidth)/2,viewHeight);
            canvas.drawRoundRect(rect, 3*density, 3*density, circlePaint);
            textPaint.setTextSize(9*density);
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            int baseline = fontMetrics.bottom + fontMetrics.top;
            canvas.drawText(label + "", viewWidth/2f, (viewHeight - textHeight/2f - baseline/2f), textPaint);
        }
        circlePaint.setColor(fillColor);
        circlePaint.setStyle(fillStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(viewWidth + 2, viewHeight + 2);
    }
    /**
     * Read on each draw; 115 of 255 alpha. The textPaint alpha set in onDraw is never reset, so it
     * also applies to the label.
     */
    public boolean outCircleAlpha = false;
    public void setOutCircleAlpha(boolean outCircleAlpha) {
		this.outCircleAlpha = outCircleAlpha;
	}
    
}
