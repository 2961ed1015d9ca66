package com.android.app.activity.messageboard;

import com.android.app.provider.modelv3.ListModelV3;
import com.android.app.provider.modelv3.NotifyModel;
import com.android.lib2.ui.mvp.BaseMvp;

interface NotifyAllActivityMvp {
    /**
     * One callback shows the whole list, the other a single notification.
     */
    interface View extends BaseMvp.FAView {
        void showNotifyList(ListModelV3 notfiyList);

        void showNotify(NotifyModel notifyModel);
    }
}
