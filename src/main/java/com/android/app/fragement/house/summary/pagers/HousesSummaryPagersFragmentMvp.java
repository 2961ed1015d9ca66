/*
 * MVP contract for a pager of house summaries. The presenter loads a list from a URL, and the view
 * receives cells or a message.
 */
package com.android.app.fragement.house.summary.pagers;

import com.alsavia.main.component.modelv3.HouseSummaryModel;
import com.android.lib2.ui.mvp.BaseMvp;

import java.util.List;

public interface HousesSummaryPagersFragmentMvp {
    public interface View extends BaseMvp.FAView {
        /**
         * timestamp and keyFlag are passed through together with the cells.
         */
        void showSummaryCells(List<HouseSummaryModel.Cell> cellList, boolean isRefresh, long timestamp, String keyFlag);

        void showSummaryMessage(String message, boolean isIntroduction);
    }

    interface Presenter extends BaseMvp.FAPresenter {
        void loadChosenList(String url, boolean isRefresh, boolean isRepair);
    }
}
