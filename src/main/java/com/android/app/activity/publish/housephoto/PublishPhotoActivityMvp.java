package com.android.app.activity.publish.housephoto;

import com.alsavia.main.component.modelv3.PublishHouseInfoModel;
import com.android.lib2.ui.mvp.BaseMvp;

interface PublishPhotoActivityMvp {
    interface View extends BaseMvp.FAView {
        /**
         * Called with the loaded house info model for display.
         */
        void showHouseInfo(PublishHouseInfoModel model);
    }
}
