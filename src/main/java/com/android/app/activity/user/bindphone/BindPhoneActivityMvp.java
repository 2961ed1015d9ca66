/*
 * Contract for phone binding: the presenter checks a phone's bind state, binds it with a code or
 * forces the bind, and the view reports verification, warnings and progress.
 */
package com.android.app.activity.user.bindphone;

import com.android.lib2.ui.mvp.BaseMvp;

public interface BindPhoneActivityMvp {
    interface View extends BaseMvp.FAView {

        void hideProgress();

        void onPhoneVerified(boolean randomPwdFlag);

        void submit();

        void showWarnDialog(String message);
    }

    interface Presenter extends BaseMvp.FAPresenter {
        void checkBindState(String phone);

        void bindPhone(String phone, String phoneCode);

        void forceBindPhone(String phone);
    }
}
