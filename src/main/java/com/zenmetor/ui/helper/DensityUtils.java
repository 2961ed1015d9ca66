package com.zenmetor.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.alsavia.nonui.density.DensityManager;

/**
 * dp/sp to pixels, screen sizes, and re-applying the app's density (a WebView resets it when it is
 * created).
 */
public class DensityUtils {

    /** For callers that reach the helper through an instance. */
    public static final DensityUtils instance = new DensityUtils();

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Size of the display the app may use (without system decorations). */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Point size = new Point(dm.widthPixels, dm.heightPixels);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        }
        return size;
    }

    public static Point screenSize(Context context) {
        return getScreenSize(context);
    }

    /** Width of the window's visible content area; the screen width while no window is shown. */
    public static int getContentWidth(Context context) {
        Activity activity = findActivity(context);
        if (activity != null && activity.getWindow() != null) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            if (frame.width() > 0) {
                return frame.width();
            }
        }
        return getScreenWidth(context);
    }

    /** Sets the app's density on the fragment's activity again. */
    public static void adaptDensity(Fragment fragment, boolean resourcesOnly) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (resourcesOnly) {
            DensityManager.INSTANCE.applyDensityTo(fragment.getResources(), activity);
        } else {
            DensityManager.INSTANCE.applyDensity(activity);
        }
    }

    /** Creating a WebView resets the density to the system's; sets the app's density again. */
    public static void adaptWebView(View webView) {
        Activity activity = findActivity(webView.getContext());
        if (activity != null) {
            DensityManager.INSTANCE.applyDensity(activity);
        }
    }

    public static void fitWebView(View webView) {
        adaptWebView(webView);
    }

    public static void apply(View webView) {
        adaptWebView(webView);
    }

    public void adaptView(View webView) {
        adaptWebView(webView);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
