/*
 * Callbacks StretchPager fires while an edge pull is dragged, released and settled.
 */
package com.zenmetor.ui.widgets.stretch;

public interface OnStretchListener {
    void onStretchStateChanged(int state);

    void onStretchScroll(int state, int distance);

    void onStretchRelease(int state, int distance);

}
