package com.android.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView with customisable gradient, stroke and shadow. Gradient is set on whole
 * text view - doesn't have color change along the text length
 */
@Deprecated
public class ShadowTextView extends AppCompatTextView {
    /**
     * strokePaint draws the outline and fillPaint draws the gradient body. Both are configured by
     * setupPaints.
     */
    private Paint strokePaint = new Paint();
    private Paint fillPaint = new Paint();

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets Shadow layer and gradient of TextView
     *
     * @param color color of outer line of text
     * @param c1    start color of inner gradient
     * @param c2    end color of inner gradient
     * @param w     width of outer line
     * @param h     height of inner text gradient
     */
    public void setGradientShadow(String color, String c1, String c2, float w, int h) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        int outline = Color.parseColor(color);
        // The stroke width is converted from dp and rounded, so the float passed to setupPaints is
        // whole.
        int stroke = dpToPx(getContext(), w);
        int startColor = Color.parseColor(c1);
        int endColor = Color.parseColor(c2);
        int height = dpToPx(getContext(), h);
        // A vertical gradient from y 0 to height. CLAMP keeps endColor for any text below height.
        Shader textShader = new LinearGradient(0, 0, 0, height, new
                int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        setupPaints(outline, stroke, textShader);
    }

    public void setupPaints(int lineColor, float stroke, Shader shader) {

        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setFilterBitmap(true);
        strokePaint.setStrokeWidth(stroke);
        strokePaint.setColor(lineColor);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setFilterBitmap(true);
        fillPaint.setShader(shader);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The text size is copied once, so call this again after changing the text size.
        float textSize = getTextSize();
        strokePaint.setTextSize(textSize);
        fillPaint.setTextSize(textSize);
    }

    /**
     * The shadow is set on the outline paint only. The fill drawn over it hides the part under the
     * glyphs.
     */
    public void applyShadow(float blurRadius, float dx, float dy, String color) {
        int shadowColor = Color.parseColor(color);
        strokePaint.setShadowLayer(blurRadius, dx, dy, shadowColor);
    }

    /**
     * Rounds to the nearest pixel, e.g. 2 dp at density 2.75 gives 5.5 + 0.5 = 6.
     */
    private static int dpToPx(Context context, float d) {
        return (int) (d * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String str = getText().toString();
        int w = getMeasuredWidth();
        // With no width yet, measure with zero specs and add the stroke on both sides, e.g. 100 +
        // 4 × 2 = 108.
        if (w == 0) {
            measure(0, 0);
            w = (int) (getMeasuredWidth() + strokePaint.getStrokeWidth() * 2);
            setWidth(w);
        }
        float baseline = getBaseline();
        // Centres the text horizontally, e.g. (200 − 120) / 2 = 40.
        float bodyEdge = (w - strokePaint.measureText(str)) / 2;

        // The outline goes first so the fill covers its inner half. super.onDraw is not called, so
        // only these two passes show.
        canvas.drawText(str, bodyEdge, baseline, strokePaint);
        canvas.drawText(str, bodyEdge, baseline, fillPaint);
    }
}
