// Stand-in for the gzu-liyujiang HorizontalGridView library, written for this project from its callers (not the library's code).
package com.github.gzuliyujiang.hgv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;

/**
 * A grid that scrolls sideways: ROW_COUNT rows, COLUMNS_PER_SCREEN columns in the width of the
 * screen, as many columns as the items need.
 */
public class HorizontalGridView extends HorizontalScrollView {
    private static final int ROW_COUNT = 2;
    private static final int COLUMNS_PER_SCREEN = 5;

    public interface OnItemClickListener {
        void onItemClick(GridView parent, View view, int position);
    }

    private final GridView gridView;

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        gridView = new GridView(context);
        gridView.setStretchMode(GridView.NO_STRETCH);
        addView(gridView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(AbsGridAdapter<?> adapter) {
        int columns = Math.max(1, (adapter.getCount() + ROW_COUNT - 1) / ROW_COUNT);
        int columnWidth = getResources().getDisplayMetrics().widthPixels / COLUMNS_PER_SCREEN;
        gridView.setNumColumns(columns);
        gridView.setColumnWidth(columnWidth);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.width = columns * columnWidth;
        gridView.setLayoutParams(params);
        gridView.setAdapter(adapter);
    }

    public AbsGridAdapter<?> getAdapter() {
        return (AbsGridAdapter<?>) gridView.getAdapter();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener == null ? null : new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(gridView, view, position);
            }
        });
    }
}
