/*
 * A button that shrinks its text size so the current text fits its width minus horizontal padding.
 * On a width change or text change, fitTextToWidth resets the shared Paint to the size captured at
 * construction. It then lowers the size one pixel at a time until the text fits, or the floor of
 * 10dp in pixels is hit, or the step budget runs out. The result is applied in sp because
 * setTextSize(float) expects scaled pixels.
 */
package com.android.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.android.lib.application.IApplication;

/**
 * 带自动调整文字大小的Button
 */

public class AutoWithButton extends AppCompatButton {
    private Paint paint;
    private float minTextSize, originalTextSize;

    public AutoWithButton(Context context) {
        this(context, null);
    }

    public AutoWithButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The floor is in pixels: with density 2 it is 20px.
        minTextSize = 10 * IApplication.getDensity();
        initPaint();
    }

    private void initPaint() {
        paint = getPaint();
        // Captured once, before any fitting, so each later fit restarts from the original size
        // rather than from the last shrunk size.
        originalTextSize = getTextSize();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Height-only changes are ignored because they do not affect whether the text fits
        // horizontally.
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }

    }

    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Before the first measure the width is 0, so fitTextToWidth skips the text; onSizeChanged
        // fits it once a width exists.
        fitTextToWidth(text.toString(), getMeasuredWidth());
    }

    private void fitTextToWidth(String text, int refWidth) {
        // Caps the loop at the floor's pixel count. For example, with an original size of 40px and
        // a floor of 20px, the 20th step reaches 20, clamps to the floor and breaks.
        int maxShrinkSize = (int) minTextSize;
        if (refWidth > 0) {
            // Padding is subtracted so the text is measured against the space it is actually drawn
            // in.
            int targetWidth = refWidth - this.getPaddingLeft() - this.getPaddingRight();

            float textSize = originalTextSize;
            paint.setTextSize(textSize);

            while ((maxShrinkSize > 0) &&
                    (paint.measureText(text) > targetWidth)) {

                --maxShrinkSize;
                textSize -= 1.0f;
                if (textSize <= minTextSize) {
                    textSize = minTextSize;
                    break;
                }
                paint.setTextSize(textSize);
            }
            // Converts pixels to sp with scaledDensity: for example, 30px at scaledDensity 2
            // becomes 15sp.
            this.setTextSize(pixelsToSp(getContext(), textSize));
        }
    }
}
