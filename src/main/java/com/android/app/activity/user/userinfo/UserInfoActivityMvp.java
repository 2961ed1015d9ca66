package com.android.app.activity.user.userinfo;

import com.android.app.provider.model.WeChatBindModel;
import com.android.lib2.ui.mvp.BaseMvp;

interface UserInfoActivityMvp {
    interface View extends BaseMvp.FAView {
        void showWeChatBind(WeChatBindModel weChatBindModel);
    }
}
