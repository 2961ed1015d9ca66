/*
 * Lets a logged-in user attach a phone number to the account in two steps. The get-code button
 * checks the number, asks the server whether it may be bound, then fetches a client key and sends
 * a text or voice code. The save button checks both fields and posts the number and code. Each
 * request replaces a blocking loading dialog held in one field, and each response path dismisses
 * it. The code sender reports back through onStateChanged, which disables the get-code button.
 */
package com.android.app.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braledex.network.net.URL;
import com.base.net.core.common.CodeCallback;
import com.base.net.core.common.SmsCodeCallback;
import com.base.net.core.common.StateListener;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.base.net.core.http.TokenSync;
import com.base.net.core.http.code.VerifyCodeSender;
import com.android.app.helper.UserSession;
import com.braledex.network.tools.ResponseListener;
import com.android.app.ViewIds;
import com.android.app.activity.BaseActivity;
import com.android.app.activity.login.ListenerTimerBt;
import com.android.app.dialog.LoadingDialog;
import com.android.volley.VolleyError;
import com.android.lib.annotation.ClickInject;
import com.android.lib.annotation.Inject;
import com.android.lib.annotation.ViewField;
import com.android.lib.dialog.CommonDialog;
import com.android.lib.crypto.CryptoUtils;
import com.android.lib.toast.ToastUtils;
import com.android.lib.validate.PhoneValidator;
import com.android.lib.view.EditTextExtend;
import com.google.gson.JsonObject;

import java.util.UUID;

