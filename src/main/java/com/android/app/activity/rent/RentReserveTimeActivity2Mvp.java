package com.android.app.activity.rent;

import com.android.app.presenter.VipServicePresenter;
import com.braledex.network.service.response.InspectVipInfoResp;
import com.braledex.network.service.response.PostOccupiedTimeResponse;

/**
 * 用于描述：约租界面的mvp
 */
interface RentReserveTimeActivity2Mvp {

    /**
     * Like the house reserve view, this does not extend BaseMvp.FAView and declares its own
     * progress and toast callbacks.
     */
    interface View {

        void hideProgress();

        void showVipInfo(InspectVipInfoResp resp);

        void showVipInfoWithFlag(InspectVipInfoResp resp, boolean flag);

        void showOccupiedTime(PostOccupiedTimeResponse resp);

        void showToast(String str);

        void clearSelection();

        void refreshView();

        VipServicePresenter getVipServicePresenter();

        void showStatus(boolean success, String message);
    }
}
