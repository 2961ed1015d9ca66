/*
 * Receives the item moves and dismissals that PublishedPhotosTouchHelperCallback forwards from
 * touch gestures.
 */
package com.android.app.helper;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition, RecyclerView.ViewHolder vertical, RecyclerView.ViewHolder horizontal);
    void onItemDismiss(int position);
}
