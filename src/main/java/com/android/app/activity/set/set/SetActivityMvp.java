package com.android.app.activity.set.set;

import com.android.lib2.ui.mvp.BaseMvp;

interface SetActivityMvp {
    interface View extends BaseMvp.FAView {
        /**
         * Puts the switch into the given on or off state.
         */
        void setSwitchState(boolean state);
        void hideProgress();
    }
}
