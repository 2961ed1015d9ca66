/*
 * Receives drag moves and swipe dismissals, given as adapter positions, from a touch-helper
 * callback.
 */
package com.android.lib.helper.album;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target);

    void onItemDismiss(int position);
}
