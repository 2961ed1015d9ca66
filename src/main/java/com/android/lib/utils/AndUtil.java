package com.android.lib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alsavia.nonui.util.NetworkUtils;

import java.util.List;

/**
 * Small Android helpers: app and process facts, browser and market, soft input, pager
 * fragments, screen notch.
 */
public final class AndUtil {

    private AndUtil() {
    }

    // ---- app and process ----

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug(Context context) {
        return isDebuggable(context);
    }

    public static boolean isDebugEnv(Context context) {
        return isDebuggable(context);
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    /** True in the app's main process (the one named like the package). */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return context.getPackageName().equals(process.processName);
            }
        }
        return true;
    }

    /** A context to show UI in: present, and not a finishing or destroyed activity. */
    public static boolean isContextValid(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /** Whether the phone is online; tag names the caller's platform and is not needed for the answer. */
    public static boolean isNetworkConnected(Context context, String tag) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean resolveForActivity(Activity activity, String deviceBrand) {
        return NetworkUtils.isNetworkConnected(activity);
    }

    // ---- browser and market ----

    public static void openBrowser(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no browser on the phone
        }
    }

    public static void openUrl(Context context, String url) {
        openBrowser(context, url);
    }

    private static Intent marketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static boolean hasMarketApp(Context context) {
        return !context.getPackageManager().queryIntentActivities(marketIntent(context), 0).isEmpty();
    }

    /** Opens this app's page in an app market; false when there is none. */
    public static boolean openAppMarket(Context context) {
        if (!hasMarketApp(context)) {
            return false;
        }
        try {
            context.startActivity(marketIntent(context));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // ---- input ----

    public static void showSoftInput(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---- fragments of a pager ----

    /**
     * The fragment a FragmentPagerAdapter keeps at position of the pager containerId (tag
     * "android:switcher:id:position"), or a new one of clazz.
     */
    public static Fragment getFragment(FragmentManager fm, Class<?> clazz, int containerId, int position) {
        Fragment fragment = fm.findFragmentByTag("android:switcher:" + containerId + ":" + position);
        if (fragment != null) {
            return fragment;
        }
        try {
            Fragment created = (Fragment) clazz.newInstance();
            // the page's fragment reads its page from "position" (SellNearbyHousesFragment: which tab it lists)
            android.os.Bundle args = new android.os.Bundle();
            args.putInt("position", position);
            created.setArguments(args);
            return created;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + clazz, e);
        }
    }

    public static Fragment getOrCreateFragment(FragmentManager fm, Class<?> clazz, int containerId, int position) {
        return getFragment(fm, clazz, containerId, position);
    }

    public static Fragment findOrCreateFragment(FragmentManager fm, Class<?> clazz, int containerId, int position) {
        return getFragment(fm, clazz, containerId, position);
    }

    // ---- screen notch ----

    private static DisplayCutout cutout(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return null;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    /** Whether the screen has a notch over the status bar (deviceBrand: the phone's maker). */
    public static boolean isNotchScreen(Context context, String deviceBrand) {
        DisplayCutout cutout = cutout(context);
        return cutout != null && cutout.getSafeInsetTop() > 0;
    }

    public static boolean needsTopInset(Context context, String deviceBrand) {
        return isNotchScreen(context, deviceBrand);
    }

    public static int getNotchHeight(Context context) {
        DisplayCutout cutout = cutout(context);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    public static int getTopInsetHeight(Context context) {
        return getNotchHeight(context);
    }

    /** Lets the activity draw beside the notch instead of below it. */
    public static void setupActivity(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }
}
