package com.android.app.activity.user.password;

import com.android.app.provider.modelv3.BaseModelV3;
import com.android.lib2.ui.mvp.BaseMvp;

public interface ModifyPwdActivityMvp {
    interface View extends BaseMvp.FAView {

        void showModifyResult(BaseModelV3 baseModel);
    }
}
