package com.android.app.activity.publish.step1;

import android.os.Bundle;

import com.android.app.provider.modelv3.PublishHouseEntity;
import com.android.lib2.ui.mvp.BaseMvp;

public interface PublishHouseStep1ActivityMvp {
    interface View extends BaseMvp.FAView {
        void showHouseEntity(PublishHouseEntity entity);

        /**
         * Moves on to the next step, passing isSell and extra through.
         */
        void showNextStep(boolean isSell, Bundle extra);
    }
}
