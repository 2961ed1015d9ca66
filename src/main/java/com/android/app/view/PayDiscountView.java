/*
 * Draws a red discount banner. The whole canvas is cleared to white, then a red rectangle gets a
 * small downward triangle at one fifth of the default width. The content follows in white text,
 * with per-range color, size and bold from SpecialInfo entries. It uses the same measuring, span
 * and centering steps as BubbleView but has no style setter: code in the same package fills
 * specialInfos directly, and setContent stores text for the next draw only.
 */
package com.android.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 支付金额减免
 */
public class PayDiscountView extends FrameLayout {
    /**
     * Field initializers run after the super constructor, so getContext() is usable. 245 dp at
     * density 2.75 is 673.75 + 0.5, truncated to 674 px.
     */
    private final int defaultWidth = dpToPx(getContext(), 245);
    private final int defaultHeight = dpToPx(getContext(), 50);
    Paint paint;
    private final String backgroundColor = "#E91B51";
    private final int textPadding = dpToPx(getContext(), 8);
    private int arrowHeight = defaultHeight / 8;
    private String content;
    final ArrayList<SpecialInfo> specialInfos = new ArrayList<>();
    /**
     * Fixed from the default width, not the measured width, so the arrow stays put when the view
     * is sized differently: at density 2, 490 / 5 = 98 px.
     */
    private int arrowX = defaultWidth / 5;

    /**
     * Any mode but EXACTLY falls back to the default, even when the parent's AT_MOST limit is
     * smaller.
     */
    private int measureSize(int spec, int defaultSize) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        int result;
        switch (mode) {
            case MeasureSpec.AT_MOST:
                result = defaultSize;
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            default:
                result = defaultSize;
                break;
        }
        return result;
    }

    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clearing to white first means the area beside the arrow shows white, not whatever lies
        // behind the view.
        canvas.drawColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(backgroundColor));
        int rectHeight = getMeasuredHeight() - arrowHeight;
        canvas.drawRect(0, 0, getMeasuredWidth(), rectHeight, paint);
        Path path = new Path();
        path.moveTo(arrowX - arrowHeight, rectHeight);// 此点为多边形的起点
        path.lineTo(arrowX, rectHeight + arrowHeight);
        path.lineTo(arrowX + arrowHeight, rectHeight);
        path.close(); // 使这些点构成封闭的多边形
        // The triangle reuses the fill paint, so it matches the rectangle.
        canvas.drawPath(path, paint);
        if (!TextUtils.isEmpty(content)) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(Color.TRANSPARENT);

            SpannableStringBuilder string = new SpannableStringBuilder(content);
            // The largest text size in pixels across all styled ranges, seeded with the 13 sp
            // base; vertical centering depends on it.
            int currentTextSize = spToPx(getContext(), 13);
            for (SpecialInfo info : specialInfos) {
                // Same rules as the bubble: end 0 skips the entry, and color or size 0 skips that
                // span. Out-of-range indices make setSpan throw.
                if (info.getEnd() != 0) {
                    if (info.getColor() != 0) {
                        string.setSpan(new ForegroundColorSpan(info.getColor()), info.getStart(),
                                info.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (info.getSize() != 0) {
                        int size = spToPx(getContext(), info.getSize());
                        if (size > currentTextSize) {
                            currentTextSize = size;
                        }
                        string.setSpan(new AbsoluteSizeSpan(size), info.getStart(), info.getEnd(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Bold is applied to every counted range regardless of color or size.
                    string.setSpan(new Bold(Typeface.NORMAL), info.getStart(), info.getEnd(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(string);
            textView.measure(getMeasuredWidth(), getMeasuredHeight() - arrowHeight);
            double[] data = measureFont(currentTextSize);
            double text_definity = data[0];
            double text_leading = data[1];
            // Leaves room for two lines at the tallest size: a 100 px box with 40 px lines and 2
            // px leading gives (100 - 82) / 2 = 9 px.
            int height_remain = (int) (getMeasuredHeight() - arrowHeight - text_definity * 2 - text_leading);
            height_remain = (int) (height_remain / 2d);
            // The off-screen TextView is laid out by hand to the box and drawn straight into this
            // canvas.
            textView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight() - arrowHeight);
            textView.setPadding(textPadding, height_remain - 2/*补偿偏差*/, 0, 0);
            textView.draw(canvas);
        }
    }

    /**
     * StyleSpan that forces fake bold during both measuring and drawing, so layout widths match
     * the rendered glyphs.
     */
    @SuppressLint("ParcelCreator")
    public class Bold extends StyleSpan {

        public Bold(int style) {
            super(style);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
            super.updateDrawState(ds);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setFakeBoldText(true);
            super.updateMeasureState(paint);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec, defaultWidth),
                measureSize(heightMeasureSpec, defaultHeight + arrowHeight));
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PayDiscountView(@NonNull Context context) {
        this(context, null);
    }

    public PayDiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        // A FrameLayout without a background skips onDraw unless told it draws.
        setWillNotDraw(false);
    }

    private void initPaint() {
        paint = new Paint();
    }

    /**
     * Returns {line height, leading} in px; descent - ascent is positive because ascent is
     * negative. Fake bold matches the Bold span.
     */
    private double[] measureFont(int textSize) {
        double[] resultData = new double[2];
        TextView temp = new TextView(getContext());
        temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        temp.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        Paint.FontMetrics fm = temp.getPaint().getFontMetrics();
        resultData[0] = Math.ceil(fm.descent - fm.ascent);
        resultData[1] = fm.leading;
        return resultData;
    }

    /**
     * Has no setters; its package-private fields are set from within this package, with start
     * inclusive, end exclusive, color as ARGB and size in sp.
     */
    public static class SpecialInfo {
        int start;
        int end;
        int color;
        int size;

        public int getColor() {
            return color;
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public int getSize() {
            return size;
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
