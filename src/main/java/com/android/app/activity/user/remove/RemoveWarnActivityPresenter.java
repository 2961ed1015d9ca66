/*
 * Asks the server to check removing the account for a phone, with the action "cancel", through a
 * service built by BaseGist. Any response that arrives counts as success: its body is never read,
 * and the view is told the cancel succeeded. A thrown failure shows the localized removal-failure
 * text combined with the analysed exception detail.
 */
package com.android.app.activity.user.remove;

import com.android.app.R;
import com.android.app.provider.GistService;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.net.BaseGist;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RemoveWarnActivityPresenter extends BasePresenter<RemoveWarnActivityMvp.View> implements RemoveWarnActivityMvp.Presenter {

    @Override
    public void checkRemoveAccount(String phone) {
        sendToView(RemoveWarnActivityMvp.View::hideProgress);
        // The service is created per call from GistService rather than taken from a shared
        // instance.
        makeThrowableCall(BaseGist.Companion.createService(GistService.class).removeCheck(phone, "cancel"), this::onRemoveSuccess, throwable -> {
            sendToView(RemoveWarnActivityMvp.View::hideProgress);
            String errorTips = OKErrorAnalysis.getErrorTips(ResUtil.getString3(R.string.uc_remove_account_fail), OKErrorAnalysis.getExceptionModel(throwable));
            sendToView(view -> view.showErrorMessage(errorTips));
        });
    }

    /**
     * Response status and body are ignored; reaching this handler alone triggers onCancelSuccess.
     */
    public void onRemoveSuccess(Response<ResponseBody> response) {
        sendToView(RemoveWarnActivityMvp.View::hideProgress);
        sendToView(RemoveWarnActivityMvp.View::onCancelSuccess);
    }
}
