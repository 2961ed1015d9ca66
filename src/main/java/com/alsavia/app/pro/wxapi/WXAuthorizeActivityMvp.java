package com.alsavia.app.pro.wxapi;

import com.android.app.provider.model.WeChatBindModel;
import com.android.lib2.ui.mvp.BaseMvp;

public interface WXAuthorizeActivityMvp {
    interface View extends BaseMvp.FAView {
        /**
         * Delivers the WeChat bind result together with the oath_token that belongs to it.
         */
        void onWeChatBindResult(WeChatBindModel nextResponseData, String oath_token);
    }
}
