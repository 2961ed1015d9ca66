package com.android.app.activity.house.reserve.connect;

import com.android.lib2.ui.mvp.BaseMvp;

public interface ConnectOwnerServingActivityMvp {
    /**
     * Adds only the remaining-viewings tip to BaseMvp.FAView.
     */
    interface View extends BaseMvp.FAView {
        void showRemainingTimesTips(String remainingTimesTips);
    }
}
