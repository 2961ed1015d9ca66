/*
 * Resets an account's password with a phone verification code, then logs the user in with the new
 * password. Tapping the code button validates the phone and shows the loading dialog. sendVCode
 * then checks that the account exists, and sendCodeWithClientKey fetches a client key for a fresh
 * request id before asking the presenter for an SMS or voice code. The presenter reports back
 * through onCallback, keyed by callback id. Confirm sends FindPwdRequest and then runs
 * loginWithPassword, which logs in, caches the account info and finishes. All these async steps
 * share loadingDialog, requestId, clientKey and the presenter's voice flag.
 */
package com.android.app.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.app.activity.AppBaseActivity;
import com.android.app.dialog.LoadingDialog;
import com.alsavia.login.helper.DataCheck;
import com.alsavia.nonui.util.LoginAccountManager;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.crypto.CryptoUtils;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib2.helper.PrefHelper;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.widgets.ListenerTimerBt;
import com.android.lib.view.EditTextExtend;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.core.network.api.base.CallbackListener;
import com.core.network.api.base.RequestCallback;
import com.core.network.api.base.SmsCodeCallback;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.core.network.api.http.SessionManager;
import com.core.network.api.http.presenter.VerifyCodePresenter;
import com.braledex.net.comment.service.request.FindPwdRequest;
import com.braledex.network.tools.ResponseListener;
import com.android.app.helper.UserSession;
import com.alsavia.app.pro.R;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Implementing CallbackListener lets the presenter deliver verify-code results to onCallback,
 * where the id given to each RequestCallback picks the branch.
 */
public class FindPwdActivity extends AppBaseActivity implements CallbackListener {

    /**
     * Filled by findAllViewByRId in onCreate, so these stay null until that call has run.
     */
    @Initialize
    EditTextExtend editPhone, editCode, editPwd;

    @Click(R.id.btn_vcode)
    ListenerTimerBt btnVCode;

    /**
     * Starts hidden, presumably from the layout, and is made visible by the timer listener set on
     * btnVCode in onCreate.
     */
    @Click(R.id.voice_vcode) TextView voicePinCode;
    /**
     * Holds the voice-mode flag. sendVCode sets it on success and sendCodeWithClientKey reads it
     * back, so the flag is the only link between those two async steps.
     */
    VerifyCodePresenter presenter = new VerifyCodePresenter();

    /**
     * onClick replaces this with a new instance when it is null or being removed, so showLoading
     * never reuses a fragment that is being torn down.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * requestId is regenerated on every send, and clientKey is decoded using that same id.
     */
    private String requestId, clientKey;

    /**
     * Id 1 matches case 1 in onCallback (SMS), and id 3 below matches case 3 (voice).
     */
    private RequestCallback sendCodeCallback = new SmsCodeCallback(1, this);

