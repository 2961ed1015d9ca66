package com.android.app.activity.publish.housephoto;

import com.alsavia.main.component.modelv3.PublishHouseInfoModel;
import com.android.lib2.ui.mvp.BaseMvp;

public interface PublishPhotoActivityMvp {
    interface View extends BaseMvp.FAView {
        /**
         * Called with the registered listing (photographer publish).
         */
        void showPublishedHouse(PublishHouseInfoModel model);

        /**
         * True when the owner's info has to be filled in first (a dialog for it is then shown).
         */
        boolean checkOwnerInfo();

        void toNextStep();
    }

    interface Presenter extends BaseMvp.FAPresenter {
    }
}
