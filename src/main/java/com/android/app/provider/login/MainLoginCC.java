/*
 * Static helpers that start login flows through CC calls and intents. handleWXLogin debounces
 * incoming bundles on a shared Handler, so only the last bundle within 300 ms runs. That run
 * stores the bundle's code in mWXCode and calls resultWeChatLoginCode, which forwards the stored
 * code to the login component. The other helpers open the full login screen for a result or send
 * the agreement actions to MainLoginProvider.
 */
package com.android.app.provider.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.app.R;
import com.billy.cc.core.component.CC;
import com.alsavia.nonui.component.KKComponent;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.mgr.cc.CCReactManager;

public class MainLoginCC {
    private static Runnable delayRunnable;
    public static String mWXCode;
    /**
     * Created at class load with the no-argument constructor, so it uses the Looper of the thread
     * that first touches the class.
     */
    private static Handler delayHandler = new Handler();

    public static synchronized void handleWXLogin(Bundle data) {
        if (null == data) {
            return;
        }

        // Removing the pending runnable collapses bursts. For example, bundles at 0 ms and 100 ms
        // give a single run at 400 ms, using the second bundle.
        if (null != delayRunnable) {
            delayHandler.removeCallbacks(delayRunnable);
        }

        delayRunnable = () -> {
            String from = data.getString("from");
            String code = data.getString("code");
            // Bundles from any other source are ignored. An empty code keeps the previous mWXCode,
            // but that value is still forwarded.
            if ("WXLogin".equals(from)) {
                if (!TextUtils.isEmpty(code)) {
                    MainLoginCC.mWXCode = code;
                }

                resultWeChatLoginCode();
            }
        };

        delayHandler.postDelayed(delayRunnable, 300);
    }

    public static void login() {
        // The target is built with false, unlike MainLoginProvider.Constant.NAME, which passes
        // true to the same builder.
        CC.Builder cc = CC.obtainBuilder(CCReactManager.instance.buildTarget(KKComponent.Login.COMPONENT.toString(), false));
        cc.setActionName("loginForUserInfo");
        cc.build().callAsync();
    }

    public static void loginForResult(@Nullable Fragment fragment, int requestCode) {
        Intent intent = new Intent();
        // With a fragment, the fragment starts the screen and receives the result; without one,
        // the top activity does. If the fragment has no activity, or no activity is on top,
        // nothing opens.
        if (fragment != null) {
            if (fragment.getActivity() != null) {
                // The screen is started by class name rather than by class reference, so this code
                // needs no compile-time link to the class.
                intent.setClassName(fragment.getActivity(), "com.alsavia.login.module.FullLoginActivity");
                fragment.startActivityForResult(intent, requestCode);
                fragment.getActivity().overridePendingTransition(R.anim.dialog_translate_bottom_enter, R.anim.exit_none);
            }
        } else {
            Activity activity = KKActivityStack.Companion.getInstance().getTopActivity();
            if (activity != null) {
                intent.setClassName(activity, "com.alsavia.login.module.FullLoginActivity");
                activity.startActivityForResult(intent, requestCode);
                activity.overridePendingTransition(R.anim.dialog_translate_bottom_enter, R.anim.exit_none);
            }
        }
    }

    //服务协议
    public static void loginProtocol() {
        CC.Builder cc = CC.obtainBuilder(MainLoginProvider.Constant.NAME);
        cc.setActionName("login_register_service");
        cc.build().callAsync();
    }

    //隐私协议
    public static void loginSecret() {
        CC.Builder cc = CC.obtainBuilder(MainLoginProvider.Constant.NAME);
        cc.setActionName("login_register_secret");
        cc.build().callAsync();
    }

    public static void resultWeChatLoginCode() {
        String code = MainLoginCC.mWXCode;
        CC.Builder cc = CC.obtainBuilder(CCReactManager.instance.buildTarget(KKComponent.Login.COMPONENT.toString(), false));
        cc.setActionName("login_we_chat_login");
        // The code may come from an earlier bundle, or be null if no bundle has set it yet.
        cc.addParam("login_code_we_chat", code);
        cc.build().callAsync();
    }
}
