package com.android.app.activity.publish.step3;

import com.android.app.provider.modelv3.PublishHouseInfoModel;
import com.android.lib2.ui.mvp.BaseMvp;

interface PublishHouseStep3ActivityMvp {
    interface View extends BaseMvp.FAView {

        void showHouseInfo(PublishHouseInfoModel publishHouseInfoModel);

        /**
         * The presenter drives submit button visibility through these show and hide calls.
         */
        void showSubmitButton();

        void hideSubmitButton();

        void showAddressError();

        void clearInput();
    }
}
