package com.android.app.activity.house;

import com.alsavia.pay.JPay;
import com.android.volley.VolleyError;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.braledex.network.service.response.GetAppointmentPayResponse;
import com.braledex.network.tools.ResponseListener;

/**
 * Step two of ChargePayActivity: the pay answer. The loading closes; with pay info the chosen
 * channel pays, otherwise the pay callback hears a failure.
 */
class PayInfoCallback implements ResponseListener<GetAppointmentPayResponse> {
    private final ChargePayActivity activity;

    PayInfoCallback(ChargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResponse(GetAppointmentPayResponse response) {
        NetWaitDialog.dismissSafely(activity.loadingDialog);
        if (response == null || response.getPayInfo() == null) {
            activity.payCallback.onFailure(-1, "操作失败，请稍后重试。");
        } else if (activity.payChannel == JPay.PayMode.ALIPAY) {
            activity.payByAli(response);
        } else {
            activity.payByWeixin(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetWaitDialog.dismissSafely(activity.loadingDialog);
        activity.payCallback.onFailure(-1, "操作失败，请稍后重试。");
    }
}
