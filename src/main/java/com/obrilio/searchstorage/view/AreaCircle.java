/*
 * Draws a circular swatch: an outer outline ring, a thinner white ring just inside it, and a disc
 * filled with the colour from the `cicle_color` XML attribute. Sizes come from the view width and
 * are converted from dp to pixels with `dip2px`.
 */
package com.obrilio.searchstorage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obrilio.searchstorage.R;

public class AreaCircle extends View {
    private Paint paint;
    private Context context;
    /**
     * Fill colour for the inner disc. It defaults to 0 when the attribute is absent, which is a
     * fully transparent ARGB value, so only the rings show.
     */
    private int color;

    public AreaCircle(Context context) {
        this(context, null);
    }


    public AreaCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        // The TypedArray is recycled right after the single read, so it is not kept past the
        // constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AreaCircle, defStyleAttr, 0);
        color = a.getColor(R.styleable.AreaCircle_cicle_color, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 先画图
        int centerX = getWidth() / 2;
        int centerY = getWidth() / 2;
        // Radius leaves a 2dp margin inside the width. For example, width 100px at density 2 gives
        // centerX 50 and radius 50 - 4 = 46.
        int radius = centerX - dip2px(context, 2);
        paint.setColor(Color.parseColor("#ffB4B4B4"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(Color.parseColor("#ffffffff"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dip2px(context, 1.5f));
        // The white ring and the filled disc share a radius 1.5dp smaller than the outline. At
        // density 2 that is 46 - 3 = 43, so the fill covers the inner half of the white stroke.
        canvas.drawCircle(centerX, centerY, radius - dip2px(context, 1.5f), paint);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius - dip2px(context, 1.5f), paint);
        super.onDraw(canvas);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 1.5dp at density
        // 2 gives 3.5, which becomes 3.
        return (int) (dpValue * scale + 0.5f);
    }
}
