/*
 * Lets the user change the account phone. The get-code button requests a text code for the typed
 * number. The navigation bar's operate action submits the number and code as a change request.
 * Both requests use the one loading dialog created with the activity. On a successful change the
 * new number is written to UserSession and the screen closes.
 */
package com.android.app.activity.user;

import android.os.Bundle;
import android.view.View;

import com.braledex.network.service.HttpClient;
import com.braledex.network.service.ErrorParser;
import com.base.net.core.http.request.ChangePhoneRequest;
import com.base.net.core.http.request.VerifyCodeRequest;
import com.braledex.network.tools.ResponseListener;
import com.android.app.helper.UserSession;
import com.android.app.ViewIds;
import com.android.app.activity.BaseActivity;
import com.android.app.dialog.LoadingDialog;
import com.android.app.util.InputValidator;
import com.android.volley.VolleyError;
import com.android.lib.annotation.ClickInject;
import com.android.lib.annotation.ViewField;
import com.android.lib.toast.ToastUtils;
import com.android.lib.view.ButtonWithTimer;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;
import com.google.gson.JsonObject;

public class ModifyPhoneActivity extends BaseActivity implements NavigateBar.OnOperateClickListener {
    @ViewField
    EditTextExtend etPhone;
    @ViewField
    EditTextExtend etCode;
    @ViewField
    EditTextExtend etPwd;
    @ClickInject
    ButtonWithTimer btnVCode;

    @ViewField
    NavigateBar navigateBar;
    /**
     * One instance, created once and reused for every request. It is shown and dismissed, never
     * replaced.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361845);
        findAllViewByRId(ViewIds.LayoutIds.class);
        // Enabling the operate action and registering this activity routes that tap to
        // onOperateClick.
        navigateBar.enableOperate();
        navigateBar.setOnOperateClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the get-code button is handled. If the number fails InputValidator, no request is
        // made.
        if (v.getId() == 2131230850) {
            //获取验证码
            if (InputValidator.validatePhone(etPhone.getText().toString())) {
                loadingDialog.showIn(this);
                VerifyCodeRequest request = new VerifyCodeRequest();
                // Voice delivery is turned off, so the code is requested as a text message.
                request.setIsvoice(false);
                request.setPhone(etPhone.getText().toString());
                HttpClient.send(request, JsonObject.class, new ResponseListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();
                        String message = ErrorParser.parseErrorMessage(error.networkResponse);
                        // Falls back to a fixed text when the error body gives no message, so a
                        // toast always appears.
                        if(message == null){
                            message = "验证码发送异常";
                        }

                        ToastUtils.show(message);
                    }

                    @Override
                    public void onSuccessResponse(Object o) {
                        handleResponse((JsonObject) o);
                    }

                    public void handleResponse(JsonObject response) {
                        loadingDialog.dismiss();
                        // The button is disabled only after the server accepts the request; on
                        // error it stays enabled so the user can retry.
                        btnVCode.setEnabled(false);
                    }
                });
            }
        }
    }

    @Override
    public void onOperateClick(View v) {
        //保存
        if (InputValidator.validatePhone(etPhone.getText().toString())) {
            // Only the number is validated here; the code is sent as typed and checked by the
            // server.
            loadingDialog.showIn(this);
            ChangePhoneRequest request = new ChangePhoneRequest();
            // Arguments are the new number, then the verification code.
            request.intParams(etPhone.getText().toString(), etCode.getText().toString());
            HttpClient.send(request, JsonObject.class, new ResponseListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadingDialog.dismiss();
                    String message = ErrorParser.parseErrorMessage(error.networkResponse);
                    if(message == null){
                        message = "更改手机异常";
                    }
                    ToastUtils.show(message);
                }

                @Override
                public void onSuccessResponse(Object o) {
                    handleResponse((JsonObject) o);
                }

                public void handleResponse(JsonObject response) {
                    // The number is stored locally only on success, so UserInfoActivity shows it
                    // when it resumes.
                    UserSession.setPhone(etPhone.getText().toString());
                    finish();
                }
            });
        }
    }
}
