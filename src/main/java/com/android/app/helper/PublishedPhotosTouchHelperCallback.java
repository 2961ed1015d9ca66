/*
 * Configures ItemTouchHelper so items can be reordered by long-press drag, passing each move and
 * each swipe dismissal to the wrapped ItemTouchHelperAdapter. Grid layouts may drag items in all
 * four directions, while other layouts drag only up and down. Holders that implement
 * ItemTouchHelperViewHolder are told when a gesture starts, and again when it ends through
 * clearView, which also restores the full opacity set by the swipe fade.
 */
package com.android.app.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class PublishedPhotosTouchHelperCallback extends ItemTouchHelper.Callback {


    private final ItemTouchHelperAdapter adapter;

    public PublishedPhotosTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the opacity the swipe branch of onChildDraw lowers, so a recycled view does not
        // stay faded.
        viewHolder.itemView.setAlpha(1.0f);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No swipe directions are granted, so onSwiped and the swipe branch of onChildDraw are
        // reached only if these flags change.
        final int swipeFlags = 0;
        final int upAndDownFlags;
        final int leftAndRightFlags;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid items have neighbours beside them, so sideways drags are added; lists get vertical
        // movement only.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            upAndDownFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            leftAndRightFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            upAndDownFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            leftAndRightFlags = 0;
        }
        return makeMovementFlags(upAndDownFlags | leftAndRightFlags, swipeFlags);

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = 1f - Math.abs(dX) / viewHolder.itemView.getWidth();
            // For a 400 px wide item moved 100 px either way, alpha is 1 - 100/400 = 0.75, and it
            // reaches 0 at 400 px.
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Drags across view types are refused, so only items of the same type trade places.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        int horizontal = viewHolder.getAdapterPosition();
        int vertical = target.getAdapterPosition();

        // The adapter's return value is ignored; any same-type target reports the move as done.
        adapter.onItemMove(horizontal, vertical, viewHolder, target);


        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag or swipe notifies the holder; the return to idle is handled by
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The holder's current adapter position is passed so the adapter can remove that item.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
