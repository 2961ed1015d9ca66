package com.android.app.activity.user;

import com.android.app.activity.user.password.ModifyPwdActivityMvp;
import com.android.app.provider.GistService;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.zenmetor.ui.net.BaseGist;

/**
 * 修改账户信息 presenter: sends the password change and hands the server's answer to the view.
 */
public class ModifyInfoPresenter extends BasePresenter<ModifyPwdActivityMvp.View> {

    public void changePassword2(String oldPwd, String newPwd1, String newPwd2) {
        makeRestCall(BaseGist.createService(GistService.class).changePassword(oldPwd, newPwd1, newPwd2),
                result -> sendToView(view -> view.onModifyResult(result)));
    }
}
