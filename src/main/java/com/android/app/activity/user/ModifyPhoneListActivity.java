/*
 * Shows the account's current phone number and opens the phone-changing screen when the navigation
 * bar's operate action is tapped. The views are filled by findAllViewByRId after the layout is
 * set, and the number is read again on each resume.
 */
package com.android.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.user.phone.ModifyPhoneActivity;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.view.NavigateBar;
import com.android.lib.annotation.Initialize;
import com.braledex.network.store.UserStore;

/**
 * 修改手机号列表
 */
public class ModifyPhoneListActivity extends AppBaseActivity implements NavigateBar.OnOperateClickListener {
    @Initialize
    NavigateBar navigateBar;

    @Initialize
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_list);
        // Placed after setContentView so the layout exists, and before navigateBar is first used
        // on the next line.
        findAllViewByRId(R.id.class);
        navigateBar.setOnOperateClickListener(this);
    }

    @Override
    public void onOperateClick(View v) {
        startActivity(new Intent(this, ModifyPhoneActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading again in onResume shows a number that was changed on the phone screen once the
        // user comes back. If the user is logged out or the number fails CheckUtil.isValid, the
        // text is left as it was.
        if(UserStore.isLogin()&&CheckUtil.isValid(UserStore.getPhone())) {
            tvPhone.setText(UserStore.getPhone());
        }
    }
}
