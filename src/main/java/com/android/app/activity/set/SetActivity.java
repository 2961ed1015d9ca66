/*
 * Settings screen that adapts its logout controls to the login state and shows either a
 * newer-version hint or the installed version name. It routes clicks to the about page, the user
 * and privacy protocols, the app market, an update check, or a logout confirmation. Confirming
 * logout clears the login flag, the token, the plugin login state, pending network requests and
 * the stored user info, then closes the screen.
 */
package com.android.app.activity.set;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.provider.login.MainLoginCC;
import com.android.lib.CenterPlug;
import com.android.lib.annotation.Click;
import com.android.lib.dialog.AlertDialog;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.AndUtil;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.DensityUtils;
import com.android.lib.view.LineSelectedBar;
import com.braledex.net.comment.net.QueueHelpter;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.TokenEngine;
import com.braledex.network.store.UserStore;
import com.example.xh.toolsdk.umeng.AnyVersion;
import com.example.xh.toolsdk.umeng.UMengUtil;
import com.example.xh.toolsdk.update.UpdateUtils;
import com.example.xh.toolsdk.update.Version;
public class SetActivity extends AppBaseActivity {

    @Click LineSelectedBar about, evaluate, check, clear, useProtocol, privateProtocol, exit;
    @Click View exit2;
    @Click TextView tvOfficeWebsite;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout resource of the settings screen
        setContentView(2131492958);
        // Runs after setContentView and before exit, exit2 and check are used below, since those
        // fields are read right after.
        findAllViewByRId(R.id.class);
        // When logged out, exit is removed from the layout, but exit2 only becomes invisible and
        // shrinks to 1dp, so a thin strip of its space remains.
        if (!UserStore.isLogin()) {
            exit.setVisibility(View.GONE);
            exit2.setVisibility(View.INVISIBLE);
            updateExitHeight(false);
        } else {
            updateExitHeight(true);
        }
        // A newer-version hint takes priority; the plain version name is the fallback when no hint
        // is returned.
        String title = getNewVersionHint(this);
        if (TextUtils.isEmpty(title)) {
            title = getVersionName();
        }
        check.setSubTitle(title);

    }
        /**
         * Sets exit2 to 44dp when logout is available or 1dp when it is not, converted to pixels
         * for this screen's density.
         */
        private void updateExitHeight(boolean hasMargin) {
        ViewGroup.LayoutParams params = exit2.getLayoutParams();
        if (hasMargin) {
            params.height = DensityUtils.dp2px(this, 44);
        } else {
            params.height = DensityUtils.dp2px(this, 1);
        }
        exit2.setLayoutParams(params);
    }
    /**
     * Returns null if the package lookup fails, so the subtitle can end up null.
     */
    private String getVersionName() {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
        /**
         * Compares the latest known version code with the installed one and builds a hint only
         * when the latest is strictly greater. A zero on either side means unknown and yields
         * null.
         */
        private String getNewVersionHint(Context context) {
        int version = UpdateUtils.getLatestVersionCode(this);
        int localVersion = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // localVersion stays 0
        }
        if (localVersion != 0 && version != 0) {
            if (version > localVersion) {
                // For example, 312005 gives main 3, s1 = 12005 / 10000 = 1 and s2 = 2005 % 10 = 5,
                // shown as V3.1.5.
                int main = version / 100000;
                int s1 = (version % 100000) / 10000;
                int s2 = (version % 10000) % 10;
                String hh = String.format("检测到最新版本 V%d.%d.%d", main, s1, s2);
                return hh;
            }
        }
        return null;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about:
                UI.startActivity(ServiceTermsActivity.class, Bundler.create().put(ServiceTermsActivity.tabPositionKey, ServiceTermsActivity.TAB.ABOUT.type).build());
                break;
            case R.id.useProtocol:
                MainLoginCC.openUserProtocol();
                break;
            case R.id.privateProtocol:
                MainLoginCC.openPrivacyProtocol();
                break;
            case R.id.evaluate:
                if (!AndUtil.openAppMarket(this)) {
                    AlertDialog.newInstance(null, "没有安装应用市场").show(getSupportFragmentManager(), null);
                }
                break;
            case R.id.check:
                // The installed versionCode goes into the query, so the server can compare it with
                // its latest version.
                String url = URL.CHECK_UPDATE + "?type=Android&ver=" + AndUtil.getPackageInfo(this).versionCode;
                // The fetch callback is moved onto the UI thread before it opens the update flow
                // or shows a toast.
                UMengUtil.fetchVersion(this, url, version -> runOnUiThread(() -> {
                    // A null version, or one not newer than the installed code, is reported as
                    // already up to date.
                    if (version != null && version.code > AndUtil.getPackageInfo(getActivity()).versionCode) {
                        UMengUtil.checkUpdate(getActivity(), url, AnyVersion.checkType.UPDATE);
                    } else {
                        UI.showToast("已是最新版本");
                    }
                }));
                break;
            // Both logout controls open the same confirmation dialog.
            case R.id.exit:
            case R.id.exit2:
                CommonDialog dialog = new CommonDialog();
                dialog.setMessage(null, "确定要退出吗？");
                // Confirming logs out first, then dismisses the dialog; cancelling only dismisses
                // it.
                dialog.setButtons("确定", view -> {
                    logout();
                    CommonDialog.dismissSafely(dialog);
                }, "取消", view -> {
                    CommonDialog.dismissSafely(dialog);
                });
                dialog.show(getSupportFragmentManager(), "logoutDialog");
                break;
        }
    }

    /**
     * Clears local login state, the token and the plugin login state, and cancels queued requests
     * so none finish for the old session. It then empties the user info and closes this screen.
     */
    private void logout() {
        UserStore.setLogin(false);
        TokenEngine.clearToken();
        CenterPlug.setLoginState(false);
        QueueHelpter.getInstance().getRequestQueue().cancelAll();
        UserStore.setUserInfo("");
        UI.showToast("请重新登录");
        finish();
    }

}
