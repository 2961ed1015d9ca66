/*
 * Handles sign-in by password or by WeChat authorization. Password login stores the credentials in
 * UserSession, logs in through SessionManager, fetches account info, saves it and finishes with
 * RESULT_OK. WeChat login sends an SDK auth request. The resulting code arrives later as a static
 * pending bundle, and onResume hands it to handleWeChatLogin, which exchanges it for auth values
 * and then loads account info the same way. handleLoginError turns error bodies into either a
 * restricted-account dialog or a toast.
 */
package com.android.app.activity.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.app.ViewIds;
import com.android.app.activity.BaseActivity;
import com.android.app.dialog.LoadingDialog;
import com.android.app.util.InputValidator;
import com.android.app.util.PriceFormatter;
import com.android.lib.LoginEvent;
import com.android.lib.annotation.ClickInject;
import com.android.lib.annotation.ViewField;
import com.android.lib.dialog.CommonDialog;
import com.android.lib.toast.ToastUtils;
import com.android.lib.util.KeyboardUtils;
import com.android.lib.util.PhoneValidator;
import com.android.lib.view.EditTextExtend;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.network.service.HttpClient;
import com.core.network.api.http.SessionManager;
import com.braledex.network.tools.ResponseListener;
import com.core.network.api.session.UserInfoStore;
import com.android.app.helper.UserSession;
import com.alsavia.app.pro.R;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class LoginActivity extends BaseActivity {

    /**
     * Assigned by findAllViewByRId in onCreate.
     */
    @ViewField EditTextExtend editPhone, editPwd;

    @ClickInject LinearLayout weChatLl ;

    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Static, so it is shared by every instance and is recreated each time onCreate runs
     * registerWeChat.
     */
    private static IWXAPI wxApi;
    /**
     * Static, so a bundle set through setPendingBundle survives until some instance's onResume or
     * onDestroy handles it.
     */
    private static Bundle pendingBundle;//待处理的bundle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.login_activity);
        findAllViewByRId(ViewIds.Id.class);
        // Prefills the last account only if it looks like a phone number or an account name.
        if(PhoneValidator.isPhone(UserSession.getLastAccount())
                || PhoneValidator.isAccountName(UserSession.getLastAccount()) ) {
            editPhone.setText(UserSession.getLastAccount());
        }
        registerWeChat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bundle is not cleared here. handleWeChatLogin clears it once the code is sent, so a
        // failed WeChat login does not send the same code again on the next onResume.
        if (pendingBundle != null) {
            handleWeChatLogin(pendingBundle);
        }
    }

    /**
     * Only stores the bundle. Processing waits for the next onResume of a LoginActivity.
     */
    public static void setPendingBundle(Bundle args){
        pendingBundle = args;
    }

    private void registerWeChat(){
        // The same app id is used to create the API and to register it.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weChatLl:
                if(isWeChatAvailable()){
                    SendAuth.Req req = new SendAuth.Req();
                    // The scope asks for user-info authorization, and the state value is sent
                    // along with the request.
                    req.scope = "snsapi_userinfo" ;
                    req.state = "app_wx_login" ;
                    wxApi.sendReq(req);
                }
                else{
                    ToastUtils.show("未安装微信或微信版本过低");
                }
                break;

            case R.id.tv_forget_pwd:
                Intent intentFindPwd = new Intent(this, FindPwdActivity.class);
                intentFindPwd.putExtra("phone", editPhone.getText().toString());
                // Both child screens use request code 0, and onActivityResult does nothing beyond
                // super, so their results are not acted on here.
                startActivityForResult(intentFindPwd , 0);
                break;
            case R.id.btn_register:
            case R.id.tv_reg:
                TCAgent.onEvent(this, "立即注册");
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("phone", editPhone.getText().toString());
                startActivityForResult(intent, 0);
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_confirm:
                KeyboardUtils.hideSoftInput(this);

                String userName = editPhone.getText().toString();
                String passWord = editPwd.getText().toString();

                if (InputValidator.checkAccount(userName) &&
                        InputValidator.checkPassword(passWord)) {
                    // Unlike FindPwdActivity, this path never recreates the dialog. It only avoids
                    // showing one that is already added.
                    if (loadingDialog != null && !loadingDialog.isAdded()) {
                        loadingDialog.showLoading(this);
                    }

                    // Both fields are trimmed here, while FindPwdActivity logs in with the
                    // untrimmed password.
                    loginWithPassword(userName.trim(), passWord.trim());
                }
            break;
        }
    }

    /**
     * Tries the SDK's installed-and-supported check first. If that fails, it scans the installed
     * packages for "com.tencent.mm", ignoring case, so an installed app counts as available even
     * when the SDK reports the API as unsupported.
     */
    private boolean isWeChatAvailable() {
        boolean available = false;

        if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
            available = true;
        } else {
            List<PackageInfo> packageList = getPackageManager().getInstalledPackages(0);
            if (packageList != null) {
                for (int j = 0; j < packageList.size(); j++)
                {
                    String pn = packageList.get(j).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm"))
                    {
                        available = true;
                        break;
                    }
                }
            }
        }

        return available;
    }

    private void loginWithPassword(final String phone, final String rawPwd) {
        UserSession.setAccount(phone);
        UserSession.setPassword(rawPwd);
        SessionManager.login( new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                HttpClient.getAuthorized(URL.ACCOUNT_INFO_V3.toString(), JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void onSuccessResponse(JsonObject response) {
                        LoadingDialog.dismissSafely(loadingDialog);
                        try{
                            UserSession.setLastAccount(phone);
                            // The account info is saved before the logged-in flag and login type
                            // are set, so a throwing save skips all the later steps.
                            UserInfoStore.save(response);
                            UserSession.setLoggedIn(true);
                            UserSession.setLoginType("login_type_password");
                            LoginEvent.post(true);
                            SessionManager.refresh();
                            setResult(RESULT_OK);
                            finish();
                        }catch (Exception e){
                            // Passing null makes handleLoginError dereference a null error inside
                            // its try block, so this path ends with the generic failure toast.
                            onErrorResponse(null);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingDialog.dismissSafely(loadingDialog);
                        handleLoginError(error);
                        UserSession.setLoggedIn(false);

                    }
                }) ;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialog.dismissSafely(loadingDialog);
                handleLoginError(error);
                UserSession.setLoggedIn(false);
            }
        });


    }

    /**
     * Parses the error body as JSON with status, error and message. For example,
     * {"status":403,"error":"Forbidden","message":"BUG_BLACKLIST_USER"} opens the
     * restricted-account dialog, and any other values show the mismatch toast. A null error, no
     * response, non-JSON data or a missing key throws, and the catch shows the generic failure
     * toast instead.
     */
    private final void handleLoginError(VolleyError error) {
        try {
            JsonParser parse =new JsonParser();  //创建json解析器
            JsonObject json= parse.parse(new String(error.networkResponse.data)).getAsJsonObject();
            int status = json.get("status").getAsInt();
            String error1 = json.get("error").getAsString();
            String message = json.get("message").getAsString();
            if(status == 403 && error1.equals("Forbidden") && message.equals("BUG_BLACKLIST_USER"))
            {
                CommonDialog dialog = new CommonDialog();
                dialog.setDismissOptions(false, false);
                dialog.setContent("提示", "很抱歉，您的账号登录受限！");
                // The appeal button opens AppealActivity without dismissing the dialog. Only the
                // cancel button dismisses it.
                dialog.setButtons("我要申诉", (v) -> {
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, AppealActivity.class);
                    startActivity(intent);
                }, "取消", (v) -> dialog.dismissAllowingStateLoss());
                dialog.show(getSupportFragmentManager(), "forbidden");
            }
            else {
                ToastUtils.show("用户名和密码不匹配");
            }
        }
        catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
            ToastUtils.show("登录失败");
        }
    }

    /**
     * Runs only when "from" is "WXLogin", isAvailable() returns true and the code is non-empty.
     * Otherwise pendingBundle is left set and is offered again on the next onResume.
     */
    private void handleWeChatLogin(Bundle args) {
        if (null != args) {
            String from = args.getString("from");

            String code = args.getString("code");
            if ("WXLogin".equals(from) && isAvailable()
                    && !TextUtils.isEmpty(code)) {
                pendingBundle = null;

                // Any earlier dialog is dismissed and replaced with a non-cancelable one for the
                // code exchange.
                LoadingDialog.dismissSafely(loadingDialog);
                loadingDialog = new LoadingDialog();
                loadingDialog.setCancelable(false);
                loadingDialog.showLoading(this);

                HttpClient.getWithHeaders(false, URL.LOGIN_WX_ACCOUNT.toString() +"?action=app&code=" + code, JsonObject.class, new ResponseListener<JsonObject>() {
                    @Override
                    public void onSuccessResponse(JsonObject jsonObject) {

                        // The two auth values are stored only if both keys are present and
                        // non-null. Either way, the account-info request below is still made.
                        if(jsonObject.has("Www-Authenticate") && jsonObject.has("X-Www-Authenticate") &&
                                !jsonObject.get("Www-Authenticate").isJsonNull() && !jsonObject.get("X-Www-Authenticate").isJsonNull()) {

                            String wwwAuthenticate = jsonObject.get("Www-Authenticate").getAsString();
                            String wwwAuthenticateXsrf = jsonObject.get("X-Www-Authenticate").getAsString();
                            UserSession.setAuthenticate(wwwAuthenticate);
                            UserSession.setXsrfAuthenticate(wwwAuthenticateXsrf);
                            SessionManager.refresh();
                        }

                        HttpClient.getAuthorized(URL.ACCOUNT_INFO_V3.toString(), JsonObject.class, new ResponseListener<JsonObject>() {
                            @Override
                            public void onSuccessResponse(JsonObject response) {
                                LoadingDialog.dismissSafely(loadingDialog);
                                try{
                                    UserInfoStore.save(response);
                                    UserSession.setLoggedIn(true);
                                    UserSession.setLoginType("login_type_token");
                                    SessionManager.refresh();
                                    // The pending bundle is also cleared here, so the same code is
                                    // not processed again on a later resume.
                                    pendingBundle = null;
                                    setResult(RESULT_OK);
                                    finish();
                                    // The login event is posted after finish has been called.
                                    LoginEvent.post(true);
                                }catch (Exception e){
                                    onErrorResponse(null);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {

                                LoadingDialog.dismissSafely(loadingDialog);
                                handleLoginError(error);
                                UserSession.setLoggedIn(false);
                            }
                        });

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed code exchange leaves the login state unchanged and shows the
                        // generic failure toast.
                        LoadingDialog.dismissSafely(loadingDialog);
                        ToastUtils.show("登录失败");
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static bundle keeps a stale WeChat code from being processed by a later
        // instance.
        pendingBundle = null;
        PriceFormatter.release(this);
    }

    @Override
    public void finish(){
        super.finish();
        overridePendingTransition(R.anim.act_close_enter, R.anim.view_bottom_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
