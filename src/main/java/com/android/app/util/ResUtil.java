/*
 * Reads app resources through the Context returned by IApplication.getContext(), so callers need
 * no Context of their own. The methods ending in 2 do the reads and the unsuffixed ones only
 * delegate to them.
 */
package com.android.app.util;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.android.lib.application.IApplication;

public class ResUtil {

    @SuppressLint("unchecked")
    public static int getColor2(@ColorRes int colorResId) {
        return IApplication.getContext().getResources().getColor(colorResId);
    }


    public static float getDimension2(@DimenRes int dimenResId) {
        return IApplication.getContext().getResources().getDimension(dimenResId);
    }

    public static Drawable getDrawable2(@DrawableRes int drawableResId) {
        return IApplication.getContext().getResources().getDrawable(drawableResId);
    }

    public static Integer getInteger2(int integerResId) {
        return IApplication.getContext().getResources().getInteger(integerResId);
    }

    public static String getString2(@StringRes int textResId) {
        return IApplication.getContext().getResources().getString(textResId);
    }

    /**
     * Like the other readers here, throws Resources.NotFoundException for an unknown id.
     */
    public static String[] getStringArray2(int arrayResId) {
        return IApplication.getContext().getResources().getStringArray(arrayResId);
    }

    public static int getColor(@ColorRes int colorResId) {
        return getColor2(colorResId);
    }

    public static float getDimension(@DimenRes int dimenResId) {
        return getDimension2(dimenResId);
    }

    public static Drawable getDrawable(@DrawableRes int drawableResId) {
        return getDrawable2(drawableResId);
    }

    public static String getString(@StringRes int textResId) {
        return getString2(textResId);
    }

    /**
     * mutate() gives this drawable its own state, so the filter does not tint other drawables
     * loaded from the same resource. SRC_IN keeps the drawable's alpha and replaces its colors,
     * turning every opaque pixel into the given color; a null drawable is returned untouched.
     */
    public static Drawable getTintedDrawable(@DrawableRes int drawableResId, @ColorRes int colorId) {
        Drawable drawable = getDrawable2(drawableResId);
        if (drawable != null) {
            drawable.mutate().setColorFilter(getColor2(colorId), PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }
}
