/*
 * Empty view and presenter contracts for a publish-edit screen; every member comes from BaseMvp.
 */
package com.android.app.activity.publish.edit;

import com.android.lib2.ui.mvp.BaseMvp;

public interface PublishEditActivityMvp {

    interface View extends BaseMvp.FAView {
    }

    interface Presenter extends BaseMvp.FAPresenter {
    }
}
