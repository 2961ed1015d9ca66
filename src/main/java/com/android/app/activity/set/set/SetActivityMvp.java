package com.android.app.activity.set.set;

import com.android.lib2.ui.mvp.BaseMvp;

public interface SetActivityMvp {
    interface View extends BaseMvp.FAView {
        /**
         * Puts the switch into the given on or off state.
         */
        void setSwitchState(boolean state);
        void hideProgress();

        /** Called once the presenter has attached this view. */
        void onCreate();

        /** Whether the account may be closed now. */
        void onRemoveCheckResult(boolean canCancel);
    }

    interface Presenter extends BaseMvp.FAPresenter {
        void requestRemoveCheck(String source);
    }
}
