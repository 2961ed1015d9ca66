/*
 * Contract for a notification list: the presenter loads notices by a fresh flag, a category and a
 * read value, or clears them, and the view shows the list or a single notice.
 */
package com.android.app.activity.messageboard;

import com.alsavia.main.component.model.ListModelV3;
import com.alsavia.main.component.modelv3.NotifyModel;
import com.android.lib2.ui.mvp.BaseMvp;

public interface NotifyAllActivityMvp {
    interface View extends BaseMvp.FAView {
        void showNoticeList(ListModelV3 notfiyList);

        void showNotice(NotifyModel notifyModel);
    }

    interface Presenter extends BaseMvp.FAPresenter {
        void loadNotices(boolean isFresh, String category, String readNotify);

        void clearNotices();
    }
}
