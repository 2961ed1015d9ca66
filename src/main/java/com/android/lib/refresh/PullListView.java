/*
 * Supplies a plain ListView as the scrollable view that PullAbsListView wraps. createRefreshView
 * delegates to createListView, so a subclass can change the list by overriding only that method.
 */
package com.android.lib.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullListView extends PullAbsListView {
    @Override
    protected AbsListView createRefreshView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    public PullListView(Context context) {
        super(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }
}
