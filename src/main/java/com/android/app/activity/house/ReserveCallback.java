package com.android.app.activity.house;

import com.android.lib.toast.ToastUtil;
import com.android.volley.VolleyError;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Booking state of the house: the owner and a user who already booked it are refused, any other
 * goes on to the goods (remaining viewings) check.
 */
class ReserveCallback implements ResponseListener<JsonObject> {
    private final ReserveTimeSlectedActivity2 activity;

    ReserveCallback(ReserveTimeSlectedActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResponse(JsonObject response) {
        JsonElement data = response == null ? null : response.get("data");
        if (data == null || !data.isJsonObject()) {
            activity.activityHelper.hideProgress();
            return;
        }
        JsonObject state = data.getAsJsonObject();
        if (state.has("owner") && state.get("owner").getAsInt() == 1) {
            activity.activityHelper.hideProgress();
            ToastUtil.show("抱歉，你不能预约自己的房子");
        } else if (state.has("canBooking") && state.get("canBooking").getAsInt() == 0) {
            activity.activityHelper.hideProgress();
            ToastUtil.show("你已预约过这套房子了");
        } else {
            activity.loadGoods();
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.activityHelper.hideProgress();
        ToastUtil.show("网络异常，请稍后再试");
    }
}
