package com.android.app.activity.publish;

import android.view.View;

import com.android.lib.fragment.CommonDialog;

/**
 * The price tip of the older house message screen: how the listing price is handled, then the
 * price field gets the focus.
 */
class PriceClickListener implements View.OnClickListener {
    private final PublishHouseMessageActivity activity;

    PriceClickListener(PublishHouseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CommonDialog dialog = new CommonDialog();
        activity.dialog = dialog;
        dialog.setConfirmButton("知道了", view -> {
            CommonDialog.dismissSafely(dialog);
            activity.price.requestEditFocus();
        });
        dialog.setTitleAndContent(null, "我们不是中介，按劳取酬收取固定服务费，不按房价百分比抽佣。\n请填写你期望的出售价格。");
        dialog.show(activity.getSupportFragmentManager(), "priceTip");
    }
}
