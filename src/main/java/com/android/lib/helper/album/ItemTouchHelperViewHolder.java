package com.android.lib.helper.album;

/**
 * Optional for view holders. The callback calls these only on holders that implement this
 * interface.
 */
public interface ItemTouchHelperViewHolder {
    /**
     * Callback when an item has been selected.
     */
    void onItemSelected();

    /**
     * Callback when an item has been released.
     */
    void onItemClear();
}
