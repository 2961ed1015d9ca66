/*
 * Shows a ResultFragment filled with the order number and MoId held by PayManager, inside a
 * LinearLayout built in code rather than from a layout file, and offers key presses to that
 * fragment first.
 */
package com.android.app.activity.house;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.app.activity.BaseActivity;
import com.android.app.fragement.pay.ResultFragment;
import com.alsavia.pay.wechat.PayManager;

import java.util.Random;

/**
* 订单成功返回页面
*/
public class ChargeResultActivity extends BaseActivity {
    private ResultFragment resultFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored; a fresh ResultFragment is added below each time.
        super.onCreate(null);
        resultFragment = new ResultFragment();
        Bundle bundle = new Bundle();
        // The arguments come from the PayManager singleton, not from the launching intent, whose
        // bundle is empty.
        bundle.putString("number", PayManager.getInstance(this).getNumber());
        bundle.putString("MoId", PayManager.getInstance(this).getMoId());
        resultFragment.setArguments(bundle);
        LinearLayout frameLayout = new LinearLayout(this);
        // nextInt(100) gives 0 to 99, so the container id falls between 1001 and 1100, and that id
        // is passed with the fragment below.
        int id = new Random().nextInt(100) +1001;
        frameLayout.setId(id);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frameLayout);
        getSupportFragmentManager()
                .a()
                .b(
                        id,
                        resultFragment).x();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true from the fragment consumes the key; otherwise default handling such as
        // back runs.
        if (resultFragment.onKeyDown(keyCode,event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
