package com.android.app.activity.house;

import com.android.lib.toast.ToastUtil;
import com.android.volley.VolleyError;
import com.braledex.network.service.response.ChargeInfoResponse;
import com.braledex.network.service.response.InspectCountResponse;
import com.braledex.network.tools.ResponseListener;

/**
 * Result of creating the viewing: booked, the screen closes; a user who may not book yet is sent
 * to the charge explanation.
 */
class CreateReserveCallback implements ResponseListener<InspectCountResponse> {
    private final ReserveTimeSlectedActivity2 activity;
    private final boolean canInspect;
    private final ChargeInfoResponse chargeInfo;

    CreateReserveCallback(ReserveTimeSlectedActivity2 activity, boolean canInspect, ChargeInfoResponse chargeInfo) {
        this.activity = activity;
        this.canInspect = canInspect;
        this.chargeInfo = chargeInfo;
    }

    @Override
    public void onSuccessResponse(InspectCountResponse response) {
        activity.activityHelper.hideProgress();
        if (!canInspect && chargeInfo != null) {
            activity.goToChargeExplain(chargeInfo);
            return;
        }
        ToastUtil.show("预约成功");
        activity.finish();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.activityHelper.hideProgress();
        ToastUtil.show("预约失败");
    }
}
