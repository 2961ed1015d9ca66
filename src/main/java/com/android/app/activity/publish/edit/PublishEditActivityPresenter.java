/*
 * Presenter for the publish-edit screen that handles only failures. It keeps the base error
 * handling, shows a toast with the analysed error text, and then tells the attached view to hide
 * its progress indicator.
 */
package com.android.app.activity.publish.edit;

import android.support.annotation.NonNull;

import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.lib.toast.UI;
import com.android.lib2.ui.mvp.BaseMvp;
import com.android.lib2.ui.mvp.presenter.BasePresenter;

public class PublishEditActivityPresenter extends BasePresenter<PublishEditActivityMvp.View> implements PublishEditActivityMvp.Presenter {

    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);
        UI.showToast(OKErrorAnalysis.getErrorTips((String) null, throwable));

        // Runs through sendToView, so hiding the progress indicator goes to whatever view is
        // attached to the presenter.
        sendToView(BaseMvp.FAView::hideProgress);
    }

}
