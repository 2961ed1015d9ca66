/*
 * Reads colors, dimensions, drawables, integers, strings and string arrays from the application
 * Resources held by AppConfig.INSTANT, so callers need no Context; the plain-named methods only
 * delegate to the numbered ones.
 */
package com.zenmetor.ui.helper;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.alsavia.nonui.base.AppConfig;

public class ResUtil {

    @SuppressLint("unchecked")
    public static int getColor2(int id) {
        // Values come from the application Resources, so no Activity theme affects them.
        return AppConfig.INSTANT.getApp().getResources().getColor(id);
    }

    public static float getDimension2(int id) {
        return AppConfig.INSTANT.getApp().getResources().getDimension(id);
    }

    public static Drawable getDrawable2(int id) {
        return AppConfig.INSTANT.getApp().getResources().getDrawable(id);
    }

    public static Integer getInteger2(int id) {
        return AppConfig.INSTANT.getApp().getResources().getInteger(id);
    }

    public static String getString3(int id) {
        return AppConfig.INSTANT.getApp().getResources().getString(id);
    }

    public static String[] getStringArray2(int id) {
        return AppConfig.INSTANT.getApp().getResources().getStringArray(id);
    }

    // The plain names most callers use.

    public static int getColor(int id) {
        return getColor2(id);
    }

    public static float getDimension(int id) {
        return getDimension2(id);
    }

    public static Drawable getDrawable(int id) {
        return getDrawable2(id);
    }

    public static Integer getInteger(int id) {
        return getInteger2(id);
    }

    public static String getString(int id) {
        return getString3(id);
    }

    public static String[] getStringArray(int id) {
        return getStringArray2(id);
    }

    /**
     * mutate gives this drawable its own state so the color filter does not tint other drawables
     * loaded from the same resource; SRC_IN keeps the icon's alpha shape and fills it with the
     * color.
     */
    public static Drawable getTintedDrawable(int iconId, int colorId) {
        Drawable intoImg = getDrawable2(iconId);
        if (intoImg != null) {
            intoImg.mutate();
            intoImg.setColorFilter(getColor2(colorId), PorterDuff.Mode.SRC_IN);
        }
        return intoImg;
    }
}
