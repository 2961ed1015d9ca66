package com.android.app.activity.house.reserve.connect;

import com.android.lib2.ui.mvp.BaseMvp;

interface ConnectOwnerServingActivityMvp {
    /**
     * Adds only a message callback to BaseMvp.FAView.
     */
    interface View extends BaseMvp.FAView {
        void showMessage(String message);
    }
}
