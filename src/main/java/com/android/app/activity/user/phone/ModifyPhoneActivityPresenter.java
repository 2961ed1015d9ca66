/*
 * Sends a phone-change request with the new number, its code and the flag text "true", then
 * reports the result to the view. A returned model goes to handleModifyResult, which passes it on
 * on success or shows its error text with a fixed fallback. Thrown failures reach onError, which
 * shows analysed error tips. Each of these paths hides progress first.
 */
package com.android.app.activity.user.phone;

import android.support.annotation.NonNull;

import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.app.provider.request.Gist;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.android.app.provider.model.BaseModel;

/**
 * 更换手机号页面Activity presenter
 */
public class ModifyPhoneActivityPresenter extends BasePresenter<ModifyPhoneActivityMvp.View> implements ModifyPhoneActivityMvp.Presenter {

    @Override
    public void modifyPhone2(String phone, String phoneCode) {
        sendToView(view -> view.showBlockingProgress(0));

        // Only a success handler is passed here; failures go to the onError override below.
        makeRestCall(Gist.service().modifyPhone(phone,phoneCode,String.valueOf(true)), this::handleModifyResult);
    }


    public void handleModifyResult(BaseModel baseModel) {
        sendToView(ModifyPhoneActivityMvp.View::hideProgress);
        if (baseModel.isSuccess()) {
            sendToView(view -> view.handleModifyResult(baseModel));
        } else {
            // getErrorMsg is given a fixed fallback text to use when the model carries no message
            // of its own.
            sendToView(view -> view.showErrorMessage(baseModel.getErrorMsg("更换手机号失败")));
        }
    }

    @Override
    public void onError(@NonNull Throwable error) {
        sendToView(ModifyPhoneActivityMvp.View::hideProgress);

        String errorTips = OKErrorAnalysis.getErrorTips("更换手机号失败", OKErrorAnalysis.getExceptionModel(error));
        sendToView(view -> view.showErrorMessage(errorTips));
    }
}
