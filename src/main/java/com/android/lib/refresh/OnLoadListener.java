package com.android.lib.refresh;

/**
 * Told when a pull list has scrolled to its end and wants the next page.
 */
public interface OnLoadListener {
    void loadNextPage();
}
