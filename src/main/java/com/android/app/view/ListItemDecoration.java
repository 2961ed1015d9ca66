/*
 * Adds equal spacing around and between RecyclerView items in grid, vertical and horizontal linear
 * layouts. Each item gets a top and left inset, and right or bottom insets are added only at the
 * trailing edge.
 */
package com.android.app.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;

    private int verticalSpacing;

    public ListItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The layout manager must be a LinearLayoutManager or a subclass, or this cast throws
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int itemCount = layoutManager.getItemCount();
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int childAdapterPosition = parent.getChildAdapterPosition(view);

            // Only the last column gets a right inset, because each next column's left inset
            // already spaces it.
            if (childAdapterPosition % spanCount == spanCount - 1) {
                outRect.right = (horizontalSpacing);
            }

            // last row
            if ((itemCount - 1) / spanCount == childAdapterPosition / spanCount) {
                // Matches the last item's row: with 7 items and 3 spans, (7 - 1) / 3 = 2, so only
                // position 6 gets a bottom inset.
                outRect.bottom = (verticalSpacing);
            }

            outRect.top = (verticalSpacing);
            outRect.left = (horizontalSpacing);
        } else {
            int orientation = layoutManager.getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {

                // Only the last item gets a bottom inset; each following item's top inset spaces
                // the rest.
                if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1)
                    outRect.bottom = (verticalSpacing);
                outRect.top = (verticalSpacing);

                outRect.left = outRect.right = (horizontalSpacing);
            } else {
                if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1)
                    outRect.right = (horizontalSpacing);
                outRect.top = outRect.bottom = (verticalSpacing);
                outRect.left = (horizontalSpacing);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
