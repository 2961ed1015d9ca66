/*
 * Contract for account removal: the presenter checks removal for a phone, and the view hides
 * progress or handles success.
 */
package com.android.app.activity.user.remove;

import com.android.lib2.ui.mvp.BaseMvp;

public interface RemoveWarnActivityMvp {
    interface View extends BaseMvp.FAView {
        void hideProgress();

        void onCancelSuccess();
    }

    interface Presenter extends BaseMvp.FAPresenter {
        void checkRemoveAccount(String phone);
    }
}
