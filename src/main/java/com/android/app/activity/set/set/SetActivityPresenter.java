/*
 * Backs a settings screen by asking the server whether a check can be removed and passing the
 * yes/no answer, or an error text, to the attached view. The request leaves through
 * requestRemoveCheck. A successful response is handled by handleCanCancelResponse, and a failed
 * call by the throwable callback. Every result reaches the view only through sendToView.
 */
package com.android.app.activity.set.set;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.app.R;
import com.android.app.provider.GistService;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.lib2.ui.mvp.BaseMvp;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.net.BaseGist;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

public class SetActivityPresenter extends BasePresenter<SetActivityMvp.View> implements SetActivityMvp.Presenter {

    @Override
    protected void onAttachView(@NonNull SetActivityMvp.View view) {
        super.onAttachView(view);
        // The view's onCreate is triggered from here, once the view is attached, so its setup runs
        // only after the presenter holds a reference to it.
        sendToView(vInter1 -> view.onCreate());
    }

    public void requestRemoveCheck(String source) {

        sendToView(BaseMvp.FAView::hideProgress);

        // The service is created on each call, and the fixed second argument "check" goes with the
        // caller's source value.
        makeThrowableCall(BaseGist.Companion.createService(GistService.class).removeCheck(source, "check"), this::handleCanCancelResponse,
                throwable -> {
                    sendToView(BaseMvp.FAView::hideProgress);
                    // The error text wraps the model from OKErrorAnalysis around the generic "get
                    // failed" string, which serves as the default tip.
                    String errorMessage = OKErrorAnalysis.getErrorTips(ResUtil.getString3(R.string.dfy_message_get_failed), OKErrorAnalysis.getExceptionModel(throwable));
                    sendToView(view -> view.showErrorMessage(errorMessage));
                }
        );
    }

    public void handleCanCancelResponse(Response<ResponseBody> rsp) {
        sendToView(BaseMvp.FAView::hideProgress);
        try {
            // The body stream is read once here, so reading it again would fail. An IOException
            // from reading it takes the same error path as a failed call.
            JSONObject json = JSON.parseObject(rsp.body().string());
            // The server's "canCancel" field is passed on to the view as the removal result.
            boolean canRevoke = json.getBoolean("canCancel");
            sendToView(view -> view.onRemoveCheckResult(canRevoke));
        } catch (IOException e) {
            Timber.e(e);
            String errorMessage = OKErrorAnalysis.getErrorTips(ResUtil.getString3(R.string.dfy_message_get_failed), OKErrorAnalysis.getExceptionModel(e));
            sendToView(view -> view.showErrorMessage(errorMessage));
        }

    }
}
