package com.android.app.activity.publish.success;

import com.android.lib2.ui.mvp.BaseMvp;

/**
 * The success screen only shows what the previous steps did; its presenter makes no calls.
 */
public interface PublishSuccessActivityMvp {
    interface View extends BaseMvp.FAView {
    }

    interface Presenter extends BaseMvp.FAPresenter {
    }
}
