/*
 * Contract for changing the phone: the presenter sends phone and code, and the view handles the
 * returned BaseModel.
 */
package com.android.app.activity.user.phone;

import com.android.app.provider.model.BaseModel;
import com.android.lib2.ui.mvp.BaseMvp;

public interface ModifyPhoneActivityMvp {
    interface View extends BaseMvp.FAView {

        void handleModifyResult(BaseModel baseModel);
    }

    interface Presenter extends BaseMvp.FAPresenter {
        void modifyPhone2(String phone, String phoneCode);
    }
}
