/*
 * Declares a single callback for scrolling something to its bottom, given a view.
 */
package com.android.app.interfaces;

import android.view.View;

public interface ScrollToPositionInterface {
    void scrollBottom(View v);
}
