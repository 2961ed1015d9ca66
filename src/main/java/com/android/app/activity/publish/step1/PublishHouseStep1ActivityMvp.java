package com.android.app.activity.publish.step1;

import android.os.Bundle;

import com.alsavia.main.component.modelv3.PublishHouseEntity;
import com.android.lib2.ui.mvp.BaseMvp;

public interface PublishHouseStep1ActivityMvp {
    interface View extends BaseMvp.FAView {
        /**
         * True blocks the submit (a proxy publisher entered their own phone).
         */
        boolean checkOwnerPhone();

        /**
         * The house is new: moves on to the photo page with the filled entity.
         */
        void goToPhotoPage(PublishHouseEntity entity);

        void showErrorMessage(String msgRes);

        /**
         * The house was published before; args describe the earlier listing.
         */
        void showRepeatOrder(boolean exists, Bundle args);
    }
}
