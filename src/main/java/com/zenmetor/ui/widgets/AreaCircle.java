/*
 * Custom view that draws a thin gray outline, a white ring just inside it, and a disc filled with
 * the cicle_color XML attribute.
 */
package com.zenmetor.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenmetor.ui.R;

public class AreaCircle extends View {

    private Paint paint;
    private Context context;
    private int circleColor; //内部色彩

    public AreaCircle(Context context) {
        this(context, null);

    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. 1.5dp at density 3 is 4.5 + 0.5,
        // giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Centre and radius use only the width, so a square view fits; e.g. width 100 at density 2
        // gives centre 50, outer radius 46, inner radius 43.
        int w = getWidth() / 2;
        int r = (getWidth() / 2) - dpToPx(context, 2);
        paint.setColor(Color.parseColor("#ffB4B4B4"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        canvas.drawCircle(w, w, r, paint);

        paint.setColor(Color.parseColor("#ffffffff"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(context, 1.5f));
        canvas.drawCircle(w, w, r - dpToPx(context, 1.5f), paint);

        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.FILL);
        // The fill shares the white ring's radius, so it covers that ring's inner half.
        canvas.drawCircle(w, w, r - dpToPx(context, 1.5f), paint);
        super.onDraw(canvas);
    }

    public AreaCircle(Context context, AttributeSet intoImg) {
        this(context, intoImg, 0);
    }

    public AreaCircle(Context context, AttributeSet intoImg, int defStyleAttr) {
        super(context, intoImg, defStyleAttr);
        this.context = context;
        paint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(intoImg, R.styleable.AreaCircle, defStyleAttr, 0);
        // Without the attribute the color is 0, fully transparent.
        circleColor = typedArray.getColor(R.styleable.AreaCircle_cicle_color, 0);
        typedArray.recycle();
    }
}
