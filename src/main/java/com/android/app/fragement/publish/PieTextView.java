/*
 * Replaces TextView's own text drawing with a legend. Each text line of the form "title%message"
 * is drawn as a coloured rounded swatch, a bold enlarged title ending in "%", and the message in a
 * column aligned past the widest title. onDraw never calls super.onDraw and draws with the view's
 * own text paint, restoring its size after each line. setThemeColors swaps the swatch colours and
 * requests a redraw.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.android.lib.utils.DensityUtils;

public class PieTextView extends AppCompatTextView {

    Paint textPaint;
    Paint strokePaint;
    /**
     * Swatch fill colour chosen by line index, so the text must have no more lines than this array
     * has entries.
     */
    String[] colors = {"#ffb22d", "#ffff5b", "#ffdc44", "#ff8019", "#f04d20"};
    PaintFlagsDrawFilter drawFilter;

    public PieTextView(Context context) {
        this(context, null);
    }

    public PieTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawFilter();
    }

    private void initDrawFilter() {
        // Turns on anti-aliasing and bitmap filtering for everything drawn on the canvas.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        String text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textPaint = getPaint();
        textPaint.setColor(Color.parseColor("#484848"));
        float textSize = textPaint.getTextSize();

        // Each line must contain a "%" with text after it; only the part between the first and
        // second "%" becomes the message.
        String[] lines = text.split("\\n");
        float lineHeight = Math.abs(textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent);
        float h = getLineHeight();
        float paddingLeft = getPaddingLeft();
        float paddingTop = getPaddingTop();

        float startX = paddingLeft;
        float startY = paddingTop;

        float maxWidth = 0;
        for (String line : lines) {
            String title = line.split("\\%")[0];
            String s = title;
            // The 6 is added to each line's width before comparing, so widths 50 and 40 give 56.
            maxWidth = Math.max(maxWidth, textPaint.measureText(s + "%") + 6);
        }

        int w = DensityUtils.dp2px(getContext(), 20);
        int h1 = DensityUtils.dp2px(getContext(), 14);
        int padding = DensityUtils.dp2px(getContext(), 4);


        int index = 0;
        for (String line : lines) {
            String title = line.split("\\%")[0] + "%";
            String message = line.split("\\%")[1];

            // The first baseline sits half a font height plus half the line spacing below the top
            // padding. Later rows start at the top padding plus one line spacing and then step
            // down by index times the font height.
            float y = index == 0? startY + lineHeight/2 + h/2 + textPaint.getStrokeWidth() / 2 : startY + h;
            float cY = y + (index) * lineHeight;

            textPaint.setTextSize(textSize + 6);
            if (strokePaint == null) {
                // strokePaint is copied from textPaint once, on the first line ever drawn, and
                // reused afterwards.
                strokePaint = new Paint(textPaint);
                strokePaint.setAntiAlias(true);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#cbcbcb"));
            // The grey outline is drawn 1px outside the filled swatch so it shows as a border. The
            // swatch is 20dp wide and 10dp tall (14dp minus the 4dp padding) and ends at the
            // baseline.
            canvas.drawRoundRect(new RectF(startX - 1, cY + padding - h1 - 1, startX + w + 1, cY + 1), 5, 5, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setColor(Color.parseColor(colors[index]));

            canvas.drawRoundRect(new RectF(startX, cY + padding - h1, startX + w, cY), 5, 5, strokePaint);
            textPaint.setFakeBoldText(true);
            canvas.drawText(title, startX + w + padding, cY + 3, textPaint);
            textPaint.setTextSize(textSize);
            textPaint.setFakeBoldText(false);
            // Messages start at the same x on every line: left padding + maxWidth + swatch width +
            // two paddings.
            canvas.drawText(message, startX + maxWidth + w + (padding * 2), cY, textPaint);

            index++;
        }

    }

    /**
     * postInvalidate allows this to be called off the UI thread.
     */
    public void setThemeColors(String[] colors) {
        this.colors = colors;
        postInvalidate();
    }

}
