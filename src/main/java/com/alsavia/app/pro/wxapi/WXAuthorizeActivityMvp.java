package com.alsavia.app.pro.wxapi;

import com.alsavia.main.component.model.WeChatBindModel;
import com.android.lib2.ui.mvp.BaseMvp;

public interface WXAuthorizeActivityMvp {
    interface View extends BaseMvp.FAView {
        /**
         * Delivers the WeChat bind result, or null with the error text when the bind failed.
         */
        void onBindResult(WeChatBindModel model, String error);
    }

    interface Presenter extends BaseMvp.FAPresenter {
    }
}
