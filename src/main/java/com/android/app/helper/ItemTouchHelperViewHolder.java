/*
 * Lets a view holder react when a drag or swipe starts and ends.
 */
package com.android.app.helper;

public interface ItemTouchHelperViewHolder {


    void onItemSelected();

    void onItemClear();
}
