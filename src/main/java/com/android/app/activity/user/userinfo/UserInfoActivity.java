package com.android.app.activity.user.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alsavia.app.pro.wxapi.AppRegister;
import com.alsavia.main.component.model.WeChatBindModel;
import com.android.app.activity.user.ModifyEmailActivity;
import com.android.app.activity.user.ModifyNameActivity;
import com.android.app.activity.user.ModifyPhoneListActivity;
import com.android.app.activity.user.ModifySexActivity;
import com.android.app.activity.user.bindphone.BindPhoneActivity;
import com.android.app.activity.user.password.ModifyPwdActivity;
import com.android.app.databinding.ActivityUserInfoBinding;
import com.android.lib.CenterPlug;
import com.android.lib.toast.UI;
import com.android.lib2.ui.BaseActivity;
import com.braledex.network.LoginManager;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

/**
 * 个人信息页面: name, sex, phone, e-mail, WeChat and password rows, each opening its edit screen,
 * and log out. The rows are read again from the stored account on every resume, so an edit shows
 * on return.
 */
public class UserInfoActivity extends BaseActivity<UserInfoActivityMvp.View, UserInfoActivityPresenter>
        implements UserInfoActivityMvp.View, View.OnClickListener {

    /**
     * The WeChat answer of a bind request (see WXEntryActivity), handled on the next resume.
     */
    private static Bundle pendingBind;

    private ActivityUserInfoBinding binding;
    private NetWaitDialog waitDialog;

    public static void handleWXBind(Bundle params) {
        pendingBind = params;
    }

    @Override
    protected int layout() {
        return 0;
    }

    @NonNull
    @Override
    public UserInfoActivityPresenter providePresenter() {
        return new UserInfoActivityPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        View[] rows = {binding.nameBar, binding.sexBar, binding.phoneBar, binding.emailBar,
                binding.weChatBar, binding.pwdBar, binding.exit2Text};
        for (View row : rows) {
            row.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.nameBar.setSubTitle(UserStore.getName());
        String sex = UserStore.getSex();
        binding.sexBar.setSubTitle("male".equals(sex) ? "男" : "female".equals(sex) ? "女" : "");
        getPresenter().updateBindButton(UserStore.getPhone());
        binding.emailBar.setSubTitle(TextUtils.isEmpty(UserStore.getEmail()) ? "验证邮箱" : UserStore.getEmail());
        showWeChatState();

        Bundle bind = pendingBind;
        pendingBind = null;
        if (bind != null && bind.getInt("result_status") == 1 && CheckUtil.isNotEmpty(bind.getString("code"))) {
            getPresenter().bindWeChat2(bind.getString("code"));
        }
    }

    private void showWeChatState() {
        if (UserStore.isWechatbind()) {
            binding.weChatBar.setSubTitle(CheckUtil.isNotEmpty(UserStore.getNickname()) ? UserStore.getNickname() : "已绑定");
        } else {
            binding.weChatBar.setSubTitle("未绑定");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.nameBar) {
            startActivity(new Intent(this, ModifyNameActivity.class));
        } else if (v == binding.sexBar) {
            startActivity(new Intent(this, ModifySexActivity.class));
        } else if (v == binding.phoneBar) {
            // A stored phone is changed; without one the phone is bound first.
            if (CheckUtil.isNotEmpty(UserStore.getPhone())) {
                startActivity(new Intent(this, ModifyPhoneListActivity.class));
            } else {
                startActivity(new Intent(this, BindPhoneActivity.class));
            }
        } else if (v == binding.emailBar) {
            startActivity(new Intent(this, ModifyEmailActivity.class));
        } else if (v == binding.weChatBar) {
            if (!UserStore.isWechatbind()) {
                requestWeChatBind();
            }
        } else if (v == binding.pwdBar) {
            startActivity(new Intent(this, ModifyPwdActivity.class));
        } else if (v == binding.exit2Text) {
            logout();
        }
    }

    /**
     * Asks WeChat for an authorization code; its answer comes back through WXEntryActivity with
     * the state "dfy_wx_bind".
     */
    private void requestWeChatBind() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, AppRegister.appId, false);
        wxApi.registerApp(AppRegister.appId);
        if (!wxApi.isWXAppInstalled()) {
            UI.showToast("未安装微信或微信版本过低");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "dfy_wx_bind";
        wxApi.sendReq(req);
    }

    private void logout() {
        UserStore.setLoginState(false);
        LoginManager.logout();
        CenterPlug.sendLoginChange(false);
        finish();
    }

    @Override
    public void updateBindPhoneButton(boolean hasPhone) {
        binding.phoneBar.setSubTitle(hasPhone ? UserStore.getPhone() : "绑定手机号");
    }

    @Override
    public void onWeChatBindResult(WeChatBindModel model) {
        UI.showToast("微信号绑定成功");
        UserStore.setWechatbind(true);
        UserStore.setNickname(model.getBindNickName());
        // The bind answer carries renewed tokens.
        TokenManager.setTokens(model.getRefreshToken(), model.getToken());
        showWeChatState();
    }

    @Override
    public void showBlockingProgress(int resId) {
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this);
    }

    @Override
    public void hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog);
    }

    @Override
    public void showErrorMessage(@NonNull String msg) {
        UI.showToast(msg);
    }
}
