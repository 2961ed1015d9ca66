package com.android.app.activity.house;

import android.text.TextUtils;

import com.alsavia.pay.JPay;
import com.android.lib.toast.UI;

/**
 * The pay outcome of ChargePayActivity for both channels: success opens the result page, a
 * failure or cancel is told in a toast.
 */
class ChargePayCallback implements JPay.JPayListener {
    private final ChargePayActivity activity;

    ChargePayCallback(ChargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.openResultPage();
    }

    @Override
    public void onFailure(int errCode, String reason) {
        UI.showToast(TextUtils.isEmpty(reason) ? "支付失败，请稍后重试。" : reason);
    }

    @Override
    public void onCancel() {
        UI.showToast("支付取消");
    }
}
