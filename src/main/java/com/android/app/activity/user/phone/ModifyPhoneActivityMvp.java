package com.android.app.activity.user.phone;

import com.android.app.provider.model.BaseModel;
import com.android.lib2.ui.mvp.BaseMvp;

interface ModifyPhoneActivityMvp {
    interface View extends BaseMvp.FAView {

        void showModifyResult(BaseModel baseModel);
    }
}
