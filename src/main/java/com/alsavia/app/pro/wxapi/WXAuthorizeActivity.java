/*
 * Runs one WeChat bind. handleIntent sends a SendAuth request for the bind action. The outcome
 * arrives through the static setAuthResult, and handleAuthResult, posted 300 ms after each
 * onResume, hands a success code to the presenter's bindWeChat3. The presenter answers through
 * onBindResult, which stores user and token data, returns the caller's bundle and closes the page.
 * wxApi, authResult and pendingAction are static, so they outlive an instance until onDestroy
 * clears all three.
 */
package com.alsavia.app.pro.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.android.lib.utils.DeviceUtil;
import com.android.lib2.ui.BaseActivity;
import com.alsavia.main.component.model.WeChatBindModel;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmetor.mgr.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

/**
 * 微信绑定授权页面
 * 可由其他页面复用，进行微信绑定操作
 *
 * 使用：以 "action_key" = "action_bind_wx" 启动，
 * "successRsltFlags" 中的 Bundle 会在绑定成功后作为结果数据返回
 */
public class WXAuthorizeActivity extends BaseActivity<WXAuthorizeActivityMvp.View, WXAuthorizeActivityPresenter>
        implements WXAuthorizeActivityMvp.View {

    private static IWXAPI wxApi;
    private static Bundle authResult;
    protected static Runnable pendingAction;
    /**
     * Holds the "successRsltFlags" extra; it is returned as RESULT_OK data only when it was
     * present.
     */
    protected Bundle resultExtras;
    /**
     * True from a sent auth request until the next onResume arms a pending finish.
     */
    private boolean authPending = false;
    private NetWaitDialog waitDialog;

    /**
     * 设置 onResume 时的待执行操作
     */
    public static void setPendingAction(Runnable action) {
        pendingAction = action;
    }


    /**
     * 设置微信授权结果
     */
    public static void setAuthResult(Bundle result) {
        authResult = result;
    }

    /**
     * onResume 时调用
     */
    protected void handleAuthResult() {
        if (authResult != null) {
            // Only a result_status of 1 counts as success; any other value, including a missing
            // key read as 0, closes the page.
            boolean isSuccess = authResult.getInt("result_status") == 1;
            if (isSuccess) {
                String code = authResult.getString("code");
                // Cleared before binding so a later resume does not bind this code again; a failed
                // result stays until onDestroy.
                authResult = null;
                // An empty code leaves the page open with nothing sent.
                if (CheckUtil.isNotEmpty(code)) {
                    getPresenter().bindWeChat3(code);
                }
            } else {
                finish();
            }
        }
    }


    @Override
    public void hideProgress() {
        super.hideProgress();
        NetWaitDialog.dismissSafely(waitDialog);
    }


    @Override
    protected int layout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wxApi = null;
        authResult = null;
        pendingAction = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().postDelayed(this::handleAuthResult, 300);
        if (pendingAction != null) {
            pendingAction.run();
        } else if (authPending) {
            authPending = false;
            setPendingAction(this::finish);
        }
    }

    @Override
    public void showBlockingProgress(int type) {
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this);
    }

    @Override
    public void onBindResult(WeChatBindModel model, String error) {
        if (model != null) {
            UI.instance.show("微信号绑定成功");
            UserStore.setWechatbind(true);
            UserStore.setNickname(model.getBindNickName());

            //重新设置token和refreshToken
            TokenManager.setTokens(model.getRefreshToken(), model.getToken());

            //提取回调带的数据
            Intent intent = new Intent();
            // Without a caller bundle setResult is never called, so the caller gets the default
            // canceled result even after a successful bind.
            if (resultExtras != null) {
                intent.putExtras(resultExtras);
                setResult(Activity.RESULT_OK, intent);
            }

        } else {
            UI.instance.show(error);
        }
        finish();
    }

    @NonNull
    @Override
    public WXAuthorizeActivityPresenter providePresenter() {
        return new WXAuthorizeActivityPresenter();
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            resultExtras = intent.getBundleExtra("successRsltFlags");
            String action = intent.getStringExtra("action_key");
            if ("action_bind_wx".equals(action)) {
                requestWeChatAuth(this);
            }
        }
    }

    /**
     * 唤醒微信授权
     */
    private void requestWeChatAuth(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, AppRegister.appId, false);
        wxApi.registerApp(AppRegister.appId);
        // WeChat counts as present when the SDK reports it with an API level above the fixed
        // threshold, or else when DeviceUtil finds it; only if both checks fail is the page
        // closed, after 400 ms.
        boolean trulyInstalled = wxApi.isWXAppInstalled()
                && wxApi.getWXAppSupportAPI() > 553713665;
        if (!trulyInstalled && !DeviceUtil.isWeChatInstalled(context)) {
            UI.instance.show("未安装微信或微信版本过低");
            if (getWindow() != null) {
                getWindow().getDecorView().postDelayed(this::finish, 400);
            }
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "dfy_wx_authorize";
            wxApi.sendReq(req);
            authPending = true;
        }
    }
}
