package com.android.app.activity.user.remove;

import com.android.lib2.ui.mvp.BaseMvp;

interface RemoveWarnActivityMvp {
    interface View extends BaseMvp.FAView {
        void hideProgress();
    }
}
