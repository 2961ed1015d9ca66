/*
 * Draws a red badge behind the text: a small filled triangle at the top and a rounded rectangle
 * below it, both painted with one paint made on the first draw, and the normal text drawing then
 * runs on top.
 */
package com.android.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.android.app.util.ResUtil;
import com.zenmetor.ui.R;

public class DiscountTextView extends AppCompatTextView {
    Paint paint;
    Path path;
    RectF rectF;

    public DiscountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Built on the first draw and kept, so later frames reuse the same red anti-aliased paint.
        if (this.paint == null) {
            this.paint = new Paint();
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.paint.setStrokeWidth(2.0F);
            this.paint.setAntiAlias(true);
            this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            this.paint.setTextSize(12.0F);
            this.paint.setColor(ResUtil.getColor(R.color.bg_red));
        }

        if (this.path == null) {
            this.path = new Path();
            // The triangle has its base from x 6 to x 24 at y 10 and its apex at (15, 0). These
            // are fixed pixel values that do not depend on the view's size.
            this.path.moveTo(6.0F, 10.0F);
            this.path.lineTo(24.0F, 10.0F);
            this.path.lineTo(15.0F, 0.0F);
            this.path.close();
        }

        canvas.drawPath(this.path, this.paint);
        int height = this.getMeasuredHeight();
        int width = this.getMeasuredWidth();
        if (this.rectF == null) {
            // Allocated at the first draw and reused, with its bounds set to the measured size on every draw.
            this.rectF = new RectF();
        }
        // The rectangle starts at y 6, above the triangle's base at y 10, so the two shapes
        // overlap into one outline.
        this.rectF.set(0.0F, 6.0F, (float) width, (float) height);

        canvas.drawRoundRect(this.rectF, 3.0F, 3.0F, this.paint);
        // Called last so the text is painted over the badge.
        super.onDraw(canvas);
    }

    private void initView() {
    }
}
