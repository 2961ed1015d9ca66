/*
 * Serves as the layout's touch-board callback for one HouseDetailActivity, whose reference is
 * fixed at construction.
 */
package com.alsavia.sell.module.detail;

import com.android.lib.view.UnTouchFrameLayout;

public final class HouseDetailTouchListener implements UnTouchFrameLayout.OnTouchBoardCallback {
    private final HouseDetailActivity activity;

    public HouseDetailTouchListener(HouseDetailActivity activity) {
        this.activity = activity;
    }
}
