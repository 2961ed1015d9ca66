/*
 * Gates the app on the user protocol: creation shows a permission dialog, whose choices come back
 * through action(...) as "allow" or "refuse". Agreeing, directly or after an extra notice on one
 * channel, initializes the app and forwards the launch intent to StartActivity. Refusing shows a
 * confirmation whose continue button proceeds the same way and whose leave button exits every
 * activity in the stack.
 */
package com.android.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.app.MainConfig;
import com.android.app.R;
import com.android.app.ShadowApp;
import com.android.app.dialog.AndroidPermissionDialogFragment;
import com.android.lib.application.IApplication;
import com.android.lib.utils.AndUtil;
import com.alsavia.nonui.base.AppConfig;
import com.alsavia.nonui.model.FlavorChannel;
import com.alsavia.ui.base.CommonDialog;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.mgr.cc.CCReactCall;

/**
 * 往首页-用户体验弹出
 */
public class UserPermissionsActivity extends AppBaseActivity implements CCReactCall {

    /**
     * Tagged "userProtocol" in the fragment manager; cleared once the user chooses or the activity
     * is destroyed.
     */
    private AndroidPermissionDialogFragment permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_permissions);
        showUserProtocolDialog();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IApplication.setNetworkConnected(AndUtil.resolveForActivity(this, IApplication.getDeviceBrand()));
    }


    private void showUserProtocolDialog() {
        // After recreation the field is null but the fragment manager may still hold the dialog,
        // so it is looked up by tag first and no second copy is added.
        if (permissionDialog == null) {
            permissionDialog = (AndroidPermissionDialogFragment) getSupportFragmentManager().findFragmentByTag("userProtocol");
        }
        if (permissionDialog != null && permissionDialog.isAdded()) {
            return;
        }
        permissionDialog = new AndroidPermissionDialogFragment();
        permissionDialog.setOnOutAndBackCancel(false, false);
        permissionDialog.show(getSupportFragmentManager(), "userProtocol");
    }

    /**
     * 跳转到首页
     */
    private void goToStartActivity() {
        // Process and app initialization run before StartActivity is launched.
        MainConfig.INSTANCE.initProcess();
        ShadowApp.Companion.getInstance().initAll();
        CommonDialog.dismissSafely(permissionDialog);
        // The launching intent is reused so its extras reach StartActivity; a new empty one is
        // used only if none exists.
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(getApplication(), StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private boolean isHonorChannel() {
        // True when the platform tag is "honor" or the channel equals the HONER category.
        return "honor".equals(AppConfig.INSTANT.getPlatformTag()) || FlavorChannel.HONER.getCategory().equals(AppConfig.INSTANT.getChannel());
    }

    @Override
    public Object action(String method, Bundle bundle) {
        if ("refuse".equals(method)) {
            // Refusing closes the protocol dialog and drops its reference before the confirmation
            // appears.
            CommonDialog.dismissSafely(permissionDialog);
            permissionDialog = null;
            CommonDialog confirmUserProtocol = new CommonDialog();
            confirmUserProtocol.setDefaultButtonStyle();
            confirmUserProtocol.setTitleAndContent(null, "安居宝严格保护用户隐私，您需要同意安居宝的隐私政策才能使用我们的产品。");
            confirmUserProtocol.setOkAndCancelButtons("同意并继续", v -> {
                CommonDialog.dismissSafely(confirmUserProtocol);
                goToStartActivity();
            }, "狠心离去", v -> {
                CommonDialog.dismissSafely(confirmUserProtocol);
                KKActivityStack.Companion.getInstance().exit2();
            });
            confirmUserProtocol.show(getSupportFragmentManager(), "confirmUserProtocol");
        } else if ("allow".equals(method)) {
            // This channel gets an extra privacy notice; its cancel closes only the notice and
            // leaves the protocol dialog as it was.
            if (isHonorChannel()) {
                String content = "本应用集成了百度地图SDK、一键登录等第三方服务，用于展示房源信息、实现快捷登录等功能。上述服务可能会收集您的精确位置、设备标识符（IMEI/OAID）、Wi-Fi信息（SSID/BSSID）等。请阅读并同意《隐私政策》和《用户协议》后继续使用。";
                CommonDialog confirmUserProtocol = new CommonDialog();
                confirmUserProtocol.setTitleAndContent("隐私保护提醒", content);
                confirmUserProtocol.setWidthRatio(0.85f);
                confirmUserProtocol.setOkAndCancelButtons("已阅读并同意", v -> {
                    goToStartActivity();
                    CommonDialog.dismissSafely(permissionDialog);
                    permissionDialog = null;
                }, "取消", v -> {
                    CommonDialog.dismissSafely(confirmUserProtocol);
                });
                confirmUserProtocol.setDefaultButtonStyle();
                confirmUserProtocol.show(getSupportFragmentManager(), "confirmUserProtocol");
            } else {
                // Other channels proceed at once and then close the protocol dialog.
                goToStartActivity();
                CommonDialog.dismissSafely(permissionDialog);
                permissionDialog = null;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference when the activity is destroyed.
        permissionDialog = null;
    }
}
