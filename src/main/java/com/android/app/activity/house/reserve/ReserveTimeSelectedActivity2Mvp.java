package com.android.app.activity.house.reserve;

import com.android.app.presenter.VipServicePresenter;
import com.android.volley.VolleyError;
import com.braledex.network.service.response.InspectCountResponse;
import com.braledex.network.service.response.InspectVipInfoResp;
import com.braledex.network.service.response.PostOccupiedTimeResponse;
import com.google.gson.JsonObject;

/**
 * Contract for the reserve time view. View does not extend BaseMvp.FAView, so it declares its own
 * progress, toast, status and network error callbacks.
 */
interface ReserveTimeSelectedActivity2Mvp {
    interface View {
        void showInspectCount(InspectCountResponse data, boolean showTopAdapter, int topPositionNum);

        void showStatus(boolean success, String message);

        void showVipInfo(InspectVipInfoResp resp);

        void showVipInfoWithFlag(InspectVipInfoResp resp, boolean success);

        void showResult(JsonObject result);

        void showToast(String str);

        VipServicePresenter getVipServicePresenter();

        void hideProgress();

        void showOccupiedTime(PostOccupiedTimeResponse resp);

        void refreshView();

        void clearSelection();

        void showNetError(VolleyError error);
    }
}
