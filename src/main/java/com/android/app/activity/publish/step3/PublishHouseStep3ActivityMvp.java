package com.android.app.activity.publish.step3;

import com.alsavia.main.component.modelv3.PublishHouseInfoModel;
import com.android.lib2.ui.mvp.BaseMvp;

public interface PublishHouseStep3ActivityMvp {
    interface View extends BaseMvp.FAView {

        void onPublishInfoSuccess(PublishHouseInfoModel publishHouseInfoModel);

        /**
         * The presenter's photo stages call these in turn: taken-over photos, order, removed
         * photos, then success.
         */
        void uploadNetHouseTransfer();

        void uploadHousePhotos();

        void deletePhotos();

        void navigateToSuccess();
    }

    interface Presenter extends BaseMvp.FAPresenter {
    }
}
