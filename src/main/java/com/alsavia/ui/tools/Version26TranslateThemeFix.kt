/*
 * On API 26 and 27, detects translucent or floating activities and resets their screen orientation
 * to unspecified, using reflection on hidden framework members for both steps. needsOrientationFix
 * checks the SDK level and then calls isTranslucentOrFloating. That method obtains the activity's
 * styled attributes for the hidden Window styleable and passes them to ActivityInfo's hidden
 * static isTranslucentOrFloating. fixOrientation writes screenOrientation on the activity's
 * private mActivityInfo. Each reflective failure yields false and is logged only in debug builds.
 */
package com.alsavia.ui.tools

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import com.alsavia.nonui.util.runIfDebug
import timber.log.Timber

class Version26TranslateThemeFix {
    fun fixOrientation(aty: Activity): Boolean {
        return try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            (field.get(aty) as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            runIfDebug {
                Timber.e(e)
            }
            false
        }
    }

    private val tag = "Version26TranslateTheme"

    /**
     * 仅在26和27版本上，且当前窗口为透明或悬浮主题时返回true
     */
    fun needsOrientationFix(aty: Activity): Boolean {
        return (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O_MR1) &&
                isTranslucentOrFloating(aty)

    }

    fun isTranslucentOrFloating(aty: Activity): Boolean {
        var result = false

        try {
            // com.android.internal.R.styleable.Window
            val styleableType = Class.forName("com.android.internal.R\$styleable")
            val list = ArrayList<String>(styleableType.fields.size).apply {
                styleableType.fields.forEach {
                    add(it.name)
                }
            }
            // Without a Window field in the styleable class, getField would throw, so false is
            // returned early.
            if (!list.contains("Window")) {
                return false
            }
            val windowStyleableType = styleableType.getField("Window")
            val obtainStyledAttributes = aty.obtainStyledAttributes(
                    windowStyleableType.get(null) as IntArray)

            try {
                // ActivityInfo.isTranslucentOrFloating
                val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating",
                        TypedArray::class.java)
                method.isAccessible = true
                // The method is static, so invoke gets a null receiver.
                result = method.invoke(null, obtainStyledAttributes) as Boolean
                method.isAccessible = false
            } finally {
                // Recycles the TypedArray even when the lookup or the invoke throws.
                obtainStyledAttributes.recycle()
            }
        } catch (e: Exception) {
            runIfDebug {
                Timber.i(e)
            }

        }

        return result
    }
}
