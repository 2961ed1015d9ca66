package com.zenmetor.ui.helper;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.alsavia.nonui.base.AppConfig;

/**
 * Every lookup goes through the application's Resources, so no Activity theme applies to colors or
 * drawables.
 */
public class ResUtil {

    @SuppressLint("unchecked")
    public static int getColor2(int id) {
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

    public static Drawable getTintedDrawable(int iconId, int colorId) {
        Drawable intoImg = getDrawable2(iconId);
        if (intoImg != null) {
            // mutate() keeps the tint off other drawables loaded from the same resource, which
            // otherwise share constant state.
            intoImg.mutate();
            intoImg.setColorFilter(getColor2(colorId), PorterDuff.Mode.SRC_IN);
        }
        return intoImg;
    }
}
