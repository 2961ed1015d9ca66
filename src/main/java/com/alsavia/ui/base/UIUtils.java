/*
 * Static view helpers: click throttling through RxBinding, a check that an Activity can still take
 * UI work, and reading a CompoundButton's button drawable on every API level.
 */
package com.alsavia.ui.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class UIUtils {
    /**
     * Of the events from RxView.clicks, only the first in each 1-second window passes.
     */
    public static <T extends View> Observable throttleClicks(T t) {
        // For example, taps at 0, 0.4 and 1.2 seconds let through only the ones at 0 and 1.2,
        // because each passed tap opens a new one-second window.
        return RxView.clicks(t).throttleFirst(1, TimeUnit.SECONDS);
    }


    /**
     * 判断 Activity 是否未销毁、未结束且窗口仍然可用
     */
    public static boolean isActivityAlive(Activity context) {
        if (context == null) return false;

        if (!context.isDestroyed() && !context.isFinishing())
            return context.getWindow() != null && context.getWindow().getDecorView().getWindowToken() != null;
        return false;
    }

    @Nullable
    public static Drawable getCompoundButtonDrawable(@NonNull CompoundButton compoundButton) {
        // getButtonDrawable() is public only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return compoundButton.getButtonDrawable();

        } else {
            try {
                // 低版本没有 getButtonDrawable()，通过反射读取
                Field field = CompoundButton.class.getDeclaredField("mButtonDrawable");
                field.setAccessible(true);
                Drawable buttonDrawable = (Drawable) field.get(compoundButton);
                return buttonDrawable;

            } catch (NoSuchFieldException | IllegalAccessException e) {
                // A missing or inaccessible mButtonDrawable field gives null rather than an
                // exception.
                return null;
            }
        }
    }
}
