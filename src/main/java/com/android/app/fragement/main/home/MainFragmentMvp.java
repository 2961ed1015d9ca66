package com.android.app.fragement.main.home;

import com.android.lib2.ui.mvp.BaseMvp;

public interface MainFragmentMvp {

    public interface View extends BaseMvp.FAView {

        /**
         * Number of saved searches.
         */
        void showSearchSaveCount(int count);

        /**
         * True when saved searches have both been saved and sent.
         */
        void showSearchSaveState(boolean isSellInfo);
    }

    public interface Presenter extends BaseMvp.FAPresenter {

        void loadSearchNumb();

        void loadSearchHistory();
    }
}
