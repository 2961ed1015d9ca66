package com.android.app.activity.main;

import com.android.lib2.ui.mvp.BaseMvp;

public interface MainActivityV2Mvp {

    interface View extends BaseMvp.FAView {
        /**
         * Lets the presenter switch the visible tab by index.
         */
        void setCurrentTab(int index);

        /**
         * The unread message count, once loaded.
         */
        void onUnreadCountLoaded(int count);

        void updateMoreBadge(int count);

        void selectTabByTag(String tag);

        /**
         * Viewings that failed and were paid back as tickets.
         */
        void showReserveFailureTickets(int count);
    }
}
