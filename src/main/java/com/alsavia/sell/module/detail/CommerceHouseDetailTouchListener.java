/*
 * Serves as the layout's touch-board callback for one CommerceHouseDetailActivity, whose reference
 * is fixed at construction.
 */
package com.alsavia.sell.module.detail;

import com.android.lib.view.UnTouchFrameLayout;

public final class CommerceHouseDetailTouchListener implements UnTouchFrameLayout.OnTouchBoardCallback {
    private final CommerceHouseDetailActivity activity;

    public CommerceHouseDetailTouchListener(CommerceHouseDetailActivity activity) {
        this.activity = activity;
    }
}
