package com.android.lib.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * dp/sp to pixels and screen sizes for the older modules (sp2px answers a float here).
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return com.zenmetor.ui.helper.DensityUtils.dp2px(context, dp);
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

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Point getScreenSize(Context context) {
        return com.zenmetor.ui.helper.DensityUtils.getScreenSize(context);
    }

    /** Full size of the display, system bars included. */
    public static Point getRealScreenSize(Context context) {
        Point size = getScreenSize(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(size);
        }
        return size;
    }

    public static int getActualScreenWidth(Context context) {
        return getRealScreenSize(context).x;
    }

    /** Size the navigation bar takes: the full display less the part the app may use. */
    public static Point getNavigationBarSize(Context context) {
        Point app = getScreenSize(context);
        Point real = getRealScreenSize(context);
        if (app.x < real.x) {
            return new Point(real.x - app.x, app.y);
        }
        if (app.y < real.y) {
            return new Point(app.x, real.y - app.y);
        }
        return new Point();
    }
}
