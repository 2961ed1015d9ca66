/*
 * Contract for a user info screen: the presenter binds WeChat from a code and sets the bind-phone
 * button from a phone value, and the view shows both results.
 */
package com.android.app.activity.user.userinfo;

import com.alsavia.main.component.model.WeChatBindModel;
import com.android.lib2.ui.mvp.BaseMvp;

public interface UserInfoActivityMvp {
    interface View extends BaseMvp.FAView {
        void onWeChatBindResult(WeChatBindModel weChatBindModel);

        void updateBindPhoneButton(boolean hasPhone);
    }

    interface Presenter extends BaseMvp.FAPresenter {
        void bindWeChat2(String code);

        void updateBindButton(String phone);
    }
}
