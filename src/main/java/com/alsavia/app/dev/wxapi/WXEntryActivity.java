/*
 * Receives WeChat SDK callbacks and routes a successful authorization code by the request's state
 * string to login, account binding or a pending authorize flow. onCreate creates and registers the
 * API object, then passes the launching intent to handleIntent, which calls back onReq or onResp;
 * activity results are passed the same way. The finished flag records that an authorize result,
 * success or failure, has already been given to WXAuthorizeActivity. If the activity is destroyed
 * while the flag is still false, onDestroy sends a failure result. Success bundles carry
 * result_status 1 and failure bundles carry 2.
 */
package com.alsavia.app.dev.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.android.app.activity.user.userinfo.UserInfoActivity;
import com.android.app.provider.login.MainLoginCC;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.alsavia.app.pro.wxapi.AppRegister;
import com.alsavia.app.pro.wxapi.WXAuthorizeActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    IWXAPI wxApi;

    {
        // Runs when each instance is constructed, before onCreate.
        WXAuthorizeActivity.setPendingAction(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // wxApi stays null until onCreate assigns it, so a result that arrives earlier is ignored.
        if (null != wxApi) {
            wxApi.handleIntent(data, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppRegister.appId, true);
        wxApi.registerApp(AppRegister.appId);
        try {
            // If the SDK does not handle the launching intent, the activity closes at once. An
            // exception is only printed, and the activity stays open.
            if (!wxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the authorize and failure paths set finished, so login and bind flows also reach
        // this call when the activity is destroyed.
        if (!finished) {
            notifyAuthFailed();
        }
    }

    private boolean finished = false;

    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                    String code = sendAuthResp.code; //即为所需的code
                    String state = sendAuthResp.state;
                    Bundle params = new Bundle();
                    params.putString("from", "WXLogin");
                    params.putString("code", code);
                    params.putInt("result_status", 1);
                    if ("dfy_wx_login".equals(state)) {
                        // Login is delayed by 400 ms on a Handler tied to the current thread's
                        // looper. Bind runs immediately.
                        new Handler().postDelayed(() -> MainLoginCC.handleWXLogin(params), 400);
                    } else if ("dfy_wx_bind".equals(state)) {
                        params.putString("from", "WXBind");
                        UserInfoActivity.handleWXBind(params);
                    } else if ("dfy_wx_authorize".equals(state)) {
                        // The flag is set before delivery so that onDestroy does not send a
                        // second, failing result.
                        finished = true;
                        params.putString("from", "WXBind");
                        WXAuthorizeActivity.setAuthResult(params);
                    }
                } else if (isAuthorizeResp(resp)) {
                    finished = true;
                    notifyAuthFailed();
                } else {
                    // A successful response that is not an auth response just closes the activity.
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // The toast appears for every cancelled response, but only the authorize flow
                // receives a failure result.
                UI.showToast("微信登录取消");
                if (isAuthorizeResp(resp)) {
                    finished = true;
                    notifyAuthFailed();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                UI.showToast("微信登录被拒绝");
                if (isAuthorizeResp(resp)) {
                    finished = true;
                    notifyAuthFailed();
                }
                break;
            default:
                if (isAuthorizeResp(resp)) {
                    finished = true;
                    notifyAuthFailed();
                }
                break;
        }
        // The superclass sees every response after the routing above.
        super.onResp(resp);
    }

    protected boolean isAuthorizeResp(BaseResp resp) {
        // True only for a SendAuth response whose state is the authorize marker.
        return (resp instanceof SendAuth.Resp && "dfy_wx_authorize".equals(((SendAuth.Resp) resp).state));
    }

    protected void notifyAuthFailed() {
        // Status 2 marks failure, in contrast to the status 1 used for success.
        Bundler bundler = Bundler.create();
        bundler.put("result_status", 2);
        WXAuthorizeActivity.setAuthResult(bundler.build());
    }
}
