/*
 * Lets the user change their password using three input fields. Tapping the navigation bar's
 * operate button checks all three entries with InputCheck, shows a wait dialog and sends an
 * MdfPwdRequest through ServiceUtils. On success, the text of the second field is saved locally in
 * UserStore and the screen closes. On failure, the dialog closes and a toast shows either the
 * parsed server message or a fixed fallback.
 */
package com.android.app.activity.user;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.dialog.NetWaitDialog;
import com.android.app.util.InputCheck;
import com.android.app.util.Utils;
import com.android.lib.toast.UI;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;
import com.android.volley.VolleyError;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.MdfPwdRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

public class ModifyPwdActivity extends AppBaseActivity implements NavigateBar.OnOperateClickListener {

    @BindView(R.id.navigateBar)
    NavigateBar navigateBar;
    @BindView(R.id.editPwd)
    EditTextExtend editPwd;
    @BindView(R.id.editPwd1)
    EditTextExtend editPwd1;
    @BindView(R.id.editPwd2)
    EditTextExtend editPwd2;
    NetWaitDialog waitDialog = new NetWaitDialog();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492925);
        // ButterKnife.bind has to run after setContentView so the annotated fields resolve against
        // the inflated layout. initNavigateBar reads navigateBar, so it has to come after binding.
        ButterKnife.bind(this);
        navigateBar.enableOperate();
        navigateBar.setOnOperateClickListener(this);
        initNavigateBar();

        Utils.showKeyboard(editPwd);
    }

    @Override
    public void onOperateClick(View v) {
        // If any one of the three entries fails the check, the tap does nothing and no message is
        // shown.
        if(InputCheck.isPasswordValid(editPwd.getText().toString()) && InputCheck.isPasswordValid(editPwd1.getText().toString())
                &&InputCheck.isPasswordValid(editPwd2.getText().toString())){
            waitDialog.showDialog(this);
            MdfPwdRequest request = new MdfPwdRequest();
            // The values are passed in field order (editPwd, editPwd1, editPwd2). What each one
            // means is decided inside the request.
            request.initParams(editPwd.getText().toString(),editPwd1.getText().toString(),editPwd2.getText().toString());
            ServiceUtils.sendRequest(request, JsonObject.class, new ResponseListener() {
                @Override
                public void onSuccessResponse(Object data) {
                    onPwdChanged((JsonObject) data);
                }

                // Reads editPwd1 at the moment the response arrives, so it stores whatever that
                // field holds then. The screen closes afterwards.
                public void onPwdChanged(JsonObject data) {
                    //修改用户本地密码
                    UserStore.setPassword(editPwd1.getText().toString());
                    finish();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    waitDialog.dismiss();
                    String errMsg = ErrorAnalysis.parseErrorMessage(error.networkResponse);
                    // parseErrorMessage can return null, for example when there is no usable error
                    // body; in that case the fixed text is shown instead.
                    if(errMsg == null) {
                        errMsg = "密码修改异常";
                    }
                    UI.showToast(errMsg);
                }
            });
        }
    }

    private void initNavigateBar() {
        navigateBar.showOperateText();
        TextView tvOperate= (TextView) navigateBar.findViewById(R.id.tvOperate);
        // The size is in scale-independent pixels, so the label follows the user's font scaling.
        tvOperate.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }
}
