/*
 * Declares only the view side of a reservation-time screen's MVP contract, with no presenter
 * interface here. The view supplies its VIP service presenter and receives phone binding, owner
 * checks, payment starts, occupied time slots, reservation success, inspect results, toasts,
 * wait-dialog toggles and network errors.
 */
package com.android.app.activity.house.reserve;

import com.android.app.presenter.VipServicePresenter;
import com.android.volley.VolleyError;
import com.braledex.network.service.response.InspectCountResponse;
import com.braledex.network.service.response.InspectVipInfoResp;
import com.braledex.network.service.response.PostOccupiedTimeResponse;
import com.google.gson.JsonObject;

public interface ReserveTimeSelectedActivity2Mvp {
    interface View {
        VipServicePresenter getVipPresenter();

        void bindPhone();

        void onOwnerChecked(boolean isOwner, String reason);

        void startFakeCashPay(InspectVipInfoResp response);

        void openReserveSuccess(InspectCountResponse response, boolean isPaid, int remainInspect);

        void onOccupiedTimeLoaded(PostOccupiedTimeResponse response);

        void submitAddInspect(InspectVipInfoResp response, boolean isPaid);

        void onInspectResult(JsonObject response);

        void showToast(String msg);

        void showWaitDialog();

        void hideWaitDialog();

        void onNetworkError(VolleyError error);
    }
}
