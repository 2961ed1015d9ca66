package com.android.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs over a pager. Each child TextView is a tab (a layout may declare them); setTabTitle /
 * setTabText add tabs up to the index they name. A tap selects the tab and tells the listener;
 * setSelected only moves the highlight.
 */
public class TabNavigate extends LinearLayout implements View.OnClickListener {

    public interface onSelectedListener {
        void onSelected(ViewGroup parent, View view, int position);
    }

    private onSelectedListener listener;
    private int selected = -1;

    public TabNavigate(Context context) {
        this(context, null);
    }

    public TabNavigate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        setSelected(selected < 0 ? 0 : selected);
    }

    public void setSelectedListener(onSelectedListener listener) {
        this.listener = listener;
    }

    public int getTabNumber() {
        return getChildCount();
    }

    public void setSelected(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? Color.parseColor("#FF6A00") : Color.parseColor("#666666"));
            }
        }
    }

    public void setTabTitle(int index, String title) {
        tab(index).setText(title);
    }

    public void setTabText(int index, String text) {
        tab(index).setText(text);
    }

    private TextView tab(int index) {
        while (getChildCount() <= index) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        setSelected(selected < 0 ? 0 : selected);
        return (TextView) getChildAt(index);
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        setSelected(position);
        if (listener != null) {
            listener.onSelected(this, v, position);
        }
    }
}
