/*
 * Draws a speech bubble: a light gray box with a small downward triangle under it, then the
 * content in white text. Per-range color, size and bold come from SpecialInfo entries. onMeasure
 * adds the arrow's depth below a default-sized box, and each onDraw builds a throwaway TextView to
 * render the styled text straight into the canvas.
 */
package com.android.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

import com.android.lib.utils.DensityUtils;
import com.alsavia.ui.tools.CompatUtils;

import java.util.ArrayList;

/**
 * 气泡样式的View
 */
public class BubbleView extends FrameLayout {
    private final int defaultWidth = dpToPx(getContext(), 245);
    private final int defaultHeight = dpToPx(getContext(), 50);
    Paint paint;
    private final int backgroundColor = Color.parseColor("#EBEBEB");
    private final int textPadding = dpToPx(getContext(), 8);
    /**
     * One eighth of the default height: at density 2, 100 / 8 = 12 px after integer division. It
     * is both the arrow's depth and half its base.
     */
    private int arrowHeight = defaultHeight / 8;
    private String content;
    final ArrayList<SpecialInfo> specialInfos = new ArrayList<>();
    private int arrowX;

    /**
     * AT_MOST and UNSPECIFIED both return the default, so wrap_content ignores the parent's limit;
     * only EXACTLY uses the given size.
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

    /**
     * Rounds to nearest for positive values: 13 sp at scaledDensity 2.75 is 35.75 + 0.5, truncated
     * to 36.
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        int rectHeight = getMeasuredHeight() - arrowHeight;
        canvas.drawRect(0, 0, getMeasuredWidth(), rectHeight, paint);
        Path path = new Path();
        // The tip sits at a quarter of the screen width, not of this view's width, and is
        // recomputed on each draw.
        arrowX = DensityUtils.getScreenWidth(getContext()) / 4;
        path.moveTo(arrowX - arrowHeight, rectHeight);// 此点为多边形的起点
        path.lineTo(arrowX, rectHeight + arrowHeight);
        path.lineTo(arrowX + arrowHeight, rectHeight);
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, new Paint(paint));
        if (!TextUtils.isEmpty(content)) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(Color.TRANSPARENT);

            SpannableStringBuilder string = new SpannableStringBuilder(content);
            // Tracks the largest span size in pixels, starting from the 13 sp base; the vertical
            // centering below uses it.
            int currentTextSize = spToPx(getContext(), 13);
            for (SpecialInfo info : specialInfos) {
                // An end of 0 marks an unused entry, and color 0 or size 0 each leave that
                // attribute unchanged. Start and end must lie within content, or setSpan throws
                // IndexOutOfBoundsException.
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
                    string.setSpan(new Bold(Typeface.NORMAL), info.getStart(), info.getEnd(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(string);
            textView.measure(getMeasuredWidth(), getMeasuredHeight() - arrowHeight);
            // Line height and leading for the tallest size, measured with fake bold to match the
            // Bold span.
            double[] data = measureFont(currentTextSize);
            double text_definity = data[0];
            double text_leading = data[1];
            // Centers a block two lines tall. A 100 px box with 40 px lines and 0 leading gives
            // (100 - 80) / 2 = 10 px of top padding before the adjustment.
            int height_remain = (int) (getMeasuredHeight() - arrowHeight - text_definity * 2 - text_leading);
            height_remain = (int) (height_remain / 2d);
            // The TextView is never attached, so it is laid out by hand over the box and drawn
            // straight into this canvas.
            textView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight() - arrowHeight);
            textView.setPadding(textPadding, height_remain - 2/*补偿偏差*/, 0, 0);
            textView.draw(canvas);
        }
    }

    /**
     * A NORMAL-style StyleSpan that turns on fake bold for both measuring and drawing, so text
     * width and rendering agree.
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
        // Height defaults to the box plus the arrow, so the default box keeps its full 50 dp above
        // the triangle.
        setMeasuredDimension(measureSize(widthMeasureSpec, defaultWidth),
                measureSize(heightMeasureSpec, defaultHeight + arrowHeight));
    }

    public void setContent(String content) {
        this.content = content;
    }

    public BubbleView(@NonNull Context context) {
        this(context, null);
    }

    public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // A background drawable, even a transparent one, lets a FrameLayout run onDraw; with none
        // it skips drawing unless setWillNotDraw(false) is called.
        CompatUtils.setBackgroundCompat(this, new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns {ceil(descent - ascent), leading} in pixels. Ascent is negative, so the first value
     * is the full line height.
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
     * One styled range of content: character indices start (inclusive) and end (exclusive), an
     * ARGB color and a size in sp.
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

        public void setStart(int start) {
            this.start = start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setTextSize(int size) {
            this.size = size;
        }
    }

    /**
     * Adds one styled range of the content; like setContent, it does not invalidate.
     */
    public void addStyle(SpecialInfo info) {
        specialInfos.add(info);
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
