/*
 * Adjusts the status bar: it sizes a view to the status bar height, chooses light or dark icons,
 * sets the bar colour and makes the bar translucent. fitStatusBarHeight caches the measured height
 * in PrefHelper under "cached_statusBarHeight". Once a positive height is cached, later calls
 * apply it at once without measuring.
 */
package com.android.app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.application.IApplication;
import com.android.lib.utils.AndUtil;
import com.android.lib2.helper.PrefHelper;
import com.alsavia.ui.base.UIUtils;
import com.alsavia.ui.tools.ViewUtils;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.ui.helper.DensityUtils;

public class FitSystemWindowExtensions {



    public static void fitStatusBarHeight(final View view) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Any cached value of 0 or less counts as not yet measured.
        int cached = PrefHelper.INSTANCE.getInt("cached_statusBarHeight");
        if (cached > 0) {
            layoutParams.height = cached;
            view.setLayoutParams(layoutParams);
            return;
        }

        // 首次计算状态栏高度后缓存
        view.postDelayed(() -> {
            final Activity ctx = KKActivityStack.Companion.getInstance().getTopActivity();
            // When the top activity is gone nothing is set or cached, so the next call measures
            // again.
            if (!UIUtils.isActivityAlive(ctx)) {
                return;
            }

            // Starts from 30 dp, replaced by the window's status bar height when that is positive.
            // On a notch screen the larger of the notch height and that value wins, e.g. a 72 px
            // bar with a 90 px notch gives 90.
            int statusBarHeight = DensityUtils.dip2px(ctx, 30F);
            if (ViewUtils.getStatusBarHeight(ctx) > 0) {
                statusBarHeight = ViewUtils.getStatusBarHeight(ctx);
            }
            if (AndUtil.isNotchScreen(ctx, IApplication.getDeviceBrand())) {
                statusBarHeight = Math.max(AndUtil.getNotchHeight(ctx), statusBarHeight);
            }
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
            PrefHelper.INSTANCE.put("cached_statusBarHeight", statusBarHeight);
        }, 300);
    }


    public static void setStatusBarDarkMode(Activity mContext, boolean darkMode) {
        if (mContext == null) {
            return;
        }

        if (!darkMode) {
            // Masks the current flags down to the LAYOUT_STABLE bit. When that bit is absent, the
            // flags are replaced by LAYOUT_STABLE alone, which clears any light status bar flag.
            // When it is present, nothing changes.
            int mixFlag = mContext.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (mixFlag == 0) {
                mContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above all flags are replaced by LIGHT_STATUS_BAR alone, which
                // draws dark icons; below API 23 nothing changes.
                mContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    public static void setStatusBarColor(Activity mContext, int colorRes) {
        if (mContext == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mContext.getWindow();
            // colorRes is a colour resource id resolved through the activity's resources; below
            // API 21 nothing happens.
            window.setStatusBarColor(mContext.getResources().getColor(colorRes));
        }
    }


    public static void setTranslucentStatusBar(Activity mContext) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 gets the translucent window flag. API 20 and above go through
            // setStatusBarColor, which acts only from API 21. Older versions are left unchanged.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                setStatusBarColor(mContext, android.R.color.transparent);
            }
        }
    }
}
