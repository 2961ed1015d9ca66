/*
 * Places children left to right and wraps to a new row when the next child would pass the width
 * minus padding. onMeasure measures the children, groups the visible ones into the rows list and
 * computes the size; onLayout then places children from that list, so it depends on the measure
 * pass before it. Children in a row are apart by horizontalSpacing and rows by verticalSpacing.
 */
package com.zenmetor.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetor.ui.R;

import java.util.ArrayList;
import java.util.List;

/**自定义流式布局
 * 子控件按行排列，一行放不下时换行
 **/
public class FlowLayout extends ViewGroup {
    int horizontalSpacing;
    int verticalSpacing;

    List<List<View>> rows;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // getDimension returns pixels; 10 pixels is the fallback when the attribute is absent.
        horizontalSpacing = (int) typedArray.getDimension(R.styleable.FlowLayout_horizontalSpacing, 10);
        verticalSpacing = (int) typedArray.getDimension(R.styleable.FlowLayout_verticalSpacing, 10);
        typedArray.recycle();
        rows = new ArrayList<List<View>>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The given bounds are ignored, and children are placed relative to this view's own
        // padding.
        l = 0;
        t = 0;
        for (int i = 0; i < rows.size(); i++) {
            List<View> views = rows.get(i);
            int currL = l;
            for (int j = 0; j < views.size(); j++) {
                View child = views.get(j);
                child.layout(currL + getPaddingLeft(), t + getPaddingTop(), currL + child.getMeasuredWidth() + getPaddingLeft(), t + child.getMeasuredHeight() + getPaddingTop());
                currL += child.getMeasuredWidth() + horizontalSpacing;
            }
            // A row is as tall as its tallest child, and the next row starts below it plus
            // verticalSpacing.
            int h = 0;
            for (View view: views) {
                h = Math.max(h, view.getMeasuredHeight());
            }
            t += h + verticalSpacing;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Rebuilt on each measure so onLayout never sees children from an earlier pass.
        rows.clear();

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int cNum = getChildCount();
        int rowWidth = 0;
        int rowHeight = 0;
        int w = 0;
        int h = 0;
        int lineNum = 0;
        for (int i = 0; i < cNum; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Example with 300 px free and spacing 10: children of width 100 give row widths 100,
            // then 210, then tw is 320, above 300, so the third child opens row two and w ends as
            // 210.
            int tw = rowWidth == 0 ? cw + horizontalSpacing : rowWidth + cw + horizontalSpacing;
            // an empty row always takes the child, otherwise a too wide child would be retried forever
            if (rowWidth == 0 || tw <= width - getPaddingLeft() - getPaddingRight()) {
                rowWidth += rowWidth == 0 ? cw : cw + horizontalSpacing;
                rowHeight = Math.max(rowHeight, ch);
                if (lineNum < rows.size()) rows.get(lineNum).add(child);
                else {
                    rows.add(lineNum, new ArrayList<View>());
                    rows.get(lineNum).add(child);
                }
            } else {
                // start a new row and place this child again
                lineNum++;
                w = Math.max(rowWidth, w);
                rowWidth = 0;
                h += rowHeight + verticalSpacing;
                // Decrementing i makes the loop visit the same child again, now against the empty
                // row.
                i--;
                rowHeight = 0;
            }
        }
        // Adds the last row, which the loop never closes itself.
        if (getChildCount() > 0) {
            w = Math.max(rowWidth, w);
            h += rowHeight;
        }
        // An EXACTLY spec wins; otherwise the content size plus padding is reported.
        w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : w + getPaddingLeft() + getPaddingRight();
        h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : h + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(w, h);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FlowLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * The generate methods above give children added from XML or from code this type.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

}
