package com.android.app.activity.publish.nethouse;

import android.os.Bundle;

import com.android.lib2.ui.mvp.BaseMvp;
import com.alsavia.nonui.model.PicModel;

import java.util.ArrayList;

public interface ConfirmNetHouseActivityMvp {
    interface View extends BaseMvp.FAView {
        void showPicList(ArrayList<PicModel> picList);

        void hideProgress();

        /**
         * Receives the saved instance state so the view can restore itself after recreation.
         */
        void restoreState(Bundle savedInstanceState);
    }
}
