package com.android.app.activity.house;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.braledex.network.service.response.GetAppointmentBuyResponse;
import com.braledex.network.tools.ResponseListener;

/**
 * Step one of ChargePayActivity: the order answer. With an order id it asks for payment (step
 * two); otherwise the loading closes and the pay callback hears a failure.
 */
class OrderCallback implements ResponseListener<GetAppointmentBuyResponse> {
    private final ChargePayActivity activity;

    OrderCallback(ChargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResponse(GetAppointmentBuyResponse response) {
        if (response == null || response.getMallOrder() == null || TextUtils.isEmpty(response.getMallOrder().getId())) {
            onFail();
            return;
        }
        activity.requestPayment(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onFail();
    }

    private void onFail() {
        NetWaitDialog.dismissSafely(activity.loadingDialog);
        activity.payCallback.onFailure(-1, "操作失败，请稍后重试。");
    }
}
