/*
 * Draws a segmented selector with one equal-weight cell per string in cellTitles. Each cell is a
 * LinearLayout holding a centered TextView, and its state-list background is rounded according to
 * whether the cell is first, last or in between. setContainer rebuilds every cell from the current
 * fields, so style changes go through it. Each cell's view id is its position, which onClick uses
 * to call setSelected in single mode or setMultiSelected in multi mode before notifying the
 * listener. Selection lives in the views' selected state; getMultiSelected reads it back, and
 * selectedPosition keeps only the last position set.
 */
package com.android.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.R;
import com.alsavia.ui.tools.ViewUtils;

public class RectSeletedView extends LinearLayout implements View.OnClickListener  {
    /**
     * Stays null when no titles attribute is given; then no cells are built and getMultiSelected
     * returns an empty array.
     */
    String cellTitles[];


    /**
     * Read only in setMultiSelected. With false, selecting the last unselected non-first cell
     * never switches the selection to the first cell alone.
     */
    boolean allowFirstToggle = false;//是否容许第一个全选或者取消
    int cellTextStyle;
    int radius;
    int bgSelectedColor, strokeColor, bgColor, strokeWidth;
    /**
     * The position last passed to setSelected, setMultiSelected or setContainer. A rebuild
     * restores the selection to this one cell, so multi-mode selections do not survive
     * setContainer.
     */
    int selectedPosition;
    boolean multiType;

    /**
     * position must be below cellTitles.length when titles exist. The TextView gets the same
     * selected state as its cell, so a text color selector follows the cell.
     */
    public void addCell(int position,int rectLen,boolean selected){
        LinearLayout container = new LinearLayout(getContext());
        if(cellTitles != null){
            TextView textView = new TextView(getContext());
            if (cellTextStyle != 0) {
                textView.setTextAppearance(getContext(), cellTextStyle);
            }
            textView.setGravity(Gravity.CENTER);
            textView.setText(cellTitles[position]);
            container.addView(textView);
            textView.setSelected(selected);
        }

        LayoutParams cellLp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        cellLp.weight = 1;
        container.setGravity(Gravity.CENTER);

        addView(container, cellLp);

        // With a single cell, position 0 also equals rectLen - 1, but this first branch wins, so
        // the cell gets only the first-cell shape. The first cell puts radius in the first and
        // fourth corner arguments, the last cell in the second and third, and middle cells in
        // none. The second of the three drawables uses bgSelectedColor for both stroke and fill.
        if (position == 0) {
            GradientDrawable d1 = ViewUtils.createStrokeRoundDrawable(radius, 0, 0, radius, strokeWidth, strokeColor, bgSelectedColor);
            GradientDrawable d2 = ViewUtils.createStrokeRoundDrawable(radius, 0, 0, radius, strokeWidth, bgSelectedColor, bgSelectedColor);
            GradientDrawable d3 = ViewUtils.createStrokeRoundDrawable(radius, 0, 0, radius, strokeWidth, strokeColor, bgColor);
            container.setBackgroundDrawable(ViewUtils.createStateListDrawable(d1, d2, d3));
        } else if (position == rectLen - 1) {
            LayerDrawable d1 = ViewUtils.createInsetRoundedLayerDrawableWithColors(0, radius, radius, 0, strokeWidth, strokeColor, bgSelectedColor);
            LayerDrawable d2 = ViewUtils.createInsetRoundedLayerDrawableWithColors(0, radius, radius, 0, strokeWidth, bgSelectedColor, bgSelectedColor);
            LayerDrawable d3 = ViewUtils.createInsetRoundedLayerDrawableWithColors(0, radius, radius, 0, strokeWidth, strokeColor, bgColor);

            container.setBackgroundDrawable(ViewUtils.createStateListDrawable(d1, d2, d3));
        } else {
            LayerDrawable d1 = ViewUtils.createInsetRoundedLayerDrawableWithColors(0, 0, 0, 0, strokeWidth, strokeColor, bgSelectedColor);
            LayerDrawable d2 = ViewUtils.createInsetRoundedLayerDrawableWithColors(0, 0, 0, 0, strokeWidth, bgSelectedColor, bgSelectedColor);
            LayerDrawable d3 = ViewUtils.createInsetRoundedLayerDrawableWithColors(0, 0, 0, 0, strokeWidth, strokeColor, bgColor);
            container.setBackgroundDrawable(ViewUtils.createStateListDrawable(d1, d2, d3));
        }
        // Ids 0 to n-1 let onClick read the position straight from the clicked view.
        container.setId(position);
        container.setSelected(selected);

        container.setOnClickListener(this);
    }