public class BindPhoneActivity extends BaseActivity implements StateListener {
    @ClickInject
    TextView btnSave;
    @ClickInject
    ListenerTimerBt btnVCode;
    @ViewField
    EditTextExtend editCode;
    @ViewField
    EditTextExtend editPhone;
    @Inject
    VerifyCodeSender codeSender;
    /**
     * Shared by all requests. Each new request dismisses the previous dialog before replacing it,
     * so this field never leaves an older dialog showing.
     */
    LoadingDialog loadingDialog;
    /**
     * Decrypted from the key response in sendVerifyCode and passed to the code sender. It is kept
     * in a field so it outlives that callback.
     */
    private String clientKey;
    /**
     * A fresh random UUID for each code request. The same value fills the key request URL and is
     * used to decrypt its reply, so both steps must see one value.
     */
    private String requestUuid;
    //验证码
    private CodeCallback sendCallback = new SmsCodeCallback(1, this);
    //语音拨号
    private CodeCallback voiceDialCallback = new CodeCallback(3, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361822);
        findAllViewByRId(ViewIds.LayoutIds.class);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by raw resource number. Any other clicked view matches no case and
        // does nothing.
        switch (v.getId()) {
            case 2131230843:
                //验证
                if (!PhoneValidator.isPhoneNumber(editPhone.getText().toString())) {
                    ToastUtils.show("请输入手机号");
                    return;
                }

                // Only emptiness is checked for the code; its correctness is left to the server.
                if (TextUtils.isEmpty(editCode.getText().toString())) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                bindPhone();
                break;

            case 2131230850:
                //获取短信
                if (!PhoneValidator.isPhoneNumber(editPhone.getText().toString())) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                checkPhoneBound();
                break;
        }
    }

    /**
     * Requires a logged-in session; otherwise it shows a toast and sends nothing. The dialog is
     * not cancelable, so it blocks the screen until a response arrives.
     */
    void checkPhoneBound() {
        if (!UserSession.isLoggedIn()) {
            ToastUtils.show("请先登录");
            return;
        }
        LoadingDialog.safeDismiss(this.loadingDialog);

        this.loadingDialog = new LoadingDialog();
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.showIn(this);
        // Must be set here, before sendVerifyCode runs, because that method reads it for both its
        // URL and its decryption.
        this.requestUuid = UUID.randomUUID().toString();
        HttpClient.get(URL.USER_WECHAT_PHONE_CHECK.toString() + "?mobile=" + editPhone.getText().toString(), JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object o) {
                handleResponse((JsonObject) o);
            }

            public void handleResponse(JsonObject response) {
                LoadingDialog.safeDismiss(loadingDialog);
                // A null reply, or one without a success field, is ignored silently; the dialog is
                // already gone. For {"success":true} the code is sent. For
                // {"success":false,"message":"x"} the toast shows x. Without a message, a fixed
                // fallback text is shown.
                if (response != null && response.has("success")) {
                    // A JSON null success is handled like false: the server message is shown if
                    // present, otherwise the fallback.
                    if (response.get("success").isJsonNull()) {
                        ToastUtils.show((response.has("message") && !response.get("message").isJsonNull()) ? response.get("message").getAsString() :
                                "该手机已经绑定微信账户");
                    } else if (response.get("success").getAsBoolean()) {
                        sendVerifyCode();
                    } else {
                        ToastUtils.show(response.has("message") && !response.get("message").isJsonNull() ? response.get("message").getAsString() : "该手机已经绑定微信账户");
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialog.safeDismiss(loadingDialog);
                // A toast appears only when the error body yields a non-empty message; otherwise
                // the failure is silent.
                if (error != null) {
                    String message = ErrorParser.parseMessage(error.networkResponse);
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                    }
                }
            }
        });
    }

    /**
     * Relies on requestUuid having been set by checkPhoneBound just before. This call happens only
     * after the server has approved the number.
     */
    private void sendVerifyCode() {
        HttpClient.get(String.format(URL.VCODE_GENERATE_CLIENT_KEY.toString(), requestUuid), JsonObject.class, new ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialog.safeDismiss(loadingDialog);
                String message = ErrorParser.parseMessage(error.networkResponse);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onSuccessResponse(Object o) {
                handleResponse((JsonObject) o);
            }

            public void handleResponse(JsonObject response) {
                clientKey = CryptoUtils.decryptClientKey(requestUuid, response);

                // The sender's own mode picks the channel. Text mode passes false with
                // sendCallback (built with 1). Voice mode passes true with voiceDialCallback
                // (built with 3). These numbers match the cases in onStateChanged.
                if (!codeSender.isVoiceMode()) {
                    codeSender.send(editPhone.getText().toString(), clientKey, false, sendCallback);
                } else {
                    codeSender.send(editPhone.getText().toString(), clientKey, codeSender.isVoiceMode(), voiceDialCallback);
                }
            }
        });
    }

    /**
     * Reached only after onClick has accepted the number and found the code non-empty.
     */
    void bindPhone() {
        LoadingDialog.safeDismiss(this.loadingDialog);
        this.loadingDialog = new LoadingDialog();
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.showIn(this);
        HttpClient.post(true, URL.USER_WECHAT_BIND_PHONE.toString() + "?mobile=" + editPhone.getText().toString() + "&phoneCode=" + editCode.getText().toString(), JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object o) {
                handleResponse((JsonObject) o);
            }

            public void handleResponse(JsonObject response) {
                LoadingDialog.safeDismiss(loadingDialog);
                // Tokens are replaced only when both are present and non-null; TokenSync.sync()
                // then runs. A reply carrying only one token leaves the session unchanged.
                if (response.has("token") && response.has("refreshToken")) {
                    if (!response.get("token").isJsonNull() && !response.get("refreshToken").isJsonNull()) {
                        String token = response.get("token").getAsString();
                        String refreshToken = response.get("refreshToken").getAsString();
                        UserSession.setToken(token);
                        UserSession.setRefreshToken(refreshToken);
                        TokenSync.sync();
                    }
                }
                // success is false unless the field exists, is not JSON null and is true. Example:
                // {"success":true} with no message shows the default success text, stores the
                // typed number and closes the screen. {"success":false,"message":"x"} shows x and
                // stays open.
                boolean success = response.has("success") && !response.get("success").isJsonNull() && response.get("success").getAsBoolean();
                String message = (success) ? "验证手机号成功" : "验证手机号失败";
                ToastUtils.show(response.has("message") && !response.get("message").isJsonNull() ? response.get("message").getAsString() : message);

                if (success) {
                    UserSession.setPhone(editPhone.getText().toString());

                    finish();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialog.safeDismiss(loadingDialog);
                if (error != null) {
                    String message = ErrorParser.parseMessage(error.networkResponse);
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                    }
                }
            }
        });
    }

    /**
     * Only states 1 and 3 act: both dismiss the loading dialog and disable the get-code button.
     * Any other state is ignored.
     */
    @Override
    public void onStateChanged(int i, int i1, Object o) {
        switch (i) {
            case 1:
                //验证码
                btnVCode.setEnabled(false);
                LoadingDialog.safeDismiss(loadingDialog);
                break;

            case 3:
                LoadingDialog.safeDismiss(loadingDialog);
                btnVCode.setEnabled(false);
                //语音拨号
                CommonDialog captchaSuccessDialog = new CommonDialog();
                // In voice mode a one-button dialog also tells the user the code will come by
                // phone call. Its button dismisses it while allowing state loss.
                captchaSuccessDialog.setContent("", "我们将通过电话的方式 告知你验证码，请注意接听");
                captchaSuccessDialog.setButton("知道了", view -> captchaSuccessDialog.dismissAllowingStateLoss());
                captchaSuccessDialog.show(getSupportFragmentManager(), "voiceDial");
                break;
        }
    }
}
