package com.android.lib.view;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.lib.refresh.PullAbsListView;

/**
 * Empty views for lists: a centered text that shows while the list has no rows.
 */
public class EmptyViews {

    private EmptyViews() {
    }

    /** The text shows beside the list (in the list's parent) whenever its adapter is empty. */
    public static void setEmptyText(PullAbsListView listView, String text) {
        AbsListView list = listView.getRefreshView();
        ViewGroup parent = (ViewGroup) listView.getParent();
        if (list == null || parent == null) {
            return;
        }
        TextView empty = new TextView(listView.getContext());
        empty.setText(text);
        empty.setGravity(Gravity.CENTER);
        parent.addView(empty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setEmptyView(empty);
    }
}