    /**
     * Clears and recreates every cell, so changes to colors, radius or titles show only after it
     * runs.
     */
    private void setContainer(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        int rectLen = cellTitles == null ? 0 : cellTitles.length;
        this.removeAllViews();
        for (int i = 0; i < rectLen; i++) {
            addCell(i, rectLen, i == selectedPosition);
        }

        // setBackground exists only from API 16, so older versions use setBackgroundDrawable. The
        // outer shape has stroke width 0, rounds all four corners and is filled with
        // bgSelectedColor behind the cells.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(ViewUtils.createStrokeRoundDrawable(radius, radius, radius, radius, 0, strokeColor, bgSelectedColor));
        } else {
            setBackground(ViewUtils.createStrokeRoundDrawable(radius, radius, radius, radius, 0, strokeColor, bgSelectedColor));
        }
    }

    onSelectedListener selectedListener;

    public RectSeletedView(Context context) {
        this(context, null);
    }

    public RectSeletedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectSeletedView);
        selectedPosition = typedArray.getInt(R.styleable.RectSeletedView_rect_seleted_position, 0);
        cellTextStyle = typedArray.getResourceId(R.styleable.RectSeletedView_rect_seleted_cell_text_style, 0);
        // The cast applies after multiplying: density 2.75 gives 13 px.
        radius = typedArray.getLayoutDimension(R.styleable.RectSeletedView_rect_seleted_radius, (int) (getResources().getDisplayMetrics().density * 5));
        bgColor = typedArray.getColor(R.styleable.RectSeletedView_rect_seleted_bg_color, 0xffffffff);
        bgSelectedColor = typedArray.getColor(R.styleable.RectSeletedView_rect_seleted_bg_selected_color, 0xfff25824);
        strokeColor = typedArray.getColor(R.styleable.RectSeletedView_rect_seleted_stroke_color, 0xffb3b3b3);
        // The default is 1 pixel rather than 1dp, because getLayoutDimension returns raw pixels.
        strokeWidth = typedArray.getLayoutDimension(R.styleable.RectSeletedView_rect_seleted_stroke_width, 1);
        multiType = typedArray.getBoolean(R.styleable.RectSeletedView_rect_seleted_multi_type, false);

        int rectTextId = typedArray.getResourceId(R.styleable.RectSeletedView_rect_seleted_cell_titles, 0);
        if (rectTextId != 0) {
            // Layout previews get five placeholder titles instead of loading the array resource.
            if (isInEditMode()) {
                cellTitles = new String[]{"rect0", "rect1", "rect2", "rect3", "rect4"};
            } else {
                cellTitles = getResources().getStringArray(rectTextId);
            }
        }
        typedArray.recycle();

        // Cells are built only after every field above is set, because addCell reads all of them.
        setContainer(selectedPosition);
    }

    public void setBlueStyle() {
        // The chained value is overwritten on the next line, so the net effect is bgSelectedColor
        // from bg_blue and a fixed stroke color.
        strokeColor = bgSelectedColor = getResources().getColor(R.color.bg_blue);

        strokeColor = Color.parseColor("#b3b3b3");
        setContainer(selectedPosition);
    }

    /**
     * Same as setBlueStyle, but the selected fill comes from bg_red.
     */
    public void setRedStyle() {
        strokeColor = bgSelectedColor = getResources().getColor(R.color.bg_red);

        strokeColor = Color.parseColor("#b3b3b3");
        setContainer(selectedPosition);
    }

    /**
     单选情况下 0，1，2
     多选情况下：
     多选第一个位置是都选，如果是正选：其他都取消选择，反选，全选 ；非第一个位置，正选，反选，如果第一个选中直接取消
     arr[0] [1]   [2]
     a T   T   T
     b F   F   F  -->T
     0 T   F   F
     0 F   T   F
     0 T   F   F
     0 F   T   F
     0 F   F   T
     */
    public int[] getMultiSelected() {
        // The array is sized by the title count but indexed by child position, which relies on the
        // one child per title that setContainer builds. Children that are not LinearLayouts stay
        // 0.
        int rectLen = cellTitles == null ? 0 : cellTitles.length;
        int[] arr = new int[rectLen];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LinearLayout) {
                arr[i] = child.isSelected() ? 1: 0;
            }
        }

        return arr;
    }

    public int getSelected() {
        return selectedPosition;
    }

    @Override
    public void onClick(View v) {
        // v.getId() is the cell position set in addCell.
        if (!multiType) {
            setSelected(v.getId());
        } else {
            setMultiSelected(v.getId());
        }

        // The listener runs after the selection is updated, so it sees the new state.
        if (selectedListener != null)
            selectedListener.onSelected(this, v, v.getId());
    }

    /**
     * len counts the selected cells after the first. isAllSelected is true when all but one of
     * them are selected, and isCurrentSelected is true when the clicked cell is still unselected,
     * so selectAllEnable means this click would complete the set. Example with 4 cells [0,1,1,0]
     * and position 3: len 2 equals 4 - 2 and arr[3] is 0, so selectAllEnable is true. With
     * allowFirstToggle false the result is [0,1,1,1]; with true it is [1,0,0,0].
     */
    public void setMultiSelected(int position) {
        selectedPosition = position;

        int[] arr = getMultiSelected();
        //先判断是不是要全选所有
        int len = 0;
        for (int i = 0; i < arr.length; i++) {
            if (i != 0)
                len += arr[i];
        }

        boolean isAllSelected = len == getChildCount() - 2;
        boolean isCurrentSelected = arr.length > position && arr[position] == 0;
        boolean selectAllEnable = isAllSelected && isCurrentSelected;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LinearLayout) {
                boolean selected;
                // Clicking the first cell always selects it alone and clears the rest, rather than
                // toggling it.
                if ((selectAllEnable && allowFirstToggle) || position == 0) {
                    selected = (i == 0);
                } else if (multiType) {
                    // The clicked cell flips and the first cell is cleared, while the other cells
                    // keep their state.
                    if (i == position || i == 0) {
                        selected = (i != 0) && !child.isSelected();
                    } else {
                        selected = child.isSelected();
                    }
                } else {
                    // Reached only when this method is called directly with multiType false; it
                    // inverts every cell.
                    selected = !child.isSelected();
                }
                child.setSelected(selected);
                for (int j = 0; j < ((LinearLayout) child).getChildCount(); j++) {
                    ((LinearLayout) child).getChildAt(j).setSelected(selected);
                }
            }
        }
    }

    /**
     * An overload taking a position, not an override of View.setSelected(boolean). k counts only
     * LinearLayout children, so a position at or past the cell count leaves every cell unselected.
     */
    public void setSelected(int position) {
        selectedPosition = position;
        int k = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LinearLayout) {
                boolean selected = k == position;
                child.setSelected(selected);
                for (int j = 0; j < ((LinearLayout) child).getChildCount(); j++) {
                    ((LinearLayout) child).getChildAt(j).setSelected(selected);
                }
                k++;
            }
        }
    }

    /**
     * Replaces any previous listener; null stops notifications.
     */
    public void setSelectedListener(onSelectedListener l) {
        this.selectedListener = l;
    }

    public interface onSelectedListener {
        void onSelected(ViewGroup parent, View v, int position);
    }
}
