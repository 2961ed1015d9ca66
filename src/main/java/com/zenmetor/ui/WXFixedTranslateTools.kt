/*
 * Detects, on API level 26 only, whether an Activity's theme is translucent or floating, and lets
 * the caller reset the orientation stored in its ActivityInfo. Both steps use reflection into
 * framework internals. isTranslucentActivity reads the internal Window styleable and calls
 * ActivityInfo.isTranslucentOrFloating, while fixOrientation writes
 * mActivityInfo.screenOrientation. fixOrientation checks neither the version nor the theme, so
 * shouldFixOrientation is the only gate.
 */
package com.zenmetor.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build

/**
 * Android 8.0上，透明或浮动的Activity固定屏幕方向时的处理工具类
 */
object WXFixedTranslateTools {
    private val entryActivityName = "WXEntryActivity"

    private fun isTranslucentActivity(aty: Activity): Boolean {
        var isTranslucent = false
        // Any reflection failure is printed and leaves the result at false.
        try {
            val styleableClass = Class
                    .forName("com.android.internal.R\$styleable")
            val windowField = styleableClass.getField("Window")
            val windowObj = windowField.get(null) as IntArray
            val array = aty.obtainStyledAttributes(windowObj)
            try {
                val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                method.isAccessible = true
                isTranslucent = method.invoke(null, array) as Boolean
                method.isAccessible = false
            } finally {
                // The TypedArray is recycled even when the invoke throws.
                array.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isTranslucent
    }

    fun fixOrientation(aty: Activity): Boolean {
        var result = true
        try {
            val activityInfo = Activity::class.java.getDeclaredField("mActivityInfo")
            activityInfo.isAccessible = true
            val orientationInfo = activityInfo.get(aty) as ActivityInfo
            // The result becomes false only when the field lookup, the access or the cast throws.
            orientationInfo.screenOrientation = -1
            activityInfo.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
            result = false
        }

        return result
    }

    /**
     * Exact equality matches API 26 only, not later versions.
     */
    fun shouldFixOrientation(aty: Activity): Boolean =
            Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&
                    isTranslucentActivity(aty)
}
