/*
 * Shows a fixed charge-success message with two buttons: one opens the service terms screen on its
 * BUY tab, and the other closes this activity. onCreate sets the layout and looks up the views,
 * then setupViews fills the message and wires both buttons. Each button ignores a tap when
 * isFastClick reports a rapid repeat.
 */
package com.android.app.fragement.house;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.lib.activity.BaseActivity;
import com.android.lib.view.NavigateBar;

/**
 * 充值成功页
 */
public class ChargeSuccessActivity extends BaseActivity {
    TextView messageView;
    NavigateBar navigateBar;
    TextView buyButton;
    TextView closeButton;
    private final String successMessage = "恭喜你，又获得了预约带看次数。请继续预约看房，好房不等人！";

    private void setupViews() {
        messageView.setText(successMessage);
        buyButton.setOnClickListener(v -> {
            if (!isFastClick())
                startActivity(ServiceTermsActivity.newIntent(ChargeSuccessActivity.this, ServiceTermsActivity.TAB.BUY));
        });
        closeButton.setOnClickListener(v -> {
            if (!isFastClick()) finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output_rent_order_charge_success);
        navigateBar = (NavigateBar) findViewById(R.id.navigateBar);
        // The message goes into the title view; the buy action uses rent_text and closing uses
        // iv_close.
        messageView = (TextView) findViewById(R.id.title);
        buyButton = (TextView) findViewById(R.id.rent_text);
        closeButton = (TextView) findViewById(R.id.iv_close);
        setupViews();
    }
}
