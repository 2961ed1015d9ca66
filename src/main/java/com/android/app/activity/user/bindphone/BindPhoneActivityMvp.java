package com.android.app.activity.user.bindphone;

import com.android.lib2.ui.mvp.BaseMvp;

interface BindPhoneActivityMvp {
    interface View extends BaseMvp.FAView {

        void hideProgress();
    }
}
