package com.android.app.activity.house;

import com.android.lib.toast.ToastUtil;
import com.android.lib.utils.Numb;
import com.android.volley.VolleyError;
import com.braledex.network.service.response.ChargeInfoResponse;
import com.braledex.network.tools.ResponseListener;

/**
 * Viewings left: the booking is created at once. None left: the user is sent to the charge
 * explanation to buy some.
 */
class GoodsCallback implements ResponseListener<ChargeInfoResponse> {
    private final ReserveTimeSlectedActivity2 activity;

    GoodsCallback(ReserveTimeSlectedActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResponse(ChargeInfoResponse response) {
        if (response == null) {
            activity.activityHelper.hideProgress();
            return;
        }
        if (Numb.toInt(response.getSurplusNumber()) > 0) {
            activity.createReserve(true, response);
        } else {
            activity.activityHelper.hideProgress();
            activity.goToChargeExplain(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.activityHelper.hideProgress();
        ToastUtil.show("网络异常，请稍后再试");
    }
}
