/*
 * Draws an image span centered on the vertical middle of the text line, taken from the font
 * metrics, rather than resting on the baseline.
 */
package com.android.lib.view.touchspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint lies between ascent and descent around baseline y; for example, y=100,
        // ascent=-30 and descent=10 give (200-20)/2=90.
        int itemY = (y + y + fm.ascent + fm.descent) / 2;
        // Moves up by half the drawable's bottom bound so its center sits on itemY, which needs
        // the bounds to be set; the x+4 adds a 4 px left gap.
        int transY = itemY - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x + 4, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
