/*
 * Sends the WeChat authorization code to the bind service and turns the reply into one
 * onBindResult call on the view: a model on success, or null plus a message. Progress is shown
 * before the call and hidden on both the success and error paths.
 */
package com.alsavia.app.pro.wxapi;

import com.android.app.provider.GistService;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.alsavia.main.component.model.WeChatBindModel;
import com.braledex.network.store.UserStore;
import com.zenmetor.ui.net.BaseGist;

public class WXAuthorizeActivityPresenter extends BasePresenter<WXAuthorizeActivityMvp.View> implements WXAuthorizeActivityMvp.Presenter {

    public void bindWeChat3(String code) {
        sendToView(view -> view.showBlockingProgress(0));
        makeThrowableCall(
                BaseGist.createService(GistService.class).bindWeChat("app", code),
                tokenModel -> {
                    checkBind(tokenModel, null);
                },
                e -> {
                    sendToView(WXAuthorizeActivityMvp.View::hideProgress);
                    String errorMsg = OKErrorAnalysis.getErrorTips("绑定失败", OKErrorAnalysis.getExceptionModel(e));
                    sendToView(view -> view.onBindResult(null, errorMsg));
                });
    }

    /**
     * 检查绑定结果
     */
    public void checkBind(WeChatBindModel result, String errorMsg) {
        sendToView(WXAuthorizeActivityMvp.View::hideProgress);
        // A failed bind still counts as success when the account it reports equals the stored
        // phone, meaning the code is already bound to this user; a null stored phone never
        // matches.
        boolean bindSelf = !result.getBindOk()
                && UserStore.getPhone() != null
                && UserStore.getPhone().equals(result.getBindAccount());
        if (result.getBindOk() || bindSelf) {
            sendToView(view -> view.onBindResult(result, null));
        } else {
            String error = "绑定失败";
            // The detailed message needs both the nickname and the account; otherwise the generic
            // failure text is used.
            if (CheckUtil.isNotEmpty(result.getBindAccount()) && CheckUtil.isNotEmpty(result.getBindNickName())) {
                error = String.format("该微信号（%s）已被别的用户（%s）绑定", result.getBindNickName(), result.getBindAccount());
            }
            String finalError = error;
            sendToView(view -> view.onBindResult(null, finalError));
        }
    }
}