    private RequestCallback voiceCodeCallback = new RequestCallback(3, this) ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning instead of resizing keeps the focused field visible when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.find_pwd_activity);
        // Must run before any use of the view fields, because it is what assigns them.
        findAllViewByRId(R.id.class);
        if(getIntent() != null){
            String phone = getIntent().getStringExtra("phone");
            // LoginActivity passes whatever text its phone field holds, so an empty or malformed
            // number is dropped here and the field stays blank.
            if(CheckUtil.isPhone(phone)){
                editPhone.setText(phone);
            }
        }

        btnVCode.setListener((ListenerTimerBt.OnTimerListener) () -> voicePinCode.setVisibility(View.VISIBLE));
    }

    /**
     * First step of a code request. It looks up the typed account and continues only when the
     * response has "userExist" set to true. A null response, a missing key or false shows the
     * not-registered toast and closes the loading dialog.
     */
    private void sendVCode(boolean voice) {
        // 产生请求 id
        requestId = UUID.randomUUID().toString();

        String url = URL.ACCOUNT_CHECK.toString() + "?account=" + editPhone.getText().toString();
        HttpClient.get(url, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                if(response != null && response.has("userExist") && response.get("userExist").getAsBoolean()){
                    // The flag has to be set before sendCodeWithClientKey runs, because that
                    // method reads it to choose between SMS and voice.
                    presenter.setVoiceMode(voice);
                    sendCodeWithClientKey();

                } else {
                    LoadingDialog.dismissSafely(loadingDialog);
                    UI.showToast("用户没注册");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    ErrorParser.showError(error);
                }
                // Dismissed on every error, even when there is no error object to show.
                LoadingDialog.dismissSafely(loadingDialog);
            }
        });
    }

    /**
     * Second step. It relies on requestId already being set by sendVCode, because the same id goes
     * into the URL and into decoding the key.
     */
    private void sendCodeWithClientKey() {
        // 先获取 clientKey
        String url = String.format(URL.VCODE_GENERATE_CLIENT_KEY.toString(), requestId);
        HttpClient.get(url, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                // 获取验证码
                clientKey = CryptoUtils.decodeClientKey(requestId, response);
                // SMS uses sendCodeCallback (id 1) and voice uses voiceCodeCallback (id 3), so
                // onCallback knows which kind of code was sent.
                if(!presenter.isVoiceMode()) {
                    presenter.requestVerifyCode(editPhone.getText().toString(), clientKey, false, sendCodeCallback);
                } else {
                    presenter.requestVerifyCode(editPhone.getText().toString(), clientKey, presenter.isVoiceMode(), voiceCodeCallback );
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialog.dismissSafely(loadingDialog);
                String notice = ErrorParser.parseTip(error.networkResponse);
                // The toast appears only if a tip can be parsed; otherwise the dialog just closes
                // with no message.
                if (!TextUtils.isEmpty(notice)) {
                    UI.showToast(notice);
                }
            }
        });
    }


    @Override
    public void onCallback(int whichCallback, int resultCode, Object responseObj) {
        switch (whichCallback) {
            case 1:
                // 短信验证码请求回调
                btnVCode.setEnabled(false);
                LoadingDialog.dismissSafely(loadingDialog);
                break;

            case 3:
                // 语音验证码请求回调，提示用户接听电话
                LoadingDialog.dismissSafely(loadingDialog);
                btnVCode.setEnabled(false);
                CommonDialog dialog = new CommonDialog();
                dialog.setTitleAndContent("", "我们将通过电话的方式 告知你验证码，请注意接听");
                dialog.setConfirmButton("知道了", v -> dialog.dismissAllowingStateLoss());
                dialog.show(getSupportFragmentManager(), "voiceDial");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_vcode:
                hideKeyboard();
                String phoneStr = editPhone.getText().toString();
                if (DataCheck.checkPhone(phoneStr)) {
                    // The same null-or-removing check guards all three click paths before
                    // showLoading.
                    if (loadingDialog == null || loadingDialog.isRemoving()) {
                        loadingDialog = new LoadingDialog();
                    }
                    loadingDialog.showLoading(this);
                    sendVCode(false);
                }
                break;

            case R.id.voice_vcode:
                // A voice code can be requested only while btnVCode is still enabled, that is,
                // before onCallback has recorded a successful send.
                if (btnVCode.isEnabled()) {
                    hideKeyboard();
                    String phoneTxt = editPhone.getText().toString();
                    if(DataCheck.checkPhone(phoneTxt)){
                        if (loadingDialog == null || loadingDialog.isRemoving()) {
                            loadingDialog = new LoadingDialog();
                        }
                        loadingDialog.showLoading(this);
                        sendVCode(true);
                    }
                }

                break;

            case R.id.btn_confirm:

                hideKeyboard();

                // The && short-circuits, so only the first field that fails its check is reported.
                if (DataCheck.checkPhone(editPhone.getText().toString())
                        && DataCheck.checkVerifyCode(editCode.getText().toString())
                        && DataCheck.checkPassword(editPwd.getText().toString())) {
                    if (loadingDialog == null || loadingDialog.isRemoving()) {
                        loadingDialog = new LoadingDialog();
                    }

                    loadingDialog.showLoading(this);
                    FindPwdRequest passReset = new FindPwdRequest();
                    // The reset request sends the fields untrimmed, and the login that follows
                    // uses the same untrimmed password.
                    passReset.initParams(editPhone.getText().toString(), editPwd.getText().toString(), editCode.getText().toString());
                    HttpClient.request(passReset, JsonObject.class, new ResponseListener<JsonObject>() {
                        @Override
                        public void onSuccessResponse(JsonObject jsonObject) {
                            // The phone is trimmed for the login, while the reset request above
                            // sent it as typed.
                            loginWithPassword(editPhone.getText().toString().trim(), editPwd.getText().toString());
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A 500 status still goes on to the login attempt. Any other error
                            // shows the parsed message, or the fallback text when no message can
                            // be parsed.
                            if(error.networkResponse != null && error.networkResponse.statusCode == 500){
                                loginWithPassword(editPhone.getText().toString().trim(), editPwd.getText().toString());
                            } else {
                                LoadingDialog.dismissSafely(loadingDialog);
                                String message = ErrorParser.parseMessage(error.networkResponse);
                                UI.showToast(message == null ? "密码重置异常" : message);
                            }

                        }
                    });
                }


                break;
        }
    }

    /**
     * Writes the account and password into UserSession before calling SessionManager.login, which
     * receives only a listener. After the session login succeeds, the authorized account-info
     * request decides the final outcome.
     */
    private void loginWithPassword(final String phone, final String rawPwd) {
        UserSession.setAccount(phone);
        UserSession.setPassword(rawPwd);
        SessionManager.login( new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {

                // session登录成功,则继续请求 myAccount 接口
                HttpClient.getAuthorized(URL.ACCOUNT_INFO_V3.toString(), JsonObject.class, new ResponseListener<JsonObject>() {

                    @Override
                    public void onSuccessResponse(JsonObject userInfo) {
                        LoadingDialog.dismissSafely(loadingDialog);
                        // Stored before the try block, so the raw user info is saved even if a
                        // later step throws.
                        PrefHelper.INSTANCE.put("userInfo", userInfo.toString());
                        try {
                            LoginAccountManager.INSTANCE.cacheUserInfo(userInfo.toString());
                            UserSession.setLastAccount(phone);
                            UserSession.setLoggedIn(true);
                            UserSession.setLoginType("login_type_password");
                            // Returns 200 to the caller. LoginActivity's onActivityResult only
                            // forwards to super.
                            setResult(200, null);
                            LoginAccountManager.INSTANCE.setAndSendLoginState(true, true);
                            finish();
                        }catch (Exception e){
                            // Any exception in the block above ends on the same path as a failed
                            // info request: the dialog is dismissed, the session is marked logged
                            // out and the mismatch toast is shown.
                            onErrorResponse(null);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingDialog.dismissSafely(loadingDialog);
                        UserSession.setLoggedIn(false);
                        UI.showToast("用户名和密码不匹配");
                    }
                }) ;

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed session login marks the user logged out and shows the parsed error.
                LoadingDialog.dismissSafely(loadingDialog);
                UserSession.setLoggedIn(false);
                ErrorParser.showError(error);
            }
        });
    }


}
