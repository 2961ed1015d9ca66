/*
 * Binds a WeChat account to the user from an authorization code and sets the phone-bind button
 * state. bindWeChat2 sends the code with the client type "app". handleBindResult then passes the
 * model to the view unless the WeChat account is already bound to a different user. A bind to the
 * stored phone still counts as usable even when bindOk is false.
 */
package com.android.app.activity.user.userinfo;

import com.android.app.provider.GistService;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.alsavia.main.component.model.WeChatBindModel;
import com.braledex.network.store.UserStore;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.net.BaseGist;

/**
 * 个人信息页面Activity presenter
 */
public class UserInfoActivityPresenter extends BasePresenter<UserInfoActivityMvp.View> implements UserInfoActivityMvp.Presenter{

    @Override
    public void bindWeChat2(String code) {
        sendToView(view -> view.showBlockingProgress(0));
        makeThrowableCall(BaseGist.Companion.createService(GistService.class).bindWeChat("app", code), this::handleBindResult, throwable -> {
            sendToView(UserInfoActivityMvp.View::hideProgress);

            String errorTips = OKErrorAnalysis.getErrorTips("绑定失败", OKErrorAnalysis.getExceptionModel(throwable));
            sendToView(view -> view.showErrorMessage(errorTips));
        });
    }

    @Override
    public void updateBindButton(String phone) {
        // An empty phone means binding is still needed, so the view gets false; a non-empty phone
        // gives true.
        boolean needBindPhone = CheckUtil.isEmpty(phone);
        sendToView(view -> view.updateBindPhoneButton(!needBindPhone));
    }

    public void handleBindResult(WeChatBindModel weChatBindModel) {
        sendToView(UserInfoActivityMvp.View::hideProgress);

        boolean canHandle = true;
        boolean myselfBind = false;
        // A failed bind whose bound account equals the stored phone is treated as the user's own
        // binding and still forwarded.
        if (!weChatBindModel.getBindOk() && UserStore.getPhone() != null && UserStore.getPhone().equals(weChatBindModel.getBindAccount())) {
            myselfBind = true;
        }
        // For a binding held by someone else the result is not forwarded; a message appears only
        // when both account and nickname are present, otherwise nothing is shown.
        if (!weChatBindModel.getBindOk() && !myselfBind) {
            canHandle = false;
            if (weChatBindModel.getBindAccount() != null && weChatBindModel.getBindNickName() != null) {
                final String message = String.format("该微信号（%s）已被别的用户（%s）绑定", weChatBindModel.getBindNickName(), weChatBindModel.getBindAccount());
                sendToView(view -> view.showErrorMessage(message));
            }
        }
        if (canHandle) {
            sendToView(view -> view.onWeChatBindResult(weChatBindModel));
        }
    }


}
