/*
 * Resolves the status bar height and caches it both in user preferences under
 * "cached_statusBarHeight" and in AppConfig. It sizes views to that height and also switches the
 * status bar icon styling. A cached positive height reaches the callback synchronously. Otherwise
 * the height is measured on the top activity 300 ms later, and the callback runs then.
 */
package com.android.lib.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.application.IApplication;
import com.alsavia.nonui.base.AppConfig;
import com.alsavia.nonui.component.UserPreHelper;
import com.alsavia.ui.tools.ViewUtils;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.ui.base.Callback;

public class FitSystemWindowExtensions {

    public static void fitViewToStatusBar(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // On a cache hit the callback runs on the caller's thread; otherwise it runs later inside
        // the delayed runnable.
        loadStatusBarHeight(new Callback<Integer>() {
            @Override
            public void onResult(Integer integerResult) {
                // The height is applied directly and again through a post to the main looper, so
                // the posted copy runs after the current main-thread work.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        layoutParams.height = integerResult;
                        view.setLayoutParams(layoutParams);
                    }
                });
                layoutParams.height = integerResult;
                view.setLayoutParams(layoutParams);
            }
        });
    }

    public static void loadStatusBarHeight(@Nullable Callback<Integer> resultCallback) {
        // The default is 0 when nothing is cached, so only a positive stored value skips
        // measuring.
        int cachedStatusHeight = UserPreHelper.INSTANCE.getPreferences().getInt("cached_statusBarHeight", 0);
        if (cachedStatusHeight > 0) {
            AppConfig.INSTANT.setStatusBarHeight(cachedStatusHeight);
            if (resultCallback != null) {
                resultCallback.onResult(cachedStatusHeight);
            }
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; the runnable runs on that thread 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = KKActivityStack.Companion.getInstance().getTopActivity();
                // 30dp fallback, replaced by the measured status bar height when available
                int statusBarHeight = DensityUtils.dpToPx(activity, 30.0F);
                if (ViewUtils.getStatusBarHeight(activity) > 0) {
                    statusBarHeight = ViewUtils.getStatusBarHeight(activity);
                }
                if (AndUtil.needsTopInset(activity, IApplication.getDeviceBrand())) {
                    // Takes the larger value: for example, a measured 72 px and an inset of 80 px
                    // give 80.
                    statusBarHeight = Math.max(AndUtil.getTopInsetHeight(activity), statusBarHeight);
                }
                SharedPreferences.Editor preEit = UserPreHelper.INSTANCE.getPreferences().edit();
                // Stored even when not positive; a later call reuses it only if it is above 0.
                preEit.putInt("cached_statusBarHeight", statusBarHeight);
                preEit.apply();
                if (statusBarHeight > 0) {
                    AppConfig.INSTANT.setStatusBarHeight(statusBarHeight);
                }
                if (resultCallback != null) {
                    // The callback receives the value even when it is not positive, while
                    // AppConfig is updated only for positive heights.
                    resultCallback.onResult(statusBarHeight);
                }
            }
        }, 300);
    }

    public static void setStatusBarLightMode(Activity activity, boolean useDarkText) {
        if (activity == null) return;
        if (!useDarkText) {
            int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
            // When LAYOUT_STABLE is missing, all visibility flags are replaced by LAYOUT_STABLE
            // alone, which also drops LIGHT_STATUS_BAR; when it is already set, nothing changes.
            if ((flag & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) == 0) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            // 检测Android系统版本 (6.0及以上)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 设置状态栏为黑色文字黑色图标
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
        }

    }
}
