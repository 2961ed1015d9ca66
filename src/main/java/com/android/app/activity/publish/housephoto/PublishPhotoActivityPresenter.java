/*
 * Presenter for the house photo publish screen. publish shows a blocking progress indicator and
 * sends the parameter map to GistService.publishHouse through makeRestCall. On success,
 * showPublishedHouse hides the progress and passes the returned model to the view. On failure,
 * onError hides it and shows an error tip that OKErrorAnalysis builds from the exception and the
 * default text 操作失败.
 */
package com.android.app.activity.publish.housephoto;

import android.support.annotation.NonNull;

import com.android.app.provider.GistService;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.lib2.ui.mvp.BaseMvp;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.alsavia.main.component.modelv3.PublishHouseInfoModel;
import com.zenmetor.ui.net.BaseGist;

import java.util.Map;

public class PublishPhotoActivityPresenter extends BasePresenter<PublishPhotoActivityMvp.View> implements PublishPhotoActivityMvp.Presenter {


    public void publish(final Map<String, String> params) {

        // Progress is shown before the call so that the hide in either callback matches it.
        sendToView((v) -> v.showBlockingProgress(0));
        makeRestCall(BaseGist.Companion.createService(GistService.class).publishHouse(params), this::showPublishedHouse);
    }

    public void showPublishedHouse(PublishHouseInfoModel model) {
        sendToView(BaseMvp.FAView::hideProgress);
        sendToView(v -> v.showPublishedHouse(model));
    }

    @Override
    public void onError(@NonNull Throwable e) {
        sendToView(BaseMvp.FAView::hideProgress);
        String message = OKErrorAnalysis.getErrorTips("操作失败", OKErrorAnalysis.getExceptionModel(e));
        sendToView(v -> v.showErrorMessage(message));
    }
}
