package com.android.app.activity.main;

import com.android.lib2.ui.mvp.BaseMvp;

public interface MainActivityV2Mvp {

    interface View extends BaseMvp.FAView {
        /**
         * Lets the presenter switch the visible tab by index.
         */
        void setCurrentTab(int index);
    }
}
